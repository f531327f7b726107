/*
 * Home activity: inflates home_main, adds a BookshelfFragment into home_content, and exposes the
 * sliding menu so other code can open it or switch sliding on and off.
 */
package com.obdera.chinaacc.ebook.shelf.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.ui.BookshelfFragment;

import slidingmenu.SlidingMenu;

/**
 * 启动界面:内容为书架主界面(BookshelfFragment),侧边栏在其后
 */
public class MainActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		// showMenu and setSlidingMenuEnabled both use this field, so it has to be set first.
		slidingMenu = (SlidingMenu) findViewById(R.id.home_sliding_menu);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.home_content, new BookshelfFragment()).commit();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void setSlidingMenuEnabled(boolean enabled) {
		slidingMenu.setSlidingEnabled(enabled);
	}
}
