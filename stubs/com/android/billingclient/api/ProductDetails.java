/*
 * Stand-in for the store's billing service (this host has no store): only the members the app
 * calls. It answers unpaid: setup is OK, products come back with a stand-in price, a purchase
 * flow ends USER_CANCELED, and purchase queries find nothing but what a test records itself.
 */
package com.android.billingclient.api;

public class ProductDetails {
    private final String mProductId;
    private final OneTimePurchaseOfferDetails mOffer;

    ProductDetails(String productId, String formattedPrice) {
        mProductId = productId;
        mOffer = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    /**
     * Every product gets a one-time offer here, even a subscription, for which the library gives
     * null.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return mOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + mProductId + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        private final String mFormattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            mFormattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }
    }
}
