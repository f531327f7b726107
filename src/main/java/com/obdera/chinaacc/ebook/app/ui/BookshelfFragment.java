/*
 * Builds the main screen's title bar and switches the shared R.id.content area between the
 * bookshelf page (BookshelfActivity, added here as a fragment) and a lazily created ShopFragment
 * by hiding one and showing the other. currentTab records which page is visible (0 shelf, 1 shop),
 * and the click, resume and slide-state methods all read it. The host MainActivity's sliding menu
 * is left enabled on the shelf page but on the shop page only while the shop shows its home page.
 * A content observer on the push-history URI is given the handler, and each badge message re-reads
 * the unread count to show or hide the message icon. switchTab lets callers drive the same tab
 * changes by code.
 */
package com.obdera.chinaacc.ebook.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.util.ExamTabHelper;
import com.obdera.chinaacc.ebook.app.util.TipsToast;
import com.obdera.chinaacc.ebook.jpush.JPushHistoryContentProvider;
import com.obdera.chinaacc.ebook.jpush.dao.JPushHistoryDao;
import com.obdera.chinaacc.ebook.scan.ui.ScanMainActivity;
import com.obdera.chinaacc.ebook.scan.ui.SearchPointActivity;
import com.obdera.chinaacc.ebook.shelf.ui.BookshelfActivity;
import com.obdera.chinaacc.ebook.shelf.ui.MainActivity;
import com.obdera.chinaacc.ebook.shopping.ui.ShopFragment;
import com.obdera.frame.jpush.ui.JPushObserver;
import com.obdera.frame.util.NetUtil;

/**
 * 功能:主界面|图书馆和商城两个tab
 */
