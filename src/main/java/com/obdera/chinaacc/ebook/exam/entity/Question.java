/*
 * Holds one question's id, text, option list, correct answer and optional parent material, plus
 * the answer the user chose. That answer is the only field with a setter.
 */
package com.obdera.chinaacc.ebook.exam.entity;

import java.util.List;

/**
 * 试题
 */
public class Question {
	private int questionId;
	/** 题母Id，无题母时为"0" */
	private String parentId;
	private String content;
	/** 选项文本 */
	private List<String> options;
	/** 正确答案，如"B"或"AC" */
	private String rightAnswer;
	/**
	 * Starts null and is set through setUserAnswer when the chosen options change.
	 */
	private String userAnswer;
	/** 题母（材料题） */
	private Question parentQuestion;

	public Question(int questionId, String parentId, String content,
			List<String> options, String rightAnswer, Question parentQuestion) {
		this.questionId = questionId;
		this.parentId = parentId;
		this.content = content;
		this.options = options;
		this.rightAnswer = rightAnswer;
		this.parentQuestion = parentQuestion;
	}

	public int getQuestionId() {
		return questionId;
	}

	/** 试题标识，即做题记录中的questionID */
	public String getQuestionKey() {
		// The decimal form of the id is the key used by the index map and the record table, e.g.
		// 105 becomes "105".
		return String.valueOf(questionId);
	}

	public String getContent() {
		return content;
	}

	public List<String> getOptions() {
		return options;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public String getParentId() {
		return parentId;
	}

	public Question getParentQuestion() {
		return parentQuestion;
	}
}
