/*
 * Exercises CatalogActivity2 end to end. Each test writes a catalog.xml under external storage,
 * opens ReadActivity for that book, taps its catalog button and builds the catalog screen from the
 * intent the reader started. Taps are checked against the page index returned to the reader, the
 * rows unlocked by freeCount, the buy page that locked rows open, and the reload after a purchase.
 */
package com.obdera.chinaacc.ebook.read.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.ui.ReadBuyActivity;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.exam.provider.ExamEbookProvider;
import com.obdera.chinaacc.ebook.read.adapter.ReadCatalogAdapter;
import com.obdera.chinaacc.ebook.read.catalog.BookData;
import com.obdera.chinaacc.ebook.read.catalog.CatalogItem;
import com.obdera.chinaacc.ebook.read.view.ReadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogActivity2Test {
	// Groups: 0 第一章 (page c1), 1 第一节 (课一, 课二), 2 第二节 (page s2), 3 第二章 (no page), 4 第三节 (page s3),
	// 5 第四节 (课四; its chapter has no name, so it is no group). Pages: c1 l1 l2 s2 s3 l4.
	private static final String XML = "<book freeCount='3'><chapter name='第一章' path='c1.html'>"
			+ "<section id='s1' name='第一节' path='s1.html' hasExercise='true'><lesson id='l1' name='课一' path='l1.html'/>"
			+ "<lesson id='l2' name='课二' path='l2.html'/></section><section id='s2' name='第二节' path='s2.html'/></chapter>"
			+ "<chapter name='第二章'><section id='s3' name='第三节' path='s3.html'/></chapter><chapter path='x.html'>"
			+ "<section id='s4' name='第四节'><lesson id='l4' name='课四' path='l4.html'/></section></chapter></book>";
	/**
	 * openCatalog sets all three. reader and catalogIntent deliver the catalog's result back, and
	 * controller drives the lifecycle restart.
	 */
	private ReadActivity reader;
	private Intent catalogIntent;
	private ActivityController<CatalogActivity2> controller;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Resets the static book id so it does not carry over from an earlier test.
		ReadActivity.bookId = null;
	}

	private CatalogActivity2 openCatalog(String dir, String bookId) throws Exception {
		return openCatalog(dir, bookId, XML);
	}

	private static void write(String dir, String bookId, String xml) throws Exception {
		// The catalog lives at external storage, then dir, then bookId, then catalog.xml; mkdirs
		// creates any missing folders first.
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + bookId + "/catalog.xml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	private CatalogActivity2 openCatalog(String dir, String bookId, String xml) throws Exception {
		write(dir, bookId, xml);
		// Reaches the catalog screen as a user would, through the reader's catalog button. The
		// intent started for a result is reused, so the request matches when the result returns.
		reader = Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("bookId", bookId)).setup().get();
		reader.findViewById(R.id.read_catalog).performClick();
		catalogIntent = shadowOf(reader).getNextStartedActivityForResult().intent;
		shadowOf(reader).clearNextStartedActivities();
		controller = Robolectric.buildActivity(CatalogActivity2.class, catalogIntent).setup();
		CatalogActivity2 catalog = controller.get();
		// The adapter is set only after loading finishes, which may take several looper turns.
		waitFor(() -> adapter(catalog) != null);
		return catalog;
	}

	/**
	 * Polls up to 100 times, 20 ms apart (about 2 s), running posted main-thread work each time.
	 * On timeout it returns quietly and the caller's next assertion fails.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ReadCatalogAdapter adapter(Activity catalog) {
		return (ReadCatalogAdapter) ((ExpandableListView) catalog.findViewById(R.id.catalog_list)).getExpandableListAdapter();
	}

	/** Expands the group and taps the child (none when child < 0); answers the result's pageIndex, -1 for none. */
	private static int tap(CatalogActivity2 catalog, int group, int child) {
		ExpandableListView list = catalog.findViewById(R.id.catalog_list);
		// Expanding first gives the child a flat list position to click.
		list.expandGroup(group);
		String path = adapter(catalog).getGroupItem(group).getPath();
		if (child >= 0) {
			list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
			path = adapter(catalog).getChildItem(group, child).getPath();
		}
		Intent result = shadowOf(catalog).getResultIntent();
		// No result means the tap chose no page, because the row was locked or has no path.
		if (result == null) {
			return -1;
		}
		int index = result.getIntExtra("pageIndex", -1);
		assertEquals(Activity.RESULT_OK, shadowOf(catalog).getResultCode());
		assertEquals(path, BookData.getInstance().getPages().get(index).path);
		return index;
	}

	@Test
	public void readerShowsLessonPickedInCatalog() throws Exception {
		CatalogActivity2 catalog = openCatalog(AppConfig.getFreeBookDir(), "rb1");
		assertEquals(0, ReadView.getHtmlIndex());
		// Group 1 child 1 is 课二 with path l2.html, the third page (c1, l1, l2), so its index is 2.
		assertEquals(2, tap(catalog, 1, 1));
		assertTrue(catalog.isFinishing());
		// Robolectric does not route the result by itself, so the test hands it to the reader
		// here.
		shadowOf(reader).receiveResult(catalogIntent, Activity.RESULT_OK, shadowOf(catalog).getResultIntent());
		assertEquals(2, ReadView.getHtmlIndex());
		ReadView view = reader.findViewById(R.id.read_view);
		assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/jianshe99/try/rb1/l2.html"));
	}

	@Test
	public void freeCountUnlocksPathedRowsInOrderAndLockedRowsOpenBuyPage() throws Exception {
		CatalogActivity2 catalog = openCatalog(AppConfig.getFreeBookDir(), "rb1");
		ReadCatalogAdapter adapter = adapter(catalog);
		assertEquals(6, adapter.getGroupCount());
		// Only group 1 is marked unlocked, and only it shows the chapter_free badge.
		for (int i = 0; i < 6; i++) {
			assertEquals(i == 1, adapter.getGroupItem(i).isUnlocked());
			int free = adapter.getGroupView(i, false, null, null).findViewById(R.id.chapter_free).getVisibility();
			assertEquals(i == 1 ? View.VISIBLE : View.GONE, free);
		}
		assertTrue(adapter.getChildItem(1, 0).isUnlocked() && adapter.getChildItem(1, 1).isUnlocked());
		assertFalse(adapter.getChildItem(5, 0).isUnlocked());
		// Locked rows return no page and open the buy page instead: first 课四 under group 5, then
		// the group 第二节.
		assertEquals(-1, tap(catalog, 5, 0));
		assertEquals(-1, tap(catalog, 2, -1));
		// One ReadBuyActivity start per locked tap, in order, each carrying the book id under the
		// lower-case key bookid.
		for (int i = 0; i < 2; i++) {
			Intent buy = shadowOf(catalog).getNextStartedActivity();
			assertEquals(ReadBuyActivity.class.getName(), buy.getComponent().getClassName());
			assertEquals("rb1", buy.getStringExtra("bookid"));
		}
		// Locked taps keep the catalog open, and the unlocked 课一 then returns page 1.
		assertFalse(catalog.isFinishing());
		assertEquals(1, tap(catalog, 1, 0));
	}

	@Test
	public void pathOnlyChapterOpensWithItsFreeSlotAndNullSectionsBind() throws Exception {
		// The groups here are 0 第一章 (path c1.html, no sections), 1 第二章 (no path) and 2 第一节. The
		// single free slot goes to the chapter.
		CatalogActivity2 catalog = openCatalog(AppConfig.getFreeBookDir(), "rb4", "<book freeCount='1'>"
				+ "<chapter name='第一章' path='c1.html'/><chapter name='第二章'><section id='s1' name='第一节' path='s1.html'/>"
				+ "</chapter></book>");
		assertTrue(adapter(catalog).getGroupItem(0).isUnlocked());
		assertFalse(adapter(catalog).getGroupItem(2).isUnlocked());
		assertEquals(0, tap(catalog, 0, -1));
		CatalogItem chapter = adapter(catalog).getGroupItem(2);
		// Builds an adapter by hand whose only group has a null child list, to check that its
		// group view still binds and shows the expand icon.
		ReadCatalogAdapter nullSections = new ReadCatalogAdapter(catalog, Arrays.asList(chapter),
				Arrays.asList((List<CatalogItem>) null), "rb4");
		assertEquals(View.VISIBLE, nullSections.getGroupView(0, false, null, null).findViewById(R.id.group_icon).getVisibility());
	}

	@Test
	public void purchaseReloadShowsBoughtCatalogsExercises() throws Exception {
		// The bought catalog also marks 第二节 as having exercises, so the length of the exercise
		// list shows which file was read.
		String bought = XML.replace("name='第二节' path='s2.html'", "name='第二节' path='s2.html' hasExercise='true'");
		write(AppConfig.getBuyBookDir(), "rb5", bought);
		CatalogActivity2 catalog = openCatalog(AppConfig.getFreeBookDir(), "rb5");
		catalog.findViewById(R.id.tv_exam).performClick();
		ListView exams = catalog.findViewById(R.id.catalog_exam_list);
		assertEquals(1, exams.getAdapter().getCount());
		buy("rb5");
		// Stopping and restarting makes the screen reload, and with the purchase recorded it now
		// reads the bought catalog.
		controller.pause().stop().restart();
		waitFor(() -> exams.getAdapter().getCount() == 2);
		assertEquals(2, exams.getAdapter().getCount());
		exams.performItemClick(null, 1, 1);
		assertEquals("第二节", shadowOf(catalog).getNextStartedActivity().getStringExtra("sectionName"));
	}

	private static void buy(String bookId) {
		Context context = RuntimeEnvironment.getApplication();
		// A logged-in uid in preferences plus a matching uid and ebookID row in ExamEbookProvider
		// marks the book as bought. commit writes the preferences before the call returns.
		context.getSharedPreferences("user_info", 0).edit().putString("uid", "u1").putBoolean("is_login", true).commit();
		ContentValues row = new ContentValues();
		row.put("uid", "u1");
		row.put("ebookID", bookId);
		context.getContentResolver().insert(ExamEbookProvider.contentUri, row);
	}

	@Test
	public void boughtBookReadsBoughtFolderAndOpensEveryPage() throws Exception {
		// The book is bought before opening, so the reader starts in purchased mode and reads the
		// bought folder.
		buy("rb3");
		CatalogActivity2 catalog = openCatalog(AppConfig.getBuyBookDir(), "rb3");
		assertTrue(ReadActivity.purchased);
		// With a purchase no row carries the free mark, yet every row with a page opens.
		assertFalse(adapter(catalog).getGroupItem(1).isUnlocked());
		// 第二章 has no path and returns nothing. The other taps map s2, s3 and l4 to indexes 3, 4
		// and 5, and no buy page is started.
		assertEquals(-1, tap(catalog, 3, -1));
		assertEquals(5, tap(catalog, 5, 0));
		assertEquals(4, tap(catalog, 4, -1));
		assertEquals(3, tap(catalog, 2, -1));
		assertNull(shadowOf(catalog).getNextStartedActivity());
	}

	@Test
	public void catalogInAnEarlierSubfolderIsFound() throws Exception {
		File root = new File(Environment.getExternalStorageDirectory(), "find");
		new File(root, "a").mkdirs();
		new File(root, "b").mkdirs();
		// The catalog goes into whichever subfolder listFiles reports first, and findCatalogFile
		// must return that file.
		File catalogFile = new File(root.listFiles()[0], "catalog.xml");
		Files.write(catalogFile.toPath(), XML.getBytes(StandardCharsets.UTF_8));
		CatalogActivity2 catalog = Robolectric.setupActivity(CatalogActivity2.class);
		assertEquals(catalogFile.getAbsoluteFile(), catalog.findCatalogFile(root.getPath()));
	}

	@Test
	public void noBookIdShowsToastAndLoadsNothing() {
		CatalogActivity2 catalog = Robolectric.setupActivity(CatalogActivity2.class);
		assertEquals("获取目录失败", ShadowToast.getTextOfLatestToast());
		assertNull(adapter(catalog));
	}
}
