/*
 * Parallel arrays indexed by reading theme: entry i of each array belongs to theme i, so all three
 * must keep the same length and order.
 */
package com.obdera.chinaacc.ebook.read.adapter;

import com.obdera.chinaacc.ebook.R;

/**
 * 阅读主题 0..3 的目录颜色（1、3 为深色主题）
 */
public class ThemeColors {
	public static final String[] textColors = {"#333333", "#B0B0B0", "#4A3B28", "#A8BFA8"};
	public static final String[] lineColors = {"#DDDDDD", "#3A3A3A", "#D9C9A6", "#304030"};
	public static final int[] BACKGROUNDS = {R.color.read_theme_bg_0, R.color.read_theme_bg_1,
			R.color.read_theme_bg_2, R.color.read_theme_bg_3};
}
