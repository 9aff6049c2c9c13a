package ch.landerel.ccorebtlib

/**
 * Called when the reservations have changed.
 *
 */

class ReservationsChangedCallback(val clib: CLib): () -> Unit {
    override fun invoke() {
        // Forwards the change notice to the held CLib instance.
        clib.reservationsDidChangeInDatabase()
    }
}
