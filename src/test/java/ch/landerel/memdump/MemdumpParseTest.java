/*
 * Builds one small dump for each format version from 1 to 5, parses it with Memdump.parse, and
 * checks that the alarm block of every version gives the same alarm. The checks cover its typed
 * fields, its timestamp arithmetic, its text form and its JSON form. All dumps share the bytes
 * from dump(), and the last test changes only the offset byte, so a change in how any version
 * reads the timestamp fails across all five at once.
 */
package ch.landerel.memdump;

import static org.junit.Assert.assertEquals;

import ch.landerel.memdump.struct.Memdump001;
import ch.landerel.memdump.struct.Memdump002;
import ch.landerel.memdump.struct.Memdump003;
import ch.landerel.memdump.struct.Memdump004;
import ch.landerel.memdump.struct.Memdump005;
import ch.landerel.memdump.util.MemdumpUtil;

import io.kaitai.struct.KaitaiStream;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Each memory dump version the code holds, from a dump of one "last alarms" block. */
public class MemdumpParseTest {

    /** Version, block 21 with one alarm: 86400 s after 2000-01-01 local, offset +4 x 15 min, alarm 9, sub error 3. */
    private static Memdump dump(int version) {
        // The four bytes 0x80 0x51 0x01 0x00 are read little-endian as 0x00015180, which is 86400
        // seconds or exactly one day. The version byte is the only one that differs between calls.
        return Memdump.parse(new KaitaiStream(new byte[]{(byte) version, 0, 21, 1, (byte) 0x80, 0x51, 0x01, 0x00, 4, 9, 3}));
    }

    @Test
    public void parsesTheAlarmBlockOfEveryVersion() throws Exception {
        // Each version has its own generated Alarm class, so the block is read through that
        // version's LastAlarms type. One field per version is checked below, so together the
        // checks cover every field.
        Memdump001.Alarm a1 = dump(1).type(Memdump001.LastAlarms.class).items().get(0);
        Memdump002.Alarm a2 = dump(2).type(Memdump002.LastAlarms.class).items().get(0);
        Memdump003.Alarm a3 = dump(3).type(Memdump003.LastAlarms.class).items().get(0);
        Memdump004.Alarm a4 = dump(4).type(Memdump004.LastAlarms.class).items().get(0);
        Memdump005.Alarm a5 = dump(5).type(Memdump005.LastAlarms.class).items().get(0);

        assertEquals(9, a1.alarmNo() + 0);
        assertEquals(3, a2.subError() + 0);
        assertEquals(86400L, a3.timestamp().secondsSinceMillenium());
        // Offset byte 4 times 15 minutes gives 60 minutes.
        assertEquals(Integer.valueOf(60), a4.timestamp().utcOffsetInMinutes());
        // One day after local midnight is the next local midnight, printed with the +01:00 that
        // the 60-minute offset gives.
        assertEquals("2000-01-02T00:00+01:00", MemdumpUtil.format(a5.timestamp()));
        assertEquals(5, dump(5).version());
    }

    @Test
    public void givesTheTimeOfEveryVersionInMillisecondsSince1970() throws Exception {
        // 2000-01-02T00:00+01:00 is 946767600000 ms after 1970-01-01 UTC.
        assertEquals(946767600000L, dump(1).type(Memdump001.LastAlarms.class).items().get(0).timestamp().time() + 0L);
        assertEquals(946767600000L, dump(2).type(Memdump002.LastAlarms.class).items().get(0).timestamp().time() + 0L);
        assertEquals(946767600000L, dump(3).type(Memdump003.LastAlarms.class).items().get(0).timestamp().time() + 0L);
        assertEquals(946767600000L, dump(4).type(Memdump004.LastAlarms.class).items().get(0).timestamp().time() + 0L);
        assertEquals(946767600000L, dump(5).type(Memdump005.LastAlarms.class).items().get(0).timestamp().time() + 0L);
    }

    @Test
    public void turnsTheDumpOfEveryVersionIntoJsonWithItsFieldsNamed() throws Exception {
        // The JSON block type and field names ("Last alarms", "Timestamp", "Alarm no", "Sub
        // error") must be the same in every version, so all five versions are checked against one
        // expectation.
        for (int version = 1; version <= 5; version++) {
            JSONObject block = MemdumpJSONSerializer.toJSON(dump(version)).getJSONObject(0);
            assertEquals("Last alarms", block.getString("type"));
            JSONObject alarm = block.getJSONArray("data").getJSONObject(0);
            assertEquals("2000-01-02T00:00+01:00", alarm.getJSONObject("Timestamp").getString("value"));
            assertEquals(9, alarm.getInt("Alarm no"));
            assertEquals(3, alarm.getInt("Sub error"));
        }
    }

    @Test
    public void keepsTheQuarterHoursOfTheUtcOffset() throws Exception {
        // The alarm block of dump(), with an offset of 5 x 15 minutes.
        for (int version = 1; version <= 5; version++) {
            // Offset byte 5 gives 75 minutes, which is 1 h 15 min, so the formatted offset must
            // keep the quarter hour and not round it to whole hours.
            Memdump dump = Memdump.parse(new KaitaiStream(new byte[]{(byte) version, 0, 21, 1, (byte) 0x80, 0x51, 0x01, 0x00, 5, 9, 3}));
            JSONObject alarm = MemdumpJSONSerializer.toJSON(dump).getJSONObject(0).getJSONArray("data").getJSONObject(0);
            assertEquals("2000-01-02T00:00+01:15", alarm.getJSONObject("Timestamp").getString("value"));
        }
    }
}
