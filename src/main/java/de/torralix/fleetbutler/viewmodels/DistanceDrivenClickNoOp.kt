/*
 * Stateless click callback whose invocation does nothing; a single shared instance.
 */
package de.torralix.fleetbutler.viewmodels

internal object DistanceDrivenClickNoOp : () -> Unit {
    override fun invoke() = Unit
}
