/*
 * Static converters from the graph API's booking and vehicle objects to SDK Booking and Car. A
 * booking copies its shared fields one by one and converts its nested vehicle with the car
 * converter. Both methods return null for null input, so a booking without a vehicle gets a null
 * car.
 */
package de.torralix.fleetbutler.helper;

import de.torralix.fleetbutler.models.GraphitiBooking;
import de.torralix.fleetbutler.models.GraphitiVehicle;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;

/**
 * Converts the graph API's models into the SDK models the booking screens and the vehicle
 * connection work with. Only fields both models have are carried over.
 */
public class GraphitiModelsHelper {

    /**
     * Only static methods, so no instances.
     */
    private GraphitiModelsHelper() {
    }

    public static Booking getSdkBookingFromGraphitiBooking(GraphitiBooking graphitiBooking) {
        if (graphitiBooking == null) return null;
        Booking booking = new Booking();
        booking.id = graphitiBooking.id;
        booking.teamId = graphitiBooking.teamId;
        booking.from = graphitiBooking.from;
        booking.until = graphitiBooking.until;
        booking.state = graphitiBooking.state;
        booking.pricing = graphitiBooking.pricing;
        booking.realTimePricing = graphitiBooking.realTimePricing;
        booking.carState = graphitiBooking.carState;
        booking.deviceData = graphitiBooking.deviceData;
        booking.returnRequirements = graphitiBooking.returnRequirements;
        booking.incompleteDriversLogCount = graphitiBooking.incompleteDriversLogCount;
        // A null vehicle yields a null car rather than an empty Car.
        booking.car = getSdkCarFromGraphitiVehicle(graphitiBooking.vehicle);
        return booking;
    }

    /**
     * The graph API's vehicle ids are strings of digits; a non-numeric id leaves the car's id null.
     */
    public static Car getSdkCarFromGraphitiVehicle(GraphitiVehicle vehicle) {
        if (vehicle == null) return null;
        Car car = new Car();
        try {
            // For example, id "42" gives 42. A digit string above Integer.MAX_VALUE also throws
            // NumberFormatException and lands in the catch, so it ends as null too.
            car.id = vehicle.id != null ? Integer.valueOf(vehicle.id) : null;
        } catch (NumberFormatException e) {
            car.id = null;
        }
        car.label = vehicle.label;
        car.license = vehicle.license;
        car.location = vehicle.location;
        car.fuelType = vehicle.fuelType;
        car.pricing = vehicle.pricing;
        car.image = vehicle.image;
        car.vehicleType = vehicle.vehicleType;
        car.legalDocuments = vehicle.legalDocuments;
        car.vehicleUsageInstructionsUrl = vehicle.vehicleUsageInstructionsUrl;
        car.availableDescription = vehicle.availableDescription;
        car.hasFuelChargeCard = vehicle.hasFuelChargeCard;
        return car;
    }
}
