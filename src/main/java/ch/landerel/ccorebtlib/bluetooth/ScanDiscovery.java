/*
 * Parses the raw advertising bytes of one BLE scan result into the device address, its complete
 * local name and optional manufacturer data. The constructor walks the length-type-value records
 * through findField, once for the name type and once for the manufacturer type, and hands any
 * manufacturer bytes to ScanDiscoveryManufacturerData. getCompleteName then joins the advertised
 * name with the additional name carried in that data.
 */
package ch.landerel.ccorebtlib.bluetooth;

/**
 *
 * Data container from BLE scan
 *
 */
public class ScanDiscovery {

   public String completeName;
   public ScanDiscoveryManufacturerData  manufacturerData;
   public String address;


    /**
     * Throws IllegalArgumentException for a null or empty address or when no complete-name record
     * exists. Manufacturer data is optional, but a manufacturer record that
     * ScanDiscoveryManufacturerData rejects makes this constructor throw as well.
     */
    public ScanDiscovery(String address, byte[] advertising) throws IllegalArgumentException {

        if (address == null || address.isEmpty()) {
            throw new IllegalArgumentException("Address has wrong format: " + address);
        }
        this.address = address;

        byte [] nameBytes = findCompleteNameField(advertising);
        if (nameBytes == null) {
            throw new IllegalArgumentException("complete name is not defined");
        }
        // Decodes with the platform default charset.
        completeName = new String(nameBytes);

        byte [] manufacturerBytes = findManufacturerDataField(advertising);
        if (manufacturerBytes != null) {
            manufacturerData = new ScanDiscoveryManufacturerData(manufacturerBytes);
        }

    }

    public final byte[] findCompleteNameField(byte[]advertising) {
       return findField(0x09, advertising);
    }

    public final byte[] findManufacturerDataField(byte[]advertising) {
        return findField(0xff, advertising);
    }

    public String getAddress() {
       return address;
    }

    public String getCompleteName() {
        return completeName + (manufacturerData != null ? manufacturerData.getAdditionalName() : "");
    }

    public ScanDiscoveryManufacturerData getManufacturerData() {
        return manufacturerData;
    }


    /**
     * Each record is a length byte followed by a type byte and data, and the length counts the
     * type byte plus the data. Example: in [03 09 41 42 02 FF 07], a search for 0xff skips the
     * first record (type plus two data bytes) and returns [07]. A zero length, a zero type, or a
     * length that runs past the array ends the walk with null. A length of 1 yields an empty
     * array.
     */
    public final byte[] findField(int fieldType, byte[] advertising) {

        int pos = 0;

        while (pos < advertising.length) {
            int fieldDataLenIncludingLengthField = advertising[pos] & 0xff; // silly java ;)
            if (fieldDataLenIncludingLengthField == 0) { // end of packet
                return null; // not found
            }

            pos++;
            if (pos >= advertising.length) { // truncated packet
                return null; // not found
            }
            int fieldId = advertising[pos] & 0xff; // silly java ;)
            if (fieldId == 0) { // invalid packet
                return null; // not found
            }

            int fieldDataLenExcludingLengthField = fieldDataLenIncludingLengthField -1;
            pos++;
            if (fieldDataLenExcludingLengthField > advertising.length - pos) { // truncated packet
                return null; // not found
            }
            if (fieldId == fieldType) {


                byte[] value = new byte[fieldDataLenExcludingLengthField];
                System.arraycopy(advertising, pos, value, 0, fieldDataLenExcludingLengthField);
                return value;
            }

            pos += fieldDataLenExcludingLengthField;
        }

        return null; // not found
    }

    @Override
    public String toString() {
       return getCompleteName() + " ("+ getManufacturerData() + ")";
    }

}
