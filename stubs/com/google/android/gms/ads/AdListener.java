// Stand-in for the Google Mobile Ads SDK (not served by any reachable registry): only what AdmobUtils calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
