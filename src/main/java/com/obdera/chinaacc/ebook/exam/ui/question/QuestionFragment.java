/*
 * Shows one exam question in a fragment. onCreateView keeps the container, scroll view and root
 * layout. Each onResume calls showQuestion, which clears the container and rebuilds the content,
 * option or answer-box, answer-mode and parent-question panels in that order. A picked option is
 * stored on the Question and reported through QuestionCallback at once, while a typed answer is
 * reported only when the fragment stops being visible to the user. A receiver registered in
 * onAttach and unregistered in onDetach passes text-size broadcasts to whichever panels exist.
 */
package com.obdera.chinaacc.ebook.exam.ui.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.util.DisplayUtils;
import com.obdera.chinaacc.ebook.exam.entity.Question;
import com.obdera.chinaacc.ebook.exam.ui.ExamExerciseAct;
import com.obdera.chinaacc.ebook.exam.ui.view.OptionPanel;
import com.obdera.chinaacc.ebook.exam.ui.view.ParentQuestionLittlePanel;
import com.obdera.chinaacc.ebook.exam.ui.view.QuestionContentPanel;
import com.obdera.chinaacc.ebook.exam.ui.view.QuestionModePanel;
import com.obdera.frame.util.StringUtil;
import com.zalsabex.core.SkinManager;

import java.util.HashMap;

/**
 * 考试界面试题
 * 
 */
@SuppressLint("ValidFragment")
public class QuestionFragment extends BaseFragment {
	/** 试题接口回调 */
	private QuestionCallback callback;
	/** 试题 */
	private Question question;
	/** 试题对象下标 */
	private int index;
	/** 试题Id文本串 */
	private String questionIdText;
	/** 内容面板 */
	private QuestionContentPanel contentPanel;
	/** 选项面板 */
	private OptionPanel optionPanel;
	/** 答案模式面板 */
	private QuestionModePanel modePanel;
	/** 题母面板 */
	private ParentQuestionLittlePanel parentPanel;
	/** 答案填写框 */
	private EditText answerEdit;
	/**
	 * Holds the panels that showQuestion rebuilds, and is emptied at the start of each call; the
	 * parent panel lives on rootLayout instead.
	 */
	private LinearLayout questionContainer;
	/**
	 * Written by toggleModePanel and read by addModePanel, so a mode panel that was hidden stays
	 * hidden when onResume rebuilds it; starts true.
	 */
	private boolean optionPanelVisible = true;
	/**
	 * True only when the constructor gets "show_question_mode": options are then shown with the
	 * right answer, a mode panel is added and no answer box is made.
	 */
	private boolean showQuestionMode;
	/**
	 * Set when the question has no options; nothing here sets it back to false.
	 */
	private boolean blankAnswer = false;
	/** 外层根布局 */
	private RelativeLayout rootLayout;
	/**
	 * Its bottom margin is widened for a question that has no options but has a parent with text.
	 */
	private ScrollView scrollView;
	private TextSizeReceiver textSizeReceiver;
	
	
	/**
	 * Remembers the last hint, so onQuestionHidden fires only on a change from visible to hidden
	 * and never on a first false hint.
	 */
	private boolean visibleToUser = false;
	/** 题母监听器 */
	private ParentQuestionLittlePanel.ParentPanelListener parentPanelListener = new ParentQuestionLittlePanel.ParentPanelListener() {

		@Override
		public void onShowParentQuestion(ParentQuestionFragment fragment) {
			// The parent-question fragment is laid over the view with id question_root;
			// addToBackStack lets Back remove it again.
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
			transaction.add(R.id.question_root, fragment,
					"parentQuestionFragment");
			transaction.addToBackStack(null);
			transaction.commit();
		}
	};
	/** 选择面板监听器 */
	private OptionPanel.OptionPanelListener optionPanelListener = new OptionPanel.OptionPanelListener() {

		@Override
		public void onOptionSelected(String selectOption, boolean beChanged) {
			// The answer goes onto the Question before the callback runs, so a rebuild in onResume
			// shows the same choice; beChanged becomes saveInDB.
			question.setUserAnswer(selectOption);
			callback.onAnswerChanged(question.getQuestionKey(), selectOption, beChanged);
		}
	};

	public int getIndex() {
		return index;
	}

	/** 试题Fragment */
	public QuestionFragment(Question question,
			int index, String isShow, QuestionCallback callback) {
		this.question = question;
		this.index = index;
		// Kept as text but parsed back to an int in addOptionPanel.
		this.questionIdText = "" + question.getQuestionId();

		setCallback(callback);
		// Any other isShow value leaves answering mode on.
		if (isShow.equals("show_question_mode"))
			this.showQuestionMode = true;
	}

