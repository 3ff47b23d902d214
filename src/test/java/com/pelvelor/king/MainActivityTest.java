/*
 * Starts the launcher end to end against the sample publisher reply kept on disk. The test then
 * checks that the banner is the first content child, that a promotion screen intent names
 * com.example.promoted, and that the banner is destroyed with the activity.
 */
package com.pelvelor.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheBannerAndOpensThePromotion() throws Exception {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class);
        // setup runs inside serve, so the thread that onCreate starts is joined and the main
        // looper idled before the checks below.
        Publisher.serve(new String(Files.readAllBytes(Paths.get("stubs/publisher/appdig/ad_check_app-v2.txt"))),
                launcher::setup);

        ViewGroup content = launcher.get().findViewById(android.R.id.content);
        assertSame(AdmobUtils.getAdView(), content.getChildAt(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiggActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.promoted", ((DiggInfo) intent.getSerializableExtra("digg")).gamePackage);

        launcher.destroy();
        // Index 1, because index 0 is the banner-loaded line that onCreate logged.
        assertEquals("banner destroyed: YOUR_ADMOB_BANNER_ID", ShadowLog.getLogsForTag("Ads").get(1).msg);
    }
}
