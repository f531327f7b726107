/*
 * Loads the practice questions of a chapter or section from QZ_QUESTION with one self-joining
 * query and maps each row to a Question. The joined parent row becomes a content-only Question
 * attached to its child, and the options column is parsed from JSON into a list.
 */
package com.obdera.chinaacc.ebook.exam.dao;

import android.database.Cursor;

import com.obdera.chinaacc.ebook.exam.entity.Question;
import com.obdera.frame.db.DatabaseManager;
import com.obdera.frame.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题表QZ_QUESTION的读取
 */
public class QuestionDao {

	/**
	 * 取一本书某章（给出非空的节时为该节）的试题，按questionID排序；每题带上其题母，只作题母的行不列出。
	 */
	public List<Question> getQuestions(String ebookId, String chapterId, String sectionId) {
		// NOT EXISTS drops any row that another row in the same book names as its parentID, so
		// material passages are reached only through their children. A question whose parentID
		// matches no row gets a null parent.
		String sql = "SELECT q.questionID, q.parentID, q.content, q.options, q.rightAnswer, p.questionID, p.content"
				+ " FROM QZ_QUESTION q LEFT JOIN QZ_QUESTION p ON p.ebookID = q.ebookID AND p.questionID = q.parentID"
				+ " WHERE q.ebookID = ? AND q.chapterID = ?"
				+ (StringUtil.isEmpty(sectionId) ? "" : " AND q.sectionID = ?")
				+ " AND NOT EXISTS (SELECT 1 FROM QZ_QUESTION c WHERE c.ebookID = q.ebookID AND c.parentID = q.questionID)"
				+ " ORDER BY q.questionID";
		// The argument count follows the same isEmpty test as the SQL text, keeping placeholders
		// and bound values lined up.
		String[] args = StringUtil.isEmpty(sectionId) ? new String[] { ebookId, chapterId }
				: new String[] { ebookId, chapterId, sectionId };
		List<Question> questions = new ArrayList<Question>();
		Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				// Column 5 is null when the left join found no parent. Otherwise the parent is
				// built with parentId "0" and no options, answer or parent.
				Question parent = cursor.isNull(5) ? null : new Question(cursor.getInt(5), "0",
						cursor.getString(6), null, null, null);
				questions.add(new Question(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
						parseOptions(cursor.getString(3)), cursor.getString(4), parent));
			}
		} finally {
			cursor.close();
		}
		return questions;
	}

	/** options列是选项文本的JSON数组 */
	private List<String> parseOptions(String json) {
		List<String> options = new ArrayList<String>();
		if (StringUtil.isEmpty(json))
			return options;
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++)
				options.add(array.getString(i));
		} catch (JSONException e) {
			// A malformed options value aborts the whole load rather than producing a question
			// with partial options.
			throw new IllegalStateException("options is not a JSON array: " + json, e);
		}
		return options;
	}
}
