/*
 * Robolectric tests of the ad helpers. Before each test a fresh activity is built and its ads are
 * set up with false. The tests then check where the banner sits in the layout, the order in which
 * ads are shown, and the banner's visibility and teardown. Results are read back from the messages
 * logged under the "Ads" tag.
 */
package com.pelvelor.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.init(activity, false);
    }

    /**
     * Gathers every message logged under the "Ads" tag in logging order, so a test can compare the
     * whole sequence at once.
     */
    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Runs every task queued on the main looper; an interstitial or rewarded load only marks
     * itself loaded in such a posted task, so a show before idling shows nothing.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initAddsTheBannerToTheContentAndLoadsIt() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(AdmobUtils.getAdView(), content.getChildAt(content.getChildCount() - 1));
        assertEquals(List.of("banner loaded: YOUR_ADMOB_BANNER_ID"), adLog());
        // With false the banner's layout params keep gravity -1, the unset value; init with true
        // on another activity sets Gravity.BOTTOM on the same banner view.
        assertEquals(-1, gravity());
        AdUtils.init(Robolectric.buildActivity(Activity.class).setup().get(), true);
        assertEquals(Gravity.BOTTOM, gravity());
    }

    private static int gravity() {
        return ((FrameLayout.LayoutParams) AdmobUtils.getAdView().getLayoutParams()).gravity;
    }

    @Test
    public void showSpotAdAlternatesVideoAndInterstitialOnceLoaded() {
        AdUtils.showRewardVideo();
        idle();
        AdUtils.showSpotAd();
        idle();
        AdUtils.showSpotAd();
        idle();
        AdUtils.showSpotAd();
        assertEquals(List.of("banner loaded: YOUR_ADMOB_BANNER_ID",
                "rewarded video shown: YOUR_ADMOB_REWARD_ID",
                "interstitial shown: YOUR_ADMOB_SPOT_ID",
                "rewarded video shown: YOUR_ADMOB_REWARD_ID"), adLog());
    }

    @Test
    public void bannerHidesShowsAndIsDestroyed() {
        AdmobUtils.setAdViewVisibility(false);
        assertEquals(View.GONE, AdmobUtils.getAdView().getVisibility());
        AdmobUtils.setAdViewVisibility(true);
        assertEquals(View.VISIBLE, AdmobUtils.getAdView().getVisibility());
        AdUtils.destroy();
        // Index 1, because index 0 holds the banner-loaded line logged during setup.
        assertEquals("banner destroyed: YOUR_ADMOB_BANNER_ID", adLog().get(1));
    }
}
