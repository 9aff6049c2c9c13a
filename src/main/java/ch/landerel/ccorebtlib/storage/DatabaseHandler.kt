/*
 * Keeps messages, reservations and service jobs in step with network data by reading and writing
 * them through the DAOs of one shared database. Each method runs its DAO calls inside runBlocking,
 * so it returns only after that database work is done. Results and a local changed flag are
 * carried out of the block in captured variables. Reservation and service job changes are then
 * reported through two optional callbacks, which run after the block and outside the coroutine.
 * Every time-based query or cleanup compares against a Date taken at the moment of the call.
 */
package ch.landerel.ccorebtlib.storage

import tasks.StartedReservationTask
import android.content.Context
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.entities.service.ServiceJob
import ch.landerel.ccorebtlib.networking.KMessageId
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkReservation
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage
import ch.landerel.ccorebtlib.storage.entities.DBMessage
import ch.landerel.ccorebtlib.storage.entities.DBReservation
import ch.landerel.ccorebtlib.storage.entities.DBServiceJob
import ch.landerel.ccorebtlib.utils.Logger
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

class DatabaseHandler(context: Context) {
    /**
     * Obtained once per handler from CAppLibDatabase.getDatabase and used by every method for all
     * reads and writes.
     */
    internal val database: CAppLibDatabase = CAppLibDatabase.getDatabase(context)
    /**
     * Called after a reservation insert, update, delete, end or start has written something, and
     * after resetDatabase. When it is null, no one is notified.
     */
    internal var reservationChangeReceiver: (() -> Unit)? = null
    /**
     * Called after a new service job is inserted, after each markServiceJob call and after
     * resetDatabase.
     */
    internal var serviceJobChangeReceiver: (() -> Unit)? = null

    /**
     * Removes past-due messages and service jobs. Each of the two calls takes its own current
     * Date.
     */
    internal fun deletePastDueMessages() {
        runBlocking {
            database.messageDao().removePastDueMessages(Date())
            database.serviceJobDao().removePastDueServiceJobs(Date())
        }

        // The lowest identifier is recomputed after the deletion only for the log line, which
        // shows 0 when both tables are empty. The value is not returned.
        val newLowestMessageIdentifier = queryLowestMessageId()
        Logger.default?.debug(this::class.java.simpleName, "Remove past due messages. Lowest message ID is now ${newLowestMessageIdentifier?.identifier ?: 0}.")
    }

    internal fun deletePastDueReservations() {
        Logger.default?.debug(this::class.java.simpleName, "Delete all expired reservations.")
        runBlocking {
            // Removes the reservations that the reservation DAO treats as past due at the current
            // time.
            database.reservationDao().deletePastDueMessages(Date())
        }
    }

    internal fun deleteReservation(reservation: NetworkReservation) {
        var changed = false
        runBlocking {
            val existingReservation = database.reservationDao().getReservation(reservation.identifier)
            // A reservation flagged isLastUsed is kept even when the network asks for its
            // deletion. An unknown identifier is ignored.
            if (existingReservation != null && !existingReservation.isLastUsed) {
                Logger.default?.info(this::class.java.simpleName, "Delete reservation ${reservation.identifier} from database.")
                database.reservationDao().deleteReservation(existingReservation.identifier)
                changed = true
            }
        }

        // The receiver fires only when a row was actually removed.
        if (changed) {
            reservationChangeReceiver?.invoke()
        }
    }

    /**
     * Ending does not remove the row. It sets userEndReservation, which queryPendingReservations
     * uses to hide the reservation unless it is the last used one. An unknown id changes nothing
     * and fires no callback.
     */
    internal fun endReservation(reservationId: Int) {
        var changed = false
        runBlocking {
            val existingReservation = database.reservationDao().getReservation(reservationId) ?: return@runBlocking
            existingReservation.userEndReservation = true
            database.reservationDao().updateReservation(existingReservation)
            changed = true
        }

        if (changed) {
            reservationChangeReceiver?.invoke()
        }
    }

    internal fun insertOrUpdateMessage(message: NetworkResponseMessage) {
        runBlocking {
            val existingMessage = database.messageDao().getMessage(message.identifier)
            // Insert or update is chosen by whether the identifier already exists. In both cases
            // the stored row becomes a fresh DBMessage built from the network data.
            val dbMessage = DBMessage(message)

            if (existingMessage == null) {
                Logger.default?.debug(this::class.java.simpleName, "Insert message ${dbMessage.identifier} to database.")
                database.messageDao().insertMessage(dbMessage)
            } else {
                Logger.default?.debug(this::class.java.simpleName, "Update message ${dbMessage.identifier} in database.")
                database.messageDao().updateMessage(dbMessage)
            }
        }
    }

