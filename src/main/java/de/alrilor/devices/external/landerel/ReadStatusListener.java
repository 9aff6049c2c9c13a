/*
 * Receives either a parsed Status or an error text per read request.
 */
package de.alrilor.devices.external.landerel;

import de.alrilor.devices.external.landerel.states.Status;

public interface ReadStatusListener {
    void onReadStatusSuccess(Status status);
    void onReadStatusFailure(String errorMessage);
}
