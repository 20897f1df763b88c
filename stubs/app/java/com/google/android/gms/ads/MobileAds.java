// Stand-in for Google Mobile Ads (not served here). No ad service is rebuilt: every load answers
// "no fill" unless a test's own call to setFillForTests(true) makes loads succeed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

	private static boolean fill = false;

	public static void initialize(Context context) {
	}

	/** Only tests call this: whether the next loads are filled. */
	public static void setFillForTests(boolean filled) {
		fill = filled;
	}

	/** Answers a load on the main thread, as the SDK does: the ad when filled, else "no fill". */
	public static <AdT> void answer(final AdLoadCallback<AdT> callback, final AdT ad) {
		final boolean filled = fill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (filled) {
					callback.onAdLoaded(ad);
				} else {
					callback.onAdFailedToLoad(new LoadAdError());
				}
			}
		});
	}
}
