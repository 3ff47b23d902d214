package com.pelvelor.king;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Android's part of the start, with Robolectric as the host: launches the launcher activity as a
 * user's tap would, runs the main looper while the app works, starts each screen that the app asks
 * for and runs until it has closed. Prints each screen as it changes, the ads' log lines and each
 * intent that leaves the app. The README's start runs it; surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private int logsShown;
    private String shown = "";

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        Activity screen = launcher.get();
        // waits up to 10 s for the app to ask for a screen, then runs until that screen has closed
        for (int ticks = 0; ticks < 100 && !screen.isFinishing(); ticks++) {
            show(screen);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("intent leaving the app: " + intent);
            } else if (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                ticks = 0;
            }
        }
        System.out.println(screen.getLocalClassName() + (screen.isFinishing() ? " closed" : " still open"));
        launcher.destroy();
        show(screen);
    }

    private void show(Activity activity) {
        String screen = "== " + activity.getLocalClassName() + "\n"
                + print(activity.findViewById(android.R.id.content), "  ");
        if (!screen.equals(shown)) {
            System.out.print(screen);
            shown = screen;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("log: " + logs.get(logsShown).msg);
        }
    }

    private String print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        line += "\n";
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                line += print(group.getChildAt(i), indent + "  ");
            }
        }
        return line;
    }
}
