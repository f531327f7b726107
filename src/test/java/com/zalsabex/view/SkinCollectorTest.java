/*
 * Builds a small tagged view tree, then checks that collection counts only views with usable skin
 * tags, moves their tags under skin_tag_id, finds them again later, and that the night skin
 * recolours them.
 */
package com.zalsabex.view;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.jianshe.ebook.R;
import com.zalsabex.core.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinCollectorTest {

	@Test
	public void tagsAreParsedStashedAndTakeTheNightSkin() {
		Application app = RuntimeEnvironment.getApplication();
		LinearLayout root = new LinearLayout(app);
		View panel = new View(app);
		// Only the first entry names a known colour and attribute, yet the panel must still count.
		String expr = "skin:common_content_bg_color:background|skin:x:unknown|skin:y|plain";
		panel.setTag(expr);
		TextView text = new TextView(app);
		text.setTag("skin:exam_text_color:textColor");
		View plain = new View(app);
		// A tag with no attribute part: this view is skipped and keeps its plain tag.
		plain.setTag("skin:bad");
		root.addView(panel);
		root.addView(text);
		root.addView(plain);

		assertEquals(2, SkinCollector.collectSkinViews(root).size());
		assertNull(panel.getTag());
		assertEquals(expr, panel.getTag(R.id.skin_tag_id));
		assertEquals("skin:bad", plain.getTag());
		// The second pass must find the views by their stashed tags, since the plain tags are
		// cleared.
		assertEquals(2, SkinCollector.collectSkinViews(root).size());

		SkinManager.getInstance().loadNightSkin(app);
		SkinManager.getInstance().apply(root);
		assertEquals(app.getResources().getColor(R.color.common_content_bg_color_night),
				((ColorDrawable) panel.getBackground()).getColor());
		assertEquals(app.getResources().getColor(R.color.exam_text_color_night), text.getCurrentTextColor());
	}
}
