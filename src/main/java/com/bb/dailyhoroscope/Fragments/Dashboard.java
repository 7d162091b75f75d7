/*
 * Shows twelve zodiac sign tiles and a birth-date button, and routes each tap through one click
 * handler. Every tap first makes sure the shared Ads object exists and shows an ad, then checks
 * connectivity and shows a toast if offline. Online, a sign tile stores its drawable and sign name
 * in the navigation controller's arguments and presents ShowHoroscope. The birth-date button opens
 * a date picker capped at today, and the picked date is passed to MainActivity.showAgeAndZodiac.
 */
package com.bb.dailyhoroscope.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bb.dailyhoroscope.MainActivity;
import com.bb.dailyhoroscope.R;
import com.bb.dailyhoroscope.Util.Ads;
import com.bb.dailyhoroscope.Util.Constants;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

public class Dashboard extends AndroidFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    View view;


    LinearLayout ariesLV;
    LinearLayout taurasLV;
    LinearLayout libraLV;
    LinearLayout scorpioLV;
    LinearLayout geminiLV;
    LinearLayout sagittariusLV;
    LinearLayout cancerLV;


    LinearLayout capricornLV;
    LinearLayout leoLV;
    LinearLayout aquariusLV;
    LinearLayout virgoLV;
    LinearLayout piscesLV;
    /**
     * Created fresh on each birth-date button press and filled in onDateSet, so onDateSet depends
     * on that press having run first.
     */
    Calendar birthdayInstance;


    Button slideUP;
    FragmentNavigationController fragmentNavigationController;
    int[] zodiac = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * The order is not zodiac order (index 1 is libra, 2 is taurus); the indices used in onClick
     * are matched to this order and must change with it.
     */
    int[] imageDrawableId = {R.drawable.aries, R.drawable.libra, R.drawable.taurus, R.drawable.scorpio,
            R.drawable.gemini, R.drawable.sagittarius, R.drawable.cancer, R.drawable.capricornus,
            R.drawable.leo, R.drawable.aquarius, R.drawable.virgo, R.drawable.pisces};
    String dayOfBirth;

    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout parameters only; attachToRoot is false because the view is
        // returned, not added here.
        view = inflater.inflate(R.layout.dashboard_horoscope, container, false);

        slideUP = view.findViewById(R.id.slideUP);

        ariesLV = view.findViewById(R.id.ariesLV);

        libraLV = view.findViewById(R.id.libraLV);

        taurasLV = view.findViewById(R.id.taurasLV);

        scorpioLV = view.findViewById(R.id.scorpioLV);

        geminiLV = view.findViewById(R.id.geminiLV);

        sagittariusLV = view.findViewById(R.id.sagittariusLV);

        cancerLV = view.findViewById(R.id.cancerLV);

        capricornLV = view.findViewById(R.id.capricornLV);

        leoLV = view.findViewById(R.id.leoLV);

        aquariusLV = view.findViewById(R.id.aquariusLV);

        virgoLV = view.findViewById(R.id.virgoLV);

        piscesLV = view.findViewById(R.id.piscesLV);



        // All thirteen views share this fragment as their listener, and onClick tells them apart
        // by view id.
        slideUP.setOnClickListener(this);

        ariesLV.setOnClickListener(this);

        libraLV.setOnClickListener(this);

        taurasLV.setOnClickListener(this);

        scorpioLV.setOnClickListener(this);

        geminiLV.setOnClickListener(this);

        sagittariusLV.setOnClickListener(this);

        cancerLV.setOnClickListener(this);

        capricornLV.setOnClickListener(this);

        leoLV.setOnClickListener(this);

        aquariusLV.setOnClickListener(this);

        virgoLV.setOnClickListener(this);

        piscesLV.setOnClickListener(this);



        // Kept for goToHoroscopeView, which hands data to the next screen through this controller
        // rather than through the new fragment.
        fragmentNavigationController = getNavigationController();


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Created lazily, so the first tap from this screen builds the shared instance and later
        // taps reuse it.
        if (Constants.adsObject == null) {
            Constants.adsObject = new Ads(getActivity());
        }
        // Runs before the network check, so offline taps also reach the ad call.
        Ads.showAds();
        if (isNetworkAvailable()) {
            // When the shared flag says no ad has been shown, MainActivity is asked to load one
            // before navigating.
            if (!Constants.isAdShown) {
                    ((MainActivity) getActivity()).reloadAd();
            }
            switch (v.getId()) {
                case R.id.ariesLV: {
                    goToHoroscopeView(imageDrawableId[0], "Aries");
                    break;
                }
                case R.id.libraLV: {
                    goToHoroscopeView(imageDrawableId[1], "Libra");
                    break;
                }
                case R.id.taurasLV: {
                    goToHoroscopeView(imageDrawableId[2], "Taurus");
                    break;
                }
                case R.id.scorpioLV: {
                    goToHoroscopeView(imageDrawableId[3], "Scorpio");
                    break;
                }
                case R.id.geminiLV: {
                    goToHoroscopeView(imageDrawableId[4], "Gemini");
                    break;
                }
                case R.id.sagittariusLV: {
                    goToHoroscopeView(imageDrawableId[5], "Sagittarius");
                    break;
                }
                case R.id.cancerLV: {
                    goToHoroscopeView(imageDrawableId[6], "Cancer");
                    break;
                }
                case R.id.capricornLV: {
                    goToHoroscopeView(imageDrawableId[7], "Capricorn");
                    break;
                }
                case R.id.leoLV: {
                    goToHoroscopeView(imageDrawableId[8], "Leo");
                    break;
                }
                case R.id.aquariusLV: {
                    goToHoroscopeView(imageDrawableId[9], "Aquarius");
                    break;
                }
                case R.id.virgoLV: {
                    goToHoroscopeView(imageDrawableId[10], "Virgo");
                    break;
                }
                case R.id.piscesLV: {
                    goToHoroscopeView(imageDrawableId[11], "Pisces");
                    break;
                }
                case R.id.slideUP: {
                    // A new birth Calendar is prepared before the dialog opens so onDateSet has an
                    // object to write into.
                    birthdayInstance = Calendar.getInstance();

                    Calendar calendar = Calendar.getInstance();
                    // Preselects today; Calendar.MONTH is zero-based, matching what the picker
                    // expects and returns.
                    DatePickerDialog datePickerDialog
                            = DatePickerDialog.newInstance(this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // Capping at the current moment keeps future dates from being picked as a
                    // birth date.
                    datePickerDialog.setMaxDate(Calendar.getInstance());
                    datePickerDialog.vibrate(false);
                    datePickerDialog.show(getFragmentManager(), "Select Your Birth Date");
                    break;
                }
            }
        } else {
            // Reached for every tapped view, including the birth-date button, whenever there is no
            // connected network.
            Toast.makeText(getActivity(), "Please Turn On Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the sign through a Bundle on the shared navigation controller; the keys "drawable"
     * and "sign" must match the ones ShowHoroscope reads.
     */
    public void goToHoroscopeView(int drawable, String sign) {
        Bundle bundle = new Bundle();
        bundle.putInt("drawable", drawable);
        bundle.putString("sign", sign);
        // Replaces the controller's arguments each time, so they always describe the most recently
        // tapped sign, and it is set before presentFragment so the presented screen finds it.
        fragmentNavigationController.setArguments(bundle);
        fragmentNavigationController.setPresentStyle(30);
        fragmentNavigationController.setInterpolator(new AccelerateDecelerateInterpolator());
        fragmentNavigationController.presentFragment(new ShowHoroscope());
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so picking 5 March 1990 gives year 1990, monthOfYear 2 and
        // dayOfMonth 5, passed unchanged to MainActivity.
        birthdayInstance.set(year, monthOfYear, dayOfMonth);
        ((MainActivity) getActivity()).showAgeAndZodiac(year, monthOfYear,dayOfMonth);
    }

    /**
     * Returns false when there is no active network or when it exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network exists, so the null check
        // comes first.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
