/*
 * Lazily creates a single T from the argument of the first getInstance call, using double-checked
 * locking. Later arguments are ignored, and default stays null until then.
 */
package ch.landerel.ccorebtlib.utilities

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    val default get() = instance

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!.invoke(arg)
                instance = created
                // Dropping the creator releases whatever the lambda captured. The instance check
                // prevents it from being needed again.
                creator = null
                created
            }
        }
    }
}
