package ch.landerel.ccorebtlib

/**
 * Called when the service jobs have changed.
 *
 */

class ServiceJobsChangedCallback(val clib: CLib): () -> Unit {
    override fun invoke() {
        // Forwards the change notice to the held CLib instance.
        clib.serviceJobsDidChangeInDatabase()
    }
}