@SuppressLint("ValidFragment")
public class BookshelfFragment extends Fragment implements View.OnClickListener, ShopFragment.OnShopPageChangeListener {
	private ImageView drawerIcon, msgIcon, menuIcon;
	private Button shelfButton, shopButton;
	private LinearLayout rootLayout;
	private MainActivity mainActivity;
	private View contentView;
	private PopupWindow popupWindow;
	/**
	 * Replaced at the start of every onClick, whichever view was clicked; only the two tab
	 * branches commit it.
	 */
	private FragmentTransaction transaction;
	/**
	 * Null until the first switch to the shop tab, so each method that uses it checks for null
	 * first.
	 */
	private ShopFragment shopFragment;
	private BookshelfActivity bookshelfActivity;
	private View titleView;
	private JPushObserver jpushObserver;
	/**
	 * Only message 12357001 triggers a badge refresh; other messages are ignored. The delayed shop
	 * refreshes in switchTab are also posted here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12357001:
				updateBadge();
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and cached, so a repeated onCreateView hands back the
		// same tree and the widget fields stay valid.
		if (contentView == null) {
			contentView = inflater
					.inflate(R.layout.activity_bookshelf_main, null);
			titleView = contentView.findViewById(R.id.book_shelf_shop_title);
			drawerIcon = (ImageView) titleView.findViewById(R.id.title_drawer);
			msgIcon = (ImageView) titleView.findViewById(R.id.title_has_msg);
			menuIcon = (ImageView) titleView.findViewById(R.id.title_menu);
			shelfButton = (Button) titleView.findViewById(R.id.title_book_shelf);
			shopButton = (Button) titleView.findViewById(R.id.title_book_shop);
			rootLayout = (LinearLayout) contentView.findViewById(R.id.root);
		}
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		drawerIcon.setOnClickListener(this);
		shelfButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		// 显示图书馆页面
		bookshelfActivity = new BookshelfActivity();
		// The shelf page is added straight away, so it already exists when the user first switches
		// to the shop and can be hidden then.
		getFragmentManager().beginTransaction().add(R.id.content, bookshelfActivity).commit();
		selectTab(0);
		// Registered with descendants included. The onDestroy() override unregisters it, so the handler
		// stops receiving after that.
		jpushObserver = new JPushObserver(handler);
		getActivity().getContentResolver()
				.registerContentObserver(
						JPushHistoryContentProvider.HISTORY_URI, true,
						jpushObserver);
	}

	// 有未读消息时显示提示图标
	private void updateBadge() {
		// The unread count is read again on every call, so the badge follows the stored history
		// rather than a cached flag.
		if (JPushHistoryDao.getUnreadCount(mainActivity) > 0) {
			msgIcon.setVisibility(View.VISIBLE);
		} else {
			msgIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * Only selectTab writes this field; the tab branches in onClick use it to ignore a tap on the
	 * tab that is already showing.
	 */
	private int currentTab = 0;
	@Override
	public void onClick(View v) {
		transaction = getFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.title_drawer:
			// 开启侧边栏
			mainActivity.getSlidingMenu().setSlidingEnabled(true);
			mainActivity.showMenu();
			break;
		case R.id.title_book_shelf: // 点击图书馆tab
			// The shelf tab always re-enables sliding, because the shop tab may have turned it
			// off.
			if (currentTab != 0) {
				ExamTabHelper.onShelfTabClick(mainActivity);
				mainActivity.getSlidingMenu().setSlidingEnabled(true);
				transaction.setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right);
				// If the shelf fragment is missing, it is added; otherwise it is shown and the
				// shop, if one exists, is hidden.
				if (bookshelfActivity == null) {
					bookshelfActivity = new BookshelfActivity();
					transaction.add(R.id.content, bookshelfActivity);
				} else {
					if (shopFragment != null) {
						transaction.hide(shopFragment);
					}
					transaction.show(bookshelfActivity);
				}
				transaction.commit();
				selectTab(0);
			}
			break;
		case R.id.title_book_shop:// 点击商城tab
			// This runs on every tap of the shop button, even when the shop is already showing,
			// because it comes before the currentTab check.
			ExamTabHelper.onShopTabClick(mainActivity);
			if (currentTab != 1) {
				transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
				transaction.hide(bookshelfActivity);
				if (shopFragment == null) {
					shopFragment = new ShopFragment();
					transaction.add(R.id.content, shopFragment);
				} else {
					transaction.show(shopFragment);
				}
				transaction.commit();
				selectTab(1);
				// A new listener is set on each switch into the shop; it sends each shop page
				// change to updateSlidingState.
				shopFragment
						.setOnShopPageChangeListener(new ShopFragment.OnShopPageChangeListener() {
							@Override
							public void onShopPageChanged(int position) {
								updateSlidingState();
							}
						});
				// The shop may come back on a page that is not its home page, so the sliding state
				// is set again right away.
				updateSlidingState();
			}
			break;
		case R.id.title_menu:
			ExamTabHelper.onScanClick(mainActivity);
			if (NetUtil.isConnected(mainActivity)) {
				startActivity(new Intent(mainActivity, ScanMainActivity.class));
			} else {
				TipsToast.show(mainActivity, R.drawable.tips_error,
						R.string.please_online);
			}
			break;
		// These three cases handle clicks inside the popup menu and close popupWindow after they
		// act.
		case R.id.shelf_rootview:
			popupWindow.dismiss();
			break;
		case R.id.shelf_menu_scan:
			if (NetUtil.isConnected(mainActivity)) {
				startActivity(new Intent(mainActivity, ScanMainActivity.class));
				popupWindow.dismiss();
			} else {
				TipsToast.show(mainActivity, R.drawable.tips_error,
						R.string.please_online);
			}
			break;
		case R.id.shelf_menu_fbs:
			startActivity(new Intent(mainActivity, SearchPointActivity.class));
			popupWindow.dismiss();
			break;
		}
	}

	/*
	 * 根据商城页面状态设置侧滑栏是否可用
	 */
	public void updateSlidingState() {
		try {
			// 在书架页面时不处理(此处等同于判断当前不是商城tab)
			if (shopFragment == null || currentTab == 0) {
				return;
			}
			// When the menu is open, its sliding state is left alone so it is not turned off under
			// the user.
			if (mainActivity.getSlidingMenu().isMenuShowing()) {
				return;
			}
			if (shopFragment.isHomePage()) {
				// 商城显示首页时允许侧滑
				mainActivity.getSlidingMenu().setSlidingEnabled(true);
			} else {
				mainActivity.setSlidingMenuEnabled(false);
			}
		} catch (Exception e) {
			// Any exception, for example from an unready shop page, is printed and leaves the
			// sliding state unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateBadge();
		// Coming back to the shop tab, the shop page may have changed, so sliding is set again.
		if (currentTab == 1) {
			updateSlidingState();
		}
		if (bookshelfActivity != null) {
			// The shelf fragment's onResume is also called by hand here, even when that page is
			// hidden behind the shop.
			bookshelfActivity.onResume();
		}
	}

	// 根据项选择左右按钮
	private void selectTab(int index) {
		// Any index other than 0 or 1 leaves currentTab and both button states unchanged.
		switch (index) {
		case 0:
			currentTab = index;
			shelfButton.setSelected(true);
			shopButton.setSelected(false);
			break;
		case 1:
			currentTab = index;
			shelfButton.setSelected(false);
			shopButton.setSelected(true);
			break;
		}
	}

	@Override
	public void onShopPageChanged(int position) {
	}

	public void refreshShelf() {
		if (bookshelfActivity != null) {
			bookshelfActivity.getShelfManager().refresh();
		}
	}

	@Override
	public void onDestroy() {
		if (jpushObserver != null) {
			// It is unregistered from the same resolver it was registered with, so the handler
			// gets no more badge updates after destruction.
			mainActivity.getContentResolver().unregisterContentObserver(
					jpushObserver);
		}
		super.onDestroy();
	}

	public void switchTab(int tag) {
		// For example, switchTab(1) acts like a tap on the shop button and then asks the shop to
		// refresh 100 ms later; any tag other than 0 or 1 does nothing.
		switch (tag) {
		case 0:
			onClick(shelfButton);
			// The shelf branch also refreshes the shop if one exists, so the shop shows current
			// data the next time it is opened.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (shopFragment != null) {
						shopFragment.refresh();
					}
				}
			}, 100);
			break;
		case 1:
			onClick(shopButton);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (shopFragment != null) {
						shopFragment.refresh();
					}
				}
			}, 100);
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
