/*
 * Handles the interview popup's chat-entry action for a BaseActivity. It builds a ChatActivity
 * intent that carries the interviewed user's id, the user model and a source tag. If the
 * chat-start advert setting is on, the intent goes to the fullscreen-ad helper together with
 * callbacks that show and hide a progress indicator. Otherwise the chat is started directly with
 * request code 12459. close does nothing.
 */
package ru.dratatra.sweetmeet.activity.base;

import android.content.Intent;

import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.fragment.dialog.InterviewPopupDialogListener;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.InterviewDataModel;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class BaseActivityInterviewPopupListener implements InterviewPopupDialogListener {
    final BaseActivity activity;

    public BaseActivityInterviewPopupListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // ru.dratatra.sweetmeet.fragment.dialog.InterviewPopupDialogListener
    public void onChatEnter(InterviewDataModel interview) {
        // interview.getUser() is dereferenced for the id extra, so a null user throws
        // NullPointerException here.
        Intent mChatIntent = new Intent(this.activity, ChatActivity.class);
        mChatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", interview.getUser().getId());
        mChatIntent.putExtra("ModernChatFragment.PARAM_USER_MODEL", interview.getUser());
        mChatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "interview_popup");
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            // In this branch the method never starts the chat itself; the early return below skips
            // the direct launch.
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(mChatIntent, this.activity, new Function0() {
                @Override // kotlin.jvm.functions.Function0
                public final Object invoke() {
                    // The first callback shows progress with the ad preloader text and the second
                    // hides it; each returns null because Function0 must return an Object.
                    activity.showProgress(activity.getResources().getString(R.string.ad_preloader_text));
                    return null;
                }
            }, new Function0() {
                @Override // kotlin.jvm.functions.Function0
                public final Object invoke() {
                    activity.hideProgress();
                    return null;
                }
            });
            return;
        }
        // This request code is how the activity tells the chat's result apart when it comes back.
        this.activity.startActivityForResultWithReferrer(mChatIntent, 12459);
    }

    @Override // ru.dratatra.sweetmeet.fragment.dialog.InterviewPopupDialogListener
    public void close() {
    }
}
