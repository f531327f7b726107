/*
 * Holds the current book's catalog as a singleton. parse reads the catalog XML with a pull parser
 * into chapters, sections and lessons, then swaps in the new list and free count. getPages
 * flattens that tree into the ordered list of readable pages.
 */
package com.obdera.chinaacc.ebook.read.catalog;

import android.util.Xml;

import com.obdera.frame.log.Logger;
import com.obdera.frame.util.StringUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前书的目录，由目录文件解析而来，例如
 * &lt;book freeCount="2"&gt;&lt;chapter name="" path=""&gt;&lt;section id="" name="" path="" hasExercise="true"&gt;&lt;lesson .../&gt;
 */
public class BookData {
	private static BookData instance;
	/** 未购买时可免费阅读的页数 */
	public String freeCount;
	public List<Chapter> chapters = new ArrayList<>();

	public static synchronized BookData getInstance() {
		if (instance == null) {
			instance = new BookData();
		}
		return instance;
	}

	/**
	 * 解析目录文件，替换之前的数据；文件读不了时目录为空
	 */
	public void parse(String filepath, String bookId) {
		String count = null;
		List<Chapter> list = new ArrayList<>();
		// On an I/O or XML error, whatever was built before the failure is still installed, which
		// is an empty list if the file cannot be opened.
		try (InputStream in = new FileInputStream(filepath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Chapter chapter = null;
			Section section = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				// Each element is attached to the most recent chapter or section seen, so the file
				// must nest book, chapter, section and lesson in that order.
				switch (parser.getName()) {
					case "book":
						count = parser.getAttributeValue(null, "freeCount");
						break;
					case "chapter":
						chapter = read(parser, new Chapter());
						list.add(chapter);
						break;
					case "section":
						section = read(parser, new Section());
						chapter.sections.add(section);
						break;
					case "lesson":
						section.lessons.add(read(parser, new Lesson()));
						break;
				}
			}
		} catch (IOException | XmlPullParserException e) {
			Logger.info("BookData", "目录解析失败 " + bookId + ": " + e);
		}
		freeCount = count;
		chapters = list;
	}

	/**
	 * The bound makes Chapter and Section Lesson subtypes, so one helper fills all three. Absent
	 * attributes stay null, and a missing hasExercise reads as false.
	 */
	private static <T extends Lesson> T read(XmlPullParser parser, T lesson) {
		lesson.id = parser.getAttributeValue(null, "id");
		lesson.name = parser.getAttributeValue(null, "name");
		lesson.path = parser.getAttributeValue(null, "path");
		lesson.hasExercise = Boolean.parseBoolean(parser.getAttributeValue(null, "hasExercise"));
		return lesson;
	}

	/**
	 * 可阅读的页，顺序与目录界面计算 pageIndex 的一致：每个目录分组（有名称的章，再是其下有名称的节）
	 * 没有子项时，有路径的分组本身是一页；否则是它有名称的课
	 */
	public List<Lesson> getPages() {
		List<Lesson> pages = new ArrayList<>();
		for (Chapter chapter : chapters) {
			// A chapter becomes a page when it has both a name and a path, whatever its sections
			// hold.
			if (StringUtil.isNotEmpty(chapter.name) && StringUtil.isNotEmpty(chapter.path)) {
				pages.add(chapter);
			}
			for (Section section : chapter.sections) {
				if (StringUtil.isEmpty(section.name)) {
					continue;
				}
				List<Lesson> lessons = new ArrayList<>();
				for (Lesson lesson : section.lessons) {
					if (StringUtil.isNotEmpty(lesson.name)) {
						lessons.add(lesson);
					}
				}
				// Example: a named section with a path and lessons named "", "a" and "b" yields
				// pages a and b. If all its lessons are unnamed, it yields the section itself.
				if (lessons.isEmpty() && StringUtil.isNotEmpty(section.path)) {
					pages.add(section);
				}
				pages.addAll(lessons);
			}
		}
		return pages;
	}
}
