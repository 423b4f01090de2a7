/*
 * Builds a short toast centered on screen whose custom view shows the caller's text in text1 and
 * the credit amount after a fixed prefix in text2; the caller still has to call show().
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.platform.widget.R;

public class ReceiveCreditToast extends Toast {
	public ReceiveCreditToast(Context context, CharSequence text, int credit) {
		super(context);

		View contentView = LayoutInflater.from(context).inflate(R.layout.platform_window_integration_tips, null);

		TextView textView1 = (TextView) contentView.findViewById(R.id.text1);
		TextView textView2 = (TextView) contentView.findViewById(R.id.text2);

		textView1.setText(text);
		textView2.setText("获得 " + credit);

		setDuration(LENGTH_SHORT);
		setView(contentView);
		setGravity(Gravity.CENTER, 0, 0);
	}
}
