/*
 * Immutable complaint option: an id, an optional sub-id and the text shown on its button in the
 * complaint list.
 */
package ru.dratatra.sweetmeet.adapter.complain;

public class ComplainItemModel {
    private int id;
    private int subId;
    private String text;

    /**
     * With this constructor subId keeps the int default of 0.
     */
    public ComplainItemModel(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public ComplainItemModel(int id, int subId, String text) {
        this.id = id;
        this.subId = subId;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }

    public String getText() {
        return text;
    }
}