    /**
     * An unknown reservation is inserted unless it has already ended. A known one is rewritten
     * only when the incoming index is not lower and some compared field differs. For example, with
     * stored index 3: incoming index 2 is ignored; index 3 with identical times, car, name and
     * user is not written; index 3 with a new end time is updated; index 4 is always updated.
     */
    internal fun insertOrUpdateReservation(reservation: NetworkReservation, car: CarIdentifier, carName: String?, user: User) {
        var changed = false
        runBlocking {
            val existingReservation = database.reservationDao().getReservation(reservation.identifier)
            if (existingReservation == null) {
                // The expiry check applies only to new reservations, not to updates of stored
                // ones.
                if (reservation.endTime < Date()) {
                    Logger.default?.info(this::class.java.simpleName, "Ignore reservation ${reservation.identifier}, already expired.")
                    return@runBlocking
                }

                Logger.default?.info(this::class.java.simpleName, "Insert reservation ${reservation.identifier} to database.")
                database.reservationDao().insertReservation(DBReservation(reservation, car, carName, user, false))
                changed = true
                return@runBlocking
            }

            // Only a strictly higher stored index rejects the update. An equal index falls through
            // to the field comparison below.
            if (existingReservation.index > reservation.index) {
                Logger.default?.info(this::class.java.simpleName, "Ignore reservation update for reservation ${reservation.identifier}/${reservation.index}, it's the same or outdated.")
                return@runBlocking
            }
            if (existingReservation.startDate != reservation.startTime) {
                changed = true
            }
            if (existingReservation.endDate != reservation.endTime) {
                changed = true
            }
            if (existingReservation.index < reservation.index) {
                changed = true
            }
            if (existingReservation.identifier != reservation.identifier) {
                changed = true
            }
            if (existingReservation.vehicleName != carName) {
                changed = true
            }
            if (existingReservation.vehicleId != car.vehicleId) {
                changed = true
            }
            if (existingReservation.organisationId != car.organisationId) {
                changed = true
            }
            // The stored user is compared against the string form of the incoming user's id.
            if (existingReservation.userId != user.userId.stringValue) {
                changed = true
            }
            if (!changed) {
                Logger.default?.info(this::class.java.simpleName, "Ignore reservation update for reservation ${reservation.identifier}/${reservation.index}, it's the same or outdated.")
                return@runBlocking
            }

            Logger.default?.info(this::class.java.simpleName, "Update reservation ${reservation.identifier} with new index ${reservation.index} in database.")
            // The stored isLastUsed flag is carried into the rebuilt row, so an update does not
            // drop it.
            database.reservationDao().updateReservation(DBReservation(reservation, car, carName, user, existingReservation.isLastUsed))
        }

        if (changed) {
            reservationChangeReceiver?.invoke()
        }
    }

    internal fun insertOrUpdateServiceJob(serviceJob: NetworkResponseMessage) {
        var changed = false
        runBlocking {
            val existingServiceJob = database.serviceJobDao().getServiceJob(serviceJob.identifier)
            // Service jobs are insert-only. Once an identifier is stored, later network versions
            // of it are ignored completely.
            if (existingServiceJob != null) {
                Logger.default?.info(this::class.java.simpleName, "Ignore service job update for service job ${serviceJob.identifier}, it's already saved.")
                return@runBlocking
            }

            Logger.default?.info(this::class.java.simpleName, "Insert service job ${serviceJob.identifier} to database.")
            database.serviceJobDao().insertServiceJob(DBServiceJob(serviceJob))
            changed = true
        }

        if (changed) {
            serviceJobChangeReceiver?.invoke()
        }
    }

    /**
     * Records when the job was accepted. The receiver is invoked after the block in every case,
     * including when no stored job was found.
     */
    internal fun markServiceJobAccepted(serviceJob: ServiceJob, atDate: Date) {
        runBlocking {
            val dbServiceJob = database.serviceJobDao().getServiceJob(serviceJob.identifier)
            if (dbServiceJob == null) {
                Logger.default?.error(this::class.java.simpleName, "No service job found in database with identifier ${serviceJob.identifier}.")
                return@runBlocking
            }

            dbServiceJob.acceptedDate = atDate
            database.serviceJobDao().updateServiceJob(dbServiceJob)
        }

        serviceJobChangeReceiver?.invoke()
    }

    /**
     * Same pattern as markServiceJobAccepted, but sets finalizedDate.
     */
    internal fun markServiceJobDone(serviceJob: ServiceJob, atDate: Date) {
        runBlocking {
            val dbServiceJob = database.serviceJobDao().getServiceJob(serviceJob.identifier)
            if (dbServiceJob == null) {
                Logger.default?.error(this::class.java.simpleName, "No service job found in database with identifier ${serviceJob.identifier}.")
                return@runBlocking
            }

            dbServiceJob.finalizedDate = atDate
            database.serviceJobDao().updateServiceJob(dbServiceJob)
        }

        serviceJobChangeReceiver?.invoke()
    }

