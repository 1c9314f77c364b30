package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;
import com.prilevio.coffemug.photoframe.frames.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app: the manifest's providers, its launcher, and each screen that
 * a screen starts; and waiting for the app's background work.
 */
public final class AppHost {

    /**
     * Static helpers only; never instantiated.
     */
    private AppHost() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A fresh start of the app's process: no state kept from an earlier test, and the content
     * providers that the manifest declares created, as Android does before the app runs.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        // Static fields outlive a test within one JVM, so they are reset to the values the app
        // starts with.
        AppConstants.TEMP_FRAME = null;
        AppConstants.SELECTED_FRAME = null;
        AdAdmob.REMOTE_AD = "a";
        AdAdmob.isSingleadId = true;
        Utils.stickerList.clear();
        // Purchases that the billing client holds are cleared so that one test cannot unlock
        // premium for the next.
        BillingClient.clearPurchasesForTest();
        // one external storage, as on a device: Robolectric keeps its root apart from the folders in it
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider keeps the folders it was set up with; each test has folders of its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // GET_META_DATA is needed because FileProvider reads its paths from the provider's
        // meta-data.
        for (ProviderInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // create(info) hands over the declared authority, which FileProvider.getUriForFile
            // must find later.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Starts the manifest's launcher activity, as a tap on the app's icon does.
     */
    public static Activity launch() throws Exception {
        createProviders();
        // Null when the manifest declares no launcher activity; the assertion reports that case.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(intent);
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        // setup() runs create, start, postCreate, resume and visible, as a screen coming to the
        // front does.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Starts the screen that the given one asked for last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the recorded intent, so a second call returns another one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return (T) start(intent);
    }

    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
        // Runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog shown last.
     */
    public static void clickDialogButton(int which) {
        // The latest dialog must be an androidx AlertDialog that is showing, or getButton returns
        // null.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /**
     * Runs the main looper, with short real waits for background threads, until the condition holds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each with 100 ms of looper time and a 10 ms real sleep: about 3 s of
        // real waiting and 30 s of simulated time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked once more, so a condition that became true in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
