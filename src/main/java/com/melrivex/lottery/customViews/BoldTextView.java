/*
 * A text view that, when inflated from layout XML, loads a bold font file bundled in the app's
 * assets and uses it as its typeface; built with only a Context, it keeps the default typeface.
 */
package com.melrivex.lottery.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context) {
        super(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);

    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);

    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        String customFont = "";
        setCustomFont(ctx, customFont);
    }

    private boolean setCustomFont(Context ctx, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/helvetica-neue-bold.ttf");
        } catch (Exception e) {
            // If the font file is missing or unreadable, createFromAsset throws, the exception is
            // swallowed and the view keeps the typeface its style gave it.
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
