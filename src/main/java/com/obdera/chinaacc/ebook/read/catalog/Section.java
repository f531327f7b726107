/*
 * A catalog section: a Lesson holding its lessons, which start as an empty list.
 */
package com.obdera.chinaacc.ebook.read.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录中的一节，含若干课
 */
public class Section extends Lesson {
	public List<Lesson> lessons = new ArrayList<>();
}
