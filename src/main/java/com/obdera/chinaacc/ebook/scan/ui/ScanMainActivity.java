/*
 * Activity that only inflates the scan_main layout and adds no other behaviour.
 */
package com.obdera.chinaacc.ebook.scan.ui;

import android.app.Activity;
import android.os.Bundle;

import com.obdera.chinaacc.ebook.R;

/**
 * 扫一扫:相机是本机没有的设备,只显示界面标题
 */
public class ScanMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_main);
	}
}
