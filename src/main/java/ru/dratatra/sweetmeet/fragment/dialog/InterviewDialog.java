/*
 * Shows a full-screen popup with no title. Its title, description and button text come from an
 * InterviewDataModel passed to setInterviewModel. The main button and the close cross each count
 * an interview event in Statistic, send an INTERVIEW_POPUP event to SNOW_PLOW, notify an
 * InterviewPopupDialogListener and dismiss. The model and listener must be set before the view is
 * created; any text that is unset or null in the model keeps the layout's own value. show records
 * the back stack id that dismiss pops.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.InterviewDataModel;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class InterviewDialog extends DialogFragment {
    private InterviewDataModel model;
    private InterviewPopupDialogListener mListener;
    /**
     * Back stack id from show, or -1 when none is held. It is reset after dismiss pops it, so the
     * entry is popped at most once.
     */
    private int backStackId = -1;

    public InterviewDialog() {
    }

    public static InterviewDialog newInstance() {
        return new InterviewDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so STYLE_NO_TITLE and
        // FullScreenDialog apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This is sent on each dialog creation, so a recreated fragment logs
        // my_profile_dialog_show again.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_dialog_show");
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fullscreen_interview_popup, container, false);

        readArgs(getArguments());
        viewInit(v);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Width and height are forced to MATCH_PARENT once the dialog has started. The step is
        // skipped when the dialog or its window is null.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setListener(InterviewPopupDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.addToBackStack(null);
            // Because addToBackStack was called, commitAllowingStateLoss returns a back stack id.
            // An IllegalStateException is caught and ignored, so the popup is not shown and
            // backStackId stays -1.
            backStackId = fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    private void readArgs(Bundle args) {
    }

    private void viewInit(View dialogView) {
        Button interviewButton = dialogView.findViewById(R.id.interview_btn);
        ImageView crossClose = dialogView.findViewById(R.id.close);
        TextView title = dialogView.findViewById(R.id.title);
        TextView desc = dialogView.findViewById(R.id.desc);

        if (title != null && model != null && model.getInterviewPopupTitle() != null) {
            title.setText(model.getInterviewPopupTitle());
        }

        if (desc != null && model != null && model.getInterviewPopupDesc() != null) {
            desc.setText(model.getInterviewPopupDesc());
        }

        if (crossClose != null) {
            crossClose.setOnClickListener(v -> {
                Map<String, String> statParams = new HashMap<>();
                statParams.put("name", "interview");
                statParams.put("type", "close");
                Statistic.getInstance().incrementEvent(statParams);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "INTERVIEW_POPUP", "on_close");

                // The listener's close runs before dismiss, while the fragment is still added.
                if (mListener != null) {
                    mListener.close();
                }

                dismiss();
            });
        }

        if (interviewButton != null && model != null && model.getInterviewPopupBtn() != null) {
            interviewButton.setText(model.getInterviewPopupBtn());
        }

        interviewButton.setOnClickListener(v -> {
            Map<String, String> statParams = new HashMap<>();
            statParams.put("name", "interview");
            statParams.put("type", "open");
            Statistic.getInstance().incrementEvent(statParams);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "INTERVIEW_POPUP", "on_click");

            // The order here is the reverse of the cross: the popup is dismissed first, then
            // onChatEnter receives the model. The model is null if setInterviewModel was never
            // called.
            dismiss();

            if (mListener != null) {
                mListener.onChatEnter(model);
            }
        });
    }

    /**
     * The model is a plain field and is not saved in the arguments, so a recreated dialog has no
     * model and shows the layout's default texts.
     */
    public void setInterviewModel(InterviewDataModel model) {
        this.model = model;
    }
}
