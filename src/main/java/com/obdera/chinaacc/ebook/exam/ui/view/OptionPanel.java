/*
 * Renders a question's options as rows lettered from A, keeps the chosen letters in each row's
 * selected state and reports each click to an OptionPanelListener. In single-answer panels a click
 * clears the other rows, and in multiple-answer panels it toggles the clicked row. In answer mode
 * rows get no click listener, and the correct ones are activated instead.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.exam.ui.question.BaseFragment;

import java.util.List;

/**
 * 选项面板：每行一个选项"A. …"，选中的行为selected，答案模式下正确的行为activated
 */
public class OptionPanel extends LinearLayout {
	private OptionPanelListener listener;
	/** 正确答案有多个字母时为多选题 */
	private boolean multiple;

	private OptionPanel(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** questionId作为面板的view id */
	public static OptionPanel newInstance(Context context, int questionId) {
		OptionPanel panel = new OptionPanel(context);
		panel.setId(questionId);
		return panel;
	}

	/**
	 * 填入选项；答案模式下标出正确选项，不接受点击。questionIdText已由newInstance作为view id，这里不再用。
	 */
	public void setData(List<String> options, String questionIdText, String userAnswer,
			String rightAnswer, boolean showQuestionMode) {
		removeAllViews();
		// Multiple choice is inferred from the length of the right answer, e.g. "AC" gives true
		// while "B" or null gives false.
		multiple = rightAnswer != null && rightAnswer.length() > 1;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < options.size(); i++) {
			// Letters come from position, so option 0 is A and option 1 is B. contains() then
			// matches by letter, e.g. userAnswer "AC" selects rows A and C.
			String letter = String.valueOf((char) ('A' + i));
			TextView row = (TextView) inflater.inflate(R.layout.exam_option_item, this, false);
			row.setText(letter + ". " + options.get(i));
			row.setSelected(userAnswer != null && userAnswer.contains(letter));
			if (showQuestionMode)
				row.setActivated(rightAnswer != null && rightAnswer.contains(letter));
			else
				row.setOnClickListener(rowClickListener);
			addView(row);
		}
		// The rows were just created, so the skin is applied again after they are added.
		BaseFragment.applyNightSkin(this);
	}

	private OnClickListener rowClickListener = new OnClickListener() {

		@Override
		public void onClick(View row) {
			// Letters are read before and after the change so the listener learns whether the
			// selection differs. Clicking an already selected row in a single-answer panel reports
			// beChanged false.
			String before = getSelectedLetters();
			if (multiple)
				row.setSelected(!row.isSelected());
			else
				for (int i = 0; i < getChildCount(); i++)
					getChildAt(i).setSelected(getChildAt(i) == row);
			String letters = getSelectedLetters();
			listener.onOptionSelected(letters, !letters.equals(before));
		}
	};

	/** 选中行的字母，按A、B、C…顺序 */
	private String getSelectedLetters() {
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i).isSelected())
				letters.append((char) ('A' + i));
		return letters.toString();
	}

	public void setOptionPanelListener(OptionPanelListener listener) {
		this.listener = listener;
	}

	public void setTextSize(int textSize) {
		for (int i = 0; i < getChildCount(); i++)
			((TextView) getChildAt(i)).setTextSize(textSize);
	}

	public interface OptionPanelListener {
		void onOptionSelected(String letters, boolean beChanged);
	}
}
