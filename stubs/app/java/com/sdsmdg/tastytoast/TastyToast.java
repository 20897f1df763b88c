// Stand-in for TastyToast (not served here): a toast with the text; the type only names the
// kind of message and draws nothing of its own.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

	public static final int LENGTH_LONG = 1;

	public static final int SUCCESS = 1;
	public static final int ERROR = 3;
	public static final int DEFAULT = 5;
	public static final int CONFUSING = 6;

	public static Toast makeText(Context context, String msg, int length, int type) {
		Toast toast = Toast.makeText(context, msg, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
}
