/*
 * Keeps one banner, one interstitial and one rewarded-video ad in static fields and drives them
 * through the Google Mobile Ads SDK. initAdmob attaches the banner to the activity's content.
 * stepSpotAd and stepRewardVideo create the other two ads, start their first load and install
 * listeners that request a fresh ad after each close or failed load. The show methods display
 * whatever is ready, so the setup methods must run before them.
 */
package com.pelvelor.king;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobUtils {
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_SPOT_ID = "YOUR_ADMOB_SPOT_ID";
    public static final String ADMOB_REWARD_ID = "YOUR_ADMOB_REWARD_ID";
    private static AdView adView;
    private static InterstitialAd interstitial;
    private static RewardedVideoAd mRewardedVideoAd;

    public static void initAdmob(Activity pActivity, boolean isBottom) {
        adView = new AdView(pActivity);
        // SMART_BANNER lets the SDK size the banner to the screen width; the frame params stretch
        // it across the width and wrap its height.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        FrameLayout.LayoutParams mAdParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without isBottom no gravity is set, so the frame places the banner at its default
        // top-left position.
        if (isBottom) {
            mAdParams.bottomMargin = 0;
            mAdParams.gravity = Gravity.BOTTOM;
        }
        pActivity.addContentView(adView, mAdParams);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /* 插屏广告. */
    public static void stepSpotAd(Activity pActivity) {
        interstitial = new InterstitialAd(pActivity);
        interstitial.setAdUnitId(ADMOB_SPOT_ID);
        interstitial.loadAd(new AdRequest.Builder().build());
        // Reloading after a close or a failed load keeps the next interstitial on its way; a
        // failure retries at once.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * 激励广告.
     */
    public static void stepRewardVideo(Activity pActivity) {
        // The returned rewarded-video object is shared through the static field by the show method
        // and the reload callbacks below.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(pActivity);
        mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            // Only the close and load-failure callbacks act: both request the next video so one is
            // ready for the following show, and the other callbacks, onRewarded included, ignore
            // the event.
            @Override
            public void onRewardedVideoAdClosed() {
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.loadAd(ADMOB_REWARD_ID, new AdRequest.Builder().build());
                }
            }
        });
    }

    public static void showRewardVideo() {
        // Showing only when isLoaded is true makes the call do nothing while a video is still
        // loading or after a failed load.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    public static void showSpotAd() {
        // Only null is checked here; whether an interstitial is ready is left to the SDK's show
        // call.
        if (interstitial != null) {
            interstitial.show();
        }
    }

    /* adView 可视. */
    public static void setAdViewVisibility(boolean flag) {
        // GONE also frees the banner's layout space. adView must already have been set by
        // initAdmob.
        if (flag) {
            adView.setVisibility(View.VISIBLE);
            adView.invalidate();
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public static AdView getAdView() {
        return adView;
    }

    public static void destroy() {
        // Skipped when initAdmob never ran and adView is still null.
        if (adView != null) {
            adView.destroy();
        }
    }
}
