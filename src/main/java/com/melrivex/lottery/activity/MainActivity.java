/*
 * Shows the chosen state on the home screen, or sends the user off to choose one. onCreate reads
 * the stored location through Utils.getPreference under Constant.location. When Utils.isStringNull
 * finds nothing stored, it starts ActivityLocation with no extra. Otherwise it shows the name and,
 * on a tap, opens ActivityLocation with the name in the "location_name" extra.
 */
package com.melrivex.lottery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrivex.lottery.activity.AllActivities.ActivityLocation;
import com.melrivex.lottery.helpermethods.Constant;
import com.melrivex.lottery.helpermethods.Utils;
import com.melrivex.views.R;

/**
 * Home screen. With no state chosen it opens ActivityLocation; otherwise it shows the chosen
 * state, and a tap on it opens ActivityLocation to change it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A key that was never set reads as "" (HelpersTest checks this), and isStringNull counts
        // "" as empty, so a fresh install takes the first branch.
        final String location = Utils.getPreference(this, Constant.location);
        if (Utils.isStringNull(location)) {
            startActivity(new Intent(this, ActivityLocation.class));
            // The early return leaves the location view with no text and no click listener, and
            // this activity is not finished.
            return;
        }
        TextView mTvLocation = findViewById(R.id.location);
        mTvLocation.setText(location);
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ActivityLocation.class);
                // location is final so the anonymous listener can capture it. ActivityLocation
                // shows this extra with a back arrow, as ScreensTest checks.
                intent.putExtra("location_name", location);
                startActivity(intent);
            }
        });
    }
}
