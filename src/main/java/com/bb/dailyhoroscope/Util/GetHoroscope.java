/*
 * Fetches one sign's horoscope for one period from Constants.horoscopeService, off the main
 * thread. The four public loaders differ only in the JSON key that holds the label and the tab
 * they belong to, and all go through load. load shows the progress dialog and starts an AsyncTask
 * that reads the whole JSON answer. It hands back an empty array at once and fills it later, on
 * the main thread. The three views from the constructor are written only while the tab strip still
 * shows the loader's tab.
 */
package com.bb.dailyhoroscope.Util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Loads a sign's horoscope for one period from the horoscope service. Each loader returns an array
 * that is filled, once the answer arrives, with the text (index 0) and the duration label (index 1).
 */
public class GetHoroscope {

    NavigationTabStrip tabStrip;
    TextView horoscopeText;
    TextView duration;

    public GetHoroscope(Context context, NavigationTabStrip tabStrip, TextView horoscopeText, TextView duration) {
        this.tabStrip = tabStrip;
        this.horoscopeText = horoscopeText;
        this.duration = duration;
    }

    /**
     * Daily uses key "date" and tab 0, weekly "week" and 1, monthly "month" and 2, yearly "year"
     * and 3.
     */
    public String[] loadDailyHoroscope(String period, String sign, ProgressDialog progressDialog) {
        return load(period, sign, "date", 0, progressDialog);
    }

    public String[] loadWeeklyHoroscope(String period, String sign, ProgressDialog progressDialog) {
        return load(period, sign, "week", 1, progressDialog);
    }

    public String[] loadMonthlyHoroscope(String period, String sign, ProgressDialog progressDialog) {
        return load(period, sign, "month", 2, progressDialog);
    }

    public String[] loadYearlyHoroscope(String period, String sign, ProgressDialog progressDialog) {
        return load(period, sign, "year", 3, progressDialog);
    }

    /** The answer is shown only while its tab is still the selected one. */
    private String[] load(final String period, final String sign, final String labelKey, final int tab,
                          final ProgressDialog progressDialog) {
        // Both slots are null when returned and stay null if the request fails; a caller sees the
        // text only after onPostExecute has run.
        final String[] result = new String[2];
        // Shown before the task starts; onPostExecute dismisses it on success and on failure
        // alike.
        progressDialog.show();
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... none) {
                try (InputStream in = new URL(Constants.horoscopeService + period + "/" + sign).openStream()) {
                    // The \A delimiter makes next() return the whole stream as one token.
                    JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    return new String[]{json.getString("horoscope"), json.getString(labelKey)};
                } catch (Exception e) {
                    // Any failure ends here, whether the connection, an HTTP error status or a
                    // missing JSON key, and onPostExecute treats null as an error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String[] answer) {
                progressDialog.dismiss();
                if (answer != null) {
                    System.arraycopy(answer, 0, result, 0, 2);
                }
                // The user may have moved to another tab while waiting; then the views stay as
                // they are, but the result array is still filled.
                if (tabStrip.getTabIndex() == tab) {
                    horoscopeText.setText(answer == null ? "Some Error, Please try Later" : answer[0]);
                    if (answer != null) {
                        duration.setText(answer[1]);
                    }
                }
            }
        }.execute();
        return result;
    }
}
