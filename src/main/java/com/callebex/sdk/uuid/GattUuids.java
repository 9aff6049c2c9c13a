/*
 * Holds UUID constants that are built once when the class initializes. loadTable fills a char
 * table and a key, decode rebuilds a 36-character string from one slice of that table, and
 * UUID.fromString parses each string. Some parsed UUIDs are not assigned to any field.
 */
package com.callebex.sdk.uuid;

import java.nio.ByteBuffer;
import java.util.UUID;

public abstract class GattUuids {

  private static int counter;
  public static final UUID eighthUuid;
  public static final UUID fifthUuid;
  public static final UUID firstUuid;
  public static final UUID fourthUuid;
  public static final UUID ninthUuid;
  public static final UUID secondUuid;
  public static final UUID seventhUuid;
  public static final UUID sixthUuid;
  public static final UUID tenthUuid;
  public static final UUID thirdUuid;
  private static int position = 1;
  private static char[] encodedChars;
  private static long key;



  // XOR-decodes a slice of the character table
  private static String decode(int offset, char mask, int length) {
    // Each output char is the table char XOR i times key, narrowed to a char, XOR mask. The same
    // offset, mask and length always give the same string. position and counter change on each
    // step but do not feed into the result.
    char[] result = new char[length];
    for (int i = 0; 1 == (i < length ? 1 : 0); i++) {
      position = (counter + 93) % 128;
      counter = (position + 19) % 128;
      result[i] = (char) (encodedChars[offset + i] ^ i * key ^ mask);
    }
    return new String(result);
  }

  static void loadTable() {
    try {
      // The bytes are read as ISO-8859-1 and viewed as big-endian chars, two bytes per char,
      // filling 540 entries. That is 15 slices of 36, matching offsets 0 to 504.
      char[] table = new char[540];
      ByteBuffer.wrap(
          ""
              .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 540);
      GattUuids.encodedChars = table;
      GattUuids.key = -941918410843598240L;
    } catch (Throwable th) {
      // sneakyThrow rethrows any failure, checked ones included, under its own type, which lets it
      // pass through without a throws clause.
      throw sneakyThrow(th);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable tClass) throws T {
    throw (T) tClass;
  }

  static {
    // This must run first, because decode reads encodedChars and key.
    GattUuids.loadTable();
    // Every call uses length 36, the length of a canonical UUID string, and each offset moves 36
    // further into the table.
    firstUuid = UUID.fromString(GattUuids.decode(0, '\0', 36).intern());
    UUID.fromString(GattUuids.decode(36, '\0', 36).intern());
    secondUuid = UUID.fromString(GattUuids.decode(72, '\ud305', 36).intern());
    thirdUuid = UUID.fromString(GattUuids.decode(108, '\0', 36).intern());
    fourthUuid = UUID.fromString(GattUuids.decode(144, '\0', 36).intern());
    fifthUuid = UUID.fromString(GattUuids.decode(180, '\0', 36).intern());
    sixthUuid = UUID.fromString(GattUuids.decode(216, '\0', 36).intern());
    seventhUuid = UUID.fromString(GattUuids.decode(252, '\u211d', 36).intern());
    UUID.fromString(GattUuids.decode(288, '\u334f', 36).intern());
    eighthUuid = UUID.fromString(GattUuids.decode(324, '\0', 36).intern());
    ninthUuid = UUID.fromString(GattUuids.decode(360, '\uffaa', 36).intern());
    UUID.fromString(GattUuids.decode(396, '\0', 36).intern());
    UUID.fromString(GattUuids.decode(432, '\0', 36).intern());
    UUID.fromString(GattUuids.decode(468, '\uee66', 36).intern());
    tenthUuid = UUID.fromString(GattUuids.decode(504, '\uc325', 36).intern());
    position = (counter + 41) % 128;
  }
}
