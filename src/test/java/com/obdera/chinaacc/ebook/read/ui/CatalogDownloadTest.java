/*
 * Checks that CatalogActivity2 fetches a catalog missing from local storage. A local CatalogServer
 * serves a temp folder on the port of the app's API host. The test expects the download to be
 * saved in the free book folder and shown, or, for an unknown book, a failure toast and no folder.
 */
package com.obdera.chinaacc.ebook.read.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import catalogserver.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogDownloadTest {
	/**
	 * Polls up to 200 times, 25 ms apart (about 5 s), running main-thread work each time. A
	 * timeout shows up as a failed assertion after the call.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static File bookFolder(String bookId) {
		return new File(Environment.getExternalStorageDirectory(), AppConfig.getFreeBookDir() + "/" + bookId);
	}

	@Test
	public void missingCatalogIsDownloadedSavedAndShown() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String xml = "<book freeCount='1'><chapter name='第一章'><section id='s1' name='第一节' path='s1.html'/></chapter></book>";
		// The server's data folder holds only net1, so there is nothing to serve for none1.
		File data = Files.createTempDirectory("books").toFile();
		new File(data, "net1").mkdirs();
		Files.write(new File(data, "net1/catalog.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
		HttpServer server = CatalogServer.start(URI.create(AppConfig.getApiHost()).getPort(), data, AppConfig.getPrivateKey());
		try {
			CatalogActivity2 catalog = Robolectric.buildActivity(CatalogActivity2.class,
					new Intent().putExtra("bookId", "net1")).setup().get();
			ExpandableListView list = catalog.findViewById(R.id.catalog_list);
			waitFor(() -> list.getExpandableListAdapter() != null);
			File saved = new File(bookFolder("net1"), AppConfig.getCatalogFileName());
			// The saved copy must match the served bytes exactly.
			assertEquals(xml, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
			// Two groups: the chapter and its section.
			assertEquals(2, list.getExpandableListAdapter().getGroupCount());
			assertNull(ShadowToast.getTextOfLatestToast());

			Robolectric.buildActivity(CatalogActivity2.class, new Intent().putExtra("bookId", "none1")).setup();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("获取目录失败", ShadowToast.getTextOfLatestToast());
			// A failed download leaves no empty book folder behind.
			assertFalse(bookFolder("none1").exists());
		} finally {
			// The server is stopped in finally so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