    /**
     * Same pattern again, but sets transmissionDate.
     */
    internal fun markServiceJobSent(serviceJob: ServiceJob, atDate: Date) {
        runBlocking {
            val dbServiceJob = database.serviceJobDao().getServiceJob(serviceJob.identifier)
            if (dbServiceJob == null) {
                Logger.default?.error(this::class.java.simpleName, "No service job found in database with identifier ${serviceJob.identifier}.")
                return@runBlocking
            }

            dbServiceJob.transmissionDate = atDate
            database.serviceJobDao().updateServiceJob(dbServiceJob)
        }

        serviceJobChangeReceiver?.invoke()
    }

    /**
     * Declared for Java callers, because runBlocking can throw InterruptedException if the calling
     * thread is interrupted while it waits.
     */
    @Throws(InterruptedException::class)
    internal fun queryActiveMessages(): List<DBMessage>? {
        var messages: List<DBMessage>? = null
        runBlocking {
            messages = database.messageDao().getActiveMessages(Date())
        }

        return messages
    }

    /**
     * Returns the smaller of the lowest message identifier and the lowest service job identifier.
     * For example, a lowest message id of 12 and a lowest service job id of 7 give the service
     * job's KMessageId. If only one table has rows, its value is used; if neither does, the result
     * is null.
     */
    internal fun queryLowestMessageId(): KMessageId? {
        var messageId: KMessageId? = null
        runBlocking {
            val lowestMessage = database.messageDao().getLowestMessage()
            val lowestServiceJob = database.serviceJobDao().getLowestServiceJob()

            if (lowestMessage != null && lowestServiceJob != null) {
                messageId = listOf(lowestMessage.kMessageId, lowestServiceJob.kMessageId).minByOrNull { it.identifier }
            } else if (lowestMessage != null) {
                messageId = lowestMessage.kMessageId
            } else if (lowestServiceJob != null) {
                messageId = lowestServiceJob.kMessageId
            }
        }

        return messageId
    }

    /**
     * PendingMessagesLoader receives the reference and this handler. Whatever the reference holds
     * once runBlocking returns becomes the result, which is null if nothing was set.
     */
    internal fun queryPendingMessages(): List<DBMessage>? {
        val messages = AtomicReference<List<DBMessage>?>()
        runBlocking(block = PendingMessagesLoader(messages, this))

        return messages.get()
    }

    internal fun queryPendingReservations(): List<DBReservation>? {
        var reservations: List<DBReservation>? = null
        runBlocking {
            // Pending is decided by the DAO relative to the current time.
            reservations = database.reservationDao().queryPendingReservations(Date())
        }

        // Drop reservations the user has ended, unless they were the last used one
        return reservations?.filter { it.isLastUsed || !it.userEndReservation }
    }

    /**
     * Unlike the other queries, the result is non-null. It starts as an empty list and is replaced
     * by the DAO result.
     */
    internal fun queryPendingServiceJobs(): List<DBServiceJob> {
        var messages: List<DBServiceJob> = listOf()
        runBlocking {
            messages = database.serviceJobDao().queryPendingServiceJobs(Date())
        }

        return messages
    }

    /**
     * Clears all three tables in a single blocking section, then fires both receivers regardless
     * of whether anything was stored.
     */
    fun resetDatabase() {
        Logger.default?.info(this::class.java.simpleName, "Resetting database.")
        runBlocking {
            database.messageDao().deleteAll()
            database.reservationDao().deleteAll()
            database.serviceJobDao().deleteAll()
        }

        reservationChangeReceiver?.invoke()
        serviceJobChangeReceiver?.invoke()
    }

    internal fun startReservation(reservationId: Int) {
        var changed = false
        runBlocking {
            // An unknown id leaves changed false, but the StartedReservationTask below still runs.
            val existingReservation = database.reservationDao().getReservation(reservationId) ?: return@runBlocking
            existingReservation.userStartReservation = true
            // Setting isLastUsed protects this reservation from deleteReservation and from the
            // userEndReservation filter in queryPendingReservations.
            existingReservation.isLastUsed = true
            database.reservationDao().updateReservation(existingReservation)
            changed = true
        }

        // Runs in a second blocking section, only after the flag update has returned. The receiver
        // is invoked after it finishes.
        runBlocking(block = StartedReservationTask(this, reservationId))
        if (changed) {
            reservationChangeReceiver?.invoke()
        }
    }

    /**
     * Marks an existing message as transmitted and never inserts one. A missing message is logged
     * as a warning unless its identifier is 0, in which case it is skipped silently.
     */
    internal fun updateMessage(KMessageId: KMessageId, transmittedDate: Date) {
        runBlocking {
            val dbMessage = database.messageDao().getMessage(KMessageId.identifier)
            if (dbMessage == null) {
                if (KMessageId.identifier != 0) {
                    Logger.default?.warn(this::class.java.simpleName, "Cannot find message ${KMessageId.identifier} in database.")
                }
                return@runBlocking
            }

            Logger.default?.debug(this::class.java.simpleName, "Update message ${KMessageId.identifier}, mark transmitted.")
            dbMessage.transmitDate = transmittedDate
            database.messageDao().updateMessage(dbMessage)
        }
    }
}
