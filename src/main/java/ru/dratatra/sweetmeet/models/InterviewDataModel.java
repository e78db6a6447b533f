/*
 * Parses a Gson JsonObject into read-only data for an interview popup: title, text and button
 * label, the author's id, name, photo and sex, and an optional nested UserModel. Each key is read
 * only if present, so a missing key leaves the Java default (null, 0 or false). A null object
 * leaves every field at its default instead of throwing.
 */
package ru.dratatra.sweetmeet.models;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.user.UserModel;

public class InterviewDataModel {
    private String interviewPopupTitle;
    private String interviewPopupDesc;
    private String interviewPopupBtn;
    private int authorId;
    private String authorName;
    private String authorPhoto;
    private boolean isMale;
    private UserModel user;

    public InterviewDataModel(JsonObject data) {
        if(data == null) return;

        if(data.has("author_id"))
            authorId = data.get("author_id").getAsInt();
        if(data.has("author_name"))
            authorName = data.get("author_name").getAsString();
        if(data.has("author_photo"))
            authorPhoto = data.get("author_photo").getAsString();
        // isMale becomes true only for the exact string "m"; any other value, including "M", gives
        // false.
        if(data.has("author_sex"))
            isMale = data.get("author_sex").getAsString().equals("m");
        if(data.has("title"))
            interviewPopupTitle = data.get("title").getAsString();
        if(data.has("text"))
            interviewPopupDesc = data.get("text").getAsString();
        if(data.has("button"))
            interviewPopupBtn = data.get("button").getAsString();
        // The nested object is handed to UserModel's own JsonObject constructor; getAsJsonObject
        // throws if the value under "user" is not a JSON object.
        if(data.has("user"))
            user = new UserModel(data.get("user").getAsJsonObject());
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public String getInterviewPopupBtn() {
        return interviewPopupBtn;
    }

    public String getInterviewPopupDesc() {
        return interviewPopupDesc;
    }

    public String getInterviewPopupTitle() {
        return interviewPopupTitle;
    }

    public UserModel getUser() {
        return user;
    }

    public boolean isMale() {
        return isMale;
    }
}
