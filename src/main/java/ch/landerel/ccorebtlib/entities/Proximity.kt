/*
 * Orders proximity readings so that relative proximity decides first, with closer values sorting
 * earlier. Within equal proximity, a higher priority sorts earlier. Equality and hash use the same
 * two fields.
 */
package ch.landerel.ccorebtlib.entities

data class Proximity(val proximity: RelativeProximity, val priority: Int) : Comparable<Proximity> {
    enum class RelativeProximity {
        IMMEDIATE, NEAR, FAR, UNKNOWN
    }
    override fun equals(other: Any?): Boolean {
        if (other !is Proximity) return false
        return proximity == other.proximity &&
                priority == other.priority
    }

    override fun hashCode(): Int {
        var hash = proximity.hashCode()
        hash = 31 * hash + priority
        return hash
    }

    override fun toString(): String {
        return "$proximity p$priority"
    }

    companion object {
        internal val unknown: Proximity
            get() = Proximity(RelativeProximity.UNKNOWN, 0)
    }

    override fun compareTo(other: Proximity): Int {
        return if (proximity == other.proximity) {

            // The reversed subtraction puts higher priority first: NEAR p5 against NEAR p2 gives 2
            // - 5 = -3, so p5 sorts before p2.
            other.priority - priority
        } else {
            // Relative proximity outweighs priority
            proximity.ordinal - other.proximity.ordinal
        }
    }


}
