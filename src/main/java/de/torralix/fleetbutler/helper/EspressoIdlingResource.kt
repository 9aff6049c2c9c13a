/*
 * Holds one app-wide counting idling resource for Espresso tests to watch. Code marks the app busy
 * with increment and idle with decrement.
 */
package de.torralix.fleetbutler.helper

object EspressoIdlingResource {

    private const val RESOURCE = "GLOBAL"
    @JvmField
    val countingIdlingResource: SimpleCountingIdlingResource = SimpleCountingIdlingResource(RESOURCE)

    fun increment() {
        countingIdlingResource.increment()
    }

    fun decrement() {
        // Skips the decrement when the resource is already idle, so an unmatched decrement cannot
        // push the count below its idle state.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
