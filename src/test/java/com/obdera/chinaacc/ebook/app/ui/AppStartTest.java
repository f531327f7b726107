/*
 * Robolectric tests of application startup. With external storage mounted, restarting the
 * application must register it as the instance, load the site and URL configuration, and create
 * every configured folder. The home activity must then show the shelf title with the shelf tab
 * selected. A second test leaves the storage state unset and checks that the top-level folder is
 * absent while version info is still available.
 */
package com.obdera.chinaacc.ebook.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.UrlConfig;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.shelf.ui.MainActivity;
import com.obdera.frame.activity.BaseApplication;
import com.obdera.frame.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsWithSiteConfigFoldersAndHomeScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The cast requires the test runtime's application to be ModelApplication.
		ModelApplication app = (ModelApplication) RuntimeEnvironment.getApplication();
		// The host created the application before the card was mounted: start it again with one.
		app.onCreate();
		assertEquals(app, BaseApplication.getInstance());
		assertEquals("jianshe99/book", ConfigManager.getInstance().getProperties().getProperty("bookpath"));
		assertEquals("http://localhost:18089", UrlConfig.getInstance().getProperty("apihost"));
		assertEquals("jianshe99/try", AppConfig.getFreeBookDir());
		assertEquals("catalog.xml", AppConfig.getCatalogFileName());
		File root = Environment.getExternalStorageDirectory();
		// Each path key must resolve to an existing directory under the storage root after
		// onCreate.
		for (String key : new String[] {"dbpath", "downloadpath", "imagepath", "bookpath", "trypath", "hidepath"}) {
			assertTrue(key, new File(root, ConfigManager.getInstance().getProperties().getProperty(key)).isDirectory());
		}
		assertEquals("1.0", PageExtra.getVersionName());
		// A fresh start has no logged-in user.
		assertFalse(PageExtra.isLogin());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View title = main.findViewById(R.id.book_shelf_shop_title);
		assertNotNull(title);
		assertTrue(title.isShown());
		// The shelf tab starts selected and the shop tab does not.
		assertTrue(main.findViewById(R.id.title_book_shelf).isSelected());
		assertFalse(main.findViewById(R.id.title_book_shop).isSelected());
	}

	@Test
	public void withoutCardNoFolderIsMade() {
		File root = Environment.getExternalStorageDirectory();
		// Unlike the first test, no storage state is set here, so startup must not have created
		// this folder.
		assertFalse(new File(root, "jianshe99").exists());
		assertNotNull(PageExtra.getVersionName());
	}
}
