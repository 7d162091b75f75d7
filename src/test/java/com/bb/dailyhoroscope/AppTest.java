/*
 * Robolectric tests that drive MainActivity as a user would. start and click are shared helpers,
 * also used by the other test classes. click idles the main looper so posted work such as fragment
 * transactions has run before a test asserts. The tests check the dashboard tiles, moving back
 * from a sign's screen, the ad flag in Constants and the birth-date dialog's message. The dialog
 * cases compute the expected age with the same rule as MainActivity, so they hold on any day.
 */
package com.bb.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bb.dailyhoroscope.Fragments.Dashboard;
import com.bb.dailyhoroscope.Util.Ads;
import com.bb.dailyhoroscope.Util.Constants;
import com.google.android.gms.ads.InterstitialAd;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The dashboard, navigation between the screens, ads and the birth-date dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static MainActivity start() {
        // setup() runs create, start and resume, so the Dashboard is in place on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dashboardShowsTwelveSignsAndTheBirthDateButton() {
        MainActivity activity = start();
        // Tiles are listed in zodiac order from Aries; the expected string below follows this
        // order.
        int[] tiles = {R.id.ariesLV, R.id.taurasLV, R.id.geminiLV, R.id.cancerLV, R.id.leoLV, R.id.virgoLV, R.id.libraLV,
                R.id.scorpioLV, R.id.sagittariusLV, R.id.capricornLV, R.id.aquariusLV, R.id.piscesLV};
        String names = "";
        for (int tile : tiles) {
            // The name is the first child of each tile's layout; each name is followed by a space,
            // so the expected text ends with one.
            names += ((TextView) ((LinearLayout) activity.findViewById(tile)).getChildAt(0)).getText() + " ";
        }
        assertEquals("Aries Taurus Gemini Cancer Leo Virgo Libra Scorpio Sagittarius Capricorn Aquarius Pisces ", names);
        assertEquals("Birth Date", ((TextView) activity.findViewById(R.id.slideUP)).getText().toString());
    }

    /** Also the tap with no ad loaded. */
    @Test
    public void upArrowAndBackKeyReturnToTheDashboard() {
        MainActivity activity = start();
        ActionBar actionBar = activity.getSupportActionBar();
        // Way 0 leaves through the home item of the action bar, way 1 through the system back;
        // both must bring back the dashboard without the up arrow.
        for (int way = 0; way < 2; way++) {
            click(activity, R.id.ariesLV);
            assertNotNull(activity.findViewById(R.id.horoscopeText));
            assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            if (way == 0) {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            } else {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            ShadowLooper.idleMainLooper();
            assertNotNull(activity.findViewById(R.id.ariesLV));
            assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        }
        // With the dashboard at the bottom of the back stack, one more back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileTapShowsALoadedAd() {
        MainActivity activity = start();
        // The flag is static and outlives earlier taps, so it is cleared to prove that this tap
        // shows the ad.
        Constants.isAdShown = false;
        // Must come before new Ads, whose constructor does the load that takes the ad.
        InterstitialAd.giveAdToNextLoad();
        Constants.adsObject = new Ads(activity);
        click(activity, R.id.ariesLV);
        assertTrue(Constants.isAdShown);
    }

    static String shownMessage() {
        // The latest alert is the one showAgeAndZodiac just built.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void birthDateButtonOpensPickerAndPickedDateShowsAgeAndSign() {
        MainActivity activity = start();
        click(activity, R.id.slideUP);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Select Your Birth Date");
        Calendar today = Calendar.getInstance();
        // The picker's maximum must be today; year and day of year together pin the date.
        assertEquals(today.get(Calendar.YEAR), picker.getMaxDate().get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), picker.getMaxDate().get(Calendar.DAY_OF_YEAR));

        ((Dashboard) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onDateSet(picker, 1990, Calendar.AUGUST, 15);
        int month = today.get(Calendar.MONTH);
        // On 10 Aug 2024: month 7 and 10 < 15, so 2024 - 1990 - 1 = 33.
        int age = today.get(Calendar.YEAR) - 1990 - (month < 7 || month == 7 && today.get(Calendar.DAY_OF_MONTH) < 15 ? 1 : 0);
        assertEquals("Age: " + age + " years\nZodiac Sign: Leo", shownMessage());
    }

    static String ageAndSign(MainActivity activity, int year, int monthOfYear, int dayOfMonth) {
        activity.showAgeAndZodiac(year, monthOfYear, dayOfMonth);
        return shownMessage();
    }

    @Test
    public void zodiacRuleEdgesAndAge() {
        MainActivity activity = start();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        // Each pair is {zero-based month, day}: {2, 21} is Aries' first day, since LAST_DAY[2] =
        // 20; {3, 19} and {3, 20} straddle Aries and Taurus; {11, 22} wraps to Capricorn; {0, 19}
        // and {0, 20} straddle Capricorn and Aquarius.
        int[][] dates = {{2, 21}, {3, 19}, {3, 20}, {11, 22}, {0, 19}, {0, 20}, {11, 21}};
        String[] signs = {"Aries", "Aries", "Taurus", "Capricorn", "Capricorn", "Aquarius", "Sagittarius"};
        for (int i = 0; i < dates.length; i++) {
            assertTrue(ageAndSign(activity, year, dates[i][0], dates[i][1]).endsWith(": " + signs[i]));
        }
        Calendar birthday = Calendar.getInstance();
        // The day is added before the year, so on 31 Dec 2024 this gives 1 Jan 2015: 2024 - 2015 =
        // 9, with no decrement. On other days the birthday is tomorrow, so the decrement also
        // gives 9.
        birthday.add(Calendar.DAY_OF_YEAR, 1);
        birthday.add(Calendar.YEAR, -10);
        assertTrue(ageAndSign(activity, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH),
                birthday.get(Calendar.DAY_OF_MONTH)).startsWith("Age: 9 years"));
    }
}
