package com.sydafen.model;

/**
 * One answer row: its text (option text, or an asset path for an image or equation) and its row
 * type, 0 text, 1 image, 2 equation or 3 match-the-column spinner.
 */
public class ListViewItem {
	private String text;
	private int type;

	public ListViewItem(String text, int type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}
}
