/*
 * Wraps a WebView in a LinearLayout that draws a shadow around it and turns HTML fragments into a
 * page with a body text colour. Long-pressing opens ShowImageActivity with the stored content.
 * Setting a background reloads that content with a colour chosen from AppSettings night mode, so
 * the page is redrawn after a background change.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.exam.ui.ShowImageActivity;
import com.obdera.frame.util.StringUtil;

/**
 * 
 * 自定义webView，处理了试题框显示和图片查看
 * 
 */
@SuppressLint("NewApi")
public class ExamWebView extends LinearLayout {

	private WebView webView;
	/**
	 * The first non-empty data passed to loadContent; later calls do not replace it, and reloads
	 * and the long-press use it.
	 */
	private String content;
	private Context context;
	private WebSettings webSettings;
	private Paint shadowPaint;
	private Rect bounds;
	/**
	 * Refreshed from the web view's position on every onDraw.
	 */
	int webLeft;
	int webTop;
	int webRight;
	int webBottom;
	private String textColor = null;

	public ExamWebView(Context context) {
		super(context);
		this.context = context;
		initWebView();
	}

	public ExamWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWebView();
	}

	public ExamWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWebView();
	}

	private void initWebView() {
		shadowPaint = new Paint();
		bounds = new Rect();
		// Runs before setBackgroundResource below. The background overrides call
		// reloadContent, which loads into webView.
		createWebView();
		initHook();
		// Goes through the background overrides; reloadContent returns early because no content is
		// stored yet.
		setBackgroundResource(R.color.trans);
		webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setSupportZoom(false);
		webSettings.setLoadWithOverviewMode(true);
	}

	private void initHook() {
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void createWebView() {
		webView = new WebView(context);
		webView.setBackgroundColor(getResources().getColor(
				R.color.common_content_bg_color));
		webView.setTag("skin:common_content_bg_color:background");
		webView.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(context, ShowImageActivity.class);
				// Passes the stored first content, not the data of later loads.
				intent.putExtra("content", content);
				context.startActivity(intent);
				return true;
			}
		});
		addView(webView);
	}

	public WebSettings getSettings() {
		return webView.getSettings();
	}

	public void loadContent(String baseUrl, String data, String mimeType,
			String encoding, String historyUrl, String textcolor) {
		// Only the first non-empty data is kept.
		if (StringUtil.isEmpty(this.content)) {
			this.content = data;
		}
		// Stores the colour as given, which may be null.
		this.textColor = textcolor;
		String html = buildHtml(data, textcolor);
		webView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
	}

	// 在WebView所在区域绘制阴影
	@Override
	protected void onDraw(Canvas canvas) {
		// Black shadow with radius 8 and offset (5, 2), drawn as a rectangle over the web view's
		// bounds before the children.
		shadowPaint
				.setShadowLayer(8.0F, 5.0F, 2.0F, this.context.getResources()
						.getColor(R.color.black));
		webLeft = this.webView.getLeft();
		webTop = this.webView.getTop();
		webRight = this.webView.getRight();
		webBottom = this.webView.getBottom();
		this.bounds.set(webLeft, webTop, webRight, webBottom);
		canvas.drawRect(this.bounds, this.shadowPaint);
		super.onDraw(canvas);
	}

	public void setTextSize(int fontSize) {
		// Zoom is reset to 100 so the default font size alone sets the text size.
		webSettings.setTextZoom(100);
		webSettings.setDefaultFontSize(fontSize);
	}

	private String buildHtml(String data, String globaltextcolor) {
		// An empty or null colour gives #666666.
		String textcolor = StringUtil.isEmpty(globaltextcolor) ? "#666666"
				: globaltextcolor;
		return "<html><head><style type=\"text/css\">body{color: "
				+ textcolor + ";}</style></head><body>" + data
				+ "</body></html>";
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		reloadContent();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		reloadContent();
	}

	private void reloadContent() {
		// A background set by the parent constructor comes before webView; with no content yet
		// there is nothing to reload.
		if (webView == null || content == null) {
			return;
		}
		// loadContent stores the colour it gets; a default picked here is not kept.
		String storedColor = textColor;
		// If a colour is stored it is used; otherwise night mode gives #a8adbb and day mode
		// #333333. For example, with no stored colour in day mode the page loads with #333333,
		// then textColor goes back to null, so a later reload in night mode picks #a8adbb.
		if (AppSettings.getInstance().isNightMode()) {
			loadContent(null, content, "text/html", "UTF-8", null, textColor == null ? "#a8adbb"
					: textColor);
		} else {
			loadContent(null, content, "text/html", "UTF-8", null, textColor == null ? "#333333"
					: textColor);
		}
		textColor = storedColor;
	}
}
