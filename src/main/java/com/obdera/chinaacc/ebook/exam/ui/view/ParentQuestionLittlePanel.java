/*
 * Bar shown for a child question. Its label carries the question's 1-based position from the
 * shared index map, and a click hands a new ParentQuestionFragment holding the parent's content to
 * the ParentPanelListener.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.exam.entity.Question;
import com.obdera.chinaacc.ebook.exam.ui.question.ParentQuestionFragment;

import java.util.HashMap;

/**
 * 试题底部的题母条，点击显示题母
 */
public class ParentQuestionLittlePanel extends TextView {
	/** 试题key到下标 */
	private HashMap<String, Integer> questionIndexMap;
	private Question question;
	private ParentPanelListener listener;

	public ParentQuestionLittlePanel(Context context, HashMap<String, Integer> questionIndexMap) {
		super(context);
		this.questionIndexMap = questionIndexMap;
		setMinHeight(getResources().getDimensionPixelSize(R.dimen.parent_little_panel_height));
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.color.exam_parent_panel_bg);
		setTextColor(getResources().getColor(R.color.white));
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A click needs setQuestion and a listener to have been set first, and a question
				// whose parent is present.
				listener.onShowParentQuestion(ParentQuestionFragment
						.newInstance(question.getParentQuestion().getContent()));
			}
		});
	}

	public void setQuestion(Question question) {
		this.question = question;
		// The format string gets position plus one, e.g. key "12" at index 4 gives 5.
		setText(getContext().getString(R.string.exam_parent_panel,
				questionIndexMap.get(question.getQuestionKey()) + 1));
	}

	public void setParentQuestionLittlePanel(ParentPanelListener listener) {
		this.listener = listener;
	}

	public interface ParentPanelListener {
		void onShowParentQuestion(ParentQuestionFragment fragment);
	}
}
