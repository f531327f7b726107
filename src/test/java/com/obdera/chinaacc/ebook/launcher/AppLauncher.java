/*
 * Launches the app as a manual harness: it mounts external storage, runs application setup, then
 * builds MainActivity, resumes it and makes it visible. A recursive walk prints the visible view
 * tree, and the decor view is rendered at 480x800 into a PNG file.
 */
package com.obdera.chinaacc.ebook.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.app.ui.ModelApplication;
import com.obdera.chinaacc.ebook.shelf.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a device with an SD card would (not part of the test run):
 * ModelApplication, then the launcher MainActivity. Prints the visible views and writes
 * target/screen.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RuntimeEnvironment.getApplication().onCreate();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// Measures and lays out at a fixed 480x800 so the view tree has a size that matches the
		// bitmap it is drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist.
		// Try-with-resources closes the stream.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	/**
	 * Prints one line per shown view, indented two spaces per level. A hidden view is skipped
	 * together with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		// Entry names are looked up only for views that have an id, since NO_ID has no resource
		// entry.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
