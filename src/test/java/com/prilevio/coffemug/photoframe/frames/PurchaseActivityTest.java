/*
 * Robolectric tests of the purchase screen, run against the BillingClient under stubs, which
 * prices every product at "0.00", cancels every purchase flow and finds only purchases a test
 * records. setUp builds the providers, a Prefs over the app context for reading the premium flag,
 * and a fresh PurchaseActivity for each test. A buy must leave premium at 0 with the screen still
 * open. Restore either toasts that nothing was found or, once a purchase is recorded, sets premium
 * to 1, finishes the screen and makes the frame browser and home screen drop their locks and ads.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.BrowseFrameActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.HomeActivity;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.purchase.PurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PurchaseActivityTest {
    private PurchaseActivity activity;
    private Prefs prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        prefs = new Prefs(AppHost.app());
        activity = (PurchaseActivity) AppHost.start(new Intent(AppHost.app(), PurchaseActivity.class));
    }

    @Test
    public void showsThePriceAndABuyLeavesTheUserUnpaid() {
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_lifetime)).getText().toString());
        AppHost.click(activity.findViewById(R.id.ll_lifetime));
        assertEquals(0, prefs.getPremium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void restoreWithoutAPurchase() {
        AppHost.click(activity.findViewById(R.id.restore));
        assertEquals("Oops, No purchase found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getPremium());
    }

    @Test
    public void restoreWithAPurchaseMakesThePremiumUserSeeNoLocksNorAds() throws Exception {
        // The restore query returns an INAPP purchase in PURCHASED state; the token only matters
        // when the purchase is acknowledged.
        BillingClient.recordPurchaseForTest(new Purchase(BillingClient.ProductType.INAPP, "token", Purchase.PurchaseState.PURCHASED));
        AppHost.click(activity.findViewById(R.id.restore));
        assertEquals("Successfully restored.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getPremium());
        assertTrue(activity.isFinishing());

        BrowseFrameActivity frames = (BrowseFrameActivity) AppHost.start(new Intent(AppHost.app(), BrowseFrameActivity.class));
        RecyclerView list = frames.findViewById(R.id.listFrame);
        // The list fills after the activity starts, so the test waits for six tiles before
        // checking that none of them shows its lock.
        AppHost.await(() -> list.getChildCount() >= 6);
        for (int i = 0; i < 6; i++) {
            assertEquals(View.GONE, BrowseFrameActivityTest.tile(list, i).findViewById(R.id.lockedContainer).getVisibility());
        }
        HomeActivity home = (HomeActivity) AppHost.start(new Intent(AppHost.app(), HomeActivity.class));
        assertEquals(View.GONE, home.findViewById(R.id.adProgress).getVisibility());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());
    }
}
