/*
 * Shows a short toast whose custom view pairs an icon with a line of text, both passed in as
 * resource ids.
 */
package com.obdera.chinaacc.ebook.app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.chinaacc.ebook.R;

/**
 * 带图标的提示
 */
public class TipsToast {

	public static void show(Context context, int iconRes, int textRes) {
		// Inflated with a null parent because the toast itself, not a view group, hosts the
		// layout.
		View view = LayoutInflater.from(context).inflate(R.layout.tips_toast, null);
		((ImageView) view.findViewById(R.id.tips_toast_icon)).setImageResource(iconRes);
		((TextView) view.findViewById(R.id.tips_toast_text)).setText(textRes);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
