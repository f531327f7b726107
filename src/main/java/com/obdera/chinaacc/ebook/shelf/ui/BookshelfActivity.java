/*
 * Fragment listing every book folder found under the trial and purchased directories on external
 * storage; tapping a row opens ReadActivity with that folder name as bookId. The list view's
 * adapter and ShelfManager share the bookIds list: refresh rebuilds the list and notifies the
 * adapter. onResume calls refresh, so books downloaded elsewhere appear on return.
 */
package com.obdera.chinaacc.ebook.shelf.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.read.ui.ReadActivity;

/**
 * 图书馆:SD卡上试读和已购图书目录各占一行(目录名即书号),点击打开阅读
 */
public class BookshelfActivity extends Fragment {
	private final List<String> bookIds = new ArrayList<String>();
	private final ShelfManager shelfManager = new ShelfManager();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.shelf_book_list, container, false);
		// The adapter wraps bookIds itself, so refresh can rebuild the list in place and only has
		// to call notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.shelf_book_item, bookIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ReadActivity.class);
				intent.putExtra("bookId", bookIds.get(position));
				startActivity(intent);
			}
		});
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreateView has set the adapter, which refresh uses.
		shelfManager.refresh();
	}

	public ShelfManager getShelfManager() {
		return shelfManager;
	}

	/**
	 * 重新读取试读和已购目录下的图书目录并刷新列表
	 */
	public class ShelfManager {
		public void refresh() {
			bookIds.clear();
			// Trial folders are added first, then purchased ones, so a book present in both
			// directories appears twice.
			for (String dir : new String[] { AppConfig.getFreeBookDir(), AppConfig.getBuyBookDir() }) {
				File[] folders = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
				// A missing directory gives null from listFiles and is skipped.
				if (folders == null) {
					continue;
				}
				// Sorting happens within each directory, so rows are alphabetical per directory,
				// not across both.
				Arrays.sort(folders);
				for (File folder : folders) {
					if (folder.isDirectory()) {
						bookIds.add(folder.getName());
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