	public void toggleModePanel() {
		// Does nothing until addModePanel has made the panel, which happens only in show mode.
		if (this.modePanel != null)
			if (this.modePanel.getVisibility() == View.VISIBLE) {
				this.modePanel.setVisibility(View.GONE);
				this.optionPanelVisible = false;
			} else {
				this.modePanel.setVisibility(View.VISIBLE);
				this.optionPanelVisible = true;
			}
	}

	/** 更新字体大小 */
	public void updateTextSize(int textSize) {
		// Each panel may be missing, e.g. when a broadcast arrives before showQuestion or the
		// question has no options.
		if (contentPanel != null)
			this.contentPanel.setTextSize(textSize);
		if (optionPanel != null)
			this.optionPanel.setTextSize(textSize);
		if (modePanel != null)
			this.modePanel.setTextSize(textSize);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initSkin(R.id.frag_ques_rootview);
		initView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_question, container, false);
		questionContainer = (LinearLayout) view
				.findViewById(R.id.ll_question_panel);
		scrollView = (ScrollView) view.findViewById(R.id.sc);
		rootLayout = (RelativeLayout) view;
		return view;
	}

	/**
	 * A null question changes nothing. addOptionPanel runs before addModePanel and decides
	 * blankAnswer and the answer box; addParentPanel needs rootLayout from onCreateView.
	 */
	public void showQuestion(Question question) {
		if (question != null) {
			// Without this, every onResume would stack another set of panels.
			if (questionContainer != null)
				questionContainer.removeAllViews();
			addContentPanel(question);
			addOptionPanel(question);
			addModePanel(question);
			addParentPanel(question);
		}
	}

	/** 加入内容面板 */
	private void addContentPanel(Question question) {
		this.contentPanel = new QuestionContentPanel(this.context);
		// The shown number is index + 1, so index 0 gives the prefix "1. ".
		this.contentPanel.setContent((this.index + 1) + ". "
				+ question.getContent());
		this.questionContainer.addView(this.contentPanel);
	}

	/**
	 * Null when no answer box exists: option questions or show mode.
	 */
	public String getAnswerText() {
		if (this.answerEdit != null)
			return this.answerEdit.getText().toString();
		return null;
	}

	public String getQuestionKey() {
		if (this.question == null)
			return null;
		return this.question.getQuestionKey();
	}

	public boolean isBlankAnswer() {
		return this.blankAnswer;
	}

	/** 加入选项面板 */
	private void addOptionPanel(Question question) {
		// A null options list counts as zero options, which makes the question a typed-answer one.
		int optionCount = question.getOptions() == null ? 0 : question.getOptions()
				.size();
		if (optionCount > 0) {
			this.optionPanel = OptionPanel.newInstance(this.context,
					Integer.parseInt(this.questionIdText));
			this.optionPanel.setData(question.getOptions(),
					this.questionIdText, question.getUserAnswer(),
					question.getRightAnswer(), this.showQuestionMode);
			this.optionPanel.setOptionPanelListener(optionPanelListener);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A parentId of "0" means the question stands alone. Child questions in answering mode
			// get a bottom margin the height of the parent panel, so the panel pinned to the
			// bottom of rootLayout does not cover the last option.
			if (question.getParentId().equals("0")
					|| this.showQuestionMode) {
				layoutParams
						.setMargins(
								0,
								0,
								0,
								getResources()
										.getDimensionPixelSize(
												R.dimen.option_bottom_margin));
				this.questionContainer.addView(this.optionPanel, layoutParams);
			} else {
				layoutParams
						.setMargins(
								0,
								0,
								0,
								getResources()
										.getDimensionPixelSize(
												R.dimen.parent_little_panel_height));
				this.questionContainer.addView(this.optionPanel, layoutParams);
			}
		} else if (optionCount == 0) {
			// Set even in show mode, though the answer box is only made outside it.
			this.blankAnswer = true;
			if (!showQuestionMode) {
				// With a parent that has text, the scroll view ends 50dp higher so the bottom
				// panel does not hide the answer box.
				if(question.getParentQuestion() != null && !StringUtil.isEmpty(question.getParentQuestion().getContent())) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
					lp.bottomMargin = (int) DisplayUtils.dipToPx(context, 50F);
					this.scrollView.setLayoutParams(lp);
				}
				// Inflated without a parent; its layout params come from ll when it is added.
				this.answerEdit = (EditText) LayoutInflater.from(this.context).inflate(R.layout.zhuguan_ques_edit, null);
				this.answerEdit.setText(question.getUserAnswer());
				this.answerEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);	//inputType="textMultiLine"
				this.answerEdit.setGravity(Gravity.BOTTOM);	//android:gravity="bottom"
				this.answerEdit.setSingleLine(false);	//android:singleLine="false"
				this.answerEdit.setHorizontallyScrolling(false);	//android:scrollHorizontally="false"
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// These 15s are raw pixels, not dp.
				ll.topMargin = 15;
				ll.bottomMargin = 15;
				ll.leftMargin = 15;
				ll.rightMargin = 15;
				if(!StringUtil.isEmpty(question.getUserAnswer())) {
					this.answerEdit.setText(question.getUserAnswer());
					// Moves the cursor to the end of the saved answer, e.g. position 3 for "abc".
					this.answerEdit.setSelection(question.getUserAnswer().length());
				}
				this.questionContainer.addView(this.answerEdit, ll);
			}
		}
	}

	/** 加入答案模式面板 */
	private void addModePanel(Question question) {
		if (this.showQuestionMode) {
			this.modePanel = new QuestionModePanel(this.context);
			this.modePanel.setQuestion(question);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(
					0,
					0,
					0,
					getResources()
							.getDimensionPixelSize(
									R.dimen.parent_little_panel_height));
			// Child questions keep space for the parent panel below the mode panel; standalone
			// ones use the default params.
			if (!question.getParentId().equals("0"))
				this.questionContainer.addView(this.modePanel, layoutParams);
			else
				this.questionContainer.addView(this.modePanel);
			// Brings back the hidden state set by toggleModePanel after a rebuild.
			if (!this.optionPanelVisible)
				this.modePanel.setVisibility(View.GONE);
		}
	}

	/** 加入题母面板 */
	private void addParentPanel(Question question) {
		// It is added to rootLayout, not questionContainer, so showQuestion's removeAllViews
		// leaves it in place; the panel of an earlier call is removed here. callback must
		// already be set.
		if (this.parentPanel != null)
			this.rootLayout.removeView(this.parentPanel);
		if (!question.getParentId().equals("0")) {
			// Needs callback to be set already, since it reads the question index map from it.
			this.parentPanel = new ParentQuestionLittlePanel(this.context, callback.getQuestionIndexMap());
			this.parentPanel.setQuestion(question);
			this.parentPanel
					.setParentQuestionLittlePanel(this.parentPanelListener);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom of rootLayout, over the scrolling content.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			this.rootLayout.addView(this.parentPanel, layoutParams);
		}
	}

	public void setCallback(QuestionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Implemented by the host: shown and hidden events carry the question key, answers carry
	 * whether to save them in the database, and getQuestionIndexMap feeds the parent panel.
	 */
	public interface QuestionCallback {
		void onQuestionShown(String questionKey);
		void onQuestionHidden(String questionKey);
		void onAnswerChanged(String questionKey, String answer, boolean saveInDB);
		HashMap<String, Integer> getQuestionIndexMap();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			visibleToUser = true;
			callback.onQuestionShown(question.getQuestionKey());
		} else if (visibleToUser) {
			callback.onQuestionHidden(question.getQuestionKey());
			visibleToUser = false;
			// A typed answer is stored and reported only when hiding and only if not empty, with
			// saveInDB false; clearing the box does not clear a stored answer.
			if (blankAnswer && answerEdit != null) {
				String answer = answerEdit.getText().toString();
				if (!StringUtil.isEmpty(answer)) {
					this.question.setUserAnswer(answer);
					callback.onAnswerChanged(question.getQuestionKey(), answer, false);
				}
			}
		}
	}
	
	/**	记录答案 */
	public void saveAnswer(String ans) {
		// Only the Question is updated; no callback runs, and the next onResume shows this answer.
		if (this.question != null) {
			this.question.setUserAnswer(ans);
		}
	}
	
	class TextSizeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Falls back to 16 when the broadcast has no size extra.
			int textSize = intent.getIntExtra("update.textsize", 16);
			updateTextSize(textSize);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Each attach makes and registers a new receiver for "action.update.textsize".
		textSizeReceiver = new TextSizeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.update.textsize");
		getActivity().registerReceiver(textSizeReceiver, filter);
	}

	@Override
	public void onDetach() {
		// Unregistered before super.onDetach, while the activity is still attached.
		getActivity().unregisterReceiver(textSizeReceiver);
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilt on every resume so the panels show the Question's current user answer.
		showQuestion(this.question);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The host is cast to ExamExerciseAct; the skin is applied only when that activity enables
		// it and SkinManager has one loaded.
		if (((ExamExerciseAct) this.getActivity()).isSkinEnabled() && SkinManager.getInstance().isSkinLoaded()) {
			SkinManager.getInstance().apply(this.getView());
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
