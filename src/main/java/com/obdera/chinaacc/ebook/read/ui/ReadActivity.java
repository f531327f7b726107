/*
 * Shows one page of a downloaded book and lets the reader jump to another page through the catalog
 * screen. onCreate records the book id and whether the current user bought the book, and that flag
 * picks the purchased or trial folder on external storage. findCatalogFile then searches that
 * folder depth-first for the catalog file, BookData parses it, and showPage loads the chosen page
 * file into ReadView from the catalog file's folder. The static bookId and purchase flags are
 * shared with other screens and outlive this activity.
 */
package com.obdera.chinaacc.ebook.read.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.read.catalog.BookData;
import com.obdera.chinaacc.ebook.read.catalog.Lesson;
import com.obdera.chinaacc.ebook.read.view.ReadView;
import com.obdera.chinaacc.ebook.shelf.data.ShelfDataStore;

import java.io.File;
import java.util.List;

/**
 * 阅读界面：显示书的一页；目录按钮打开 CatalogActivity2，返回时显示选中的页
 */
public class ReadActivity extends FragmentActivity {
	/** 正在阅读的书，目录界面据此打开购买页 */
	public static String bookId;
	/** 当前用户是否已购买这本书 */
	public static boolean purchased, hasBought;
	private ReadView readView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read);
		String id = getIntent().getStringExtra("bookId");
		// 换了一本书时从第一页读起
		int index = TextUtils.equals(id, bookId) ? ReadView.getHtmlIndex() : 0;
		// Overwritten only after the comparison above, which needs the previous book's id.
		bookId = id;
		// Must be set before findCatalogFile runs, because its folder choice reads purchased.
		purchased = hasBought = new ShelfDataStore(this).isBought(PageExtra.getUid(), bookId);
		readView = (ReadView) findViewById(R.id.read_view);
		File catalogFile = findCatalogFile();
		// Without a catalog file nothing is parsed or shown here, and the view stays blank.
		if (catalogFile != null) {
			BookData.getInstance().parse(catalogFile.getAbsolutePath(), bookId);
			showPage(index);
		}
		findViewById(R.id.read_catalog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReadActivity.this, CatalogActivity2.class);
				intent.putExtra("bookId", bookId);
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 目录界面已把这本书解析进 BookData（没有目录文件时也已下载）
		if (resultCode == RESULT_OK) {
			// The result Intent is read only on RESULT_OK, and the index falls back to 0 if the
			// extra is absent.
			showPage(data.getIntExtra("pageIndex", 0));
		}
	}

	private void showPage(int index) {
		File catalogFile = findCatalogFile();
		List<Lesson> pages = BookData.getInstance().getPages();
		// An index at or past the page count shows nothing, e.g. index 5 with 5 pages. The page
		// path is resolved against the catalog file's own folder, so a catalog found in a
		// subfolder reads its pages from that subfolder.
		if (catalogFile != null && index < pages.size()) {
			readView.showPage(index, new File(catalogFile.getParentFile(), pages.get(index).path));
		}
	}

	/** 登录且已购买读购买目录下的书，否则读试读目录下的 */
	private File findCatalogFile() {
		String dir = PageExtra.isLogin() && purchased ? AppConfig.getBuyBookDir() : AppConfig.getFreeBookDir();
		return findCatalogFile(new File(Environment.getExternalStorageDirectory(), dir + File.separator + bookId));
	}

	private static File findCatalogFile(File folder) {
		// listFiles returns null when the folder does not exist or is not a directory, so a book
		// that was never downloaded yields null.
		File[] files = folder.listFiles();
		if (files == null) {
			return null;
		}
		// Entries are checked in listFiles order, and the first match wins: either a subdirectory
		// that contains a match or a file whose lower-cased name equals the configured name. A
		// name differing only in case still matches as long as the configured name is lower case.
		for (File file : files) {
			File found = file;
			if (file.isDirectory()) {
				found = findCatalogFile(file);
			} else if (!AppConfig.getCatalogFileName().equals(file.getName().toLowerCase())) {
				found = null;
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
