/*
 * Pairs an optional fuel card PIN with an optional error from three fixed cases.
 */
package ch.landerel.ccorebtlib.entities

data class FuelCardPin(val pin: String?, val error: FuelError?) {
    enum class FuelError { NO_CARD, NO_PIN, TO_MANY_CARDS }
}
