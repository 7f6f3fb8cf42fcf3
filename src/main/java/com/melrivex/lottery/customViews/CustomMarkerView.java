package com.melrivex.lottery.customViews;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.melrivex.views.R;

/**
 * Chart marker that shows the highlighted entry's attached data object, not its y value.
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    public CustomMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);

        // find your layout components
        tvContent = findViewById(R.id.tvContent);
    }

    /**
     * A trailing ".0" is removed, so a data value of 5.0 shows as "5". A null data object shows as
     * "null".
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // set the entry-value as the display text
        tvContent.setText(String.valueOf(e.getData()).replaceAll("\\.0$",""));
    }
}
