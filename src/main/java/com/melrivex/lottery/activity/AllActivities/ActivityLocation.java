/*
 * Shows a screen for choosing a state, filled from the Parse "States" class and sorted by state
 * name. On first use it also caches a set of link strings from Parse remote config into the
 * "links" preferences. When the intent carries a "location_name" extra, that name is shown and the
 * back arrow appears. The activity finishes itself as soon as it is paused or stopped. A static
 * field holds the latest instance and is cleared when that instance is destroyed.
 */
package com.melrivex.lottery.activity.AllActivities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrivex.lottery.adapter.AdapterLocation;
import com.melrivex.lottery.models.LotterySelectionPojo;
import com.melrivex.views.R;
import com.parse.ConfigCallback;
import com.parse.FindCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ActivityLocation extends AppCompatActivity {
    public ListView mLvLottryType;
    public ImageView mIvBack;
    AdapterLocation adapterChooseLocation;
    public TextView mTvTitle;
    public ImageView mIvOptionMenu;
    public TextView mTvLocation;
    ArrayList<LotterySelectionPojo> arrSelectLocation;
    public SharedPreferences prefsLinks;
    public SharedPreferences.Editor editorLinks;
    private static final String PREFS_NAME = "preferenceName";

    public SharedPreferences settings;

    public static ActivityLocation instance;

    /**
     * Each new activity replaces the static instance, so getInstance returns the most recently
     * constructed one until it is destroyed.
     */
    public ActivityLocation() {
        instance = this;
    }

    /**
     * Constructs an activity only when none is held.
     */
    public static synchronized ActivityLocation getInstance() {
        if (instance == null)
            instance = new ActivityLocation();

        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        mLvLottryType = findViewById(R.id.lvLottryType);
        mIvBack = findViewById(R.id.ivBack);
        mTvTitle = findViewById(R.id.tvTitle);
        mIvOptionMenu = findViewById(R.id.ivOptionMenu);
        mTvLocation = findViewById(R.id.location);

        mTvTitle.setText("Select Your State:");
        mIvOptionMenu.setVisibility(View.GONE);
        arrSelectLocation=new ArrayList<>();
        // Only when the caller passes the current location (for example "location_name" = "Texas")
        // can the user go back. Otherwise the back arrow is hidden and the label is blank.
        if (getIntent().hasExtra("location_name")) {
            mIvBack.setVisibility(View.VISIBLE);
            mTvLocation.setText(getIntent().getStringExtra("location_name"));
        } else {
            mIvBack.setVisibility(View.GONE);
            mTvLocation.setText("");
        }
        prefsLinks = getSharedPreferences("links", MODE_PRIVATE);
        editorLinks = prefsLinks.edit();
        // The adapter starts empty and rows are appended later by the States query callback.
        adapterChooseLocation = new AdapterLocation(ActivityLocation.this, new ArrayList<>());
        // Fetch and cache the remote link configuration only if it isn't stored yet
        if (prefsLinks.getString("LISTING_XML", null) == null) {
            Log.d("prefsnullLocation", "prefs_isnull");
            // Runs asynchronously. On error nothing is written, so LISTING_XML stays absent and
            // the fetch is tried again on the next onCreate.
            ParseConfig.getInBackground(new ConfigCallback() {
                public void done(ParseConfig config, ParseException e) {
                    if (e == null) {

                        String listing = config.getString("LISTING_XML");
                        String resultByDate = config.getString("RESULT_BY_DATE");
                        String resultPickSmart = config.getString("RESULT_PICK_SMART");
                        String didIWin = config.getString("DID_I_WIN");
                        String graphBreakdown = config.getString("GRAPH_BREAKDOWN");
                        String listingBackUp = config.getString("BACKUP_LISTING_XML");


                        // If the config has no LISTING_XML, getString returns null. Storing null
                        // removes the key, so the cache check above fails again and the fetch
                        // repeats.
                        editorLinks.putString("LISTING_XML", listing);
                        editorLinks.putString("RESULT_BY_DATE", resultByDate);
                        editorLinks.putString("RESULT_PICK_SMART", resultPickSmart);
                        editorLinks.putString("DID_I_WIN", didIWin);
                        editorLinks.putString("GRAPH_BREAKDOWN", graphBreakdown);
                        editorLinks.putString("BACKUP_LISTING_XML", listingBackUp);
                        // apply writes to disk in the background, so this callback never blocks on
                        // storage.
                        editorLinks.apply();

                    }

                }
            });
        } else {
            Log.d("prefsnull", "prefs Not null");
        }
        // The adapter is attached before the query starts, so states appear as the callback adds
        // them.
        mLvLottryType.setAdapter(adapterChooseLocation);

        final ParseQuery<ParseObject> query = ParseQuery.getQuery("States");
        query.addAscendingOrder("state");
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> states, ParseException e) {
                if (e == null) {
                    // Results arrive already ordered by "state", so adding them in sequence keeps
                    // the list alphabetical.
                    for (int i = 0; i < states.size(); i++) {
                        adapterChooseLocation.add(states.get(i));

                    }
                } else {
                    // On failure the list stays empty and only a log line records the error.
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means any interruption, even opening another app, removes this
        // screen, and it must be relaunched to choose again.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this activity, so a newer instance
        // that replaced it stays reachable.
        if (instance == this) instance = null;
        finish();
    }
}
