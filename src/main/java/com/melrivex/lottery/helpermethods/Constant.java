/*
 * Holds app-wide values in static fields. The final fields fix advertising and service identifiers
 * and a scratcher location name. The other fields are public and mutable, so any class can read or
 * overwrite them and every screen sees the change. They live only in memory and go back to these
 * initial values when the process restarts.
 */
package com.melrivex.lottery.helpermethods;

public class Constant {

    public static final String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String adInterThird = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String adBannerAdditional = "YOUR_BANNER_AD_UNIT_ID";
    public static final String adBannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static final String adBannerSecond = "YOUR_BANNER_AD_UNIT_ID";
    public static final String scratcherLocation = "valottery";
    public static final String amazonAppId = "YOUR_AMAZON_APP_ID";
    public static final String amazonPoolId = "YOUR_AMAZON_POOL_ID";
    public static String inAppSubscriptionSku = "";
    public static String inAppSubscriptionPrice = "";

    public static String Username = "";
    public static String locatio_base_url = "com.qlotto.lotteryresults.";

    public static String stateLocation = "";
    public static boolean Is_CHECKED_LOCATION = false;
    /**
     * location and location_dynamic each hold their own name as text.
     */
    public static String location = "location";
    public static String location_dynamic = "location_dynamic";
    public static String scratchSearchDatabase = "";
    public static String stateLocationScratcher = "";
    public static String subscriber = "";
    public static String ScanNumber = "";
    public static String SpeakNumber = "";
    public static String savedNumbers = "";

}
