/*
 * Stores and looks up per-user answer records in QZ_EXERCISE_RECORD of the shared database.
 * Lookups filter only on the arguments given. Saving deletes the older row for the same user, book
 * and question first, so one row per question remains.
 */
package com.obdera.chinaacc.ebook.exam.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.frame.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题记录表QZ_EXERCISE_RECORD：每个用户每道题一条记录
 */
public class ExerciseRecordDao {
	private static final String TABLE = "QZ_EXERCISE_RECORD";
	private static final String[] COLUMNS = { "uid", "ebookID", "chapterID", "sectionID", "questionID", "answer" };

	/**
	 * 是否有符合所有非空参数的做题记录；questionId、answer是目录不用的更细条件，传null即不限。
	 */
	public boolean hasExerciseRecord(String userId, String ebookId, String chapterId,
			String sectionId, String questionId, String answer) {
		String[] values = { userId, ebookId, chapterId, sectionId, questionId, answer };
		// Starting with "1 = 1" lets every real condition be appended with AND. With all six
		// arguments null the query matches any row in the table.
		StringBuilder where = new StringBuilder("1 = 1");
		List<String> args = new ArrayList<String>();
		for (int i = 0; i < COLUMNS.length; i++) {
			// Values are bound as arguments and never written into the SQL text, e.g. only userId
			// and ebookId set gives "1 = 1 AND uid = ? AND ebookID = ?" with two args.
			if (values[i] != null) {
				where.append(" AND ").append(COLUMNS[i]).append(" = ?");
				args.add(values[i]);
			}
		}
		// Asks for at most one _id row (limit "1"), since only whether a row exists matters.
		Cursor cursor = DatabaseManager.getInstance().getDatabase().query(TABLE, new String[] { "_id" },
				where.toString(), args.toArray(new String[args.size()]), null, null, null, "1");
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** 保存一道题的答案，替换该用户该题的旧记录 */
	public void saveExerciseRecord(String userId, String ebookId, String chapterId,
			String sectionId, String questionId, String answer) {
		SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
		db.delete(TABLE, "uid = ? AND ebookID = ? AND questionID = ?",
				new String[] { userId, ebookId, questionId });
		String[] values = { userId, ebookId, chapterId, sectionId, questionId, answer };
		ContentValues record = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++)
			record.put(COLUMNS[i], values[i]);
		db.insert(TABLE, null, record);
	}
}
