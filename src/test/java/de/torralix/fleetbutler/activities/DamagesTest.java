/*
 * Tests the damage protocol screens, the damage upload workers and QR-code booking actions against
 * a FakeBackend with DamageRoutes installed. Before each test the FileProvider root cache is
 * cleared and two damage categories are stored under key 7. After each test WorkManager's static
 * instance is dropped, because each test may initialise its own. Screens are chained by reading
 * the intent an activity started and building the next activity from it, with results handed back
 * through deliver or receiveResult. The offline test relies on startWorkManagerOnline and runWork,
 * which advance the main looper so queued workers and their retries run.
 */
package de.torralix.fleetbutler.activities;

import static de.torralix.fleetbutler.backend.FakeBackend.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.button.MaterialButton;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.CameraHelper;
import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler.workers.DamageImageUploadWorker;
import de.torralix.fleetbutler.workers.DamageUploadWorker;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.BookingAction;
import de.torralix.fleetbutler_sdk.models.Damage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The damage protocol with its categories, the damage upload workers and a scanned QR code, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DamagesTest extends SignedInTestBase {
    /**
     * Locations are compared by map equality with the backend's location_record, so these exact
     * maps are reused in the category data.
     */
    private static final Map<String, Object> LEFT_DOOR = map("id", 21, "name", "Left door", "x", 200, "y", 500, "category_id", 2);
    private static final Map<String, Object> DRIVER_SEAT = map("id", 23, "name", "Driver seat", "x", 300, "y", 300, "category_id", 3);
    private DamageRoutes damages;
    /**
     * Set by addAtFirstLocation, so the offline test can hand the create screen's result back to
     * it.
     */
    private AddNewDamageActivity add;

    @Before
    public void protocolWithCategories() throws Exception {
        forgetFileProviderRoots();
        damages = DamageRoutes.install(backend);
        // Category 2 "Outside" has two locations, left door and roof; category 3 "Inside" has only
        // the driver seat.
        damages.categories.put(7, List.of(map("id", 2, "name", "Outside", "locations",
                        List.of(LEFT_DOOR, map("id", 22, "name", "Roof", "x", 500, "y", 100, "category_id", 2))),
                map("id", 3, "name", "Inside", "locations", List.of(DRIVER_SEAT))));
    }

    @After
    public void dropWorkManager() throws Exception {
        // WorkManager keeps its instance in a static field: a later test starts its own.
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        // Clearing both the static default instance and the delegate lets the next
        // WorkManager.initialize succeed, since a second initialize on a live instance throws.
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }

    /** FileProvider keeps the roots it read in a static map: they name an earlier test's files directory. */
    static void forgetFileProviderRoots() throws Exception {
        // Emptying the cache makes FileProvider read its roots again for this test's files
        // directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The activity the given one started last, created. */
    private static <A extends Activity> A next(Class<A> type, Activity from) throws InterruptedException {
        // The wait covers screens that start their next activity only after an asynchronous step.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The booking's problem report, its damage row picked. */
    private DamageProtocolActivity openProtocol() throws InterruptedException {
        // Row 0 of the problem report is the damage row that opens the protocol.
        Intent intent = new Intent(context, ProblemReportActivity.class).putExtra(ProblemReportActivity.ARGUMENT_BOOKING, ProblemReportTest.booking());
        ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class, intent).setup().get();
        ProblemReportTest.clickRow(row(report.findViewById(R.id.recycler_view), 0));
        return next(DamageProtocolActivity.class, report);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Forcing measure and layout binds the rows; this helper expects the row at position to
        // exist.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The buttons the screen added for damage locations (generated ids, not the layout's). */
    private static List<MaterialButton> locationButtons(Activity activity) {
        ViewGroup content = activity.findViewById(R.id.scrollable_content);
        List<MaterialButton> buttons = new ArrayList<>();
        // Keeps only buttons whose ids fall below the bound, so buttons from the layout, with
        // their higher resource ids, are skipped.
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof MaterialButton && content.getChildAt(i).getId() < 0x01000000) buttons.add((MaterialButton) content.getChildAt(i));
        return buttons;
    }

    /** Picks the first damage kind, types the description and takes a photo; returns the photo. */
    private File fillIn(CreateDamageActivity create, String description) throws Exception {
        // The first entry of the kind dialog is the kind the later assertion reads back as
        // "scratch".
        create.findViewById(R.id.kind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) create.findViewById(R.id.description)).setText(description);
        // A damage needs its photo.
        assertFalse(create.findViewById(R.id.create).isEnabled());
        create.findViewById(R.id.image_frame).performClick();
        // The camera intent is peeked so it can serve as the request in receiveResult; next then
        // consumes it.
        Intent camera = shadowOf(create).peekNextStartedActivity();
        ImageCaptureActivity capture = next(ImageCaptureActivity.class, create);
        // The camera saved its picture to the file CameraHelper names; the capture callback shows it for review.
        File photo = CameraHelper.createImageFile(context);
        photo.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Navigating to the image preview with the path does what the capture callback does after
        // a shot.
        androidx.navigation.Navigation.findNavController(capture, R.id.nav_host_fragment)
                .navigate(de.torralix.fleetbutler.fragments.CameraFragmentDirections.actionCameraToImagePreview(photo.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
        capture.findViewById(R.id.accept_button).performClick();
        // Accepting the preview sets the capture screen's result, which is then handed to the
        // create screen so it enables its create button.
        shadowOf(create).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertTrue(create.findViewById(R.id.create).isEnabled());
        return photo;
    }

    @Test
    public void theProtocolCountsTheDamagesOfALocationAndListsThem() throws Exception {
        // Damage 31 sits at the left door in category 2, while damages 32 and 33 both sit at the
        // driver seat in category 3.
        damages.damages.put(7, new ArrayList<>(List.of(map("id", 31, "kind", "bump", "description", "Dent", "location_record", LEFT_DOOR, "images", List.of()),
                map("id", 32, "kind", "other", "description", "Stain", "location_record", DRIVER_SEAT, "images", List.of()),
                map("id", 33, "kind", "other", "description", "Crumbs", "location_record", DRIVER_SEAT, "images", List.of()))));
        DamageProtocolActivity protocol = openProtocol();

        // The other category, picked: its location with damages has a counter, the first one's are gone.
        protocol.findViewById(R.id.change_damage_category).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Picking the second entry, "Inside", shows one location button counting the two
        // driver-seat damages.
        assertEquals(1, locationButtons(protocol).size());
        assertEquals("2", locationButtons(protocol).get(0).getText().toString());
        protocol.findViewById(R.id.change_damage_category).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Only the location with a damage has a counter.
        List<MaterialButton> counters = locationButtons(protocol);
        // Back in "Outside", only the left door has a counter; the undamaged roof gets no button.
        assertEquals(1, counters.size());
        assertEquals("1", counters.get(0).getText().toString());
        counters.get(0).performClick();
        DamagesListActivity list = next(DamagesListActivity.class, protocol);
        assertEquals("Left door", list.getTitle().toString());
        TextView kind = row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.damage_type);
        // The row shows the kind text PrintHelper gives for BUMP, matching damage 31's "bump".
        assertEquals(de.torralix.fleetbutler.helper.PrintHelper.damageKind(context, de.torralix.fleetbutler_sdk.models.EnumDamageKind.BUMP), kind.getText().toString());

        protocol.findViewById(R.id.no_new_damage_button).performClick();
        assertTrue(protocol.isFinishing());
    }

    /** From the protocol: add a damage, pick the first location, continue. */
    private CreateDamageActivity addAtFirstLocation(DamageProtocolActivity protocol) throws InterruptedException {
        protocol.findViewById(R.id.add_new_damage_button).performClick();
        add = next(AddNewDamageActivity.class, protocol);
        // Continue waits for a location.
        assertFalse(add.findViewById(R.id.continue_button).isEnabled());
        // Picking a location is what enables continue.
        locationButtons(add).get(0).performClick();
        add.findViewById(R.id.continue_button).performClick();
        return next(CreateDamageActivity.class, add);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void deliver(Activity finished, Activity to) {
        // The finished screen's own intent serves as the request that started it.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void aDamageAddedAtALocationIsReportedWithItsKindAndPhoto() throws Exception {
        CreateDamageActivity create = addAtFirstLocation(openProtocol());
        File photo = fillIn(create, "Scratch under the handle");
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);

        // The new damage is the first in the list stored under key 7.
        Map<String, Object> damage = damages.damages.get(7).get(0);
        assertEquals("scratch", damage.get("kind"));
        assertEquals("Scratch under the handle", damage.get("description"));
        assertEquals(LEFT_DOOR, damage.get("location_record"));
        Integer imageId = (Integer) ((Map<?, ?>) ((List<?>) damage.get("images")).get(0)).get("id");
        // The uploaded image, found by the id in the damage's images, must match the photo file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), damages.images.get(imageId));
        // Its details load the photo from its url.
        Robolectric.buildActivity(DamageDetailsActivity.class, new Intent(context, DamageDetailsActivity.class)
                .putExtra(DamageDetailsActivity.ARGUMENT_DAMAGE, Damage.fromJSON(FakeBackend.toJson(damage)))
                .putExtra(DamageDetailsActivity.ARGUMENT_BOOKING, ProblemReportTest.booking())).setup();
        // Building the details screen is enough; it requests the image by its id path, which shows
        // up in the backend's received list.
        waitFor(() -> {
            synchronized (backend.received) {
                return backend.received.stream().anyMatch(r -> r.path.equals("/damage_images/" + imageId));
            }
        });
    }

    /** WorkManager as the app's startup provider would set it up, on a validated network, timed by the main looper's clock. */
    static void startWorkManagerOnline(Context context) {
        // A network marked with the internet and validated capabilities lets workers with a
        // network constraint run.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // The clock adds uptime to a fixed base, so idling the main looper also advances
        // WorkManager's time and lets retry backoff elapse.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName())
                .setClock(() -> 1_700_000_000_000L + SystemClock.uptimeMillis()).build());
    }

    /** Runs the main looper until the worker waits again after `runs` runs, or has finished. */
    static WorkInfo runWork(Context context, Class<?> worker, int runs) throws Exception {
        // The loop gives up after 15 seconds of wall time.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock on by 500 ms, then sleeps briefly so worker
            // threads can progress before the state is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get();
            WorkInfo info = infos.isEmpty() ? null : infos.get(0);
            // Returns once the work has finished, or is queued again after at least runs attempts;
            // with runs 1 it returns after the first failed attempt.
            if (info != null && (info.getState().isFinished()
                    || info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() >= runs)) return info;
        }
        throw new AssertionError(worker.getSimpleName() + " did not run");
    }

    @Test
    public void aDamageReportedOfflineIsUploadedWithItsPhotoOnceTheServerAnswers() throws Exception {
        // Must run before the damage is created, so the upload work is queued on this WorkManager.
        startWorkManagerOnline(context);
        DamageProtocolActivity protocol = openProtocol();
        CreateDamageActivity create = addAtFirstLocation(protocol);
        fillIn(create, "Cracked mirror");

        // No server: the damage is kept on the device, in the protocol kept for the car, which the screens show.
        Api.getInstance().setBackendDomain("127.0.0.1:1");
        // With the domain pointed at an address where no server answers, creating falls back to
        // storing the damage on the device.
        create.findViewById(R.id.create).performClick();
        waitFor(create::isFinishing);
        // Handing the create result back finishes the add screen, whose result then goes to the
        // protocol.
        deliver(create, add);
        assertTrue(add.isFinishing());
        deliver(add, protocol);
        waitFor(() -> !locationButtons(protocol).isEmpty());
        assertEquals("1", locationButtons(protocol).get(0).getText().toString());
        // Its upload fails, to be retried.
        String image = DamageHelper.getOfflineRemoteDamageProtocol(context, 3).damages.get(0).images.get(0).url;
        // The first attempt fails and the work is queued again, while the damage stays in the
        // offline protocol.
        WorkInfo failed = runWork(context, DamageUploadWorker.class, 1);
        assertEquals(WorkInfo.State.ENQUEUED, failed.getState());
        assertEquals(1, DamageHelper.getOfflineRemoteDamageProtocol(context, 3).damages.size());

        Api.getInstance().setBackendDomain(backend.domain());
        // With the backend back, the worker succeeds within three attempts and the offline
        // protocol is empty.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(context, DamageUploadWorker.class, 3).getState());
        assertTrue(DamageHelper.getOfflineRemoteDamageProtocol(context, 3).damages.isEmpty());
        Map<String, Object> damage = damages.damages.get(7).get(0);
        assertEquals("Cracked mirror", damage.get("description"));
        assertEquals(LEFT_DOOR, damage.get("location_record"));
        // Then its photo, by the image worker.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(context, DamageImageUploadWorker.class, 3).getState());
        Integer imageId = (Integer) ((Map<?, ?>) ((List<?>) damage.get("images")).get(0)).get("id");
        assertArrayEquals(Files.readAllBytes(new File(image).toPath()), damages.images.get(imageId));
    }

    @Test
    public void aScannedQrCodeExecutesTheBookingActionItNames() throws Exception {
        // The static link "Q7X2" names booking action 5, the one the scanned code must trigger.
        damages.staticLinks.put("Q7X2", map("name", "booking_action", "booking_action", map("id", 5, "name", "Open the gate")));
        // enforce_qr_code makes tapping the action open the scanner instead of running it.
        BookingAction gate = BookingAction.fromJSON("{\"id\":5,\"name\":\"Open the gate\",\"enforce_qr_code\":true}");
        BookingActionsActivity actions = Robolectric.buildActivity(BookingActionsActivity.class, new Intent(context, BookingActionsActivity.class)
                .putParcelableArrayListExtra(BookingActionsActivity.ARGUMENT_BOOKING_ACTIONS, new ArrayList<>(List.of(gate)))).setup().get();
        ProblemReportTest.clickRow(row(actions.findViewById(R.id.recycler_view), 0));
        Intent scan = shadowOf(actions).peekNextStartedActivity();
        ImageCaptureActivity scanner = next(ImageCaptureActivity.class, actions);
        // The camera screen in scanner mode, the action named.
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.camera_capture_button).getVisibility());
        assertEquals("Open the gate", ((TextView) scanner.findViewById(R.id.scanner_info_text)).getText().toString());

        // The camera's analyzer found a QR code: its listener hands the barcode to the screen.
        scanner.onQrCodeDetected(new Barcode((BarcodeSource) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BarcodeSource.class}, (proxy, method, args) -> method.getName().equals("getRawValue")
                        ? "https://fleet.example/qr/Q7X2" : method.getReturnType() == int.class ? Barcode.FORMAT_QR_CODE : null)));
        // The barcode source above is a dynamic proxy: getRawValue returns the link ending in
        // Q7X2, methods returning int return FORMAT_QR_CODE, and all others return null. Handing
        // it over finishes the scanner at once.
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed back so the actions screen executes the action the link
        // names.
        shadowOf(actions).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The action runs on the server and its message is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) instanceof TextView
                && "Action 5 executed".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString()));
        // The backend recorded exactly one execution, of action 5.
        assertEquals(List.of(5), damages.executions);
    }
}
