/*
 * WebView that loads a page file through its file URI and records the page index in a static
 * field, so the reading position outlives the view and its activity.
 */
package com.obdera.chinaacc.ebook.read.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.File;

/**
 * 显示书中一页的WebView；getHtmlIndex() 是正在显示的页在 BookData.getPages() 中的位置
 */
public class ReadView extends WebView {
	private static int htmlIndex = 0;

	public ReadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getHtmlIndex() {
		return htmlIndex;
	}

	/** 显示第 index 页，其页面文件为 file */
	public void showPage(int index, File file) {
		htmlIndex = index;
		loadUrl(Uri.fromFile(file).toString());
	}
}
