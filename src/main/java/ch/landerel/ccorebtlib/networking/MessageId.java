package ch.landerel.ccorebtlib.networking;

/**
 * Identifies a message by its id within the organisation and vehicle it belongs to (the wide form of
 * {@link KMessageId}).
 */
public class MessageId {

    private final long identifier;
    private final long organisationId;
    private final long vehicleId;

    /**
     * A plain holder with no checks; equals is not overridden, so equal fields do not make two
     * instances equal.
     */
    public MessageId(long identifier, long organisationId, long vehicleId) {
        this.identifier = identifier;
        this.organisationId = organisationId;
        this.vehicleId = vehicleId;
    }

    public long getIdentifier() {
        return identifier;
    }

    public long getOrganisationId() {
        return organisationId;
    }

    public long getVehicleId() {
        return vehicleId;
    }
}
