/*
 * Sells one one-time product with id "lifetime" through the Play Billing client and records the
 * result as the premium value in Prefs. onCreate builds the client with a purchase listener and
 * connects; once connected, the product's formatted price is shown and tapping its row starts the
 * billing flow. Each purchase reported by the listener is acknowledged, and premium is set to 1
 * and the screen closes. onResume sends unacknowledged purchased subscriptions through the same
 * path, and the restore button connects a second client that checks in-app purchases, then
 * subscriptions, and sets premium to 1 or 0.
 */
package com.prilevio.coffemug.photoframe.frames.purchase;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseActivity {
    public static final String LIFETIME_KEY = "lifetime";
    /**
     * Static so the static showLoader and dismissDialog share it, and only the most recently shown
     * dialog is tracked.
     */
    private static ProgressDialog dialog;
    Prefs prefs;
    LinearLayout ll_lifetime;
    String rateLifetime;
    List<ProductDetails> productDetailsList;
    private BillingClient billingClient;
    private TextView lifetimeTv;
    private TextView restore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        init();
        prefs = new Prefs(this);
        productDetailsList = new ArrayList<>();
        // This listener gets the results of billing flows launched with this client; only an OK
        // response with a non-null list is handled, one purchase at a time.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener((billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    verifySubPurchase(purchase);
                }
            }
        }).build();
        establishConnection();
        restore.setOnClickListener(view -> restorePurchases());
    }

    private void init() {
        ll_lifetime = findViewById(R.id.ll_lifetime);
        lifetimeTv = findViewById(R.id.tv_lifetime);
        restore = findViewById(R.id.restore);
    }

    void establishConnection() {
        // The loader stays up until setup reports a result, because both branches of
        // onBillingSetupFinished dismiss it.
        showLoader(this);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProductsInApp();
                    dismissDialog();
                }else {
                    dismissDialog();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // On disconnect the whole connect sequence runs again, showing a new loader.
                establishConnection();
            }
        });
    }

    void showProductsInApp() {
        // A single product is queried, as a one-time (INAPP) type.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId(LIFETIME_KEY).setProductType(BillingClient.ProductType.INAPP).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetails) -> {
            Log.e("showProducts: ", productDetails.toString());
            Log.e("showProducts: ", "" + productDetails.size());
            // Only the first returned product is used; one-time products carry their price in the
            // one-time offer details.
            rateLifetime = productDetails.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice();
            Log.e("showProductsInApp: ", rateLifetime);
            // The query callback may arrive off the main thread, so the views are updated through
            // runOnUiThread.
            runOnUiThread(() -> {
                Log.e("showProductsInApp: ", rateLifetime);
               lifetimeTv.setText(rateLifetime);
                // The row gets its click handler only after the price arrives, so taps before then
                // start no flow.
                ll_lifetime.setOnClickListener(view -> {
                    launchPurchaseFlowInApp(productDetails.get(0));
                });
            });
        });

    }

    void launchPurchaseFlowInApp(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        billingClient.launchBillingFlow(this, flowParams);
    }

    void verifySubPurchase(Purchase purchases) {
        // The acknowledgement is keyed by the purchase token, and Play refunds purchases that are
        // left unacknowledged.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                prefs.setPremium(1);
                onBackPressed();
            }
        });

        // This check runs right after the acknowledge request is sent, without waiting for it, so
        // a PURCHASED purchase sets premium and closes the screen at once; the callback can do the
        // same again when the acknowledgement returns OK.
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            prefs.setPremium(1);
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and looks at subscription purchases, passing on only those that are
        // purchased and not yet acknowledged.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Verify & grant entitlement for purchases not yet acknowledged.
                        if (!purchase.isAcknowledged()) {
                            verifySubPurchase(purchase);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish makes sure the activity closes after the default back handling.
        finish();
    }

    void restorePurchases() {
        // Restore builds a fresh client whose purchase listener does nothing, and stores it in
        // billingClient, so later calls in this activity go through it.
        BillingClient b = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                }).build();

        billingClient = b;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("onDisconnected: ", "failed");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("onConnected: ", "done");
                // Only a successful setup starts the queries; otherwise restore ends after the log
                // line, with no message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("onConnected: ", billingResult.toString());
                    // In-app purchases are checked first; subscriptions are queried only when that
                    // result is not OK or has nothing purchased. Example: an empty in-app list and
                    // one purchased subscription lead to onRestoreFound.
                    b.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                            .build(), (billingResult1, list) -> {
                        Log.e("onConnected: ", billingResult1.toString());
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && hasPurchased(list)) {
                            Log.e("onConnected: ", billingResult1.toString());
                            onRestoreFound();
                        } else {
                            b.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                                    .build(), (billingResult2, subsList) -> {
                                Log.e("onConnected: ", billingResult2.toString());
                                if (billingResult2.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && hasPurchased(subsList)) {
                                    onRestoreFound();
                                } else {
                                    // Not finding anything writes premium 0, which clears a
                                    // premium value stored earlier.
                                    onRestoreNotFound();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * A null list counts as nothing purchased; pending purchases do not count, and one purchased
     * entry is enough.
     */
    private static boolean hasPurchased(List<Purchase> list) {
        if (list == null) return false;
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    private void onRestoreFound() {
        // Billing callbacks may arrive off the main thread, so the toast and closing the screen
        // are posted to the UI thread.
        PurchaseActivity.this.runOnUiThread(() -> {
            prefs.setPremium(1);
            Toast.makeText(PurchaseActivity.this, "Successfully restored.", Toast.LENGTH_SHORT).show();
            onBackPressed();
        });
    }

    private void onRestoreNotFound() {
        PurchaseActivity.this.runOnUiThread(() -> {
            Toast.makeText(PurchaseActivity.this, "Oops, No purchase found.", Toast.LENGTH_SHORT).show();
            // The screen stays open so the user can still buy.
            prefs.setPremium(0);
        });
    }

    public static void showLoader(Context context) {
        // Each call makes a new non-cancelable dialog and replaces the stored reference.
        dialog = new ProgressDialog(context);
        dialog.setTitle("Loading.....");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        // The null check covers a dismiss before any loader was shown; a dismissed dialog stays
        // referenced.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
