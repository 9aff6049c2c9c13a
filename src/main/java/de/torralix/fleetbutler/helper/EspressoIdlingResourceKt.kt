@file:JvmName("EspressoIdlingResourceKt")

package de.torralix.fleetbutler.helper

inline fun <T> wrapEspressoIdlingResource(function: () -> T): T {
    // Increment and decrement are paired by try/finally, so the counter is restored even if the
    // function throws.
    EspressoIdlingResource.increment() // Set app as busy.
    return try {
        function()
    } finally {
        EspressoIdlingResource.decrement() // Set app as idle.
    }
}
