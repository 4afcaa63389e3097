package com.amazon.device.iap;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Amazon Appstore billing, which can't run here. It answers through the listener,
 * unpaid unless a test calls setPaid(true).
 */
public class PurchasingService {
    public interface Listener {
        void onUserDataResponse(boolean available);

        void onPurchaseResponse(String sku, boolean purchased);
    }

    static Listener sListener;
    static boolean sPaid = false;
    public static Set<String> sOwned = new HashSet<String>();

    public static void registerListener(Context context, Listener listener) {
        sListener = listener;
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void getUserData() {
        sListener.onUserDataResponse(true);
    }

    public static void purchase(String sku) {
        if (sPaid) {
            sOwned.add(sku);
        }
        sListener.onPurchaseResponse(sku, sPaid);
    }

    // Fulfilment consumes the product.
    public static void notifyFulfillment(String sku) {
        sOwned.remove(sku);
    }
}
