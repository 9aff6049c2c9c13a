/*
 * Records a device's status at a given date, including its auth state and uptime. Its GSM, sleep
 * and reservation modes are public enums filled one-to-one from the parsed CappApi008 enums. Each
 * nested enum has its own internal create function that does this mapping, so only code in this
 * module can convert parsed records.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.memdump.kaitaistructs.CappApi008
import java.util.Date

data class DeviceState(
    val date: Date,
    val authState: Car.AuthState,
    val gsmMode: GSMMode,
    val sleepState: SleepState,
    val reservationState: ReservationState,
    val uptime: Long,
) {
        enum class GSMMode {
           STARTUP,
           NO_NET,
           IN_NET,
           CALL_VOICE,
        ;companion object {
             /**
              * The when expression has no else branch, so it must cover every CappApi008 constant;
              * a constant added there stops compilation until it is mapped here.
              */
             internal fun create(state: CappApi008.DeviceStateGsmMode) =
                when (state) {
                    CappApi008.DeviceStateGsmMode.STARTUP -> STARTUP
                    CappApi008.DeviceStateGsmMode.NO_NET -> NO_NET
                    CappApi008.DeviceStateGsmMode.IN_NET -> IN_NET
                    CappApi008.DeviceStateGsmMode.CALL_VOICE -> CALL_VOICE
                }
             }
        }

        enum class SleepState {
            NO_SLEEP, SLEEP
            ;
            companion object {
                 internal fun create(state: CappApi008.DeviceStateSleepState) =
                    when (state) {
                        CappApi008.DeviceStateSleepState.NO_SLEEP -> NO_SLEEP
                        CappApi008.DeviceStateSleepState.SLEEP -> SLEEP
                    }
                 }
        }

        enum class ReservationState {
            NORMAL, RESERVATION_END
            ;
            companion object {
                internal fun create(state: CappApi008.DeviceStateReservationState) =
                    when (state) {
                        CappApi008.DeviceStateReservationState.NORMAL -> NORMAL
                        CappApi008.DeviceStateReservationState.RESERVATION_END -> RESERVATION_END
                    }
            }
        }
}
