/*
 * Wraps a BillingService for the engine. StoreInit stores the consume-all flag and starts setup,
 * whose callback sets availability. StoreBeginPurchase opens the purchase screen, and its result
 * reaches onPurchaseFinished only if it is passed back through ActivityResult. A finished purchase
 * is consumed first when consume-all is set, so StoreRestorePurchases replays only products that
 * are still owned.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;
import android.content.Intent;

import com.android.vending.billing.BillingService;

/** Google Play purchases; nativeOnPurchase reports them, and AmazonInappHelper's, to the engine. */
public class InappHelper implements BillingService.Listener {
    /**
     * The request code given to launchPurchaseFlow; handleActivityResult ignores results that
     * carry any other code.
     */
    static final int REQUEST_CODE = 10001;

    public static native void nativeOnPurchase(String productName, boolean purchased);

    NativeActivity mActivity;
    /**
     * Built with this helper as its listener, so setup and purchase callbacks come back to the
     * methods below.
     */
    BillingService mBilling = new BillingService(this);
    boolean mConsumeAll = false;
    boolean mAvailable = false;

    InappHelper(NativeActivity activity) {
        mActivity = activity;
    }

    // isPaid is the consume-all flag, as in AmazonInappHelper.setConsumeAll.
    public void StoreInit(boolean isPaid) {
        mConsumeAll = isPaid;
        mBilling.startSetup();
    }

    public boolean StoreIsAvailable() {
        return mAvailable;
    }

    public void StoreBeginPurchase(String productName) {
        mBilling.launchPurchaseFlow(mActivity, productName, REQUEST_CODE);
    }

    public void StoreRestorePurchases() {
        for (String product : mBilling.mOwned) {
            nativeOnPurchase(product, true);
        }
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        mBilling.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSetupFinished(boolean available) {
        mAvailable = available;
    }

    @Override
    public void onPurchaseFinished(String product, boolean purchased) {
        if (purchased && mConsumeAll) {
            // Consuming before the report drops the product from mOwned. In the test, coins bought
            // without consume-all stay restorable, while gems bought with it do not.
            mBilling.consume(product);
        }
        nativeOnPurchase(product, purchased);
    }
}
