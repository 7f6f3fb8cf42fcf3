/*
 * Binds a list of Parse objects to TextView rows built from the row_location layout. getView lets
 * ArrayAdapter create or reuse the row, then replaces its text with the object's "state" field. A
 * tap stores that name as the location preference and calls Utils.redirectToHome. In ScreensTest,
 * that call starts MainActivity with CLEAR_TOP and finishes the screen.
 */
package com.melrivex.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrivex.lottery.helpermethods.Constant;
import com.melrivex.lottery.helpermethods.Utils;
import com.melrivex.views.R;
import com.parse.ParseObject;

import java.util.List;

/**
 * Rows of the Parse "States" objects, each showing its "state". Tapping a row stores that name
 * as the chosen location and goes home.
 */
public class AdapterLocation extends ArrayAdapter<ParseObject> {

    public AdapterLocation(Context context, List<ParseObject> states) {
        super(context, R.layout.row_location, states);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because ArrayAdapter built with only a layout resource needs that
        // layout's root to be a TextView, and throws otherwise.
        TextView row = (TextView) super.getView(position, convertView, parent);
        final String name = getItem(position).getString("state");
        row.setText(name);
        // A new listener is set on every bind, so a recycled convertView loses the previous row's
        // name and keeps the current one.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the redirect so that MainActivity's onCreate
                // reads the new name.
                Utils.setPreference(getContext(), Constant.location, name);
                Utils.redirectToHome(getContext());
            }
        });
        return row;
    }
}
