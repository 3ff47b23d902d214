// Stand-in for the Google Mobile Ads SDK (not served by any reachable registry): only what
// AdmobUtils calls. There is no ad server: a load never fails and fills the video as soon as the
// main looper runs, as the SDK's background load would; showing it logs it and closes it, as a user
// closing the video would.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private String adUnitId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "rewarded video shown: " + adUnitId);
        if (listener != null) {
            listener.onRewardedVideoAdClosed();
        }
    }
}
