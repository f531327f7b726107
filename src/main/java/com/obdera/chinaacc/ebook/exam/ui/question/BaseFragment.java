/*
 * Base for exam fragments. It keeps the attaching Activity as context and offers helpers that skin
 * a view tree only when night mode is on and SkinManager reports a loaded skin.
 */
package com.obdera.chinaacc.ebook.exam.ui.question;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.zalsabex.core.SkinManager;

/**
 * 考试界面Fragment基类
 */
public class BaseFragment extends Fragment {
	protected Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/** 夜间模式下把已载入的皮肤应用到rootId的View树 */
	protected void initSkin(int rootId) {
		// getView() must be non-null here, so call this from onActivityCreated or later, as
		// ParentQuestionFragment does.
		applyNightSkin(getView().findViewById(rootId));
	}

	/** 夜间模式且皮肤已载入时应用到view树；试题面板在onStart换肤之后才建，自行调用 */
	public static void applyNightSkin(View view) {
		if (AppSettings.getInstance().isNightMode() && SkinManager.getInstance().isSkinLoaded())
			SkinManager.getInstance().apply(view);
	}

	/** 由子类填写界面 */
	protected void initView() {
	}
}
