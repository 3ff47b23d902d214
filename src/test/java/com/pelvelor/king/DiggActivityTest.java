/*
 * Robolectric tests of the promotion screen. It is opened the way the check opens it, with a
 * DiggInfo extra, and its views are reached by position inside its layout. The tests check the
 * picture URL, the download button's store intents and the countdown that closes the screen.
 * Timing is driven by advancing the main looper's clock rather than by real waiting.
 */
package com.pelvelor.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DiggActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes the DiggInfo under the key "digg", as the check's intent does, and takes the activity
     * through setup so its views and countdown exist.
     */
    private DiggActivity open() {
        DiggInfo info = new DiggInfo();
        info.gamePackage = "com.example.promoted";
        info.gamePictureUrl = "http://127.0.0.1/promotion.png";
        Intent intent = new Intent(app, DiggActivity.class).putExtra("digg", info);
        return Robolectric.buildActivity(DiggActivity.class, intent).setup().get();
    }

    /**
     * The screen's own layout is the content frame's first child: child 0 is the picture WebView,
     * child 1 the row holding the button, and child 2 the countdown text.
     */
    private static ViewGroup screen(DiggActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsThePictureOpensTheMarketAndClosesAfterTheCountdown() {
        DiggActivity activity = open();
        ViewGroup screen = screen(activity);
        assertEquals("http://127.0.0.1/promotion.png", shadowOf((WebView) screen.getChildAt(0)).getLastLoadedUrl());

        TextView button = (TextView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
        assertEquals("Free Download", button.getText().toString());
        button.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promoted"),
                shadowOf(activity).getNextStartedActivity().getData());

        TextView countdown = (TextView) screen.getChildAt(2);
        // At 400 ms the text reads "5". At 5600 ms in total it reads "1" and the screen is still
        // open. By 5900 ms the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("5", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        assertEquals("1", countdown.getText().toString());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensTheStorePageWhereNoMarketAppAnswers() {
        // Only a browser is registered for the https store page, and checkActivities(true) makes
        // an unresolved start fail. The market: intent therefore finds no activity, and the click
        // has to end on the web address.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoted"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);

        DiggActivity activity = open();
        ((ViewGroup) screen(activity).getChildAt(1)).getChildAt(0).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
