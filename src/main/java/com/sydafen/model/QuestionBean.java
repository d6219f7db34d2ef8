package com.sydafen.model;

import java.util.HashMap;
import java.util.List;

/**
 * One question of the bank with the answer state of the screen that shows it. Absent texts and
 * asset paths are "", never null. answerSelected is -1 until a row is chosen, then that row's
 * index. The match-the-column maps are keyed by row: hm_mtc holds the spinner index, and
 * hm_mtc_answered the chosen letter; hm_mtc_option holds option 2's key and hm_mtc_solution
 * whether each row was right, both keyed from 1. comprehensionQuestions holds the passage for a
 * question under one, and is null otherwise.
 */
public class QuestionBean {
	private QuestionMetadata metadata;
	private String questionText, questionImage, questionEqn;
	private String[] options;
	private int correctOption;
	private String explanationText, explanationImage, explanationEqn;
	private List<QuestionBean> comprehensionQuestions;

	private int answerSelected = -1;
	private boolean markedForReview = false;
	private boolean isSelected = false;
	private String mtc_answered = null;
	private HashMap<Integer, Integer> hm_mtc = new HashMap<Integer, Integer>();
	private HashMap<Integer, String> hm_mtc_answered = new HashMap<Integer, String>();
	private HashMap<Integer, String> hm_mtc_option = new HashMap<Integer, String>();
	private HashMap<Integer, Boolean> hm_mtc_solution = new HashMap<Integer, Boolean>();

	public QuestionBean(QuestionMetadata metadata, String questionText, String questionImage,
			String questionEqn, String[] options, int correctOption, String explanationText,
			String explanationImage, String explanationEqn, List<QuestionBean> comprehensionQuestions) {
		this.metadata = metadata;
		this.questionText = questionText;
		this.questionImage = questionImage;
		this.questionEqn = questionEqn;
		this.options = options;
		this.correctOption = correctOption;
		this.explanationText = explanationText;
		this.explanationImage = explanationImage;
		this.explanationEqn = explanationEqn;
		this.comprehensionQuestions = comprehensionQuestions;
	}

	public QuestionMetadata getMetadata() {
		return metadata;
	}

	public String getQuestionText() {
		return questionText;
	}

	public String getQuestionImage() {
		return questionImage;
	}

	public String getQuestionEqn() {
		return questionEqn;
	}

	/** Option i, 0-based; "" for an option the question does not have. */
	public String getOption(int i) {
		return i >= 0 && i < options.length ? options[i] : "";
	}

	/** The correct option, 1-based. */
	public int getCorrectOption() {
		return correctOption;
	}

	public String getExplanationText() {
		return explanationText;
	}

	public String getExplanationImage() {
		return explanationImage;
	}

	public String getExplanationEqn() {
		return explanationEqn;
	}

	public List<QuestionBean> getComprehensionQuestions() {
		return comprehensionQuestions;
	}

	public int getAnswerSelected() {
		return answerSelected;
	}

	public void setAnswerSelected(int answerSelected) {
		this.answerSelected = answerSelected;
	}

	public boolean getMarkedForReview() {
		return markedForReview;
	}

	public void setMarkedForReview(boolean markedForReview) {
		this.markedForReview = markedForReview;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getmtc_answered() {
		return mtc_answered;
	}

	public void setmtc_answered(String mtc_answered) {
		this.mtc_answered = mtc_answered;
	}

	public HashMap<Integer, Integer> getHm_mtc() {
		return hm_mtc;
	}

	public void setHm_mtc(HashMap<Integer, Integer> hm_mtc) {
		this.hm_mtc = hm_mtc;
	}

	public HashMap<Integer, String> getHm_mtc_answered() {
		return hm_mtc_answered;
	}

	public void setHm_mtc_answered(HashMap<Integer, String> hm_mtc_answered) {
		this.hm_mtc_answered = hm_mtc_answered;
	}

	public HashMap<Integer, String> getHm_mtc_option() {
		return hm_mtc_option;
	}

	public void setHm_mtc_option(HashMap<Integer, String> hm_mtc_option) {
		this.hm_mtc_option = hm_mtc_option;
	}

	public HashMap<Integer, Boolean> getHm_mtc_solution() {
		return hm_mtc_solution;
	}
}
