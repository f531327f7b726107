/*
 * Subclasses fill in five hooks that onCreate calls in a fixed order after super.onCreate. context
 * and tag are set first, so every hook can use them.
 */
package com.obdera.chinaacc.ebook.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

/**
 * 界面基类：按顺序初始化数据、布局、控件、监听和消息处理
 */
public abstract class AppBaseActivity extends FragmentActivity {
	protected Context context;
	protected String tag;
	protected Handler messageHandler;

	/**
	 * initData runs before initLayout, so loading data must not touch views. A subclass that finds
	 * views in initViews relies on initLayout having already set the content view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		tag = getClass().getSimpleName();
		initData();
		initLayout();
		initViews();
		initListeners();
		initHandler();
	}

	protected abstract void initData();

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void initHandler();
}
