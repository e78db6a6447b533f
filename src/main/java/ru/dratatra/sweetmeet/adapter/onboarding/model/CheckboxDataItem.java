package ru.dratatra.sweetmeet.adapter.onboarding.model;

/**
 * One row of a checkbox list: the answer id, its text and whether it starts checked.
 */
public class CheckboxDataItem {

	private final String id;
	private final String text;
	private boolean selected;

	public CheckboxDataItem(String id, String text, boolean selected) {
		this.id = id;
		this.text = text;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
