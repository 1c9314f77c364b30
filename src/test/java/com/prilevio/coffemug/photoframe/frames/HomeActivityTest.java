/*
 * Checks the home screen's buttons, menu and back handling. setUp starts HomeActivity through
 * AppHost. Each test clicks one control and reads the intent that the click started with
 * AppHost.nextIntent. Select frame depends on the three permissions in MEDIA_AND_CAMERA: when they
 * are granted it opens the frame browser, and when they are missing it requests them and shows a
 * toast instead.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.BrowseFrameActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.HomeActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.MyWorksActivity;
import com.prilevio.coffemug.photoframe.frames.purchase.PurchaseActivity;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These are the exact permissions, in order, that select frame asks for; assertArrayEquals
     * compares the order too.
     */
    private static final String[] MEDIA_AND_CAMERA = {Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        home = (HomeActivity) AppHost.start(new Intent(AppHost.app(), HomeActivity.class));
    }

    @Test
    public void selectFrameWithPermissionsOpensTheFrames() {
        shadowOf(home.getApplication()).grantPermissions(MEDIA_AND_CAMERA);
        AppHost.click(home.findViewById(R.id.btn_selectframe));
        assertEquals(BrowseFrameActivity.class.getName(), AppHost.nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void selectFrameWithoutPermissionsRequestsThem() {
        AppHost.click(home.findViewById(R.id.btn_selectframe));
        assertArrayEquals(MEDIA_AND_CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals("Please allow the permission", ShadowToast.getTextOfLatestToast());
        // Android's requestPermissions starts the permission screen as an activity with
        // ACTION_REQUEST_PERMISSIONS. That is the only started intent, and no frame browser
        // follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppHost.nextIntent(home).getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myWorkGoesThroughTheFullScreenAd() {
        AppHost.click(home.findViewById(R.id.btn_mywork));
        // The my-work path goes through AdAdmob; its progress dialog must be closed by the time
        // MyWorksActivity is started.
        assertFalse(AdAdmob.progressDialog.isShowing());
        assertEquals(MyWorksActivity.class.getName(), AppHost.nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void menuOpensPremiumAndTheStore() {
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_premium));
        assertEquals(PurchaseActivity.class.getName(), AppHost.nextIntent(home).getComponent().getClassName());
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_more_apps));
        // More apps opens an ACTION_VIEW intent, and the rate button's link must end with the
        // app's package as its id parameter.
        assertEquals(Intent.ACTION_VIEW, AppHost.nextIntent(home).getAction());
        AppHost.click(home.findViewById(R.id.btn_rateme));
        assertTrue(AppHost.nextIntent(home).getDataString().endsWith("id=com.prilevio.coffeemugphotoframes"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        // The negative button keeps the app open; the positive button, after a second back press,
        // finishes it.
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
