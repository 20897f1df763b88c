// Stand-in for KProgressHUD (not served here): a dialog with a label, a progress bar and a detail
// line, shown until its caller dismisses it.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a plain dialog that cannot be cancelled, holding a label, a horizontal bar and a detail
 * line. setStyle ignores its argument, so a horizontal bar is always shown, unlike the library,
 * where the style chooses what is drawn.
 */
public class KProgressHUD {

	public enum Style {
		BAR_DETERMINATE
	}

	private final Dialog dialog;
	private final TextView label;
	private final ProgressBar bar;
	private final TextView details;

	private KProgressHUD(Context context) {
		dialog = new Dialog(context);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		box.setPadding(48, 48, 48, 48);
		label = new TextView(context);
		bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		bar.setMinimumWidth(400);
		details = new TextView(context);
		box.addView(label);
		box.addView(bar);
		box.addView(details);
		dialog.setContentView(box);
		dialog.setCancelable(false);
	}

	public static KProgressHUD create(Context context) {
		return new KProgressHUD(context);
	}

	public KProgressHUD setStyle(Style style) {
		return this;
	}

	public KProgressHUD setLabel(String text) {
		label.setText(text);
		return this;
	}

	public KProgressHUD setMaxProgress(int max) {
		bar.setMax(max);
		return this;
	}

	public KProgressHUD setDetailsLabel(String text) {
		details.setText(text);
		return this;
	}

	public KProgressHUD show() {
		dialog.show();
		return this;
	}

	public void setProgress(int progress) {
		bar.setProgress(progress);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
