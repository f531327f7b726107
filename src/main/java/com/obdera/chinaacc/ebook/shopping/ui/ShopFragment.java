/*
 * Fragment hosting a JavaScript-enabled WebView on the configured shop page. Each finished page
 * load reports the current back-forward history index to an optional listener. isHomePage treats
 * being unable to go back as being on the first page.
 */
package com.obdera.chinaacc.ebook.shopping.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.UrlConfig;

/**
 * 商城:在WebView中打开商城首页(url.properties的shopurl)
 */
public class ShopFragment extends Fragment {
	private WebView webView;
	private OnShopPageChangeListener onShopPageChangeListener;

	public interface OnShopPageChangeListener {
		/** 页面加载完成,position为该页在浏览历史中的位置 */
		void onShopPageChanged(int position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = (WebView) inflater.inflate(R.layout.shop_main, container, false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (onShopPageChangeListener != null) {
					// The index counts from 0 at the first page, e.g. loading the home page and
					// then following one link reports 0 and then 1.
					onShopPageChangeListener.onShopPageChanged(view.copyBackForwardList().getCurrentIndex());
				}
			}
		});
		webView.loadUrl(UrlConfig.getInstance().getProperty("shopurl"));
		return webView;
	}

	public void setOnShopPageChangeListener(OnShopPageChangeListener onShopPageChangeListener) {
		this.onShopPageChangeListener = onShopPageChangeListener;
	}

	/**
	 * 没有可以返回的页面时为首页;页面尚未创建时将要显示的也是首页
	 */
	public boolean isHomePage() {
		return webView == null || !webView.canGoBack();
	}

	public void refresh() {
		// Only usable after onCreateView, since webView is null before that.
		webView.reload();
	}
}
