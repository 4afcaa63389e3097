/*
 * Checks the store bridge against the Google billing service and, on an Amazon-made device,
 * against the Amazon one. Purchase reports are read from the engine's log.
 */
package com.welvilio.gsys;

import static org.junit.Assert.*;

import android.app.Activity;

import com.amazon.device.iap.PurchasingService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

public class StoreTest extends AppTest {
    @Test
    public void googlePurchaseCompletesOrCancels() {
        start();
        mCppToJava.StoreInit(false);
        assertTrue(mCppToJava.StoreIsAvailable());
        mCppToJava.StoreBeginPurchase("coins");
        // RESULT_OK reports coins as bought, while RESULT_CANCELED reports gems as not bought.
        reply(Activity.RESULT_OK);
        mCppToJava.StoreBeginPurchase("gems");
        reply(Activity.RESULT_CANCELED);
        assertTrue(log("main").contains("nativeOnPurchase coins true"));
        assertTrue(log("main").contains("nativeOnPurchase gems false"));
    }

    @Test
    public void consumeAllKeepsNothingToRestore() {
        start();
        mCppToJava.StoreInit(false);
        mCppToJava.StoreBeginPurchase("coins");
        reply(Activity.RESULT_OK);
        mCppToJava.StoreInit(true);
        mCppToJava.StoreBeginPurchase("gems");
        reply(Activity.RESULT_OK);
        // Clearing the log leaves only what the restore reports.
        ShadowLog.clear();
        mCppToJava.StoreRestorePurchases();
        // Coins were bought without consume-all and stay owned, while gems were consumed, so only
        // coins come back.
        assertEquals(Arrays.asList("nativeOnPurchase coins true"), log("main"));
    }

    @Test
    public void amazonBuildUsesAmazonStore() {
        // With an Amazon manufacturer, isAmznVersion is true and the Google helper is never
        // created.
        ShadowBuild.setManufacturer("Amazon");
        start();
        assertNull(mCppToJava.mInappHelper);
        mCppToJava.StoreInit(false);
        assertTrue(mCppToJava.StoreIsAvailable());
        mCppToJava.StoreBeginPurchase("coins");
        PurchasingService.setPaid(true);
        mCppToJava.StoreBeginPurchase("gems");
        PurchasingService.setPaid(false);
        mCppToJava.StoreRestorePurchases();
        // subList(1, 4) skips the first log entry, written at start. Unpaid coins report false and
        // paid gems report true, and the restore reports gems again because StoreInit(false) left
        // them unconsumed.
        assertEquals(Arrays.asList("nativeOnPurchase coins false", "nativeOnPurchase gems true",
                "nativeOnPurchase gems true"), log("main").subList(1, 4));
    }
}
