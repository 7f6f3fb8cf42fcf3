/*
 * Tests the Connections, CustomDatePickerDialog and Utils helpers under Robolectric, each test
 * using a blank Activity. The request test serves a fixed body from a JDK HttpServer on a free
 * local port. It waits for the answers on the main looper with ParseBackend.idleUntil, so no Parse
 * server is needed. The remaining tests call the static helpers directly and pin their output at
 * edge inputs: empty markers, text that is not a date, dates the picker must fall back from, and
 * the bounds of number abbreviation.
 */
package com.melrivex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.melrivex.lottery.helpermethods.Connections;
import com.melrivex.lottery.helpermethods.Constant;
import com.melrivex.lottery.helpermethods.CustomDatePickerDialog;
import com.melrivex.lottery.helpermethods.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

/** Requests, the date picker, ads, rating and the Utils helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void fetchHandsBodyOrErrorToListenerOnlyWithANetwork() throws Exception {
        // Port 0 makes the system pick a free port, which is read back through getAddress to build
        // the url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/draws", exchange -> {
            byte[] body = "5 12 23".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as Content-Length so the client reads the whole body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/draws";
        // There is one slot per callback: answer[0] receives the body of the first request and
        // answer[1] the error of the second. Lambdas cannot assign to locals, hence the array.
        Object[] answer = new Object[2];
        Connections.SendHttpPostRequest(activity, url, (e, result) -> answer[0] = result);
        ParseBackend.idleUntil(() -> answer[0] != null);
        assertEquals("5 12 23", answer[0]);
        server.stop(0);
        // With the server stopped the connection fails, so the listener gets a non-null exception.
        // Only its presence is awaited, not its type.
        Connections.SendHttpPostRequest(activity, url, (e, result) -> answer[1] = e);
        ParseBackend.idleUntil(() -> answer[1] != null);

        // With no active network the request is never made: the listener must not run, and a toast
        // appears instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Connections.SendHttpPostRequest(activity, url, (e, result) -> fail("called without a network"));
        assertEquals("Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        // The helper also reports no connection once the active network is null.
        assertFalse(Utils.isConnectingToInternet(activity));
    }

    @Test
    public void datePickerOpensOnFieldDateAndWritesThePick() {
        TextView field = new TextView(activity);
        // The text is in MM/dd/yyyy. The picker uses zero-based months, so 03/05/2021 opens as
        // year 2021, month 2, day 5.
        field.setText("03/05/2021");
        // The field starts unclickable so the check after the pick shows that the pick makes it
        // clickable again.
        field.setClickable(false);
        boolean[] selected = {false};
        CustomDatePickerDialog.createDialogDateField(activity, field, () -> selected[0] = true);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("2021 2 5", shownDate(dialog));
        // Month 0 is January, so the pick 2022, 0, 7 is written back as 01/07/2022 with the month
        // plus one.
        dialog.updateDate(2022, 0, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so that anything the click posted has run before the field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/07/2022", field.getText().toString());
        assertTrue(field.isClickable());
        assertTrue(selected[0]);

        // Text that is not a date makes the picker open on today's date.
        field.setText("Select a date");
        CustomDatePickerDialog.createDialogDateField(activity, field, () -> { });
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + " " + today.get(Calendar.MONTH) + " " + today.get(Calendar.DAY_OF_MONTH),
                shownDate((DatePickerDialog) ShadowDialog.getLatestDialog()));

        // A date in dd MMMM yyyy becomes yyyyMMdd (05 March 2021 gives 20210305), while text in
        // another form comes back unchanged.
        assertEquals("20210305", CustomDatePickerDialog.changeDateFormatTable("05 March 2021"));
        assertEquals("2021-03-05", CustomDatePickerDialog.changeDateFormatTable("2021-03-05"));
    }

    private static String shownDate(DatePickerDialog dialog) {
        DatePicker picker = dialog.getDatePicker();
        // Uses the same zero-based month as DatePicker, so it compares directly with the Calendar
        // fields above.
        return picker.getYear() + " " + picker.getMonth() + " " + picker.getDayOfMonth();
    }

    @Test
    public void bannerAdsHaveTheUnitAndSmartBannerSizeAndStartLoading() {
        // Both banner helpers are checked the same way: unit id, resolved size, and that a load
        // has started.
        for (AdView ad : new AdView[] {Utils.getAdView(activity), Utils.getAdViewFeature(activity)}) {
            assertEquals(Constant.adBannerUnitId, ad.getAdUnitId());
            // SMART_BANNER resolved for the 320 dp wide screen: full width, 50 dp high.
            assertEquals("320x50_as", ad.getAdSize().toString());
            assertTrue(ad.isLoading());
        }
    }

    @Test
    public void ratingOpensTheStoreAppOnlyWhenInstalled() {
        // With no store app installed, appRating opens the https details page.
        Utils.appRating(activity);
        assertEquals("https://play.google.com/store/apps/details?id=com.melrivex.views",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Registering com.android.vending with the shadow package manager makes the store app
        // count as installed, and appRating then uses the market: scheme.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        Utils.appRating(activity);
        assertEquals("market://details?id=com.melrivex.views", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void preferencesAreKept() {
        assertTrue(Utils.setPreference(activity, "draw", "Powerball"));
        assertEquals("Powerball", Utils.getPreference(activity, "draw"));
        // A missing key reads as the empty string, not null.
        assertEquals("", Utils.getPreference(activity, "missing"));
    }

    @Test
    public void textAndDateHelpersFollowTheirRules() {
        // Under dd-MM-yyyy, 05-03-2021 is 5 March, which prints as 03/05/2021 in MM/dd/yyyy.
        Date date = Utils.convertStringToDate("05-03-2021", "dd-MM-yyyy");
        assertEquals("03/05/2021", new java.text.SimpleDateFormat("MM/dd/yyyy").format(date));
        // Text that does not parse gives null instead of throwing.
        assertNull(Utils.convertStringToDate("March", "dd-MM-yyyy"));
        assertEquals("03/05/2021", Utils.convertDateFormat("2021-03-05", "yyyy-MM-dd", "MM/dd/yyyy"));
        // Input that does not match the source pattern is returned unchanged.
        assertEquals("5 March", Utils.convertDateFormat("5 March", "yyyy-MM-dd", "MM/dd/yyyy"));

        // Each of these counts as empty. The value is passed as the assertion message so a failure
        // names it.
        for (String empty : new String[] {null, "", "null", "n/a", "N/A", "[]", "[ ]", "{}"}) {
            assertTrue(empty, Utils.isStringNull(empty));
        }
        // Only exact markers count: a single space and upper-case NULL are not empty, so the check
        // neither trims nor ignores case.
        assertFalse(Utils.isStringNull(" "));
        assertFalse(Utils.isStringNull("NULL"));

        // The trailing comma produces no empty last item.
        assertEquals(Arrays.asList("1", "2"), Utils.getListFromString("1,2,"));
        // The three spaces after 1 split it off, while the single space inside "2 3" does not
        // split it.
        assertEquals(Arrays.asList("1", "2 3"), Utils.getListFromStringSpace("1   2 3"));
        // Space-dash-space separates items, while a bare dash inside "2-3" is kept.
        assertEquals(Arrays.asList("1", "2-3"), Utils.getListFromStringSpacewithdash("1 - 2-3"));
        // Here the split is on the dash alone, and the spaces on both sides stay in the items.
        assertEquals(Arrays.asList("1 ", " 2"), Utils.getListFromStringDash("1 - 2"));
        // Items are joined with dashes, and an empty list gives "" with no stray dash.
        assertEquals("1-2-3", Utils.getStringFromList(new ArrayList<>(Arrays.asList("1", "2", "3"))));
        assertEquals("", Utils.getStringFromList(new ArrayList<>()));
    }

    @Test
    public void numbersAreAbbreviatedAcrossTheirBounds() {
        // Below one million the number is printed whole, with no decimal.
        assertEquals("999999", Utils.truncateNumber(999999f));
        // 1,250,000 divided by one million is 1.25, which is shown with one decimal as 1.3.
        assertEquals("1.3 Million", Utils.truncateNumber(1250000f));
        // A whole quotient drops the decimal, giving "2 Million" rather than "2.0 Million".
        assertEquals("2 Million", Utils.truncateNumber(2000000f));
        assertEquals("1.5 Billion", Utils.truncateNumber(1.5e9f));
        assertEquals("2 Trillion", Utils.truncateNumber(2e12f));
    }

    @Test
    public void xmlValuesAndViewSizes() throws Exception {
        Element draw = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<draw><game><name>Pick 3</name></game><note><![CDATA[x]]></note></draw>".getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        // name sits inside game, so the lookup searches below direct children.
        assertEquals("Pick 3", Utils.getValue(draw, "name"));
        // A CDATA-only element gives "", and so does a tag that is absent, rather than null.
        assertEquals("", Utils.getValue(draw, "note"));
        assertEquals("", Utils.getValue(draw, "jackpot"));

        View box = new View(activity);
        // The view is never laid out, yet the helpers return these minimums: 50 high and 40 wide.
        box.setMinimumWidth(40);
        box.setMinimumHeight(50);
        assertEquals(50, Utils.getViewHeight(box));
        assertEquals(40, Utils.getViewWidth(box));
    }
}
