/*
 * Turns a decoded MessageNotification into a record ready for display. The error code decides
 * between OK and ERROR, the status decides the three flags, and a NotificationTextDecoder built
 * from the Android context supplies the status, error and solution texts. All fields are set once
 * in the constructor and read back through the getters. toString() shows the request ID in hex,
 * followed by the status message on success or the error message on failure.
 */
package ch.landerel.ccorebtlib.messaging;

import android.content.Context;

import ch.landerel.ccorebtlib.utils.Converter;

/**
 * Contains the notifications coming from the messages that have been sent.
 */
public class Notification {

    public byte[] requestId;
    public Status status;
    public int id;
    public boolean acceptedServiceJob;
    public boolean finalNotification;
    public boolean initReady;
    public String message;
    public String errorMessage;
    public String solutionMessage;

    public Notification(MessageNotification notification, Context context) {
        // id holds the status code, not the error code; the error code appears only inside
        // errorMessage.
        id = notification.getStatus().getValue();
        // Any nonzero error code marks the notification as an error, whatever its status.
        if(notification.getError() != 0) {
            status = Status.ERROR;
        } else {
            status = Status.OK;
        }
        requestId = notification.getRequestId();
        acceptedServiceJob = (notification.getStatus() == MessageNotification.Status.WAIT_FOR_SERVER);
        finalNotification = (notification.getStatus() == MessageNotification.Status.INIT_COMPLETE);
        // initReady also requires a zero error, whereas acceptedServiceJob and finalNotification
        // depend on the status alone.
        initReady = (notification.getStatus() == MessageNotification.Status.INIT_READY) && notification.getError() == 0;
        NotificationTextDecoder notificationTexts = new NotificationTextDecoder(context);
        message = notificationTexts.decodeStatus(notification.getStatus());
        if(status == Status.ERROR) {
            errorMessage = notificationTexts.decodeError(notification.getError());
            // A missing or empty error text falls back to the generic word, so the code suffix
            // always has text before it.
            if(errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = "Error";
            }
            // The numeric code is appended in parentheses, so error 3 with the text "Timeout"
            // becomes "Timeout (3)".
            errorMessage += " (" + (int) notification.getError() + ")";
            solutionMessage = notificationTexts.decodeInfo(notification.getError());
        } else {
            // On success errorMessage is null and solutionMessage is never assigned, so callers
            // must read message instead.
            errorMessage = null;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return request ID
     */
    public byte[] getRequestId() {
        return requestId;
    }

    public String getSolutionMessage() {
        return solutionMessage;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isAcceptedServiceJob() {
        return acceptedServiceJob;
    }

    public boolean isFinalNotification() {
        return finalNotification;
    }

    public boolean isInitReady() {
        return initReady;
    }

    @Override
    public String toString() {
        return "Notification for request " + Converter.bytesToHex(requestId) + ": " + status + " - " + (status ==  Status.OK? message : errorMessage);
    }

    public enum Status {
        OK,
        ERROR;
    }
}
