/*
 * Checks how OptionPanel reports taps on its option rows: a listener records each tap as the
 * selected letters and whether the selection changed. The expected lists show single-choice
 * replacement and multiple-choice toggling.
 */
package com.obdera.chinaacc.ebook.exam.ui.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionPanelTest {
	/**
	 * Every tap call shares this list and returns it as is, so it must be cleared between calls.
	 */
	private final List<String> picks = new ArrayList<String>();

	/** Taps the rows at the given indexes and returns "letters/beChanged" for each tap. */
	private List<String> tap(String rightAnswer, String userAnswer, int... rows) {
		OptionPanel panel = OptionPanel.newInstance(RuntimeEnvironment.getApplication(), 7);
		panel.setData(Arrays.asList("甲", "乙", "丙"), "7", userAnswer, rightAnswer, false);
		panel.setOptionPanelListener(new OptionPanel.OptionPanelListener() {
			@Override
			public void onOptionSelected(String letters, boolean beChanged) {
				picks.add(letters + "/" + beChanged);
			}
		});
		for (int row : rows)
			panel.getChildAt(row).performClick();
		return picks;
	}

	@Test
	public void singleChoiceReplacesAndMultipleChoiceToggles() {
		assertEquals(Arrays.asList("A/true", "C/true", "C/false"), tap("B", null, 0, 2, 2));
		picks.clear();
		// With right answer AC and starting from A, row 2 adds C (AC), row 0 drops A (C), and row
		// 1 adds B (BC).
		assertEquals(Arrays.asList("AC/true", "C/true", "BC/true"), tap("AC", "A", 2, 0, 1));
	}
}
