/*
 * Inflates exam_mode_panel into itself and fills one text line with the correct answer and the
 * user's answer.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.exam.entity.Question;
import com.obdera.chinaacc.ebook.exam.ui.question.BaseFragment;
import com.obdera.frame.util.StringUtil;

/**
 * 答案模式面板：正确答案和用户答案
 */
public class QuestionModePanel extends LinearLayout {
	private TextView answerText;

	public QuestionModePanel(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.exam_mode_panel, this);
		answerText = (TextView) findViewById(R.id.mode_answer_text);
		BaseFragment.applyNightSkin(this);
	}

	public void setQuestion(Question question) {
		// A null or empty user answer is replaced by the exam_no_answer string, so an unanswered
		// question still shows a word rather than a blank.
		String userAnswer = StringUtil.isEmpty(question.getUserAnswer())
				? getContext().getString(R.string.exam_no_answer) : question.getUserAnswer();
		answerText.setText(getContext().getString(R.string.exam_mode_answer,
				question.getRightAnswer(), userAnswer));
	}

	public void setTextSize(int textSize) {
		answerText.setTextSize(textSize);
	}
}
