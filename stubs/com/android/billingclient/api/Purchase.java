/*
 * Stand-in for the store's billing service (this host has no store): only the members the app
 * calls. It answers unpaid: setup is OK, products come back with a stand-in price, a purchase
 * flow ends USER_CANCELED, and purchase queries find nothing but what a test records itself.
 */
package com.android.billingclient.api;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String mProductType;
    private final String mPurchaseToken;
    private final int mPurchaseState;
    private boolean mAcknowledged;

    /**
     * Built from type, token and state, not from the library's JSON and signature.
     */
    public Purchase(String productType, String purchaseToken, int purchaseState) {
        mProductType = productType;
        mPurchaseToken = purchaseToken;
        mPurchaseState = purchaseState;
    }

    String getProductType() {
        return mProductType;
    }

    void acknowledge() {
        mAcknowledged = true;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }
}
