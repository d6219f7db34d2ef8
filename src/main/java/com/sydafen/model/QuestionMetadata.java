package com.sydafen.model;

/**
 * A question's codes, read from a digit string: the first digit is the question type (1 choice, 2
 * match the column, 3 comprehension passage), the second its description type (1 text, 2 image, 3
 * equation, 4 text+image, 5 text+equation, 6 image+equation, 7 all three), and the next seven the
 * codes of options 0 to 6 (1 text, 2 image, 3 equation, anything else no row). "111111000" is a
 * text question with four text options.
 */
public class QuestionMetadata {
	private String code;

	public QuestionMetadata(String code) {
		this.code = code;
	}

	private int digit(int index) {
		return Character.getNumericValue(code.charAt(index));
	}

	public int getQuestionType() {
		return digit(0);
	}

	public int getQuestionDescType() {
		return digit(1);
	}

	public int getOption1() {
		return digit(2);
	}

	public int getOption2() {
		return digit(3);
	}

	public int getOption3() {
		return digit(4);
	}

	public int getOption4() {
		return digit(5);
	}

	public int getOption5() {
		return digit(6);
	}

	public int getOption6() {
		return digit(7);
	}

	public int getOption7() {
		return digit(8);
	}
}
