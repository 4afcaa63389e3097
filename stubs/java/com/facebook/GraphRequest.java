package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class GraphRequest {
    String mPath;
    Bundle mParameters = new Bundle();

    GraphRequest(String path) {
        mPath = path;
    }

    // Only executeAndWait is used, so the callback is never called.
    public static GraphRequest newMyFriendsRequest(AccessToken token, Object callback) {
        return new GraphRequest("/me/friends");
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    // A GET of the path under the system property facebook.graph.url, the parameters as query.
    public GraphResponse executeAndWait() {
        Uri.Builder uri = Uri.parse(System.getProperty("facebook.graph.url",
                "https://graph.facebook.com") + mPath).buildUpon();
        for (String key : mParameters.keySet()) {
            uri.appendQueryParameter(key, mParameters.getString(key));
        }
        JSONObject json = null;
        try (InputStream in = new URL(uri.build().toString()).openStream()) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.d("Facebook", e.toString());
        }
        return new GraphResponse(json);
    }
}
