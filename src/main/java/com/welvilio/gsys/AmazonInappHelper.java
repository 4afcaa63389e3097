/*
 * Connects the Amazon Appstore purchasing service to the engine. The constructor registers this
 * object as the listener before asking for user data, because the answer, which sets availability,
 * comes back through the listener. Each purchase result goes to InappHelper.nativeOnPurchase. When
 * consume-all is set, a successful purchase is first reported as fulfilled.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;

import com.amazon.device.iap.PurchasingService;

public class AmazonInappHelper implements PurchasingService.Listener {
    boolean mConsumeAll = false;
    boolean mAvailable = false;

    AmazonInappHelper(NativeActivity activity) {
        PurchasingService.registerListener(activity, this);
        PurchasingService.getUserData();
    }

    public void setConsumeAll(boolean consumeAll) {
        mConsumeAll = consumeAll;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public void beginPurchase(String sku) {
        PurchasingService.purchase(sku);
    }

    public void restorePurchases() {
        // Reports every SKU in sOwned as purchased and checks nothing else.
        for (String sku : PurchasingService.sOwned) {
            InappHelper.nativeOnPurchase(sku, true);
        }
    }

    @Override
    public void onUserDataResponse(boolean available) {
        mAvailable = available;
    }

    @Override
    public void onPurchaseResponse(String sku, boolean purchased) {
        if (purchased && mConsumeAll) {
            PurchasingService.notifyFulfillment(sku);
        }
        InappHelper.nativeOnPurchase(sku, purchased);
    }
}
