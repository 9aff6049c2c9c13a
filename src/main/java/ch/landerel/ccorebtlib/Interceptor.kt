/*
 * Coordinates command traffic between the app and each connected car. Actions, services and data
 * requests become protocol messages, which go into a per-car FIFO queue and reach the QueueManager
 * downlink one at a time. A command that waits for an answer starts a per-car timeout timer, and
 * while that timer exists no further command for the car is sent. Uplink items of the types
 * registered at construction arrive in queueManagerDidEnqueueItem, which cancels the timer, routes
 * the item to the result callback, the database or the car's subscriber, and then sends the next
 * queued command. Disconnecting clears the car's timer, queue, stored reservation and callback.
 */
package ch.landerel.ccorebtlib

import android.content.Context
import android.os.Handler
import android.os.Looper
import ch.landerel.ccorebtlib.bluetooth.SessionHandler
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.internal.CarSubscriber
import ch.landerel.ccorebtlib.entities.internal.GroupPayloadGenerator
import ch.landerel.ccorebtlib.gateway.QueueManager
import ch.landerel.ccorebtlib.gateway.QueueManagerObserverCallback
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.memdump.generator.KaiTaiGroup
import ch.landerel.ccorebtlib.messaging.CommandEndReservationResponse
import ch.landerel.ccorebtlib.messaging.CommandLoginResponse
import ch.landerel.ccorebtlib.messaging.CommandLogoutResponse
import ch.landerel.ccorebtlib.messaging.DataTransfer
import ch.landerel.ccorebtlib.messaging.MessageDataTransfer
import ch.landerel.ccorebtlib.messaging.MessageDecoder
import ch.landerel.ccorebtlib.messaging.MessageNotification
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageRaw
import ch.landerel.ccorebtlib.messaging.MessageRemoteFunctionAnswer
import ch.landerel.ccorebtlib.messaging.MessageType
import ch.landerel.ccorebtlib.messaging.MessageVehicleData
import ch.landerel.ccorebtlib.messaging.MessageVehicleDataResponse
import ch.landerel.ccorebtlib.messaging.Notification
import ch.landerel.ccorebtlib.messaging.StartFileTransferRequest
import ch.landerel.ccorebtlib.messaging.StartFileTransferResponse
import ch.landerel.ccorebtlib.messaging.VehicleDataReader
import ch.landerel.ccorebtlib.messaging.commands.EndReservation
import ch.landerel.ccorebtlib.messaging.commands.Login
import ch.landerel.ccorebtlib.messaging.commands.Logout
import ch.landerel.ccorebtlib.networking.KMessageId
import ch.landerel.ccorebtlib.storage.DatabaseHandler
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger
import java.util.LinkedList
import java.util.Queue
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

/**
 * All four per-car maps are keyed by CarIdentifier, so its equality decides which queue, timer,
 * callback and reservation belong together; the maps are plain mutable maps with no locking, and
 * timeout handling is posted back to the main looper.
 */
