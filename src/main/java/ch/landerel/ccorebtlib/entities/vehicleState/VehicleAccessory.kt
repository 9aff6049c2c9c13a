/*
 * Records whether the fob, card 1 and card 2 are in.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

data class VehicleAccessory(
    val accessoryFobIn: Boolean,
    val accessoryCard1In: Boolean,
    val accessoryCard2In: Boolean,
) {
    companion object {
        /**
         * Custom getter, so each read builds a new all-false instance.
         */
        internal val empty: VehicleAccessory
            get() = VehicleAccessory(
                false,
                false,
                false,
            )
    }
}
