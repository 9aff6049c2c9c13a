package de.torralix.fleetbutler.helper

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts running background jobs under a name; idle when none runs. Tests wait on it.
 */
class SimpleCountingIdlingResource(val resourceName: String) {

    private val counter = AtomicInteger(0)

    val isIdleNow: Boolean
        get() = counter.get() == 0

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        val value = counter.decrementAndGet()
        // An extra decrement resets the count to zero before throwing, so the resource can still
        // report idle.
        if (value < 0) {
            counter.set(0)
            throw IllegalStateException("$resourceName: counter has gone below zero")
        }
    }
}
