/*
 * A VehicleConnectionHelper whose replay hooks ignore every argument and do nothing, while
 * clientStartReplayState returns false. Only the context is passed on to the superclass
 * constructor, so whatever setup that constructor performs still runs for this helper.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.Location;

class NullCarConnectionHelper extends VehicleConnectionHelper {

    NullCarConnectionHelper(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void replayState(Integer bookingId, Car car, EnumReplayReason replayReason, String base64String, Location location) {

    }

    @Override
    public void genericReplayState(Integer bookingId, Car car, String base64String, Location location) {}

    @Override
    public void startReplayState(Integer bookingId, Car car, String base64String, Location location) {

    }

    @Override
    public Boolean clientStartReplayState(Integer bookingId, Car car, String base64String, Location location) {
        return false;
    }

    @Override
    public void endReplayState(Integer bookingId, Car car, String base64String, Location location) {

    }
}
