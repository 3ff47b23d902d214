/*
 * Forwards ad setup, display and cleanup to AdmobUtils; init must run first so that the ad objects
 * exist.
 */
package com.pelvelor.king;

import android.app.Activity;

public class AdUtils {
    private static int times = 1;

    /* 初始化广告. */
    public static void init(Activity pActivity, boolean isBottom) {
        AdmobUtils.initAdmob(pActivity, isBottom);
        AdmobUtils.stepSpotAd(pActivity);
        AdmobUtils.stepRewardVideo(pActivity);
    }

    public static void showSpotAd() {
        // times starts at 1, so the first call makes it 2 and shows a rewarded video, the second
        // makes it 3 and shows an interstitial, and so on.
        times++;
        if (times % 2 == 0) {
            showRewardVideo();
        } else {
            AdmobUtils.showSpotAd();
        }
    }

    /* 显示视频广告. */
    public static void showRewardVideo() {
        AdmobUtils.showRewardVideo();
    }

    /* 退出清理. */
    public static void destroy() {
        AdmobUtils.destroy();
    }
}
