package de.alrilor.devices.external.landerel;

import static org.junit.Assert.assertTrue;

import ch.landerel.ccorebtlib.CLib;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.SupportActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help's "push logs": the box library's log file goes to the Landerel cloud. */
@RunWith(RobolectricTestRunner.class)
public class PushLogsTest extends LanderelTestBase {

    @Test
    public void theHelpScreenPushesTheLogFileToTheCloud() throws Exception {
        // A Landerel booking's connection has set the library up for its user (Connection.initialize).
        CLib.Companion.getInstance(context);
        // The same user and key as the cloud holds. The screen is built only once the service is
        // ACTIVE.
        CLib.setUserId(USER_ID, APP_KEY, context);
        await(() -> CLib.Companion.getInstance(context).getServiceState() == CLib.ServiceState.ACTIVE);

        SupportActivity help = Robolectric.buildActivity(SupportActivity.class).setup().get();
        help.findViewById(R.id.push_logs).performClick();
        // The cloud's handler puts the user's (empty) list first and adds the file after it: wait for the file itself.
        await(() -> ccom.uploads.containsKey(USER_ID) && !ccom.uploads.get(USER_ID).isEmpty());
        // The first uploaded file is the log. It must hold the line the library writes while
        // preparing the upload.
        String log = new String(ccom.uploads.get(USER_ID).get(0), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Prepare to upload logfile to the server."));
    }
}
