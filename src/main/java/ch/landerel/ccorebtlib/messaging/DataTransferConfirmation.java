/*
 * Plain holder pairing a file count and a status code with the vehicle they concern. The
 * constructor's returnValue argument is stored as status.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.bluetooth.CLibVehicle;

public class DataTransferConfirmation {

    public int numberOfFiles;
    public int status;
    public CLibVehicle vehicle;


    public DataTransferConfirmation(int numberOfFiles, int returnValue, CLibVehicle vehicle) {
        this.numberOfFiles = numberOfFiles;
        this.status = returnValue;
        this.vehicle = vehicle;
    }

    public int getNumberOfFiles() {
        return numberOfFiles;
    }

    public int getStatus() {
        return status;
    }

    public CLibVehicle getVehicle() {
        return vehicle;
    }

}
