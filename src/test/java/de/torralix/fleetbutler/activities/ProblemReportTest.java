/*
 * Tests the problem report of booking 7 (car 3) against a fake backend with damage routes. Each
 * test signs in first and clears WorkManager's static instance afterwards. The report list is
 * opened and a row clicked: position 0 leads to damages, 1 to cleanliness, 2 to another problem.
 * Each flow is then followed screen by screen. Results are checked in what DamageRoutes recorded,
 * by booking id, or in the damages kept on the device, by car id.
 */
package de.torralix.fleetbutler.activities;

import static de.torralix.fleetbutler.activities.SignedInTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.SignInResponse;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The problem report of a booking (other problem, cleanliness, damages), signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {
    /**
     * Started for each test and stopped after it.
     */
    private FakeBackend backend;
    /**
     * Records feedback, cleanliness ratings, damages and uploaded image bytes, keyed as the
     * assertions read them.
     */
    private DamageRoutes damages;
    private Context context;

    /**
     * The routes are installed before the server starts. The Api is then pointed at it, with team
     * and authorization cleared so no state from an earlier test leaks in, and signed in with the
     * demo account.
     */
    @Before
    public void startBackend() throws Exception {
        DamagesTest.forgetFileProviderRoots();
        backend = new FakeBackend();
        damages = DamageRoutes.install(backend);
        // Started on port 0; the chosen address is read back through backend.domain().
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
        boolean[] done = {false};
        // The callback only marks completion; a failed sign-in is not asserted here and would
        // surface as later failures.
        api.signIn(context, new Api.ParamsForSignInBuilder().setEmail(FakeBackend.DEMO_EMAIL).setPassword(FakeBackend.DEMO_PASSWORD),
                new Callback<SignInResponse>() {
                    @Override
                    public void success(SignInResponse response) {
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject json) {
                    }

                    @Override
                    public void finished() {
                        done[0] = true;
                    }
                });
        // The test method runs only after the sign-in request has finished.
        waitFor(() -> done[0]);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // WorkManager keeps its instance in a static field: a later test starts its own.
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Clearing the delegate as well keeps the next test from getting a leftover WorkManager.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }


    /**
     * The ids are what the assertions look for: 7 in the feedback text, the cleanliness map and
     * the damages map; 3 as the key of local damages.
     */
    static Booking booking() {
        Booking booking = new Booking();
        booking.id = 7;
        booking.car = new de.torralix.fleetbutler_sdk.models.Car();
        booking.car.id = 3;
        return booking;
    }

    /** Opens the booking's problem report, picks the row at position and returns the screen it opens. */
    private Intent pick(int position) throws InterruptedException {
        Booking booking = booking();
        Intent intent = new Intent(context, ProblemReportActivity.class).putExtra(ProblemReportActivity.ARGUMENT_BOOKING, booking);
        ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class, intent).setup().get();
        RecyclerView rows = report.findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs; the layout call that follows is what binds the
        // rows for findViewHolderForAdapterPosition.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        clickRow(rows.findViewHolderForAdapterPosition(position).itemView);
        return nextStarted(report);
    }

    /** Clicks the row's view that listens to clicks (the row itself or a frame in it). */
    static void clickRow(android.view.View view) {
        // The search goes depth first. A view with its own listener is clicked and not searched
        // further; otherwise each child is tried, so every separate listening branch in a row gets
        // a click.
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) clickRow(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Screens may start the next one after a request, so the test polls before taking the
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view with this id in the list's row at position, once the row is bound; else null. */
    private static android.view.View row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Null until the adapter has the row, which lets callers poll with waitFor.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null ? row.itemView.findViewById(id) : null;
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Checking the target class first gives a clear failure when a click leads to the wrong
        // screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void reportAnOtherProblem() throws Exception {
        // Row 2 opens the free-text problem form.
        SubmitProblemActivity submit = open(SubmitProblemActivity.class, pick(2));
        ((EditText) submit.findViewById(R.id.problem_text)).setText("The seat is broken");
        submit.findViewById(R.id.submit_problem).performClick();
        waitFor(submit::isFinishing);
        // The message gets a separator and the booking id appended: "The seat is broken" becomes
        // "The seat is broken\n----\nBooking: 7", and the scope marks it as a problem report.
        assertEquals("The seat is broken\n----\nBooking: 7", damages.feedback.get(0).get("message"));
        assertEquals("problem_report", damages.feedback.get(0).get("scope"));
    }

    @Test
    public void rateTheCleanliness() throws Exception {
        CleanlinessActivity rate = open(CleanlinessActivity.class, pick(1));
        // Choosing the dirty frame is stored as "bad" under the booking id 7 once rated.
        rate.findViewById(R.id.frame_dirty).performClick();
        rate.findViewById(R.id.rate).performClick();
        waitFor(rate::isFinishing);
        assertEquals("bad", damages.cleanness.get(7));
    }

    @Test
    public void reportADamageWithAPhotoThenSeeItsDetails() throws Exception {
        // No damage protocol categories for the booking: the damages list.
        DamagesActivity list = open(DamagesActivity.class, pick(0));
        list.findViewById(R.id.add).performClick();
        Intent createIntent = nextStarted(list);
        DeprecatedCreateDamageActivity create = open(DeprecatedCreateDamageActivity.class, createIntent);
        ((EditText) create.findViewById(R.id.description)).setText("Scratch on the left door");

        // The camera: the picture it took is the file it was given (CameraHelper's).
        create.findViewById(R.id.image_frame).performClick();
        Intent camera = nextStarted(create);
        assertEquals(ImageCaptureActivity.class.getName(), camera.getComponent().getClassName());
        // Asking the helper for the file gives the path the screen expects, so the result below
        // points at a real image.
        java.io.File photo = de.torralix.fleetbutler.helper.CameraHelper.createImageFile(context);
        // The directory may not exist yet in the test environment, so it is created before the
        // JPEG is written.
        photo.getParentFile().mkdirs();
        // A real 200 by 100 JPEG is needed, because the upload is compared byte for byte with this
        // file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("ARGUMENT_TAKEN_IMAGE", photo));
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);

        java.util.Map<String, Object> damage = damages.damages.get(7).get(0);
        assertEquals("Scratch on the left door", damage.get("description"));
        // The damage lists its images by id; the bytes stored under the first id must equal the
        // file written above.
        Integer imageId = (Integer) ((java.util.Map<?, ?>) ((java.util.List<?>) damage.get("images")).get(0)).get("id");
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), damages.images.get(imageId));

        // Telling the list that the create screen succeeded makes it load the damages again, so
        // the new one appears as row 0.
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rows, 0, R.id.layout_damage) != null);
        row(rows, 0, R.id.layout_damage).performClick();
        DamageDetailsActivity details = open(DamageDetailsActivity.class, nextStarted(list));
        assertEquals("Scratch on the left door", ((android.widget.TextView) details.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void aDamageNeedsADescriptionAndOneReportedOfflineWaitsForTheNetwork() throws Exception {
        DamagesTest.startWorkManagerOnline(context);
        DeprecatedCreateDamageActivity create = Robolectric.buildActivity(DeprecatedCreateDamageActivity.class,
                new Intent(context, DeprecatedCreateDamageActivity.class).putExtra(DeprecatedCreateDamageActivity.ARGUMENT_BOOKING, booking())).setup().get();
        // The create button stays disabled until a description is typed.
        assertFalse(create.findViewById(R.id.create).isEnabled());
        ((EditText) create.findViewById(R.id.description)).setText("Dent in the bumper");
        assertTrue(create.findViewById(R.id.create).isEnabled());

        // Offline the damage is kept on the device, the screen closes and an upload waits for the network.
        Api.getInstance().setBackendDomain("127.0.0.1:1");
        // The domain was just switched to port 1 on localhost, where the request cannot connect,
        // so the app takes its offline path.
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);
        // Local damages are stored per car id as a string, "3" here, not per booking.
        assertEquals("Dent in the bumper", de.torralix.fleetbutler.helper.DeprecatedDamageHelper.getLocalDamages(context, "3").damages.get(0).description);
        java.util.List<androidx.work.WorkInfo> uploads = androidx.work.WorkManager.getInstance(context)
                .getWorkInfosByTag(de.torralix.fleetbutler.workers.DeprecatedDamageUploadWorker.class.getName()).get();
        // The upload is queued but waits, because its constraint needs a connected network.
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, uploads.get(0).getState());
        assertEquals(androidx.work.NetworkType.CONNECTED, uploads.get(0).getConstraints().getRequiredNetworkType());

        // Once the server answers, the worker sends it and drops the local copy.
        Api.getInstance().setBackendDomain(backend.domain());
        // With the real domain back, the worker is run directly and must succeed, sending the
        // damage under booking 7.
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED,
                DamagesTest.runWork(context, de.torralix.fleetbutler.workers.DeprecatedDamageUploadWorker.class, 3).getState());
        assertEquals("Dent in the bumper", damages.damages.get(7).get(0).get("description"));
        assertTrue(de.torralix.fleetbutler.helper.DeprecatedDamageHelper.getLocalDamages(context, "3").damages.isEmpty());
    }

    @Test
    public void aRatingWithoutAPickIsRefused() throws Exception {
        CleanlinessActivity rate = open(CleanlinessActivity.class, pick(1));
        // Rating without choosing a level still closes the screen, but no rating reaches the
        // backend.
        rate.findViewById(R.id.rate).performClick();
        // The screen closes whatever the server said; nothing is stored.
        waitFor(rate::isFinishing);
        assertTrue(damages.cleanness.isEmpty());
    }
}
