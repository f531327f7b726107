/*
 * Drives MainActivity's home screen under Robolectric. The bookshelf lists book folders from
 * external storage, and the shelf and shop tabs switch between the list and the shop web view
 * while logging analytics events. A new push history row turns on the message badge, and the scan
 * button needs a network. A second test checks that sliding follows the shop web view's page, but
 * only on the shop tab and while the menu is closed.
 */
package com.obdera.chinaacc.ebook.shelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.ui.BookshelfFragment;
import com.obdera.chinaacc.ebook.jpush.JPushHistoryContentProvider;
import com.obdera.chinaacc.ebook.read.ui.ReadActivity;
import com.obdera.chinaacc.ebook.scan.ui.ScanMainActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import slidingmenu.SlidingMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Idles the main looper after the click so any work the click posts has run before the
	 * asserts.
	 */
	private static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static BookshelfFragment home(MainActivity main) {
		return (BookshelfFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_content);
	}

	@Test
	public void homeScreenTabsBadgeAndScan() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		// Creates one folder under try and one under book, and the shelf lists both.
		new File(root, "jianshe99/try/101").mkdirs();
		new File(root, "jianshe99/book/202").mkdirs();
		MobclickAgent.events.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.shelf_book_list);
		assertEquals(2, list.getCount());
		new File(root, "jianshe99/try/103").mkdirs();
		// The shelf picks up the new folder only when refreshed.
		home(main).refreshShelf();
		assertEquals(Arrays.asList("101", "103", "202"),
				Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
		list.performItemClick(null, 2, 2);
		Intent read = shadowOf(main).getNextStartedActivity();
		assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("202", read.getStringExtra("bookId"));

		// Tapping the already selected shelf tab logs no event: only the shop tap and the second
		// shelf tap appear in the list below.
		click(main, R.id.title_book_shelf);
		click(main, R.id.title_book_shop);
		WebView web = main.findViewById(R.id.shop_web_view);
		assertTrue(web.isShown() && main.findViewById(R.id.title_book_shop).isSelected());
		assertFalse(list.isShown());
		assertEquals("http://localhost:18089/shop/index.html", shadowOf(web).getLastLoadedUrl());
		click(main, R.id.title_book_shelf);
		assertTrue(list.isShown() && main.findViewById(R.id.title_book_shelf).isSelected());
		assertFalse(web.isShown());
		assertEquals(Arrays.asList("shop_tab_click", "shelf_tab_click"), MobclickAgent.events);

		View badge = main.findViewById(R.id.title_has_msg);
		assertEquals(View.GONE, badge.getVisibility());
		// An empty row takes the provider's defaults (this package, state 0), so it counts as
		// unread. The badge updates once the looper runs the change notification.
		main.getContentResolver().insert(JPushHistoryContentProvider.HISTORY_URI, new ContentValues());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, badge.getVisibility());

		click(main, R.id.title_drawer);
		assertTrue(main.getSlidingMenu().isMenuShowing());

		click(main, R.id.title_menu);
		assertEquals(ScanMainActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// With no active network, the scan tap starts nothing and shows the please_online toast.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(main, R.id.title_menu);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(ShadowToast.showedCustomToast(main.getString(R.string.please_online), R.id.tips_toast_text));
		assertEquals("scan_click", MobclickAgent.events.get(3));
	}

	private static void pageFinished(WebView web) {
		shadowOf(web).getWebViewClient().onPageFinished(web, "page");
	}

	@Test
	public void slidingFollowsShopHomePageOnShopTabOnly() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SlidingMenu menu = main.getSlidingMenu();
		click(main, R.id.title_book_shop);
		WebView web = main.findViewById(R.id.shop_web_view);
		assertTrue(menu.isSlidingEnabled());
		// Two history entries put the web view past its first page, so when the page finishes
		// sliding is turned off.
		shadowOf(web).pushEntryToHistory("home");
		shadowOf(web).pushEntryToHistory("page");
		pageFinished(web);
		assertFalse(menu.isSlidingEnabled());
		// On the shelf tab, a page finish turns sliding back on.
		click(main, R.id.title_book_shelf);
		pageFinished(web);
		assertTrue(menu.isSlidingEnabled());
		// switchTab(1) taps the shop tab and refreshes it 100 ms later.
		home(main).switchTab(1);
		// Back on the shop tab, sliding is off again at once, because the web view is still past
		// its first page.
		assertFalse(menu.isSlidingEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// Going back to the first page turns sliding on again.
		web.goBack();
		pageFinished(web);
		assertTrue(menu.isSlidingEnabled());
		// While the menu shows, a page change leaves sliding as it is.
		click(main, R.id.title_drawer);
		shadowOf(web).pushEntryToHistory("other");
		pageFinished(web);
		assertTrue(menu.isSlidingEnabled());
	}
}
