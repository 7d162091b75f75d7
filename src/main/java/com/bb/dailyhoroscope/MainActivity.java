/*
 * Sets up the single activity and starts the app on the Dashboard fragment in R.id.container. It
 * also holds state that other code reads through static fields: a bold-italic serif typeface and
 * one text-to-speech engine. That engine is made in onCreate, spoken through by speakOut and shut
 * down in onDestroy. The up arrow pops the fragment back stack. showAgeAndZodiac turns a birth
 * date into an age and a sign using the two parallel month tables.
 */
package com.bb.dailyhoroscope;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

import com.bb.dailyhoroscope.Fragments.Dashboard;
import com.bb.dailyhoroscope.Util.Ads;
import com.bb.dailyhoroscope.Util.Constants;

import java.util.Calendar;
import java.util.Locale;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

public class MainActivity extends AppCompatActivity {

    public static Typeface font1;
    /**
     * Static so fragments can reach the engine; it lives from onCreate to onDestroy.
     */
    public static TextToSpeech tts;

    /** A sign runs from its month's day after the listed last day of the sign before it. */
    static final String[] SIGN_OF_MONTH = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    /**
     * Indexed by zero-based month, like Calendar.MONTH, and parallel to SIGN_OF_MONTH.
     */
    static final int[] LAST_DAY = {19, 18, 20, 19, 20, 20, 22, 22, 22, 22, 21, 21};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: they would lack their navigation controller.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        font1 = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
        // The listener sets US English through the static field once the engine reports its start.
        tts = new TextToSpeech(this, status -> tts.setLanguage(Locale.US));
        // The controller is not kept here; the fragments it presents reach it through
        // getNavigationController.
        new FragmentNavigationController(getSupportFragmentManager(), R.id.container).presentFragment(new Dashboard());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns to the fragment below; true tells AppCompat the up event was handled.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity goes; speakOut must not be called after this.
        tts.shutdown();
        super.onDestroy();
    }

    public void speakOut(String text) {
        // QUEUE_FLUSH drops anything still being spoken, so only the latest text plays.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void reloadAd() {
        // Each new Ads starts loading a fresh interstitial and replaces the shared one that
        // showAds uses.
        Constants.adsObject = new Ads(this);
    }

    /** Shows the age reached by today and the zodiac sign of a birth date; monthOfYear is zero-based. */
    public void showAgeAndZodiac(int year, int monthOfYear, int dayOfMonth) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        // One year less while this year's birthday is still ahead: born 15 Aug 1990, on 10 Aug
        // 2024 gives 2024 - 1990 = 34, same month and 10 < 15, so 33.
        if (today.get(Calendar.MONTH) < monthOfYear
                || today.get(Calendar.MONTH) == monthOfYear && today.get(Calendar.DAY_OF_MONTH) < dayOfMonth) {
            age--;
        }
        // Past the month's last day the next sign applies: March 21 is month 2, 21 > LAST_DAY[2] =
        // 20, so SIGN_OF_MONTH[3] = Aries; December 22 wraps by % 12 to Capricorn.
        String sign = dayOfMonth > LAST_DAY[monthOfYear] ? SIGN_OF_MONTH[(monthOfYear + 1) % 12] : SIGN_OF_MONTH[monthOfYear];
        new AlertDialog.Builder(this)
                .setTitle("Your Birth Date")
                .setMessage("Age: " + age + " years\nZodiac Sign: " + sign)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
