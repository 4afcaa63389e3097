/*
 * Wraps the Facebook SDK for login, friend lookup, game invites and achievement sharing. Create
 * must run first: it initializes the SDK, builds the CallbackManager and GameRequestDialog that
 * ActivityResult and SendInvite use, and registers LoginCallback and ShareCallback, both of which
 * receive this helper. Actions that need a session start a login when no token exists. They keep
 * what was asked for in mMessageBunlde or mInviteMessage, and Login and Logout clear
 * mMessageBunlde.
 */
package com.welvilio.gsys;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {
    String TAG = "GsysFacebook";
    NativeActivity mActivity;
    /**
     * Flat list of friends, three strings per friend in the order name, id, picture URL.
     * GetFriendsInstalled reuses and returns this same list.
     */
    ArrayList<String> mFriendsList = new ArrayList<String>();
    boolean mNeedCheckFriends = false;
    String mInviteMessage = null;
    public Bundle mMessageBunlde = null;
    CallbackManager mCallbackManager;
    GameRequestDialog mRequestDialog;

    FacebookHelper(NativeActivity activity) {
        mActivity = activity;
    }

    /**
     * Any current token counts here; the granted permissions are not inspected.
     */
    final boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    private boolean hasReadPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Read access means a token that includes the user_friends permission, which
        // GetFriendsInstalled and SendInvite require.
        return accessToken != null && accessToken.getPermissions().contains("user_friends");
    }

    private void printKeyHash() {
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    "com.welvilio.fullpipe", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG,
                        "Key Hash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, e.toString());
        }
    }

    // Achivements Publish
    public boolean AchievementsPublish(String name, String caption, String description,
            String picture, String url) {
        // The bundle is kept even when the call returns false for lack of a connection.
        mMessageBunlde = prepareBundle(name, caption, description, picture, url);
        if (!Utils.checkInternetConnection()) {
            return false;
        }
        if (!hasPublishPermission()) {
            // Without a token this call only starts the login; it does not publish the stored
            // bundle.
            LoginManager.getInstance().logInWithPublishPermissions(mActivity, null);
        } else {
            // Action can be performed in current session
            publishFeedDialog(mMessageBunlde);
        }
        return true;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        // mCallbackManager is only set by Create, so this fails with a NullPointerException if
        // Create has not run.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void Create(Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new LoginCallback(this));

        mRequestDialog = new GameRequestDialog(mActivity);
        mRequestDialog.registerCallback(mCallbackManager, new ShareCallback(this));
    }

    public void Delete() {
    }

    public void Destroy() {
    }

    public void Finish() {
        Logout();
    }

    public ArrayList<String> GetFriendsInstalled() {
        // Without read permission the list is returned untouched, still holding the previous
        // result, and mNeedCheckFriends is set.
        if (hasReadPermission()) {
            mFriendsList.clear();
            GraphRequest request = GraphRequest.newMyFriendsRequest(
                    AccessToken.getCurrentAccessToken(), null);
            Bundle params = new Bundle();
            params.putString("fields", "name,picture");
            request.setParameters(params);
            // executeAndWait blocks the calling thread until the Graph API answers.
            GraphResponse response = request.executeAndWait();
            JSONObject jsonObject = response.getJSONObject();
            if (jsonObject == null) {
                // Failed request, no response body
                return mFriendsList;
            }

            // The jsonObject contains response from the Graph API operation
            try {
                JSONArray arrayData = jsonObject.getJSONArray("data");
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject entry = arrayData.getJSONObject(i);
                    String name = entry.getString("name");
                    String id = entry.getString("id");
                    JSONObject nestedData = entry.getJSONObject("picture").getJSONObject("data");
                    String imageLink = nestedData.getString("url");

                    mFriendsList.add(name);
                    mFriendsList.add(id);
                    mFriendsList.add(imageLink);
                }
                mNeedCheckFriends = false;
            } catch (JSONException e) {
                Log.d(TAG, e.toString());
            }
        } else {
            mNeedCheckFriends = true;
        }
        return mFriendsList;
    }

    public boolean IsConnected() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * Returns false only when offline. True means a login was started, not that it succeeded.
     */
    public boolean Login() {
        mMessageBunlde = null;

        if (!Utils.checkInternetConnection()) {
            return false;
        }
        LoginManager.getInstance().logInWithReadPermissions(mActivity,
                Arrays.asList("public_profile", "user_friends"));
        return true;
    }

    /**
     * Returns true only if a token existed and logOut was called.
     */
    public boolean Logout() {
        mMessageBunlde = null;

        if (IsConnected()) {
            LoginManager.getInstance().logOut();
            return true;
        }
        return false;
    }

    public void Pause() {
    }

    public void Resume() {
    }

    public void SaveInstanceState(Bundle outState) {
    }

    public void SendInvite(String message) {
        // With read permission the dialog opens now. Otherwise, if online, a login starts and the
        // message is kept in mInviteMessage. Offline and without permission, the call does
        // nothing.
        if (hasReadPermission()) {
            GameRequestContent content = new GameRequestContent.Builder().setMessage(message).build();
            mRequestDialog.show(content);
            mInviteMessage = null;
        }
        else {
            if (Utils.checkInternetConnection()) {
                LoginManager.getInstance().logInWithReadPermissions(mActivity, 
                                                                    Arrays.asList("public_profile", "user_friends"));
                mInviteMessage = message;
            }
        }
    }

    public void Start() {
    }

    public void Stop() {
    }

    public Bundle prepareBundle(String name, String caption, String description, String picture,
            String url) {
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("caption", caption);
        params.putString("description", description);
        params.putString("link", url);
        params.putString("picture", picture);
        return params;
    }

    public void publishFeedDialog(Bundle params) {
        // Only caption and picture reach the shared object; the bundle's name, description and
        // link are not used here. Points are fixed at 100.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "game.achievement")
                .putString("og:title", params.getString("caption"))
                .putString("og:image", params.getString("picture")).putString("game:points", "100")
                .build();

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("fullpipe:earn").putObject("achievement", object).build();

        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName("achievement").setAction(action).build();

        ShareDialog.show(mActivity, content);
    }
}
