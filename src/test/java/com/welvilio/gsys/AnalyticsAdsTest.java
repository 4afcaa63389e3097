/*
 * Checks that the engine-facing analytics and ad calls reach their SDKs with the configured keys,
 * by reading the messages logged under the Analytics, Chartboost and Upsight tags.
 */
package com.welvilio.gsys;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class AnalyticsAdsTest extends AppTest {
    @Test
    public void analyticsSessionAndEvent() {
        start();
        mCppToJava.FlurryInit();
        // The parameter string is expected to split at ';' into pairs and then at the space into
        // key and value, giving level=3 and score=120.
        mCppToJava.FlurryLogEvent("level", "level 3;score 120");
        mCppToJava.FlurryDone();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        params.put("score", "120");
        // The expected text uses a HashMap's toString, so it matches only if the logged map prints
        // its entries in the same order.
        assertEquals(Arrays.asList("session start flurry-key", "event level " + params,
                "session end"), log("Analytics"));
    }

    @Test
    public void adsStartWithManifestIds() {
        start();
        // The open calls take no ids, so the expected start lines show the ids coming from the
        // app's configuration.
        mCppToJava.ChartboostOpen();
        mCppToJava.ChartboostContent("Level Complete");
        mCppToJava.UpsightOpen();
        mCppToJava.UpsightContent("main_menu");
        assertEquals(Arrays.asList("start chartboost-app-id chartboost-app-signature",
                "placement Level Complete"), log("Chartboost"));
        assertEquals(Arrays.asList("start upsight-app-token upsight-secret",
                "placement main_menu"), log("Upsight"));
    }
}
