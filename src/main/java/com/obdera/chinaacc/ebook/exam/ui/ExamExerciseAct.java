/*
 * Runs a chapter or section practice session. initData loads the questions and maps each key to
 * its position, and a ViewPager shows one QuestionFragment per question. Fragments report back
 * through QuestionCallback to update the title, the in-memory answer and the record table. Answer
 * mode is a one-way switch that rebuilds the pager so new pages get the show_question_mode flag;
 * later presses only toggle the current page's panel.
 */
package com.obdera.chinaacc.ebook.exam.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.ui.AppBaseActivity;
import com.obdera.chinaacc.ebook.exam.dao.ExerciseRecordDao;
import com.obdera.chinaacc.ebook.exam.dao.QuestionDao;
import com.obdera.chinaacc.ebook.exam.entity.Question;
import com.obdera.chinaacc.ebook.exam.ui.question.QuestionFragment;
import com.zalsabex.core.SkinManager;

import java.util.HashMap;
import java.util.List;

/**
 * 章节练习：每页一道试题，标题栏显示"n/总数"，按钮进入答案模式
 */
public class ExamExerciseAct extends AppBaseActivity implements QuestionFragment.QuestionCallback {
	private String ebookId;
	private String chapterId;
	/** 按章进入时为null */
	private String sectionId;
	private List<Question> questions;
	/** 试题key到下标 */
	private HashMap<String, Integer> questionIndexMap = new HashMap<String, Integer>();
	private ExerciseRecordDao exerciseRecordDao = new ExerciseRecordDao();
	private boolean showQuestionMode = false;
	/** 当前显示的试题页 */
	private QuestionFragment currentFragment;
	private ViewPager viewPager;
	private TextView titleText;
	private View answerModeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The night skin is loaded before super.onCreate, which runs the init hooks, so it is
		// ready before any layout is inflated.
		if (isSkinEnabled())
			SkinManager.getInstance().loadNightSkin(this);
		super.onCreate(savedInstanceState);
	}

	public boolean isSkinEnabled() {
		return AppSettings.getInstance().isNightMode();
	}

	@Override
	protected void initData() {
		ebookId = getIntent().getStringExtra("ebookID");
		chapterId = getIntent().getStringExtra("chapterID");
		sectionId = getIntent().getStringExtra("sectionID");
		// A null or empty sectionId makes QuestionDao filter by chapter alone.
		questions = new QuestionDao().getQuestions(ebookId, chapterId, sectionId);
		// Keys map to list positions, e.g. questions with ids 7, 9 and 12 give "7"→0, "9"→1 and
		// "12"→2.
		for (int i = 0; i < questions.size(); i++)
			questionIndexMap.put(questions.get(i).getQuestionKey(), i);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_exam_exercise);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.exam_title);
		answerModeButton = findViewById(R.id.exam_answer_mode);
		viewPager = (ViewPager) findViewById(R.id.exam_pager);
		viewPager.setAdapter(new QuestionPagerAdapter());
	}

	@Override
	protected void initListeners() {
		answerModeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (showQuestionMode) {
					currentFragment.toggleModePanel();
				} else {
					// 以答案模式重建各试题页，停留在当前题
					showQuestionMode = true;
					// The position must be read before the new adapter resets the pager, then
					// restored without a scroll animation.
					int index = viewPager.getCurrentItem();
					viewPager.setAdapter(new QuestionPagerAdapter());
					viewPager.setCurrentItem(index, false);
				}
			}
		});
	}

	@Override
	protected void initHandler() {
	}

	@Override
	public void onQuestionShown(String questionKey) {
		// Positions are 0-based, so the title shows position plus one, e.g. the third of ten reads
		// "3/10".
		titleText.setText((questionIndexMap.get(questionKey) + 1) + "/" + questions.size());
	}

	@Override
	public void onQuestionHidden(String questionKey) {
	}

	@Override
	public void onAnswerChanged(String questionKey, String answer, boolean saveInDB) {
		// The in-memory answer changes even when saveInDB is false, so pages rebuilt in answer
		// mode read it from the same Question object.
		questions.get(questionIndexMap.get(questionKey)).setUserAnswer(answer);
		if (saveInDB) {
			// Saving replaces this user's earlier record for the question, so changing an answer
			// still leaves one row.
			exerciseRecordDao.saveExerciseRecord(PageExtra.getUserId(), ebookId, chapterId,
					sectionId, questionKey, answer);
			// 目录收到结果1后刷新练习图标
			setResult(1);
		}
	}

	@Override
	public HashMap<String, Integer> getQuestionIndexMap() {
		return questionIndexMap;
	}

	/** r7的适配器不调用setUserVisibleHint，在切换当前页时补上 */
	private class QuestionPagerAdapter extends FragmentStatePagerAdapter {

		QuestionPagerAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			// Each page takes the mode in force when it is created, which is why switching mode
			// needs a new adapter.
			return new QuestionFragment(questions.get(position), position,
					showQuestionMode ? "show_question_mode" : "", ExamExerciseAct.this);
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// setPrimaryItem fires repeatedly for the same page. Comparing with currentFragment
			// limits the switch to real page changes, and the previous page is marked hidden
			// before the new one is marked visible.
			if (object != currentFragment) {
				if (currentFragment != null)
					currentFragment.setUserVisibleHint(false);
				currentFragment = (QuestionFragment) object;
				currentFragment.setUserVisibleHint(true);
			}
		}
	}
}
