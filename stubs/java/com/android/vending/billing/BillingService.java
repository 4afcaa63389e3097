/*
 * Keeps one pending purchase per launch and reports it when a result with the matching request
 * code comes back; setup always reports available.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play billing, which can't run here. It answers unpaid: only a RESULT_OK
 * that a test delivers to the purchase screen makes a purchase.
 */
public class BillingService {
    public interface Listener {
        void onSetupFinished(boolean available);

        void onPurchaseFinished(String product, boolean purchased);
    }

    Listener mListener;
    int mRequestCode = -1;
    String mProduct;
    public Set<String> mOwned = new HashSet<String>();

    public BillingService(Listener listener) {
        mListener = listener;
    }

    public void startSetup() {
        mListener.onSetupFinished(true);
    }

    public void launchPurchaseFlow(Activity activity, String product, int requestCode) {
        mRequestCode = requestCode;
        mProduct = product;
        activity.startActivityForResult(
                new Intent("com.android.vending.billing.PURCHASE").putExtra("product", product),
                requestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode) {
            mRequestCode = -1;
            if (resultCode == Activity.RESULT_OK) {
                mOwned.add(mProduct);
            }
            mListener.onPurchaseFinished(mProduct, resultCode == Activity.RESULT_OK);
        }
    }

    public void consume(String product) {
        mOwned.remove(product);
    }
}
