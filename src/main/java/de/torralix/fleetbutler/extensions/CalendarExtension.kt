/*
 * Zeroes seconds and milliseconds in place, returning the same Calendar for chaining.
 */
package de.torralix.fleetbutler.extensions

import java.util.Calendar

fun Calendar.removeSeconds(): Calendar {
    this.apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return this
}
