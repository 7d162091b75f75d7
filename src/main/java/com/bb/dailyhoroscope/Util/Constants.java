package com.bb.dailyhoroscope.Util;

public class Constants {

    /** The horoscope service, asked as <address><period>/<sign>; the stand-in in stubs/ listens here by default. */
    public static String horoscopeService = "http://127.0.0.1:8642/";

    public static Ads adsObject;

    public static boolean isAdShown;
}
