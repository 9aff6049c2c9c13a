/*
 * Holds the span object and flags that spanWith passes to setSpan.
 */
package de.torralix.fleetbutler.helper

class SpannableBuilder {
    lateinit var what: Any
    var flags: Int = 0
}
