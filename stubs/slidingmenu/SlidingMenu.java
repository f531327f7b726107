package slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A small replacement for a sliding-menu library that cannot be had. The first child is the menu,
 * the last child the content lying over it; showing the menu slides the content right. While
 * sliding is enabled, a horizontal drag to the right opens the menu and one to the left closes it.
 */
public class SlidingMenu extends FrameLayout {
	private final int touchSlop;
	private boolean slidingEnabled = true;
	private boolean menuShowing;
	private float downX;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSlidingEnabled(boolean slidingEnabled) {
		this.slidingEnabled = slidingEnabled;
	}

	public boolean isSlidingEnabled() {
		return slidingEnabled;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		// This moves the content at once to 75% of the width, while the library's showMenu
		// animates the slide.
		getChildAt(getChildCount() - 1).setTranslationX(getWidth() * 0.75f);
	}

	public void showContent() {
		menuShowing = false;
		getChildAt(getChildCount() - 1).setTranslationX(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return slidingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!slidingEnabled) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float distance = event.getX() - downX;
			if (distance > touchSlop) {
				showMenu();
			} else if (distance < -touchSlop) {
				showContent();
			}
		}
		return true;
	}
}
