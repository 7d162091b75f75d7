/*
 * Tests a sign's screen against a local HoroscopeServer that is started on a free port before each
 * test and stopped after it. The expected values come from HoroscopeServer.answer for today's
 * date, the same call the server makes, so they match the served JSON. loaded bridges the
 * AsyncTask: it sleeps so the background fetch can finish, then idles the main looper so
 * onPostExecute writes the views. The tests cover the day and week tabs, reuse of loaded text, no
 * network and a stopped service.
 */
package com.bb.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bb.dailyhoroscope.Util.Constants;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import horoscope.HoroscopeServer;

/** A sign's horoscope from the service stand-in, its tabs and cache, offline and with the service down. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

    HttpServer server;

    static HttpServer startService() throws Exception {
        // Port 0 lets the system pick a free port; ButtonsTest uses this helper too.
        HttpServer server = HoroscopeServer.start(0);
        Constants.horoscopeService = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = startService();
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String loaded(MainActivity activity) throws InterruptedException {
        // At most 200 rounds of 20 ms, about 4 seconds. After a timeout the text may still be
        // empty, and the caller's assert shows that.
        for (int i = 0; i < 200 && text(activity, R.id.horoscopeText).isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return text(activity, R.id.horoscopeText);
    }

    @Test
    public void tileShowsTheDayThenTheWeekAndKeepsLoadedText() throws Exception {
        JSONObject today = new JSONObject(HoroscopeServer.answer("today", "Pisces", LocalDate.now()));
        JSONObject week = new JSONObject(HoroscopeServer.answer("week", "Pisces", LocalDate.now()));
        MainActivity activity = AppTest.start();
        AppTest.click(activity, R.id.piscesLV);
        assertEquals("Pisces", text(activity, R.id.signName));
        assertEquals(today.getString("horoscope"), loaded(activity));
        assertEquals(today.getString("date"), text(activity, R.id.duration));

        ViewGroup tabs = activity.findViewById(R.id.tabStrip);
        ((TextView) activity.findViewById(R.id.horoscopeText)).setText("");
        tabs.getChildAt(1).performClick();
        assertEquals(week.getString("horoscope"), loaded(activity));
        assertEquals(week.getString("week"), text(activity, R.id.duration));

        // With the server stopped, the day tab must show its text without a new request, so it
        // comes from the earlier load.
        server.stop(0);
        tabs.getChildAt(0).performClick();
        assertEquals(today.getString("horoscope"), text(activity, R.id.horoscopeText));
        assertEquals(today.getString("date"), text(activity, R.id.duration));
    }

    @Test
    public void offlineTileOnlyShowsToast() {
        MainActivity activity = AppTest.start();
        // No active network makes the tile tap show the toast and open no sign screen.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppTest.click(activity, R.id.ariesLV);
        assertEquals("Please Turn On Internet", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.horoscopeText));
    }

    @Test
    public void serviceDownShowsErrorAndDismissesDialog() throws Exception {
        // Stopped before the tap, so the fetch fails and the error text appears; the progress
        // dialog must still be dismissed.
        server.stop(0);
        MainActivity activity = AppTest.start();
        AppTest.click(activity, R.id.ariesLV);
        assertEquals("Some Error, Please try Later", loaded(activity));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
