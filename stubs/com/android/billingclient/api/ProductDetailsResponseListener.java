/*
 * Stand-in for the store's billing service (this host has no store): only the members the app
 * calls. It answers unpaid: setup is OK, products come back with a stand-in price, a purchase
 * flow ends USER_CANCELED, and purchase queries find nothing but what a test records itself.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
