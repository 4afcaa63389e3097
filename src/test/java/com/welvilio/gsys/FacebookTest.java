/*
 * Drives the Facebook bridge through sign-in, friends lookup, invites and achievement sharing, and
 * answers each login or dialog screen with reply. The @After logout clears the shared login state,
 * so no test starts already signed in.
 */
package com.welvilio.gsys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.facebook.login.LoginManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class FacebookTest extends AppTest {
    @After
    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * With no active network, CheckInternetConnection is false, and the login and publish calls
     * are expected to refuse.
     */
    void goOffline() {
        shadowOf(mActivity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void loginLogout() {
        start();
        assertTrue(mCppToJava.FacebookLogin());
        // Login returns true as soon as the login screen starts; the user counts as connected only
        // after that screen is answered.
        assertFalse(mCppToJava.FacebookIsConnected());
        reply(Activity.RESULT_OK);
        assertTrue(mCppToJava.FacebookIsConnected());
        assertTrue(mCppToJava.FacebookLogout());
        assertFalse(mCppToJava.FacebookIsConnected());
        goOffline();
        assertFalse(mCppToJava.FacebookLogin());
    }

    @Test
    public void friendsReachEngineWhenSignedIn() throws Exception {
        // Port 0 takes any free local port. The handler serves two friends as JSON with single
        // quotes, each with a name, an id and a picture URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/me/friends", exchange -> {
            String f = "{'name':'%s','id':'%s','picture':{'data':{'url':'http://%s'}}}";
            byte[] body = ("{'data':[" + String.format(f, "Ann", 1, "a") + ","
                    + String.format(f, "Bob", 2, "b") + "]}").getBytes();
            // The reply is 400 unless the query is exactly fields=name,picture, so the test also
            // checks which fields are requested.
            boolean asked = exchange.getRequestURI().getQuery().equals("fields=name,picture");
            exchange.sendResponseHeaders(asked ? 200 : 400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Graph requests go to the local server because this property holds its address before
        // start.
        System.setProperty("facebook.graph.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            start();
            mCppToJava.FacebookGetFriendsInstalled();
            // Before sign-in, asking for friends must not produce any onFacebook call to the
            // engine.
            assertTrue(log("main").stream().noneMatch(m -> m.startsWith("onFacebook")));
            mCppToJava.FacebookLogin();
            reply(Activity.RESULT_OK);
            mCppToJava.FacebookGetFriendsInstalled();
            assertEquals(Arrays.asList("Ann false", "1 false", "http://a false", "Bob false",
                    "2 false", "http://b true"), log("main").stream().filter(m -> m.startsWith("onF"))
                    .map(m -> m.substring(26)).collect(java.util.stream.Collectors.toList()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void inviteWaitsForSignIn() {
        start();
        mCppToJava.FacebookSendInvite("Play with me");
        // Without sign-in, the invite first opens login. LoginCallback then sends the stored
        // message, so the second reply answers the game request dialog.
        assertEquals("com.facebook.LOGIN", reply(Activity.RESULT_OK).getAction());
        Intent request = reply(Activity.RESULT_OK);
        assertEquals("com.facebook.GAME_REQUEST", request.getAction());
        assertEquals("Play with me", request.getStringExtra("message"));
    }

    @Test
    public void achievementWaitsForPublishSignIn() {
        start();
        assertTrue(mCppToJava.FacebookAchievementsPublish("n", "Plumber", "d", "http://p", "u"));
        // Publishing asks for sign-in with the publish flag set on the login request.
        assertTrue(reply(Activity.RESULT_OK).getBooleanExtra("publish", false));
        Intent share = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("fullpipe:earn", share.getStringExtra("action_type"));
        assertEquals("Plumber", share.getStringExtra("og:title"));
        assertEquals("http://p", share.getStringExtra("og:image"));
        // The points are 100 although no argument carries them; title and image come from the
        // second and fourth arguments.
        assertEquals("100", share.getStringExtra("game:points"));
        goOffline();
        assertFalse(mCppToJava.FacebookAchievementsPublish("n", "c", "d", "p", "u"));
    }
}
