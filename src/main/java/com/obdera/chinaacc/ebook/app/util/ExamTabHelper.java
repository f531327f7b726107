/*
 * Sends one fixed analytics event per tab or scan action through MobclickAgent. Each method needs
 * only a Context and records no extra attributes.
 */
package com.obdera.chinaacc.ebook.app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 书架、商城、扫描和练习tab的统计事件
 */
public class ExamTabHelper {

	public static void onShelfTabClick(Context context) {
		MobclickAgent.onEvent(context, "shelf_tab_click");
	}

	public static void onShopTabClick(Context context) {
		MobclickAgent.onEvent(context, "shop_tab_click");
	}

	public static void onScanClick(Context context) {
		MobclickAgent.onEvent(context, "scan_click");
	}

	public static void onExamTabShown(Context context) {
		MobclickAgent.onEvent(context, "exam_tab_shown");
	}
}
