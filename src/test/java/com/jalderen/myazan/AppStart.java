/*
 * Drives one app start step by step and reports where it ends. It sets up the services the screens
 * bind to first, then follows the chain of activities, because a screen may finish and hand over
 * to another before the app settles. Output goes to standard output under '== ' headers and into
 * one PNG, with the dialog drawn over the window.
 */
package com.jalderen.myazan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.licensing.LicensingServiceStandIn;
import com.jalderen.myazan.services.AzanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host, outside the test suite:
 * mvn -B test -Dtest=AppStart [-Dstart.activity=AzanActivity]
 * It registers the stand-ins of stubs/ and the binder of the real AzanService, launches the
 * launcher (or the named activity), prints the texts on screen, dialogs included, and saves a PNG
 * of the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Held here as Android holds a bound service: its binder keeps it only weakly. */
    private AzanService service;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LicensingServiceStandIn.register(app);
        // The service is created by hand because the shadow only hands out a preset binder: from
        // here on, any bindService for AzanService's component connects to this instance's binder.
        service = Robolectric.buildService(AzanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AzanService.class), service.onBind(new Intent(app, AzanService.class)));

        String name = System.getProperty("start.activity", "LicensingActivity");
        // The class name is built from the property, so start.activity must be a simple class name
        // in com.jalderen.myazan that extends Activity; otherwise the lookup or the cast throws.
        Activity activity = Robolectric.buildActivity(Class.forName("com.jalderen.myazan." + name).asSubclass(Activity.class)).setup().get();
        // Thirty rounds of 100 ms give background threads about three seconds to post work. Each
        // round runs what the main looper has queued. It switches screens only when the current
        // activity has both started another and is finishing, so a screen that just opens another
        // stays current.
        for (int n = 0; n < 30; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && activity.isFinishing()) {
                // The new activity is built with the started intent, so it sees the same extras;
                // its own next start is the one watched from now on.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        System.out.println("== " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Only the most recent dialog is considered, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }

        // A fixed 480 by 800 canvas on black. The window is laid out to that width, and the dialog
        // is later shifted 20 right and 200 down into a 440 by 400 area.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        draw(screen, canvas, 480, 800);
        if (dialog != null && dialog.isShowing()) {
            canvas.translate(20, 200);
            draw(dialog.getWindow().getDecorView(), canvas, 440, 400);
        }
        File png = new File("target/start.png");
        // Creates target/ when it is missing, so the stream can open.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * The view is measured exactly to the width and at most to the height, then laid out at its
     * measured size before drawing, so it has a size that fits this canvas.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE, together with all its
     * children. It prints each non-empty TextView text on its own line, buttons and other TextView
     * subclasses included.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                print(((ViewGroup) view).getChildAt(n));
            }
        }
    }
}
