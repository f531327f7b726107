/*
 * Wraps an ExamWebView that fills the width and wraps its height. It shows question HTML with a
 * text color chosen by night mode on each setContent call.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.exam.ui.question.BaseFragment;

/**
 * 试题内容面板
 */
public class QuestionContentPanel extends LinearLayout {
	private ExamWebView webView;

	public QuestionContentPanel(Context context) {
		super(context);
		webView = new ExamWebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		BaseFragment.applyNightSkin(this);
	}

	/** 显示HTML内容，文字颜色按日夜间模式 */
	public void setContent(String html) {
		// Night mode is read on every call, so content set after a mode change uses the new color.
		String textColor = AppSettings.getInstance().isNightMode() ? "#a8adbb" : "#333333";
		webView.loadContent(null, html, "text/html", "UTF-8", null, textColor);
	}

	public void setTextSize(int textSize) {
		webView.setTextSize(textSize);
	}
}
