/*
 * Robolectric tests of the exercise activity for book b1, chapter c1, section s1. setUp mounts
 * storage and refills the question and record tables with five rows: three s1 questions, material
 * row 9 that question 3 names as its parent, and one question in section s2. The title 1/3 shows
 * that neither the material row nor the other section's question counts as a page. Tests drive the
 * ViewPager and idle the main looper after each step. They check titles, option rows, stored
 * records, the answer-mode panel, text-size broadcasts, the material fragment and night-skin
 * colours.
 */
package com.obdera.chinaacc.ebook.exam.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.exam.dao.ExerciseRecordDao;
import com.obdera.chinaacc.ebook.exam.ui.view.ExamWebView;
import com.obdera.chinaacc.ebook.exam.ui.view.ParentQuestionLittlePanel;
import com.obdera.chinaacc.ebook.exam.ui.view.QuestionModePanel;
import com.obdera.frame.db.DatabaseManager;
import com.zalsabex.core.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ExamExerciseActTest {
	private ActivityController<ExamExerciseAct> controller;
	private ExamExerciseAct act;
	private ViewPager pager;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both tables are emptied before inserting, so each test sees only these rows.
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.delete("QZ_QUESTION", null, null);
		db.delete("QZ_EXERCISE_RECORD", null, null);
		// Question 1 has no options; its page shows an EditText for a typed answer.
		insert(db, 1, "s1", "0", "题一", null, "略");
		insert(db, 2, "s1", "0", "题二", "[\"甲\",\"乙\",\"丙\"]", "B");
		// Question 3 lists 9 as its parent, and row 9 holds the material text that the parent
		// panel opens.
		insert(db, 3, "s1", "9", "题三", "[\"甲\",\"乙\",\"丙\"]", "AC");
		insert(db, 9, "s1", "0", "材料内容", null, null);
		insert(db, 4, "s2", "0", "别节", "[\"甲\"]", "A");
	}

	private static void insert(SQLiteDatabase db, int id, String section, String parent,
			String content, String options, String right) {
		ContentValues v = new ContentValues();
		v.put("questionID", id);
		v.put("ebookID", "b1");
		v.put("chapterID", "c1");
		v.put("sectionID", section);
		v.put("parentID", parent);
		v.put("content", content);
		v.put("options", options);
		v.put("rightAnswer", right);
		db.insert("QZ_QUESTION", null, v);
	}

	private void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamExerciseAct.class)
				.putExtra("chapterID", "c1").putExtra("subjectName", "科目").putExtra("sectionID", "s1")
				.putExtra("sectionName", "第一节").putExtra("ebookID", "b1").putExtra("source_type", 10);
		controller = Robolectric.buildActivity(ExamExerciseAct.class, intent).setup();
		act = controller.get();
		pager = (ViewPager) act.findViewById(R.id.exam_pager);
		// Idling the main looper lets posted work, such as building pager pages, finish before any
		// assertion.
		idle();
	}

	private void page(int index) {
		// false turns off the scroll animation, so the page switch is immediate.
		pager.setCurrentItem(index, false);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String title() {
		return ((TextView) act.findViewById(R.id.exam_title)).getText().toString();
	}

	/**
	 * Depth-first search that returns the first view of the given type, the root included, or
	 * null.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return (T) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Counts direct children only, not deeper descendants.
	 */
	private static int count(ViewGroup parent, Class<?> type) {
		int count = 0;
		for (int i = 0; i < parent.getChildCount(); i++)
			if (type.isInstance(parent.getChildAt(i)))
				count++;
		return count;
	}

	private static String html(View root) {
		// Reads the HTML last passed to loadDataWithBaseURL on the first WebView under root.
		return shadowOf(find(root, WebView.class)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void choosingSavesRecordAndTypedAnswerStaysOnQuestion() {
		start();
		assertEquals("1/3", title());
		EditText edit = find(pager, EditText.class);
		assertTrue(html((View) edit.getParent()).contains("1. 题一"));
		WebView web = find((View) edit.getParent(), WebView.class);
		// Long-pressing the question WebView must start ShowImageActivity showing the same
		// question HTML.
		shadowOf(web).getOnLongClickListener().onLongClick(web);
		Intent image = shadowOf(act).getNextStartedActivity();
		ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class, image).setup().get();
		assertEquals("1. 题一", html(show.findViewById(android.R.id.content)));
		edit.setText("我的答案");
		page(1);
		assertEquals("2/3", title());
		// The view with id 2 holds option rows, and its second row reads B. 乙.
		ViewGroup options = (ViewGroup) act.findViewById(2);
		assertEquals("B. 乙", ((TextView) options.getChildAt(1)).getText().toString());
		options.getChildAt(1).performClick();
		// Tapping option B stores a record for the current user with answer B and sets result code
		// 1.
		assertTrue(new ExerciseRecordDao().hasExerciseRecord(PageExtra.getUserId(), "b1", "c1", "s1", "2", "B"));
		assertEquals(1, shadowOf(act).getResultCode());
		// Moving to page 2 and back to page 0 rebuilds the first page; the new EditText must still
		// hold the typed text, so typed answers survive page recreation.
		page(2);
		page(0);
		EditText again = find(pager, EditText.class);
		assertNotSame(edit, again);
		assertEquals("我的答案", again.getText().toString());
	}

	@Test
	public void answerModeShowsAnswersTakesNoTapsAndToggles() {
		start();
		page(1);
		View modeButton = act.findViewById(R.id.exam_answer_mode);
		// Switching to answer mode keeps the current page, and the title stays 2/3.
		modeButton.performClick();
		idle();
		assertEquals("2/3", title());
		ViewGroup options = (ViewGroup) act.findViewById(2);
		QuestionModePanel modePanel = find((View) options.getParent(), QuestionModePanel.class);
		TextView modeText = find(modePanel, TextView.class);
		assertEquals("正确答案：B，你的答案：未作答", modeText.getText().toString());
		// In answer mode the correct option B is activated, and taps neither select an option nor
		// save a record.
		assertTrue(options.getChildAt(1).isActivated());
		options.getChildAt(0).performClick();
		assertFalse(options.getChildAt(0).isSelected());
		assertFalse(new ExerciseRecordDao().hasExerciseRecord(null, "b1", null, null, "2", null));
		// The mode button toggles the answer panel hidden and then shown again.
		modeButton.performClick();
		assertEquals(View.GONE, modePanel.getVisibility());
		modeButton.performClick();
		assertEquals(View.VISIBLE, modePanel.getVisibility());

		// A text-size broadcast of 30 sets the option and panel text to 30 sp and the WebView's
		// default font size to 30.
		act.sendBroadcast(new Intent("action.update.textsize").putExtra("update.textsize", 30));
		idle();
		// 30 sp in pixels is 30 times scaledDensity, e.g. 60 at a scaledDensity of 2.
		float px = 30 * act.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(px, ((TextView) options.getChildAt(0)).getTextSize(), 0.01);
		assertEquals(px, modeText.getTextSize(), 0.01);
		assertEquals(30, find((View) options.getParent(), WebView.class).getSettings().getDefaultFontSize());
	}

	@Test
	public void parentPanelOpensMaterialAndBackClosesIt() {
		start();
		page(2);
		ParentQuestionLittlePanel bar = find(pager, ParentQuestionLittlePanel.class);
		// The bar names the question number, here 3.
		assertEquals("查看第3题的材料", bar.getText().toString());
		ViewGroup questionRoot = (ViewGroup) bar.getParent();
		// Pausing and resuming must not add a second parent bar to the question page.
		controller.pause().resume();
		idle();
		assertEquals(1, count(questionRoot, ParentQuestionLittlePanel.class));
		bar = find(questionRoot, ParentQuestionLittlePanel.class);
		bar.performClick();
		idle();
		Fragment material = act.getSupportFragmentManager().findFragmentByTag("parentQuestionFragment");
		// The material fragment is placed inside question_root and shows row 9's content.
		assertSame(act.findViewById(R.id.question_root), material.getView().getParent());
		assertTrue(html(material.getView()).contains("材料内容"));
		// Back first removes the material fragment instead of finishing the activity.
		act.onBackPressed();
		idle();
		assertFalse(material.isAdded());
		assertFalse(act.isFinishing());
	}

	@Test
	public void nightModeLoadsAndAppliesNightSkin() throws Exception {
		// The skin singleton outlives tests: unload it so this activity must load it itself.
		Field skin = SkinManager.class.getDeclaredField("resources");
		skin.setAccessible(true);
		skin.set(SkinManager.getInstance(), null);
		// night_mode set to true in app_settings makes the activity start in night mode.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit()
				.putBoolean("night_mode", true).commit();
		start();
		EditText edit = find(pager, EditText.class);
		View root = act.findViewById(R.id.frag_ques_rootview);
		int night = act.getResources().getColor(R.color.common_content_bg_color_night);
		// Night colours must reach the WebView background, the text colour in the HTML, and the
		// option row text.
		assertEquals(night, shadowOf(find(root, WebView.class)).getBackgroundColor());
		assertTrue(html((View) edit.getParent()).contains("#a8adbb"));
		TextView row = (TextView) ((ViewGroup) act.findViewById(2)).getChildAt(0);
		assertEquals(act.getResources().getColor(R.color.exam_text_color_night), row.getCurrentTextColor());
	}

	@Test
	public void examWebViewTakesXmlBackgroundAndReloadsInTheNewModesColour() {
		Context app = RuntimeEnvironment.getApplication();
		ExamWebView view = new ExamWebView(app, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.background, "@color/white").build());
		// The view is built with a white XML background. Each new background reloads the last
		// content with the current mode's text colour: the day colour first, then the night colour
		// after the preference changes.
		view.loadContent(null, "题", "text/html", "UTF-8", null, null);
		view.setBackground(new ColorDrawable(0));
		assertTrue(html(view).contains("#333333"));
		app.getSharedPreferences("app_settings", 0).edit().putBoolean("night_mode", true).commit();
		view.setBackground(new ColorDrawable(0));
		assertTrue(html(view).contains("#a8adbb"));
	}
}