class Interceptor(
    private val queueManager: QueueManager,
    val database: DatabaseHandler,
    private val sessionHandler: SessionHandler,
    val context: Context
) : CarActionHandler, QueueManagerObserverCallback, VehicleDataReader.Listener {

    /**
     * Index passed along with every command.
     */
    internal var index: Int = 0

    /**
     * Stores the result callback of the caller.
     */
    private val resultCallbacks: MutableMap<CarIdentifier, (Boolean, CAppLibError?) -> Unit> = mutableMapOf()

    /**
     * All commands to perform
     */
    internal val pendingCommands: MutableMap<CarIdentifier, Queue<MessageProtocol>> = mutableMapOf()

    /**
     * Reservation identifiers to start for an given car.
     */
    private val reservations: MutableMap<CarIdentifier, Reservation> = mutableMapOf()

    /**
     * Timer managing the timeout to wait until cancel the whole action. Will be removed whenever
     * the car sends a answer or after a given time ran out.
     */
    private val timeoutTimers: MutableMap<CarIdentifier, Timer> = mutableMapOf()

    /**
     * Subscribes to uplink items of these five message types only; other uplink items never reach
     * queueManagerDidEnqueueItem and so never cancel a timer or advance a queue.
     */
    init {
        queueManager.registerObserver(
            QueueManager.Observer(
                QueueManager.Direction.UPLINK,
                this,
                arrayOf(
                    MessageType.REMOTE_FUNCTION_ANSWER,
                    MessageType.VEHICLE_DATA_RESPONSE,
                    MessageType.START_FILE_TRANSFER,
                    MessageType.NOTIFICATION,
                    MessageType.UNKNOWN
                )
            )
        )
    }

    /**
     * Sends the first available command to the car and waits until it receives an answer or an
     * timeout occured.
     */
    private fun sendNextCommand(carIdentifier: CarIdentifier, waitForAnswer: Boolean) {
        // This value is a CarIdentifier taken from the head command's own message id; it names the
        // car in the log, keys the stored timer and is handed to TimeoutRunnable, while the
        // emptiness check also returns when the car has no queue at all.
        val nextCommandProtocol = pendingCommands[carIdentifier]?.peek()?.kMessageId?.carIdentifier
            ?: return

        // An existing timer means an earlier command still awaits its answer; the head command
        // stays queued and is sent later, when queueManagerDidEnqueueItem cancels the timer and
        // calls this method again.
        if (timeoutTimers.keys.contains(carIdentifier)) {
            /// We are still waiting for an answer, so don't send a next command.
            return
        }

        // The head is removed only now, so the early returns above leave the queue untouched.
        val command = pendingCommands[carIdentifier]?.poll() ?: return
        Logger.getInstance(context).info("Interceptor", "Send next command to car ${nextCommandProtocol}.")
        queueManager.enqueue(command, command.kMessageId.carIdentifier, QueueManager.Direction.DOWNLINK)

        // Commands sent without waiting start no timer; the recursive call with true then sends
        // the following command, if any, and waits for that one. Example: queue [A, B] sent with
        // false enqueues A and B and starts one timer for B; with only [A] the recursion stops at
        // the empty peek.
        if (!waitForAnswer) {
            sendNextCommand(carIdentifier, true)
        } else {
            // One non-daemon Timer per awaited command; it is cancelled and dropped through
            // cancelTimer when any registered item for the car arrives or the car is disconnected.
            val timer = Timer("InterceptorTimeoutTimer", false)
            // Remote function commands get 15000 ms before the timeout fires; every other command
            // type gets 8000 ms.
            val interval =
                if (command.header.protocolType == MessageType.REMOTE_FUNCTION) 15000L // 15 Seconds
                else 8000L // 8 Seconds
            Logger.getInstance(context).debug("Interceptor", "Wait for ${interval}ms to receive an answer.")
            // The task runs on the Timer's own thread, so it posts TimeoutRunnable to the main
            // looper, passing the unanswered command along with both identifiers.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post(
                        TimeoutRunnable(
                            this@Interceptor,
                            nextCommandProtocol,
                            carIdentifier,
                            command
                        )
                    )
                }
            }, interval)
            timeoutTimers[nextCommandProtocol] = timer
        }
    }

    /**
     * Only creates the session; no command is queued here.
     */
    override fun connect(car: Car) {
        sessionHandler.createSessionForCar(car)
    }

    override fun disableCarDataSubscription(car: Car) {
        val carIdentifier = car.carIdentifier ?: return

        // Both group lists are empty and the mode is ON_EVENT, which is the message this method
        // uses to turn the subscription off.
        val command = createVehicleDataMessage(
            emptyList(),
            emptyList(),
            carIdentifier,
            MessageVehicleData.UpdateMode.ON_EVENT
        )

        // The queue for a car is created lazily on first use; performAction, performService and
        // requestCarData repeat the same step.
        if (pendingCommands[carIdentifier] == null) {
            pendingCommands[carIdentifier] = LinkedList<MessageProtocol>()
        }
        pendingCommands[carIdentifier]?.offer(command)

        // Sent without waiting, so no timer blocks later commands; any command queued behind it is
        // sent right away and waited for.
        sendNextCommand(carIdentifier, false)
    }

    override fun disconnect(car: Car) {
        // A car without an identifier cannot be matched to any per-car entry, so only the session
        // is torn down.
        val carIdentifier = car.carIdentifier
        if (carIdentifier != null) {
            // The timer goes first so a pending timeout cannot fire for a car whose queues are
            // being cleared.
            cancelTimer(carIdentifier)
            queueManager.drainQueue(carIdentifier)
            abortPending(carIdentifier)
        } else {
            Logger.getInstance(context).error(
                "Interceptor",
                "Car ${car} has no car identifier, so cannot cancel dedicated timers and drain its queues."
            )
        }

        // Runs in both branches, including when the car has no identifier.
        sessionHandler.disconnectCar(car)
    }

    /**
     * Cancels the car's timeout timer, drains its queue and disconnects the vehicle.
     */
    internal fun disconnect(carIdentifier: CarIdentifier) {
        // Unlike the Car variant, this one works from the identifier alone and disconnects the
        // session before the pending entries are dropped.
        cancelTimer(carIdentifier)
        queueManager.drainQueue(carIdentifier)
        sessionHandler.disconnectVehicle(carIdentifier)
        abortPending(carIdentifier)
    }

    override fun performAction(
        action: Interceptor.Action,
        car: Car,
        reservation: Reservation?,
        result: (Boolean, CAppLibError?) -> Unit
    ) {
        val carIdentifier = car.carIdentifier
        // Fails through the callback with INTERNAL_LIBRARY_ERROR rather than throwing.
        if (carIdentifier == null) {
            Logger.getInstance(context).error("Interceptor", "Car is not defined in the car element.")
            result(false, CAppLibError.INTERNAL_LIBRARY_ERROR)
            return;
        }

        // A stored callback marks an action in progress for this car; a second action is refused
        // with BUSY until the answer arrives, reset is called or the car is disconnected.
        if (resultCallbacks.keys.contains(carIdentifier)) {
            result(false, CAppLibError.BUSY)
            return
        }

        // Checked after the busy test, so a missing user never replaces a callback already stored.
        val user = User.recover(context)
        if (user == null) {
            result(false, CAppLibError.USER_UNDEFINED)
            return
        }

        // The callback is removed when a decodable remote function answer arrives, through reset
        // or on disconnect.
        resultCallbacks[carIdentifier] = result
        if (reservation != null) {
            reservations[carIdentifier] = reservation
        }

        // The index field is sent as the protocol version of the command.
        val protocolVersion = index
        // A fresh random TAN from SecureRandom is generated for every action and handed to the
        // command.
        val randomTan = SecureRandom().nextInt()

        // The when covers all three Action values, so a new value must be added here as well.
        val command = when (action) {
            Action.LOGIN -> Login(
                user,
                carIdentifier,
                randomTan,
                protocolVersion
            )
            Action.LOGOUT -> Logout(
                user,
                carIdentifier,
                randomTan,
                protocolVersion
            )
            Action.END_RESERVATION -> EndReservation(
                user,
                carIdentifier,
                randomTan,
                protocolVersion
            )
        }

        if (pendingCommands[carIdentifier] == null) {
            pendingCommands[carIdentifier] = LinkedList<MessageProtocol>()
        }
        // Only the underlying protocol message is queued; the command object itself is not kept.
        pendingCommands[carIdentifier]?.offer(command.underlayingProtocol())
        // Actions always wait for an answer, which starts the timeout for this car.
        sendNextCommand(carIdentifier, true)
    }

    override fun performService(
        service: Interceptor.Service,
        car: Car,
        data: ByteArray?
    ) {
        // A car without an identifier makes the call return without any log or callback.
        val carIdentifier = car.carIdentifier ?: return

        val command = when (service) {
            Service.OBS_INIT -> {
                // OBS_INIT needs non-null data; the !! throws when data is null.
                MessageRaw(
                    KMessageId(0, carIdentifier.organisationId, carIdentifier.vehicleId),
                    data!!
                )
            }
            Service.FILE_UPLOAD -> {
                // The literal arguments are passed to the request as they stand.
                StartFileTransferRequest(
                    0,
                    carIdentifier.organisationId.toString(),
                    carIdentifier.vehicleId.toString(),
                    10,
                    StartFileTransferRequest.TypeOfFile.ALL
                )
            }
            Service.FILE_UPLOAD_FRAME -> {
                // FILE_UPLOAD_FRAME wraps the given bytes in a DataTransfer; data may be null
                // here.
                MessageDataTransfer(
                    DataTransfer(data),
                    carIdentifier.organisationId,
                    carIdentifier.vehicleId
                )
            }
        }

        if (pendingCommands[carIdentifier] == null) {
            pendingCommands[carIdentifier] = LinkedList<MessageProtocol>()
        }
        pendingCommands[carIdentifier]?.offer(command)
        // Services are sent without waiting, so no timeout starts for the service message itself.
        sendNextCommand(carIdentifier, false)
    }

    override fun queueManagerDidEnqueueItem(item: MessageProtocol) {
        Logger.getInstance(context).debug("Interceptor", "Interceptor received an answer from the car.")
        // Any registered uplink item counts as the answer and cancels the car's timer, whatever
        // its type.
        cancelTimer(item.kMessageId.carIdentifier)

        if (item is MessageVehicleDataResponse) {
            Logger.getInstance(context).debug("Interceptor", "Interceptor received new vehicle data.")
            val carIdentifier = item.kMessageId.carIdentifier
            // Vehicle data has no fallback subscriber, unlike notifications below.
            val subscriber = getSubscriber(carIdentifier)
            if (subscriber == null) {
                Logger.getInstance(context).warn(
                    "Interceptor",
                    "Interceptor doesn't has a subscriber for car $carIdentifier, cannot answer."
                )
            } else {
                val vehicleDataEntries = item.vehicleData
                // The reader reports back through this object as its VehicleDataReader.Listener.
                val dataReader = VehicleDataReader(subscriber, this)
                dataReader.readVehicleData(vehicleDataEntries, carIdentifier)
            }
        }

        else if (item is MessageRemoteFunctionAnswer) {
            // Answers that cannot be decoded are only logged; the callback stays stored and the
            // action stays busy.
            val response = MessageDecoder().decodeCommandAnswer(item)
            if (response == null) {
                Logger.getInstance(context).warn(
                    "Interceptor",
                    "Message item ${item.header} is not decodable to a command response."
                )
            } else {
                Logger.getInstance(context).debug("Interceptor", " * ${response.remoteFunctionAnswer}")

                // The callback is looked up by the identifier in the answer's message id, so an
                // answer for a different identifier finds no receiver.
                val responseFunction = resultCallbacks[item.kMessageId.carIdentifier]
                if (responseFunction == null) {
                    Logger.getInstance(context).warn(
                        "Interceptor",
                        "We don't have a receiver ${item.kMessageId.carIdentifier}, it may have changed, cannot answer."
                    )
                } else {
                    // Removed before the callback runs, so the callback itself may start a new
                    // action without getting BUSY.
                    resultCallbacks.remove(item.kMessageId.carIdentifier)

                    // A null error means success; each result enum below maps to one library
                    // error, with SUCCESS leaving it null.
                    var error: CAppLibError? = null
                    var action: Action?

                    when (response) {
                        is CommandLoginResponse -> {
                            action = Action.LOGIN

                            when (response.result) {
                                CommandLoginResponse.Result.SUCCESS -> {}
                                CommandLoginResponse.Result.NO_SUCCESS -> error =
                                    CAppLibError.LOGIN_FAILED
                                CommandLoginResponse.Result.NO_LOGIN_IGNITION_ON -> error =
                                    CAppLibError.NO_LOGIN_ENGINE_ON
                                CommandLoginResponse.Result.ALREADY_LOGGED_IN -> error =
                                    CAppLibError.ALREADY_LOGGED_IN
                                // A missing result in the decoded answer is reported as
                                // INTERNAL_LIBRARY_ERROR.
                                null -> error = CAppLibError.INTERNAL_LIBRARY_ERROR
                            }
                        }
                        is CommandLogoutResponse -> {
                            action = Action.LOGOUT

                            when (response.result) {
                                CommandLogoutResponse.Result.SUCCESS -> {}
                                CommandLogoutResponse.Result.ALREADY_LOGGED_OUT -> error =
                                    CAppLibError.ALREADY_LOGGED_OUT
                                CommandLogoutResponse.Result.NO_LOGOUT_KEY_NOT_IN_CAR -> error =
                                    CAppLibError.NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE
                                CommandLogoutResponse.Result.NO_LOGOUT_NO_CHARGE_CABLE -> error =
                                    CAppLibError.CHARGE_CABLE_UNPLUGGED
                                CommandLogoutResponse.Result.LOCK_WITH_KEY -> error =
                                    CAppLibError.LOCK_WITH_KEY
                                CommandLogoutResponse.Result.NO_LOGOUT_ENGINE_ON -> error =
                                    CAppLibError.NO_LOGOUT_ENGINE_ON
                                // The "reservation would end" refusal is reported with the same
                                // error as a key removed at least once.
                                CommandLogoutResponse.Result.NO_LOGOUT_RESERVATION_WOULD_END -> error =
                                    CAppLibError.NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE
                                CommandLogoutResponse.Result.NO_LOGOUT_BLOCKED_BY_OTHER_OPERATION -> error =
                                    CAppLibError.BLOCKED_BY_OTHER_OPERATION
                                null -> error = CAppLibError.INTERNAL_LIBRARY_ERROR
                            }
                        }
                        is CommandEndReservationResponse -> {
                            action = Action.END_RESERVATION

                            when (response.result) {
                                CommandEndReservationResponse.Result.SUCCESS -> {}
                                CommandEndReservationResponse.Result.KEY_NOT_IN_CAR -> error =
                                    CAppLibError.KEY_NOT_IN_CAR
                                CommandEndReservationResponse.Result.NO_RES_END_FUEL_CARD_1_MISSING -> error =
                                    CAppLibError.FUEL_CARD_1_MISSING
                                CommandEndReservationResponse.Result.NO_RES_END_FUEL_CARD_2_MISSING -> error =
                                    CAppLibError.FUEL_CARD_2_MISSING
                                CommandEndReservationResponse.Result.NO_RES_END_FUEL_CARD_3_MISSING -> error =
                                    CAppLibError.FUEL_CARD_3_MISSING
                                CommandEndReservationResponse.Result.NO_RES_END_DURING_TRIP -> error =
                                    CAppLibError.FORBIDDEN_DURING_TRIP
                                CommandEndReservationResponse.Result.NO_RES_END_NO_CHARGE_CABLE -> error =
                                    CAppLibError.CHARGE_CABLE_UNPLUGGED
                                CommandEndReservationResponse.Result.NO_RES_END_BLOCKED_BY_OTHER_OPERATION -> error =
                                    CAppLibError.BLOCKED_BY_OTHER_OPERATION
                                CommandEndReservationResponse.Result.ALREADY_ENDED,
                                CommandEndReservationResponse.Result.RES_ALREADY_ENDED -> error =
                                    CAppLibError.ALREADY_ENDED_RESERVATION
                                // An engine-on refusal to end a reservation reuses the logout
                                // engine-on error.
                                CommandEndReservationResponse.Result.NO_RES_END_ENGINE_ON -> error =
                                    CAppLibError.NO_LOGOUT_ENGINE_ON
                                null -> error = CAppLibError.INTERNAL_LIBRARY_ERROR
                            }
                        }
                        else -> {
                            // Any other decoded response type sets no action and no error, so the
                            // callback below still reports success.
                            action = null
                            Logger.getInstance(context).warn("Interceptor", "Ignoring message response $response.")
                        }
                    }

                    Logger.getInstance(context).info("Interceptor", "Command $action completed: ${error ?: "successful"}.")

                    // The reservation is only present if one was passed to performAction for this
                    // car.
                    val reservation = reservations[item.kMessageId.carIdentifier]
                    if (reservation != null && action != null) {
                        // End-reservation answers update the database whatever their result, using
                        // the reservation id from the car's vehicle usage rather than the
                        // reservation's own identifier.
                        if (response is CommandEndReservationResponse && reservation.car != null) {
                            val reservationId = reservation.car?.vehicleUsage?.reservationId

                            if (reservationId != null) {
                                /// Always update when we received a end reservation response or a
                                /// failure of ending the reservation.
                                updateDatabase(action, reservationId.toInt())
                            }
                        } else if (
                            error == null ||
                            error == CAppLibError.ALREADY_ENDED_RESERVATION ||
                            error == CAppLibError.ALREADY_LOGGED_IN) {
                            /// We update the database only if the car doesn't omit sensitive data and
                            /// the command succeeded or the reservation is already (end-)logged-in.
                            val car = reservation.car
                            val capabilities = car?.capabilities
                            // Here the reservation's own identifier is used; for LOGOUT
                            // updateDatabase does nothing, so only LOGIN changes the database on
                            // this path.
                            if (car != null && capabilities != null && !capabilities.omitsSensitiveData) {
                                updateDatabase(action, reservation.identifier)
                            }
                        }

                        // The reservation is dropped only when an action was recognised; after an
                        // unrecognised response it stays stored.
                        reservations.remove(item.kMessageId.carIdentifier)
                    }

                    // Example: a LOGIN answered ALREADY_LOGGED_IN yields result(false,
                    // ALREADY_LOGGED_IN) even though the database has just recorded the
                    // reservation start.
                    responseFunction(error == null, error)
                }
            }
        }

        else if (item is StartFileTransferResponse) handleFileTransfer(item)
        else if (item is MessageDataTransfer) handleFileTransfer(item)

        else if (item is MessageNotification) {
            Logger.getInstance(context).debug("Interceptor", "Interceptor received new service job item.")
            val carIdentifier = item.kMessageId.carIdentifier
            // With crashOnNil true the lookup retries with CarIdentifier(0, 0) when the car itself
            // has no subscriber.
            val subscriber = getSubscriber(carIdentifier, true)
            if (subscriber == null) {
                Logger.getInstance(context).warn(
                    "Interceptor",
                    "Interceptor doesn't has a subscriber for car $carIdentifier."
                )
            } else {
                // The raw notification item is wrapped with the context before it is handed on.
                subscriber.onObsInitNotification(carIdentifier, Notification(item, context))
            }
        }

        // Runs after every item, including notifications and vehicle data that no command asked
        // for; since the timer was cancelled above, the next queued command goes out now.
        sendNextCommand(item.kMessageId.carIdentifier, true)
    }

    /**
     * Maps the requested data kind to legacy data groups and generated KaiTai payloads, queues one
     * vehicle data message and waits for its answer.
     */
    override fun requestCarData(carData: Interceptor.CarData, car: Car) {
        val carIdentifier = car.carIdentifier ?: return

        val dataGroups = when (carData) {
            CarData.RECOVER -> {
                /// A recover will only contain a dashboard group on a car that doesn't
                /// omit sensitive data.
                val groups = if (car.capabilities.omitsSensitiveData) arrayOf(
                    MessageVehicleData.DataGroup.DEVICE_STATE,
                    MessageVehicleData.DataGroup.DASHBOARD,
                    MessageVehicleData.DataGroup.VEHICLE_USAGE
                ) else arrayOf(MessageVehicleData.DataGroup.DASHBOARD)

                groups.toList()
            }
            CarData.DASHBOARD -> arrayOf(MessageVehicleData.DataGroup.DASHBOARD).toList()
            CarData.FUEL_CARDS -> arrayOf(MessageVehicleData.DataGroup.ACCESSORY).toList()
            // PIN requests both the accessory group and the legacy accessory state group.
            CarData.PIN -> arrayOf(MessageVehicleData.DataGroup.ACCESSORY, MessageVehicleData.DataGroup.ACCESSORY_STATE_LEGACY).toList()
            CarData.GPS -> arrayOf(
                if (car.capabilities.usesLegacyGPSGroup) MessageVehicleData.DataGroup.GPS_STATE_LEGACY
                else MessageVehicleData.DataGroup.GPS_STATE
            ).toList()
            CarData.VEHICLE_STATE -> {
                // On doesn't omit sensitive data cars containing the vehicles state also a
                // duplicate dashboard group.
                var groups = arrayOf(
                    MessageVehicleData.DataGroup.GPS_STATE,
                    MessageVehicleData.DataGroup.ACCESSORY_STATE,
                    MessageVehicleData.DataGroup.GSM_CONNECTION_STATE,
                    MessageVehicleData.DataGroup.VEHICLE_USAGE,
                    MessageVehicleData.DataGroup.VEHICLE_STATE
                )

                // Dashboard is appended last, so the list has five groups on cars that omit
                // sensitive data and six otherwise.
                if (!car.capabilities.omitsSensitiveData) {
                    groups = groups.plus(MessageVehicleData.DataGroup.DASHBOARD)
                }

                groups.toList()
            }
            CarData.DEVICE_STATE -> {
                // Same capability switch as RECOVER, but a single group either way.
                val groups = if (car.capabilities.omitsSensitiveData) arrayOf(MessageVehicleData.DataGroup.DEVICE_STATE) else arrayOf(MessageVehicleData.DataGroup.DASHBOARD)
                groups.toList()
            }
            CarData.DASHBOARD_AND_FUEL_CARDS_AND_VEHICLE_USAGE -> {
                arrayOf(MessageVehicleData.DataGroup.DEVICE_STATE, MessageVehicleData.DataGroup.DASHBOARD, MessageVehicleData.DataGroup.ACCESSORY, MessageVehicleData.DataGroup.VEHICLE_USAGE).toList()
            }
        }

        // The second-generation payloads are produced from the CarData value alone, independent of
        // the capability checks above.
        val kaitai = GroupPayloadGenerator().generatePayloadsForCarData(carData, context)

        // Only the two dashboard kinds subscribe with ON_EVENT; every other kind is a one-off
        // REQUEST_ONCE.
        val isDashboard = carData == CarData.DASHBOARD || carData == CarData.DASHBOARD_AND_FUEL_CARDS_AND_VEHICLE_USAGE

        val command = createVehicleDataMessage(dataGroups, kaitai, carIdentifier, if (isDashboard) MessageVehicleData.UpdateMode.ON_EVENT else MessageVehicleData.UpdateMode.REQUEST_ONCE)
        if (pendingCommands[carIdentifier] == null) {
            pendingCommands[carIdentifier] = LinkedList<MessageProtocol>()
        }
        pendingCommands[carIdentifier]?.offer(command)
        // Data requests wait for an answer, so the car's queue stays blocked until a registered
        // item arrives.
        sendNextCommand(carIdentifier, true)
    }

    /**
     * Only clears the busy marker; the timer, queue and stored reservation are left as they are.
     */
    override fun reset(carIdentifier: CarIdentifier) {
        resultCallbacks.remove(carIdentifier)
    }

    /**
     * LOGIN starts and END_RESERVATION ends the reservation in the database; LOGOUT changes
     * nothing.
     */
    override fun updateDatabase(action: Interceptor.Action, reservationIdentifier: Int) {
        if (action == Action.LOGIN) {
            database.startReservation(reservationIdentifier)
        }

        if (action == Action.END_RESERVATION) {
            database.endReservation(reservationIdentifier)
        }
    }

    /**
     * A null reservation id makes this a no-op.
     */
    override fun updateReservationOnDatabase(action: Interceptor.Action, reservationId: Int?) {
        if (reservationId != null) {
            updateDatabase(action, reservationId)
        }
    }

    /**
     * Asks for the corresponding subscriber included into the list of subscribers on the session
     * SessionHandler. This means to lookup its array or delegating the responsibility
     * to the session handler.
     */
    internal fun getSubscriber(carIdentifier: CarIdentifier?, crashOnNil: Boolean = false): CarSubscriber? {
        // The subscriber comes from the session handler's connected cars; this class keeps no list
        // of its own.
        val subscriber = sessionHandler.connectedCar(carIdentifier)
        if (crashOnNil && subscriber == null) {
            // The fallback applies only when crashOnNil is true and the first lookup found
            // nothing.
            return sessionHandler.connectedCar(CarIdentifier(0, 0))
        }

        return subscriber
    }

    /**
     * Stops the dedicated car identifier associated timeout timer.
     */
    private fun cancelTimer(carIdentifier: CarIdentifier?) {
        // Safe to call when no timer exists; the lookup then yields null and the removal changes
        // nothing.
        timeoutTimers[carIdentifier]?.cancel()
        timeoutTimers.remove(carIdentifier)
    }

    /**
     * Drops queued commands, the stored reservation and the result callback of the car; the
     * car's procedures learn of the disconnect through its connection state.
     */
    private fun abortPending(carIdentifier: CarIdentifier) {
        pendingCommands.remove(carIdentifier)
        reservations.remove(carIdentifier)
        resultCallbacks.remove(carIdentifier)
    }

    /**
     * Generates the vehicle data protocol.
     */
    private fun createVehicleDataMessage(dataGroups: List<MessageVehicleData.DataGroup>, dataGroupsV2: List<KaiTaiGroup>, carIdentifier: CarIdentifier, updateMode: MessageVehicleData.UpdateMode): MessageProtocol {
        // Each vehicle data message gets its own random TAN, converted to bytes for the message.
        val randomTan = SecureRandom().nextInt()

        return MessageVehicleData(
            0,
            carIdentifier.organisationId.toString(),
            carIdentifier.vehicleId.toString(),
            Converter.intToBytes(randomTan),
            dataGroups.toList(),
            dataGroupsV2,
            updateMode
        )
    }

    /**
     * Forwards a file transfer item to the car's subscriber.
     */
    private fun handleFileTransfer(e: MessageProtocol) {
        Logger.getInstance(context).debug("Interceptor", "Interceptor received new file transfer item.")
        val carIdentifier = e.kMessageId.carIdentifier
        // File transfer items use the plain lookup, so without a connected subscriber they are
        // only logged.
        val subscriber = getSubscriber(carIdentifier)
        if (subscriber == null) {
            Logger.getInstance(context).warn(
                "Interceptor",
                "Interceptor doesn't has a subscriber for car $carIdentifier."
            )
            return
        }

        if (e is StartFileTransferResponse) {
            // A start response passes its file count and status; frames are re-wrapped in a new
            // DataTransfer from the item's data.
            subscriber.onStartFileTransfer(carIdentifier, e.numberOfFiles, e.status)
        } else if (e is MessageDataTransfer) {
            subscriber.onUpdateFileTransfer(carIdentifier, DataTransfer(e.data))
        }
    }

    /**
     * Actions sent through performAction; each maps to one command class and one response type in
     * queueManagerDidEnqueueItem.
     */
    enum class Action {
        LOGIN, LOGOUT, END_RESERVATION
    }
    /**
     * Kinds of vehicle data requestCarData can ask for; each selects its data groups and update
     * mode.
     */
    enum class CarData {
        RECOVER,
        DASHBOARD,
        FUEL_CARDS,
        PIN,
        GPS,
        VEHICLE_STATE,
        DEVICE_STATE,
        DASHBOARD_AND_FUEL_CARDS_AND_VEHICLE_USAGE
    }
    /**
     * Services sent through performService without waiting for an answer.
     */
    enum class Service {
        FILE_UPLOAD,
        FILE_UPLOAD_FRAME,
        OBS_INIT
    }
}
