/*
 * ContentObserver that turns every change notification into an empty message with a fixed what
 * code, sent to the same Handler it was constructed with.
 */
package com.obdera.frame.jpush.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 推送历史有变化时向handler发送12357001,由界面刷新未读提示
 */
public class JPushObserver extends ContentObserver {
	private Handler handler;

	public JPushObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		handler.sendEmptyMessage(12357001);
	}
}
