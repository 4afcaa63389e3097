/*
 * Acts as the Java end of the bridge with native code. The constructor creates one helper per
 * service, then registers itself through InitCppToJava; after that, the methods here forward each
 * request to the matching helper or static utility. Only one in-app purchase helper exists, chosen
 * by Utils.isAmznVersion(). The Store methods branch on that same check, so they reach the helper
 * that was created as long as the check answers the same way. Results flow back to native code
 * through the declared native methods.
 */
package com.welvilio.gsys;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CppToJava {
    public ChartboostHelper mChartboostHelper;
    public FacebookHelper mFacebookHelper;
    UpsightHelper mUpsightHelper;
    AlarmNotifier mNotifier;
    NativeActivity mActivity;
    InappHelper mInappHelper;
    public AmazonInappHelper mAmazomInappHelper;
    GameServicesHelper mGameServicesHelper;

    int mSmallIcon;
    ObbFileSystem mFileSystem;
    SystemHelper mSystemHelper;
    String TAG = "GsysCppToJava";

    // Native methods:
    public native void InitCppToJava(CppToJava obj, NativeActivity activity, int screenW, int screenH,
            int scaledW, int scaledH);

    public native void onKeyDownJavaToCpp(char ch);

    public native void onFacebookFriendInstalled(String friend, boolean noMoreData);

    public CppToJava(NativeActivity activity, int screenW, int screenH, int scaleW, int scaleH,
            int smallIcon) {
        mActivity = activity;
        mSystemHelper = new SystemHelper(activity);
        mFacebookHelper = new FacebookHelper(activity);
        // Exactly one of mInappHelper and mAmazomInappHelper is set; the other stays null for the
        // object's whole life.
        if (!Utils.isAmznVersion()) {
            mInappHelper = new InappHelper(activity);
        } else {
            mAmazomInappHelper = new AmazonInappHelper(activity);
        }
        mFileSystem = new ObbFileSystem();
        mUpsightHelper = new UpsightHelper();
        mChartboostHelper = new ChartboostHelper();
        mGameServicesHelper = new GameServicesHelper();
        mNotifier = new AlarmNotifier(activity, smallIcon);
        // Called last, so every helper field is set before native code receives this object.
        InitCppToJava(this, activity, screenW, screenH, scaleW, scaleH);
    }

    public void ActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mFacebookHelper.ActivityResult(requestCode, resultCode, data);
        mGameServicesHelper.onActivityResult(activity, requestCode, resultCode, data);
        // This is null in the Amazon build, and mAmazomInappHelper receives no activity results.
        if (mInappHelper != null){
        	mInappHelper.ActivityResult(requestCode, resultCode, data);
        }
    }

    public void AlertDialog(String msg) {
        mSystemHelper.showAlertDialog(msg);
    }

    public void CancelAllNotifications() {
        mNotifier.cancelAll();
    }

    public void CancelNotification(String mask) {
        mNotifier.cancel(mask);
    }

    public void ChartboostContent(String name) {
        ChartboostHelper.showPlacement(name);
    }

    public void ChartboostOpen() {
        ChartboostHelper.open(mActivity, GetMetaDataString("CHARTBOOST_APP_ID"),
                GetMetaDataString("CHARTBOOST_APP_SIGNATURE"));
    }

    public boolean CheckInternetConnection() {
        return Utils.checkInternetConnection();
    }

    public void CloseFile(String relativePath) {
        mFileSystem.CloseFile(relativePath);
    }

    public void CreateNotification(int periodSec, String title, String text, String mask) {
        mNotifier.scheduleAlarm(periodSec, title, text, mask);
    }

    public boolean FacebookAchievementsPublish(String name, String caption, String description,
            String picture, String url) {
        return mFacebookHelper.AchievementsPublish(name, caption, description, picture, url);
    }

    public void FacebookDelete() {
        mFacebookHelper.Delete();
    }

    public void FacebookGetFriendsInstalled() {
    	// The list is flat, with three entries per friend (name, id, picture URL), and each entry
    	// is sent as its own callback. noMoreData is true only on the last. Two friends give six
    	// calls, with the sixth flagged. An empty list sends nothing, so native code gets no end
    	// signal.
    	ArrayList<String> list = mFacebookHelper.GetFriendsInstalled();
        for (int i = 0; i < list.size(); i++) {
            onFacebookFriendInstalled(list.get(i), i == list.size() - 1);
        }
    }

    public void FacebookInit(String appId) {
    }

    public boolean FacebookIsConnected() {
        return mFacebookHelper.IsConnected();
    }

    public boolean FacebookLogin() {
        return mFacebookHelper.Login();
    }

    public boolean FacebookLogout() {
        return mFacebookHelper.Logout();
    }

    public void FacebookSendInvite(String message) {
        mFacebookHelper.SendInvite(message);
    }

    public void Finish() {
        FlurryHelper.Done(mActivity);
        mActivity.finish();
    }

    public void FlurryDone() {
        FlurryHelper.Done(mActivity);
    }

    public void FlurryInit() {
        FlurryHelper.Init(mActivity);
    }

    public void FlurryLogEvent(String eventName, String eventString) {
        FlurryHelper.LogEvent(eventName, eventString);
    }

    public byte[] GetFileData(String relativePath) {
        return mFileSystem.GetFileData(relativePath);
    }

    /**
     * Downloads and decodes on the calling thread, rescales to width x height without filtering,
     * and returns the raw pixels in the bitmap's own format. At 4 bytes per pixel, a 64 x 64 image
     * gives 16384 bytes. Returns null when the URL is malformed, the read fails or the data does
     * not decode. width and height must be positive, since createScaledBitmap rejects zero or
     * negative sizes.
     */
    public byte[] GetImageData(String url, int width, int height) {
        Log.d(TAG, "GetImageData " + url);
        Bitmap img = null;
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            img = BitmapFactory.decodeStream(in);
        } catch (MalformedURLException e) {
            Log.d(TAG, e.toString());
        } catch (IOException e1) {
            Log.d(TAG, e1.toString());
        }
        if (img != null) {
            Bitmap resizedimg = Bitmap.createScaledBitmap(img, width, height, false);
            ByteBuffer buffer = ByteBuffer.allocate(resizedimg.getByteCount());
            resizedimg.copyPixelsToBuffer(buffer);
            return buffer.array();
        }
        return null;
    }

    public String GetMetaDataString(String name) {
        return mSystemHelper.getMetaDataString(name);
    }

    public void HideKeyBoard() {
        mSystemHelper.hideKeyboard();
    }

    public int OpenFile(String relativePath) {
        return mFileSystem.OpenFile(relativePath);
    }

    public void OpenLink(String link) {
        // Any URI is accepted. If no activity can view it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        mActivity.startActivity(intent);
    }

    public void ShowKeyBoard() {
        mSystemHelper.showKeyboard();
    }

    /**
     * Each Store method repeats the build check from the constructor, so it calls whichever
     * purchase helper exists.
     */
    void StoreBeginPurchase(String productName) {
        if (!Utils.isAmznVersion()) {
            mInappHelper.StoreBeginPurchase(productName);
        } else {
            mAmazomInappHelper.beginPurchase(productName);
        }
    }

    public void StoreInit(boolean isPaid) {
        if (!Utils.isAmznVersion()) {
            mInappHelper.StoreInit(isPaid);
        } else {
            mAmazomInappHelper.setConsumeAll(isPaid);
        }
    }

    boolean StoreIsAvailable() {
        if (!Utils.isAmznVersion()) {
            return mInappHelper.StoreIsAvailable();
        }
        else {
            return mAmazomInappHelper.isAvailable();
        }
    }

    void StoreRestorePurchases() {
        if (!Utils.isAmznVersion()){
            mInappHelper.StoreRestorePurchases();
        }else {
            mAmazomInappHelper.restorePurchases();
        }
    }

    public void UpsightContent(String placementId) {
        mUpsightHelper.Content(mActivity, placementId);
    }

    public void UpsightOpen() {
        // The Upsight token and secret, like the Chartboost id and signature, are read from
        // metadata through SystemHelper at each call.
        mUpsightHelper.Open(mActivity, GetMetaDataString("UPSIGHT_APP_TOKEN"),
                GetMetaDataString("UPSIGHT_SECRET"));
    }

    public float getDpi() {
        return Utils.getDpi();
    }
}
