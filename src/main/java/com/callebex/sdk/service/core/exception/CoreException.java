package com.callebex.sdk.service.core.exception;

/**
 * Thrown by the service when a call cannot run (SDK not authenticated, no key in use, ...).
 */
public class CoreException extends RuntimeException {
    /**
     * Unchecked, so service calls throw it without declaring it; callers must catch it explicitly.
     */
    public CoreException(String message) {
        super(message);
    }
}
