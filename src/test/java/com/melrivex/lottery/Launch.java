/*
 * Runs the app the way a launcher would and captures the screen it ends on. Starting from the
 * launch intent, it builds each activity with Robolectric and follows the next intent that
 * activity started, until one starts nothing. It then idles the main looper for about five seconds
 * so server answers can fill the screen. Finally it lays the window out at its own size, prints
 * every visible non-empty text depth first, and writes the rendered window to a PNG. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.melrivex.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would (run with `mvn -q test -Dtest=Launch`, the Parse server up):
 * the launcher activity, then each activity that the current one starts. It prints the texts on
 * the last screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, and then the loop body never
        // runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The class is loaded by the component's name. asSubclass throws ClassCastException if
            // it is not an Activity.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start and resume, so a startActivity call in
            // onCreate is already recorded.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // A null intent ends the chain; for example, MainActivity with no stored state leads
            // on to ActivityLocation.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The Parse answers arrive on the main looper.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 100 ms give about five seconds with no completion check, unlike
            // ParseBackend.idleUntil.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring EXACTLY at the window's current size redoes layout for content that changed
        // after setup, without changing the size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        printTexts(root);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the whole window, not only the content view.
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
