/*
 * Tests the home screen and the state list under Robolectric against the live Parse server.
 * ParseBackend seeds the States rows and Config params, and idleUntil waits for the answers. The
 * tests read ActivityLocation's view fields directly. They cover the first start with no state
 * chosen, the list order and the Config links cached in the "links" preferences, a tap that stores
 * a state and goes home, and opening the list with a state already chosen. Each test seeds the
 * server rows it depends on.
 */
package com.melrivex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.lottery.activity.AllActivities.ActivityLocation;
import com.melrivex.lottery.activity.MainActivity;
import com.melrivex.lottery.helpermethods.Constant;
import com.melrivex.lottery.helpermethods.Utils;
import com.melrivex.views.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, choosing a state from the Parse server, going home. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * These are the six Config keys that ActivityLocation copies into the "links" preferences.
     */
    private static final String[] LINKS = {"LISTING_XML", "RESULT_BY_DATE", "RESULT_PICK_SMART",
            "DID_I_WIN", "GRAPH_BREAKDOWN", "BACKUP_LISTING_XML"};

    @Test
    public void homeOpensLocationWithoutExtraUntilAStateIsChosen() {
        // With no stored location, onCreate starts ActivityLocation with no extra and returns.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLocation.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("location_name"));

        // Written to the app's preferences, so the next MainActivity reads it in onCreate.
        Utils.setPreference(home, Constant.location, "Maine");
        home = Robolectric.setupActivity(MainActivity.class);
        TextView location = home.findViewById(R.id.location);
        assertEquals("Maine", location.getText().toString());
        location.performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLocation.class.getName(), next.getComponent().getClassName());
        assertEquals("Maine", next.getStringExtra("location_name"));
    }

    @Test
    public void statesListAscendingAndLinksCachedOnce() throws Exception {
        StringBuilder params = new StringBuilder();
        for (String link : LINKS) {
            params.append(params.length() == 0 ? "" : ",").append('"').append(link).append("\":\"http://links/").append(link).append('"');
        }
        ParseBackend.call("PUT", "config", "{\"params\":{" + params + "}}");
        // The rows are seeded out of alphabetical order, so the ascending list below must come
        // from the query's sorting.
        ParseBackend.seedStates("Virginia", "Arizona", "Maine");

        ActivityLocation screen = Robolectric.setupActivity(ActivityLocation.class);
        assertEquals("Select Your State:", screen.mTvTitle.getText().toString());
        assertEquals(View.GONE, screen.mIvBack.getVisibility());
        // Opened without location_name, the screen shows an empty location and hides the back
        // arrow.
        assertEquals("", screen.mTvLocation.getText().toString());
        ListView list = screen.mLvLottryType;
        SharedPreferences links = screen.getSharedPreferences("links", Context.MODE_PRIVATE);
        // Waits for both the States query and the Config copy, since they complete independently.
        ParseBackend.idleUntil(() -> list.getAdapter().getCount() == 3 && links.contains("LISTING_XML"));
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            // A null convertView makes the adapter inflate a fresh row and set its text from the
            // state field.
            rows[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
        }
        assertEquals("[Arizona, Maine, Virginia]", java.util.Arrays.toString(rows));
        for (String link : LINKS) {
            assertEquals("http://links/" + link, links.getString(link, null));
        }

        // Only LISTING_XML is left. The second screen keeps that cached value and writes none of
        // the others, so RESULT_BY_DATE stays missing.
        links.edit().clear().putString("LISTING_XML", "cached").commit();
        ActivityLocation again = Robolectric.setupActivity(ActivityLocation.class);
        ParseBackend.idleUntil(() -> again.mLvLottryType.getAdapter().getCount() == 3);
        assertEquals("cached", links.getString("LISTING_XML", null));
        assertNull(links.getString("RESULT_BY_DATE", null));
    }

    @Test
    public void tappingAStateStoresItAndGoesHome() throws Exception {
        ParseBackend.seedStates("Ohio");
        ActivityLocation screen = Robolectric.setupActivity(ActivityLocation.class);
        ListView list = screen.mLvLottryType;
        ParseBackend.idleUntil(() -> list.getAdapter().getCount() == 1);
        // Clicking the detached row runs AdapterLocation's listener directly.
        list.getAdapter().getView(0, null, list).performClick();

        assertEquals("Ohio", Utils.getPreference(screen, Constant.location));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity back to the top and removes the
        // activities above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chosenStateShowsWithBackArrowThatGoesBack() {
        // This is the same extra MainActivity sends when its location text is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLocation.class)
                .putExtra("location_name", "Texas");
        ActivityLocation screen = Robolectric.buildActivity(ActivityLocation.class, intent).setup().get();
        assertEquals("Texas", screen.mTvLocation.getText().toString());
        assertEquals(View.VISIBLE, screen.mIvBack.getVisibility());
        // The back arrow finishes the screen.
        screen.mIvBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
