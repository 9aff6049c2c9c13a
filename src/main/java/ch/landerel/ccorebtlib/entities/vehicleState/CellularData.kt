/*
 * Holds one reading of the cellular link as four values and converts the parsed modem status into
 * library types. Each nested enum has two internal create overloads, one taking the CappApi007
 * type and one the CappApi008 type. For the same source name, both overloads return the same
 * constant, so callers get one result type whichever structure was decoded. The constructor takes
 * values that are already converted; nothing in this file reads raw data itself.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi007
import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008

/**
 * signalQuality is stored exactly as given, with no range check or scaling. The data class
 * generates equals, hashCode and copy over all four properties, so two readings compare equal only
 * when every field matches.
 */
data class CellularData(
    val connectionState: ConnectionState,
    val signalQuality: Int,
    val netState: CellularNetRegState,
    val registrationMode: CellularNetRegMode
  ) {
  /**
   * Three connection stages. Both create overloads map the source constant
   * CONTENT_ACTI_NO_SERVER_CONN to CONTENT_ACTIVE and NO_CONT_ACT to NO_CONTENT_ACTIVE, so only
   * the spelling changes.
   */
  enum class ConnectionState {
    NO_CONTENT_ACTIVE, CONTENT_ACTIVE,CONNECTED;
    companion object {
      /**
       * The when expression has no else branch, so the compiler demands a branch for every
       * constant of the source enum. A new constant in the parsed type stops the build until it is
       * mapped here and in the CappApi008 overload below.
       */
      internal fun create(state: CappApi007.GsmConnectionStateConnectionMode) : ConnectionState{
        return when (state){
          CappApi007.GsmConnectionStateConnectionMode.CONTENT_ACTI_NO_SERVER_CONN -> CONTENT_ACTIVE
          CappApi007.GsmConnectionStateConnectionMode.CONNECTED_TO_SERVER -> CONNECTED
          CappApi007.GsmConnectionStateConnectionMode.NO_CONT_ACT -> NO_CONTENT_ACTIVE
        }
      }
      internal fun create(state: CappApi008.GsmConnectionStateConnectionMode) : ConnectionState{
        return when (state){
          CappApi008.GsmConnectionStateConnectionMode.CONTENT_ACTI_NO_SERVER_CONN -> CONTENT_ACTIVE
          CappApi008.GsmConnectionStateConnectionMode.CONNECTED_TO_SERVER -> CONNECTED
          CappApi008.GsmConnectionStateConnectionMode.NO_CONT_ACT -> NO_CONTENT_ACTIVE
        }
      }
    }
  }

  /**
   * Ten registration states, each mapped by name one to one from both parsed versions. UNKNOWN is
   * an ordinary source constant here, not a fallback for unmapped values.
   */
  enum class CellularNetRegState {
    NO_NET_SEARCHING,
    HOME_NET,
    NET_SEARCHING,
    DENIED,
    UNKNOWN,
    ROAMING,
    SMS_ONLY,
    ROAMING_SMS_ONLY,
    CSFB_NOT_PREFERRED,
    ROAMING_CSFB_NOT_PREFERRED;
    companion object {
      internal fun create(state: CappApi007.GsmStateCellularNetState) : CellularNetRegState{
        return when (state){
          CappApi007.GsmStateCellularNetState.NO_NET_SEARCHING -> NO_NET_SEARCHING
          CappApi007.GsmStateCellularNetState.HOME_NET -> HOME_NET
          CappApi007.GsmStateCellularNetState.NET_SEARCHING -> NET_SEARCHING
          CappApi007.GsmStateCellularNetState.DENIED -> DENIED
          CappApi007.GsmStateCellularNetState.UNKNOWN-> UNKNOWN
          CappApi007.GsmStateCellularNetState.ROAMING -> ROAMING
          CappApi007.GsmStateCellularNetState.SMS_ONLY -> SMS_ONLY
          CappApi007.GsmStateCellularNetState.ROAMING_SMS_ONLY -> ROAMING_SMS_ONLY
          CappApi007.GsmStateCellularNetState.CSFB_NOT_PREFERRED -> CSFB_NOT_PREFERRED
          CappApi007.GsmStateCellularNetState.ROAMING_CSFB_NOT_PREFERRED -> ROAMING_CSFB_NOT_PREFERRED
        }
      }
      internal fun create(state: CappApi008.GsmStateCellularNetState) : CellularNetRegState{
        return when (state){
          CappApi008.GsmStateCellularNetState.NO_NET_SEARCHING -> NO_NET_SEARCHING
          CappApi008.GsmStateCellularNetState.HOME_NET -> HOME_NET
          CappApi008.GsmStateCellularNetState.NET_SEARCHING -> NET_SEARCHING
          CappApi008.GsmStateCellularNetState.DENIED -> DENIED
          CappApi008.GsmStateCellularNetState.UNKNOWN-> UNKNOWN
          CappApi008.GsmStateCellularNetState.ROAMING -> ROAMING
          CappApi008.GsmStateCellularNetState.SMS_ONLY -> SMS_ONLY
          CappApi008.GsmStateCellularNetState.ROAMING_SMS_ONLY -> ROAMING_SMS_ONLY
          CappApi008.GsmStateCellularNetState.CSFB_NOT_PREFERRED -> CSFB_NOT_PREFERRED
          CappApi008.GsmStateCellularNetState.ROAMING_CSFB_NOT_PREFERRED -> ROAMING_CSFB_NOT_PREFERRED
        }
      }
    }
  }

  /**
   * The source UNKNOWN is passed through as UNKNOWN rather than derived from other fields; the
   * three MODE constants map by name.
   */
  enum class CellularNetRegMode {
    UNKNOWN,
    MODE_2G,
    MODE_3G,
    MODE_4G;
    companion object {
      internal fun create(mode: CappApi007.GsmStateGsmNetRegistrationMode) : CellularNetRegMode{
        return when (mode){
          CappApi007.GsmStateGsmNetRegistrationMode.UNKNOWN-> UNKNOWN
          CappApi007.GsmStateGsmNetRegistrationMode.MODE_2G -> MODE_2G
          CappApi007.GsmStateGsmNetRegistrationMode.MODE_3G -> MODE_3G
          CappApi007.GsmStateGsmNetRegistrationMode.MODE_4G -> MODE_4G
        }
      }
      internal fun create(mode: CappApi008.GsmStateGsmNetRegistrationMode) : CellularNetRegMode{
        return when (mode){
          CappApi008.GsmStateGsmNetRegistrationMode.UNKNOWN-> UNKNOWN
          CappApi008.GsmStateGsmNetRegistrationMode.MODE_2G -> MODE_2G
          CappApi008.GsmStateGsmNetRegistrationMode.MODE_3G -> MODE_3G
          CappApi008.GsmStateGsmNetRegistrationMode.MODE_4G -> MODE_4G
        }
      }
    }
  }
}
