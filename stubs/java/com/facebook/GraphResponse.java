package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK, which can't be had here. */
public class GraphResponse {
    JSONObject mJSONObject;

    GraphResponse(JSONObject jsonObject) {
        mJSONObject = jsonObject;
    }

    // The parsed body, null where the request failed.
    public JSONObject getJSONObject() {
        return mJSONObject;
    }
}
