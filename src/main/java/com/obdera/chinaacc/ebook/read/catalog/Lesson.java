/*
 * Plain catalog entry that Chapter and Section extend with child lists.
 */
package com.obdera.chinaacc.ebook.read.catalog;

/**
 * 目录中的一课，即书中的一页；path 是相对目录文件的页面文件
 */
public class Lesson {
	public String id;
	public String name;
	public String path;
	public boolean hasExercise;
}
