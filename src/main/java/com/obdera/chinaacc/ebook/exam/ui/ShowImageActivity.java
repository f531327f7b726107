/*
 * Builds its only view in code: a WebView with zoom support, loaded from the intent's HTML string,
 * with fullscreen window flags set before the content view.
 */
package com.obdera.chinaacc.ebook.exam.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * 全屏显示试题内容（extra "content"，HTML），可缩放查看图片
 */
public class ShowImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// With a null base URL the page loads as about:blank, so relative resource paths in the
		// content do not resolve.
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
		setContentView(webView);
	}
}
