/*
 * Turns a Bluetooth LE RSSI into a relative proximity band plus a position from 0 to 16 within
 * that band. Null, positive and out-of-range readings map to Proximity.unknown.
 */
package ch.landerel.ccorebtlib.utilities

import ch.landerel.ccorebtlib.entities.Proximity
import ch.landerel.ccorebtlib.entities.Proximity.RelativeProximity

class ProximityCalculator {

    /**
     * Band edges as RSSI values: IMMEDIATE covers -75..0, NEAR covers -90..-75 and FAR covers
     * -120..-90.
     */
    enum class Level(val threshold: Int) {
        ZERO(0),
        IMMEDIATE(-75),
        NEAR(-90),
        FAR(-120)
    }

    companion object {

        /**
         * Calculate the relative proximity from a Bluetooth LE signal RSSI
         * @param rssi The RSSI value
         * @return The relative proximity _or_ [Proximity.unknown]
         */
        internal fun relativeProximity(rssi: Int?): Proximity {
            if (rssi == null || rssi > 0) return Proximity.unknown
            val proximity: RelativeProximity
            val minProximity: Level
            val maxProximity: Level
            // A shared edge goes to the first matching branch, so -75 counts as IMMEDIATE and -90
            // as NEAR. Anything below -120 is unknown.
            when (rssi) {
                in Level.IMMEDIATE.threshold..Level.ZERO.threshold -> {
                    proximity = RelativeProximity.IMMEDIATE
                    maxProximity = Level.IMMEDIATE
                    minProximity = Level.ZERO
                }
                in Level.NEAR.threshold..Level.IMMEDIATE.threshold -> {
                    proximity = RelativeProximity.NEAR
                    minProximity = Level.IMMEDIATE
                    maxProximity = Level.NEAR
                }
                in Level.FAR.threshold..Level.NEAR.threshold -> {
                    proximity = RelativeProximity.FAR
                    minProximity = Level.NEAR
                    maxProximity = Level.FAR
                }
                else -> {
                    return Proximity.unknown
                }
            }
            // Each band is split into 16 steps counted from its stronger edge. For NEAR the step
            // is -15/16 = -0.9375, so -80 gives -5 / -0.9375 = 5.33, which truncates to 5. The
            // weaker edge gives 16.
            val step = (maxProximity.threshold - minProximity.threshold).toDouble() / 16
            val normalizedInteger = ((rssi - minProximity.threshold)/step).toInt()
            return Proximity(proximity, normalizedInteger)
        }
    }
}
