/*
 * Static helpers shared by the app's screens for dates, connectivity, string and list handling,
 * number abbreviation, XML text, view measurement, banner ads, store links, the keyboard and
 * stored preferences. Some helpers build on others: truncateNumber rounds through
 * calculateFraction, getValue reads through getElementValue, appRating chooses its link through
 * isPlayStoreAvailable, and both preference methods share the file named by PREFS_NAME. Methods
 * that cast their Context to Activity must be given an Activity.
 */
package com.melrivex.lottery.helpermethods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.Display;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melrivex.lottery.activity.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utils {

    /**
     * Parses dateString with inFormat; returns null if it can't be parsed.
     */
    public static Date convertStringToDate(String dateString, String inFormat) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(inFormat);
        Date outputDate = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and text after a matching date is ignored.
            outputDate = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;
    }


    // check internet connection
    public static boolean isConnectingToInternet(Context ctx) {

        // This checks only that an active network is reported; when none is, it also shows a long
        // toast before returning false.
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (null == netInfo) {

            Toast.makeText(ctx, "Please Check Your Internet", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * This function checks if the current string is null or empty
     */
    public static Boolean isStringNull(String str) {
        boolean b = false;

        // Besides null, the exact texts null, n/a, N/A, the empty string, [ ], [] and {} count as
        // empty; matching is exact, so NULL or a padded value counts as present.
        if (str != null && !str.equals("null") && !str.equals("n/a") && !str.equals("N/A") && !str.equals("") && !str.equals("[ ]") && !str.equals("[]") && !str.equals("{}")
                && str != null) {
            b = false;
        } else {
            b = true;
        }

        return (b);
    }

    /*
     *
     * This function joins the list items with dashes
     */

    public static String getStringFromList(ArrayList<String> cont) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < cont.size(); i++) {
            sb.append(cont.get(i));
            // For [4, 17, 23] this gives 4-17-23; no dash follows the last item, and an empty list
            // gives an empty string.
            if (i != cont.size() - 1)
                sb.append("-");
        }
        return sb.toString();
    }

    /*
     * This function prepares the list from the string
     */
    public static ArrayList<String> getListFromString(String str) {
        ArrayList<String> list = new ArrayList<>();
        // String.split drops trailing empty pieces, so 1,2,, gives [1, 2], while 1,,2 keeps an
        // empty middle item.
        list.addAll(Arrays.asList(str.split(",")));
        return list;
    }

    /*
     * This function prepares the list from the string
     */
    public static ArrayList<String> getListFromStringSpace(String str) {
        ArrayList<String> list = new ArrayList<String>();
        // Only a run of exactly three spaces separates items: 5   12   33 gives [5, 12, 33], while
        // single spaces stay inside an item.
        list.addAll(Arrays.asList(str.split("   ")));
        return list;
    }


    /**
     * The separator is space-dash-space, so 4 - 17 gives [4, 17] but 4-17 stays one item.
     */
    public static ArrayList<String> getListFromStringSpacewithdash(String str) {
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(str.split(" - ")));
        return list;
    }

    /**
     * Splits on every dash, reversing getStringFromList for items that contain no dash themselves.
     */
    public static ArrayList<String> getListFromStringDash(String str) {
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(Arrays.asList(str.split("-")));
        return list;
    }

    /**
     * For example, 2024-03-12 read as yyyy-MM-dd and written as MM/dd/yyyy gives 03/12/2024; on a
     * parse failure dateStr comes back unchanged.
     */
    public static String convertDateFormat(String dateStr, String oldFormat, String newFormat) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            Date date = sdf.parse(dateStr);
            SimpleDateFormat sdf2 = new SimpleDateFormat(newFormat);
            dateStr = sdf2.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    /**
     * Rounds to a whole number, then abbreviates from a million up with one decimal: 1,250,000
     * gives 1.3 Million, 2,000,000 gives 2.0 and then 2 Million once every .0 is removed, and
     * 999,999 stays as digits. String.format uses the default locale for the decimal mark.
     */
    public static String truncateNumber(float floatNumber) {
        long million = 1000000L;
        long billion = 1000000000L;
        long trillion = 1000000000000L;

        long number = Math.round((double) floatNumber);
        if ((number >= million) && (number < billion)) {
            float fraction = calculateFraction(number, million);
            return (String.format("%.1f", fraction) + " Million").replace(".0", "");
        } else if ((number >= billion) && (number < trillion)) {
            float fraction = calculateFraction(number, billion);
            return (String.format("%.1f", fraction) + " Billion").replace(".0", "");
        } else if (number >= trillion) {
            float fraction = calculateFraction(number, trillion);
            return ((String.format("%.1f", fraction) + " Trillion").replace(".0", ""));
        } else {
            return Long.toString(number);
        }
    }

    /**
     * Rounds number/divisor to one decimal, half up, by adding half the divisor before dividing
     * ten times the number: 1,249,999 over a million gives 12, which is returned as about 1.2.
     */
    public static float calculateFraction(long number, long divisor) {
        long truncate = (number * 10) + (divisor / 2);
        truncate /= divisor;
        return truncate * 0.1f;
    }

    /**
     * Searches all descendants of item, not only direct children, and takes the first element with
     * that tag in document order; no match gives an empty string.
     */
    public static String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return getElementValue(n.item(0));
    }

    /**
     * Returns the first direct child that is a plain text node, so CDATA sections and nested
     * elements are skipped; a null node, or one with no text child, gives an empty string.
     */
    public static final String getElementValue(Node elem) {
        Node kid;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (kid = elem.getFirstChild(); kid != null; kid = kid
                        .getNextSibling()) {
                    if (kid.getNodeType() == Node.TEXT_NODE) {
                        return kid.getNodeValue();
                    }
                }
            }
        }
        return "";
    }


    /**
     * Measures the view up to the screen width with an unbounded height and returns that height.
     * This replaces the view's measured size until its next layout pass.
     */
    public static int getViewHeight(View container) {
        WindowManager w = ((WindowManager) container.getContext()
                .getSystemService(Context.WINDOW_SERVICE));
        Display d = w.getDefaultDisplay();
        int width;
        if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            d.getSize(size);
            width = size.x;
        } else {
            width = d.getWidth();
        }
        container.measure(MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));

        return container.getMeasuredHeight();
    }

    /**
     * With no bounds on either axis, the result is the width the view asks for at its natural
     * size.
     */
    public static int getViewWidth(View container) {

        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return container.getMeasuredWidth();
    }


    /**
     * Builds a smart banner for the main banner unit and starts loading it with a request that
     * marks one test device; the caller still has to add it to a layout, and the ad arrives
     * asynchronously.
     */
    public static AdView getAdView(Context ctx) {
        final AdView mAdView = new AdView(ctx);
        mAdView.setAdUnitId(Constant.adBannerUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    /**
     * Produces the same banner as getAdView, with the same unit id and request.
     */
    public static AdView getAdViewFeature(Context ctx) {
        final AdView mAdView = new AdView(ctx);
        mAdView.setAdUnitId(Constant.adBannerUnitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    /**
     * Uses a market link when a store app is installed and the web listing otherwise; ctx must be
     * an Activity because isPlayStoreAvailable casts it.
     */
    public static void appRating(Context ctx) {
        Uri uri = null;
        if (Utils.isPlayStoreAvailable(ctx)) {
            uri = Uri.parse("market://details?id=" + ctx.getPackageName());
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName());
        }
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(goToMarket);
    }

    /**
     * Scans every installed package, including ones flagged as uninstalled, for either of the two
     * store package names.
     */
    public static boolean isPlayStoreAvailable(Context ctx) {
        List<PackageInfo> packs = ((Activity) ctx).getApplication().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (PackageInfo pInfo : packs) {
            if ((pInfo.packageName.equals("com.google.market") || pInfo.packageName.equals("com.android.vending"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and closes the
     * activities above it; the calling activity is then finished too.
     */
    public static void redirectToHome(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
        ((Activity)ctx).finish();
    }

    /**
     * Hides the keyboard only while it is accepting text; if no view has focus, the null focus
     * throws inside the try and is only printed.
     */
    public static void hideKeyboard(Context ctx) {
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isAcceptingText()) {
                inputManager.hideSoftInputFromWindow(((Activity) ctx)
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Writes into the private file named by PREFS_NAME, the same file getPreference reads.
     */
    public static boolean setPreference(Context context, String name, String value) {

        // commit writes synchronously and returns whether it succeeded.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        return editor.commit();
    }

    /**
     * A key that was never set reads as an empty string.
     */
    public static String getPreference(Context context, String name) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(name, "");
    }


    private static final String PREFS_NAME = "preferenceName";
}
