/*
 * Shows a non-cancelable dialog that lets the user record a short voice greeting and then uploads
 * it. A tap on the record button first requests audio and storage permissions, then starts or
 * stops the shared recorder depending on the isRecording flag. The recorder's listener feeds
 * elapsed time into the label, resets the button look on stop, and passes the calculated peaks
 * into the upload. The upload runs on a pool thread and posts either the success view or a
 * restored record button back to the main thread. Usage counters and analytics events mark
 * showing, recording, uploading and dismissing while recording.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder;
import ru.dratatra.sweetmeet.utils.audio.IAudioNoteRecorderListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class RecordGreetingAfterPhotoUploadDialog extends DialogFragment implements DialogInterface.OnShowListener{

    /**
     * Built in onCreateDialog; the close and done buttons call this dialog's dismiss, not this
     * fragment's dismiss override.
     */
    private AlertDialog mDialog;
    private ImageButton mRecordBtn;
    private ProgressBar mProgressBar;
    private TextView mRecordLabel;
    private TextView mWelcomeText;
    /**
     * Shared recorder singleton, fetched in startRecord; it stays null until the first recording
     * starts, which is why stopRecord and onRecordTimeChanged check it.
     */
    private AudioNotesRecorder mRecorder;
    private Button mDoneBtn;
    /**
     * Ring drawn around the record button; it pulses while recording and switches between stroke
     * and filled backgrounds.
     */
    private View mOutRecordBtnView;
    /**
     * Kept so stopPulseAnim can end the pulse and startPulseAnim can resume a paused one instead
     * of building another.
     */
    private ValueAnimator mScaleOutShapeAnimator;
    /**
     * HTML text for the welcome line; null selects the built-in greeting.
     */
    private String mTitle;
    /**
     * Chooses between starting and stopping on each permitted tap; startRecord and stopRecord flip
     * it, and onStopRecordCallback clears it.
     */
    private boolean isRecording;

    /** For the system, which re-creates the dialog after a turn; the title comes from the saved state. */
    public RecordGreetingAfterPhotoUploadDialog()
    {
        super();
    }

    public RecordGreetingAfterPhotoUploadDialog(String title)
    {
        super();
        mTitle = title;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "title" so onCreateDialog can read it back when the fragment is recreated.
        outState.putString("title", mTitle);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Counts every time the dialog is shown.
        Statistic.getInstance().increment(1036);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The dismissal event is sent only if a recording was still running when this fragment's
        // dismiss was called.
        if (isRecording) {
            StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_dismiss");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity there is no inflater for the custom layout, so the base dialog is
        // returned and no views are wired.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        if (savedInstanceState != null) {
            // Restores the title before viewInit runs, so the welcome text uses it after
            // recreation.
            mTitle = savedInstanceState.getString("title");
        }

        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_record_greeting_after_upload_photo_view, null);

        // Neither back nor an outside touch closes it, so only the close and done buttons end the
        // dialog.
        mDialog = new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDialog)
                .setView(view)
                .setCancelable(false)
                .create();

        mDialog.setOnShowListener(this);
        mDialog.setCanceledOnTouchOutside(false);
        viewInit(view);

        return mDialog;
    }

    private void viewInit(View view)
    {
        ImageView closeBtn = view.findViewById(R.id.record_dialog_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onDialogClose());
        }

        mRecordBtn = view.findViewById(R.id.record_dialog_recordBtn);
        if (mRecordBtn != null)
        {
            mRecordBtn.setOnClickListener(v -> onRecordBtnClick());
        }

        mOutRecordBtnView = view.findViewById(R.id.record_dialog_record_btn_out_shape);

        mProgressBar = view.findViewById(R.id.record_dialog_progress);
        mRecordLabel = view.findViewById(R.id.record_dialog_record_label);

        mWelcomeText = view.findViewById(R.id.record_dialog_welcome_text);
        mDoneBtn = view.findViewById(R.id.record_dialog_done);
        mDoneBtn.setOnClickListener(v -> onDoneBtnClick());

        // A null title shows the fixed greeting; any other title is parsed as HTML in compact
        // mode.
        if (mWelcomeText != null && mTitle == null)
            mWelcomeText.setText(Html.fromHtml(
                "<b>Ваша фотография загружена!</b>" +
                    "<br>" +
                    "Выделите свою анкету - запишите голосовое приветствие!",
                        (Html.FROM_HTML_MODE_COMPACT)));
        else if (mWelcomeText != null) {
            mWelcomeText.setText(Html.fromHtml(mTitle, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    private void onDoneBtnClick() {
        if (mDialog != null) {
                mDialog.dismiss();

        }
    }

    private void onDialogClose() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void onRecordBtnClick() {
        if (getActivity() == null) {
            return;
        }

        String[] permissions = new String[] {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // The result arrives later through onPermissionResult, which does nothing unless every
        // request succeeded.
        PermissionUtilsKt.requestPermissions(permissions, this::onPermissionResult);
    }

    // Toggles recording once the required permissions are granted
    private Unit onPermissionResult(Boolean isSuccess) {
        if (isSuccess) {
            if (!isRecording) {
                startRecord();
            } else {
                stopRecord();
            }
        }

        // Returning null satisfies the Kotlin callback's Unit return type.
        return null;
    }

    private void startRecord() {
        UserModelBase user = CurrentUserManager.getInstance().get();
        // With no current user the method returns before touching the flag, so the next tap tries
        // to start again.
        if (user == null) {
            return;
        }

        // Only reached when isRecording was false, so this sets it to true.
        isRecording = !isRecording;

        mRecorder = AudioNotesRecorder.getInstance();
        // The file is named by the user id, which startUploadToServer uses later to find the
        // recording.
        mRecorder.setRecordName(user.getId());
        mRecorder.setRecordDurationLimitInSecs(20);
        // Routes recorder events to this fragment; the peaks event is what starts the upload.
        mRecorder.setRecorderListener(new IAudioNoteRecorderListener() {
            @Override
            public void onRecordTimeChange(int currentRecordDurationSecs) {
                onRecordTimeChanged(currentRecordDurationSecs);
            }

            @Override
            public void onRecordStop(int maxRecordDurationSecs) {
                onStopRecordCallback(maxRecordDurationSecs);
            }

            @Override
            public void onPeeksCalculated(float[] peaks, int duration) {
                onPeeksCalculatedCallback(peaks);
            }
        });
        mRecorder.prepare();
        mRecorder.record();

        Statistic.getInstance().increment(1037);
        // Recording state is shown with a stroked ring and a stop icon; onStopRecordCallback
        // switches both back.
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_record");

        mOutRecordBtnView.setBackground(
                ContextCompat.getDrawable(
                    SweetMeet.getAppContext(),
                    R.drawable.bg_circle_stroke_accent
        ));

        mRecordBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_stop_black_48dp));

        if (mOutRecordBtnView != null) {
            startPulseAnim(mOutRecordBtnView);
        }
    }

    private void stopRecord()
    {
        // The flag is cleared before stop, so onStopRecordCallback resets the button only if the
        // flag is still true when it runs.
        isRecording = !isRecording;

        if (mRecorder != null) {
            mRecorder.stop();
        }
    }

    private void startUploadToServer(float[] peaks)
    {
        UserModelBase user = CurrentUserManager.getInstance().get();
        if (user == null) {
            return;
        }

        // The upload is skipped, with no progress shown, if no user or recorded file exists for
        // the user id.
        File audioRecord = AudioNotesRecorder.getRecordedFile(user.getId());
        if (audioRecord == null) {
            return;
        }

        showUploadProgressBar();

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("audio", audioRecord);

        // The peaks are joined with their string forms, so for example {0.1f, 0.5f} becomes
        // "0.1,0.5"; with null peaks only the audio is sent.
        if (peaks != null) {
            List<Float> peaksList = new ArrayList<>();

            for (int i = 0; i < peaks.length; i++) {
                peaksList.add(peaks[i]);
            }

            parameters.put("visualization",
                TextUtils.join(",", peaksList));
        }

        // The request runs on a pool thread; each callback ignores the result if the fragment is
        // no longer resumed, and it posts UI changes to the main looper.
        ExecutorsPoolProvider.getInstance().submit(() ->
                new OapiRequest("meeting.uploadAudio", parameters)
                        .send(new OapiRequest.OapiCallback() {
                            @Override
                            public void onSuccess(@NonNull JsonElement element) {
                                if (!isResumed())
                                    return;

                                new Handler(Looper.getMainLooper()).post(() -> {
                                    showWellDoneView();
                                });
                            }

                            @Override
                            public void onError(@Nullable OapiRequest.OapiError error) {
                                // The record button comes back with a word on the failure, so
                                // the user can record and send again.
                                if (!isResumed())
                                    return;

                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }

                                    if (mOutRecordBtnView != null) {
                                        mOutRecordBtnView.setVisibility(View.VISIBLE);
                                    }

                                    if (mRecordBtn != null) {
                                        mRecordBtn.setVisibility(View.VISIBLE);
                                    }

                                    if (mRecordLabel != null) {
                                        mRecordLabel.setText(R.string.error_not_saved);
                                    }
                                });
                            }
                        })
        );

    }

    /**
     * Resets the ring to the filled background and the button to the record icon, and ends the
     * pulse, but only while the flag is still set.
     */
    private void onStopRecordCallback(int maxRecordDurationSecs)
    {
        if (isRecording) {
            isRecording = false;
            stopPulseAnim();

            mOutRecordBtnView.setBackground(
                    ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.bg_circle_accent));

            mRecordBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.ic_fiber_manual_record_white_48dp)
            );

        }
    }

    private void stopPulseAnim() {
        if (mScaleOutShapeAnimator != null && mScaleOutShapeAnimator.isRunning()) {
            // end() stops the endlessly repeating pulse; a stopped animator is left in the field
            // and a new one replaces it on the next start.
            mScaleOutShapeAnimator.end();
        }
    }

    private void startPulseAnim(View view) {
        if (view == null) {
            return;
        }

        // A paused animator is resumed instead of being replaced; in every other case a new
        // animator overwrites the field.
        if (mScaleOutShapeAnimator != null && mScaleOutShapeAnimator.isPaused()) {
            mScaleOutShapeAnimator.resume();
            return;
        }

        // The scale goes from 1 to 0.7 in 500 ms and then back in reverse mode, repeating without
        // end, so one shrink-and-grow pulse takes 1000 ms.
        mScaleOutShapeAnimator = ValueAnimator.ofFloat(1f, 0.7f);
        mScaleOutShapeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float scale = (float) animator.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
        mScaleOutShapeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScaleOutShapeAnimator.setDuration(500);
        mScaleOutShapeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mScaleOutShapeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mScaleOutShapeAnimator.start();
    }

    /**
     * Swaps the record controls for the spinner and a "profile is updating" label while the upload
     * runs.
     */
    private void showUploadProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        if (mOutRecordBtnView != null) {
            mOutRecordBtnView.setVisibility(View.GONE);
        }

        if (mRecordBtn != null){
            mRecordBtn.setVisibility(View.GONE);
        }

        if (mRecordLabel != null) {
            mRecordLabel.setText("Обновляем данные вашей анкеты");
        }
    }

    final void showWellDoneView() {
        // Reloads the current user so the profile reflects the new greeting; the callback ignores
        // the result.
        CurrentUserManager.getInstance().refreshWithMainScope(user -> null);

        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mOutRecordBtnView != null) {
            mOutRecordBtnView.setVisibility(View.GONE);
        }

        if (mRecordBtn != null) {
            mRecordBtn.setVisibility(View.GONE);
        }

        if (mRecordLabel != null) {
            mRecordLabel.setVisibility(View.GONE);
        }

        // The recording controls stay hidden and the done button becomes the only way forward from
        // here.
        if (mWelcomeText != null)
            mWelcomeText.setText("Вы добавили голосовое приветствие!\nЕсли вы хотите отредактировать его, то можете сделать это на своей страничке");

        if (mDoneBtn != null)
            mDoneBtn.setVisibility(View.VISIBLE);

        // Counts the successful upload and sends the matching analytics event.
        Statistic.getInstance().increment(1038);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_upload");
    }

    private void onPeeksCalculatedCallback(float[] peaks) {
        // The peaks can arrive after the fragment is detached, and then the upload is dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        startUploadToServer(peaks);
    }

    private void onRecordTimeChanged(int currentRecordDurationSecs)
    {
        if (mRecordLabel != null && mRecorder != null)
        {
            // Both numbers are padded to two digits, so for example 7 seconds against a maximum of
            // 20 reads "07/20".
            mRecordLabel.setText(
                String.format(Locale.getDefault(), "Идёт запись.\n Записано %02d/%02d сек",
                    currentRecordDurationSecs,
                    mRecorder.getMaxRecordDuration()
                )
            );
        }
    }

}
