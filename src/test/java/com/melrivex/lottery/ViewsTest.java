/*
 * Checks the app's custom views under Robolectric. The three font views are built as XML inflation
 * would build them, from a context and an attribute set, and must carry the bold or regular font
 * asset. CustomMarkerView must write a chart entry's data object into its tvContent text.
 */
package com.melrivex.lottery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.melrivex.lottery.customViews.BoldTextView;
import com.melrivex.lottery.customViews.CustomMarkerView;
import com.melrivex.lottery.customViews.RegularEdittext;
import com.melrivex.lottery.customViews.RegularTextView;
import com.melrivex.views.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font views and the chart marker. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void fontViewsFromXmlLoadTheFontAssets() {
        // An empty attribute set imitates inflation from XML, so the two-argument constructors are
        // exercised.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        Typeface bold = Typeface.createFromAsset(activity.getAssets(), "fonts/helvetica-neue-bold.ttf");
        Typeface regular = Typeface.createFromAsset(activity.getAssets(), "fonts/helvetica-neue-regular.ttf");
        // The comparison relies on Typeface.equals matching typefaces loaded from the same asset
        // file.
        assertEquals(bold, new BoldTextView(activity, attrs).getTypeface());
        assertEquals(regular, new RegularTextView(activity, attrs).getTypeface());
        assertEquals(regular, new RegularEdittext(activity, attrs).getTypeface());
    }

    @Test
    public void markerShowsTheEntryDataWithoutDotZero() {
        CustomMarkerView marker = new CustomMarkerView(activity, R.layout.custom_marker_view);
        // The data object is the Double 5.0, and the marker shows it as 5, without the trailing
        // .0; x and y are not shown.
        marker.refreshContent(new Entry(1f, 7f, 5.0), new Highlight());
        assertEquals("5", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }
}
