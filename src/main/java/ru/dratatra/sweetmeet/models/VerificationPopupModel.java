/*
 * Mutable description of a verification popup: an outcome type (APPROVE or DECLINE) plus title,
 * subtitle and action text. It is built either through the full constructor or through the no-arg
 * constructor and chained setters. Any field left unset stays null.
 */
package ru.dratatra.sweetmeet.models;

public class VerificationPopupModel {

    public enum VERIFICATION_TYPE{
        APPROVE, DECLINE
    }

    private VERIFICATION_TYPE type;
    private String title;
    private String subtitle;
    private String action;

    /**
     * Leaves every field null until the setters fill them.
     */
    public VerificationPopupModel() {
    }

    public VerificationPopupModel(VERIFICATION_TYPE type, String title, String subtitle, String action) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public VERIFICATION_TYPE getType() {
        return type;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * VerificationPopupModel().setType(VERIFICATION_TYPE.APPROVE).setTitle(title).setAction(action).
     */
    public VerificationPopupModel setAction(String action) {
        this.action = action;
        return this;
    }

    public VerificationPopupModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public VerificationPopupModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public VerificationPopupModel setType(VERIFICATION_TYPE type) {
        this.type = type;
        return this;
    }
}
