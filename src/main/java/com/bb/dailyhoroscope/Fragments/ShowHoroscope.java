/*
 * Shows the horoscope for one sign, taking the sign name and image from the arguments set on the
 * navigation controller by the previous screen. A GetHoroscope helper is built around the tab
 * strip, text and duration views and is used to load daily, weekly, monthly or yearly text. Each
 * period's result array is cached in a field, so revisiting a tab redraws from the cache instead
 * of loading again. Buttons read the displayed text to speak it through MainActivity, share it to
 * WhatsApp or any app, or copy it. Leaving the screen restores the action bar and stops any speech
 * in progress.
 */
package com.bb.dailyhoroscope.Fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bb.dailyhoroscope.MainActivity;
import com.bb.dailyhoroscope.R;
import com.bb.dailyhoroscope.Util.Ads;
import com.bb.dailyhoroscope.Util.Constants;
import com.bb.dailyhoroscope.Util.GetHoroscope;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.mursaat.extendedtextview.AnimatedGradientTextView;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShowHoroscope extends AndroidFragment implements TextToSpeech.OnInitListener {

    View view;
    String sign = "";
    ImageView signImage;
    AnimatedGradientTextView signName;
    NavigationTabStrip tabStrip;
    TextView horoscopeText;
    ScrollView textAreaScroller;
    MaterialIconView speak;
    MaterialIconView whatsapp;
    MaterialIconView share;
    MaterialIconView copy;
    TextView duration;
    /**
     * Passed to every GetHoroscope load call along with the sign.
     */
    ProgressDialog progressDialog;
    FragmentNavigationController fragmentNavigationController;
    GetHoroscope getHoroscope;
    /**
     * Updated on every tab selection, but nothing shown reads it back.
     */
    int selectedTab = 0;
    /**
     * Per-period caches; a non-empty array holds the horoscope text at index 0 and the duration
     * label at index 1.
     */
    String[] daily;
    String[] weekly;
    String[] monthly;
    String[] yearly;

    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.horoscope_view, container, false);


        signImage = view.findViewById(R.id.signImage);

        signName = view.findViewById(R.id.signName);

        tabStrip = view.findViewById(R.id.tabStrip);

        horoscopeText = view.findViewById(R.id.horoscopeText);

        textAreaScroller = view.findViewById(R.id.textAreaScroller);

        speak = view.findViewById(R.id.speak);

        whatsapp = view.findViewById(R.id.whatsapp);

        share = view.findViewById(R.id.share);

        copy = view.findViewById(R.id.copy);

        duration = view.findViewById(R.id.duration);


        fragmentNavigationController = getNavigationController();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please Wait");

        getHoroscope = new GetHoroscope(getActivity(), tabStrip, horoscopeText, duration);

        // The arguments belong to the shared navigation controller; if "sign" is absent, the sign,
        // image and title keep their initial values.
        if (fragmentNavigationController.getArguments().containsKey("sign")) {
            sign = fragmentNavigationController.getArguments().getString("sign");
            signImage.setImageDrawable(getActivity().getResources().getDrawable(fragmentNavigationController.getArguments().getInt("drawable")));
            signName.setText(sign);
            signName.setTypeface(MainActivity.font1);
        }


        // Shows an up arrow and hides the title while this screen is open; onDestroyView reverses
        // all three settings.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Unlike Dashboard, this always replaces Constants.adsObject with a new instance on each
        // entry.
        Constants.adsObject = new Ads(getActivity());
        Ads.showAds();

        // Selected before the listener is attached, so the daily text comes from the explicit load
        // further down.
        tabStrip.setTabIndex(0, true);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                selectedTab = index;
                Ads.showAds();
                switch (index) {
                    case 0: {
                        // A null or empty array counts as not loaded, so the next visit to this
                        // tab calls the loader again; the same rule holds for the other three
                        // periods.
                        if (daily == null || daily.length == 0) {
                            daily = getHoroscope.loadDailyHoroscope("today", sign, progressDialog);
                        } else {
                            horoscopeText.setText(daily[0]);
                            duration.setText(daily[1]);
                        }
                        break;
                    }
                    case 1: {
                        if (weekly == null || weekly.length == 0) {
                            weekly = getHoroscope.loadWeeklyHoroscope("week", sign, progressDialog);
                        } else {
                            horoscopeText.setText(weekly[0]);
                            duration.setText(weekly[1]);
                        }
                        break;
                    }
                    case 2: {
                        if (monthly == null || monthly.length == 0) {
                            monthly = getHoroscope.loadMonthlyHoroscope("month", sign, progressDialog);
                        } else {
                            horoscopeText.setText(monthly[0]);
                            duration.setText(monthly[1]);
                        }
                        break;
                    }
                    case 3: {
                        if (yearly == null || yearly.length == 0) {
                            yearly = getHoroscope.loadYearlyHoroscope("year", sign, progressDialog);
                        } else {
                            horoscopeText.setText(yearly[0]);
                            duration.setText(yearly[1]);
                        }
                        break;
                    }
                    // Only tabs 0 to 3 map to a period; any other index replaces the text with an
                    // error message and leaves the duration unchanged.
                    default:
                        horoscopeText.setText("Some Error, Please try Later");
                        break;
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });

        // Initial load for the preselected daily tab; its result becomes the daily cache.
        daily = getHoroscope.loadDailyHoroscope("today", sign, progressDialog);

        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).speakOut(horoscopeText.getText().toString());
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format string takes the duration first and the horoscope text second.
                String shareable = String.format(getActivity().getResources().getString(R.string.whatsapp_share), duration.getText(), horoscopeText.getText());
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                // Restricting the intent to the WhatsApp package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which the catch turns into a
                // toast.
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_TEXT, shareable);
                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareable = String.format(getActivity().getResources().getString(R.string.simple_share), duration.getText(), horoscopeText.getText());
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My Horoscope");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareable);
                // Wrapping the intent in a chooser shows the app picker every time instead of
                // reusing a default app.
                startActivity(Intent.createChooser(sendIntent, "Share Using"));
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the horoscope text, without the duration that the share buttons
                // include.
                ClipData clip = ClipData.newPlainText("Horoscope", horoscopeText.getText());
                clipboard.setPrimaryClip(clip);
                Ads.showAds();
                Toast.makeText(getActivity(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the up-button settings made on creation so the previous screen gets its title
        // back and loses the up arrow.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onPause() {
        // The text-to-speech engine is a static shared by MainActivity, so speech started here
        // would otherwise keep playing after this screen is paused.
        if (MainActivity.tts != null && MainActivity.tts.isSpeaking()) {
            MainActivity.tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onInit(int status) {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speak:
                break;
        }
    }
}
