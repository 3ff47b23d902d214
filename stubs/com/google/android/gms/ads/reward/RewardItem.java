// Stand-in for the Google Mobile Ads SDK (not served by any reachable registry): only what AdmobUtils names.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
