/*
 * Shows a parent question's material. newInstance stores the HTML in the arguments Bundle,
 * onCreateView inflates the layout, and onActivityCreated applies the night skin and then adds a
 * content panel.
 */
package com.obdera.chinaacc.ebook.exam.ui.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.exam.ui.view.QuestionContentPanel;

/**
 * 题母（材料）界面，返回键关闭
 */
public class ParentQuestionFragment extends BaseFragment {

	public static ParentQuestionFragment newInstance(String content) {
		ParentQuestionFragment fragment = new ParentQuestionFragment();
		// Keeping the content in the arguments rather than in a field lets it survive when the
		// system recreates the fragment.
		Bundle args = new Bundle();
		args.putString("content", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_parent_question, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skinning runs before initView, and the content panel added afterwards skins itself in
		// its constructor.
		initSkin(R.id.parent_question_root);
		initView();
	}

	@Override
	protected void initView() {
		QuestionContentPanel contentPanel = new QuestionContentPanel(context);
		contentPanel.setContent(getArguments().getString("content"));
		((LinearLayout) getView().findViewById(R.id.parent_question_panel)).addView(contentPanel);
	}
}
