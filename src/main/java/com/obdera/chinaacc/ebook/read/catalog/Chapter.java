/*
 * A catalog chapter: a Lesson whose sections list starts empty.
 */
package com.obdera.chinaacc.ebook.read.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录中的一章，含若干节
 */
public class Chapter extends Lesson {
	public List<Section> sections = new ArrayList<>();
}
