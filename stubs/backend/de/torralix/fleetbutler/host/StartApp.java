/*
 * The host's part of the README's start command: Robolectric stands in for the phone. It starts the backend
 * stand-in on this machine (its demo user's team holding a small fleet: DashboardRoutes.seedFleet), points the API
 * client at it, starts the app from its launcher as Android does (the manifest's application, then the MAIN/LAUNCHER
 * activity), follows the screens the app opens, prints
 * the visible texts of the screen that comes up and saves a screenshot of it.
 * -Dstart.signedIn=true starts as a returning user, signed in as the stand-in's user; -Dstart.screenshot names the picture file.
 */
package de.torralix.fleetbutler.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FakeBackend backend = new FakeBackend();
        backend.start(0);
        DashboardRoutes.install(backend).seedFleet(backend);
        DamageRoutes.install(backend);
        CarpoolRoutes.install(backend);
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers at start; Robolectric leaves that to its host.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        if (Boolean.getBoolean("start.signedIn")) {
            final boolean[] done = {false};
            api.signIn(context, new Api.ParamsForSignInBuilder().setEmail(FakeBackend.DEMO_EMAIL)
                    .setPassword(FakeBackend.DEMO_PASSWORD), new Callback<SignInResponse>() {
                @Override
                public void finished() {
                    done[0] = true;
                }
            });
            runFor(10_000, () -> done[0]);
            // A returning user: the intro was seen and notifications allowed on an earlier start.
            OnBoardingHelper.setOnBoardingShowed(context);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // Follow the screens the app opens by itself (launcher -> intro / sign-in / dashboard).
        for (int i = 0; i < 5; i++) {
            runFor(1_500, () -> false);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        runFor(1_500, () -> false);

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void runFor(long millis, java.util.function.BooleanSupplier until) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!until.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
