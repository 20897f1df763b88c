// Stand-in for Animatoo (not served here): the fade between two screens, with Android's own
// fade animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

	public static void animateFade(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
