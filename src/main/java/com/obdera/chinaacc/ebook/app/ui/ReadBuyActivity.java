/*
 * Builds the purchase address from the "buyurl" entry in UrlConfig plus a bookid parameter taken
 * from the intent, and loads it into the layout's WebView.
 */
package com.obdera.chinaacc.ebook.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.UrlConfig;
import com.obdera.frame.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买页：在 WebView 中打开 extra "bookid" 这本书的购买地址；购买结果由服务器记录，这里不授予任何权限
 */
public class ReadBuyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_buy);
		Map<String, String> param = new HashMap<>();
		param.put("bookid", getIntent().getStringExtra("bookid"));
		WebView webView = (WebView) findViewById(R.id.read_buy_web);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(StringUtil.buildUrl(UrlConfig.getInstance().getProperty("buyurl"), param));
	}
}
