// Stand-in for Google Mobile Ads (not served here). Nothing is rendered: show() grants the
// reward at once, as a rewarded ad watched to the end would.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
		MobileAds.answer(loadCallback, new RewardedAd());
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		listener.onUserEarnedReward(new RewardItem() {});
	}
}
