/*
 * Mutable holder for one vehicle's name, Bluetooth address, organisation, vehicle id and database
 * row id, plus a helper that composes a factory name from two numeric ids. Two instances are equal
 * when organisation and vehicleId match, whatever their name, address or database id.
 */
package ch.landerel.ccorebtlib.bluetooth;

/**
 *
 * Data container for a vehicle
 *
 */
public class CLibVehicle {

    public String carName;
    public String btAddress;
    public String organisation;
    public String vehicleId;
    /**
     * Holds -1 when the four-argument constructor was used.
     */
    public long carIdDb; // database index of this car

    public CLibVehicle(String carName, String btAddress, String organisation, String vehicleId) {

        this.carName = carName;
        this.btAddress = btAddress;
        this.organisation = organisation;
        this.vehicleId = vehicleId;
        this.carIdDb = -1;
    }

    public CLibVehicle(String carName, String btAddress, String organisation, String vehicleId, long carIdDb) {

        this.carName = carName;
        this.btAddress = btAddress;
        this.organisation = organisation;
        this.vehicleId = vehicleId;
        this.carIdDb = carIdDb;
    }

    /**
     * Concatenates the ids without padding, so organisationId 3 and vehicleId 17 give "org3car17".
     */
    public static String getFactoryVehicleName(long organisationId, long vehicleId) {

        return "org" + organisationId + "car" + vehicleId;
    }

    public String getBtAddress() {
        return btAddress;
    }

    public long getCarId_DB() {
        return carIdDb;
    }

    public String getCarName() {
        return carName;
    }

    public String getOrganisation() {
        return organisation;
    }


    public String getVehicleId() {
        return vehicleId;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    public void setCarId_DB(long carIdDb) {
        this.carIdDb = carIdDb;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }


    @Override
    public String toString() {
        return "Vehicle(" + carName + ", " + vehicleId + ", " + organisation + ")";
    }

    /**
     * Only organisation and vehicleId are compared, so vehicles with different names or addresses
     * can still be equal. A null organisation or vehicleId on this instance throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof CLibVehicle) {
            return organisation.equals(((CLibVehicle)o).organisation) && vehicleId.equals(((CLibVehicle)o).vehicleId);
        }

        return false;
    }
}
