/*
 * Groups four exception types with fixed messages that a session passes as failures to result
 * callbacks.
 */
package ch.landerel.ccorebtlib.bluetooth

class SessionError {
    class KSessionNotReadyException: Exception("Session not ready")
    class KSendMessagePendingException: Exception("Send message pending")
    class KReceiverRejectedException: Exception("Receiver rejected")
    class KSessionTimeoutException: Exception("Session timeout")
}
