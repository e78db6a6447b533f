/*
 * Callbacks fired by InterviewDialog: close runs before its cross dismisses, and onChatEnter runs
 * after its button dismisses.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import ru.dratatra.sweetmeet.models.InterviewDataModel;

public interface InterviewPopupDialogListener {
       void onChatEnter(InterviewDataModel model);

       void close();
}
