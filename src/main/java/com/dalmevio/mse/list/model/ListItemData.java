package com.dalmevio.mse.list.model;

/**
 * One option of a bottom list dialog: the label shown and the value sent with the query.
 */
public class ListItemData {
	private String text;
	private String value;

	public ListItemData(String text, String value) {
		this.text = text;
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}
}
