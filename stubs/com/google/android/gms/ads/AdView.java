// Stand-in for the Google Mobile Ads SDK (not served by any reachable registry): a blank banner
// view with only what AdmobUtils calls. There is no ad server: loading fills it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded: " + adUnitId);
    }

    public void destroy() {
        Log.i("Ads", "banner destroyed: " + adUnitId);
    }
}
