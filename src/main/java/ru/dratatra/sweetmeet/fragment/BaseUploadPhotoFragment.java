/*
 * Base screen that prompts the user to upload a photo. onViewCreated reads the not-moderated flag
 * from the arguments and makes the picker view open showUploadPhotoDialog. It records a show in
 * both statistics systems and switches the description text when the flag is set. enableActions
 * toggles only the picker view, and goToGame closes the host activity.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public abstract class BaseUploadPhotoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key. When the arguments are absent or lack the key, mNotModerated stays false.
     */
    protected static final String PARAM_PHOTO_NOT_MODERATED = "UploadPhotoFragment.PARAM_PHOTO_NOT_MODERATED";

    @BindView(R.id.upload_first_photo_motivator_description_text_view)
    TextView mDescriptionTextView;
    @BindView(R.id.upload_first_photo_motivator_progress_view)
    View mProgressView;
    @BindView(R.id.upload_first_photo_motivator_from_picker)
    View mUploadFromPickerView;

    protected boolean mNotModerated;

    public void enableActions(boolean enable) {
        // Only the picker view is toggled; the description and progress views are left as they
        // are.
        mUploadFromPickerView.setEnabled(enable);
    }

    public void goToGame() {
        getBaseActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Only records counter 572. The picker's clicks go to its own listener set in
        // onViewCreated.
        Statistic.getInstance().increment(572);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upload_photo;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mNotModerated = getArguments().getBoolean(PARAM_PHOTO_NOT_MODERATED);
        }

        if (getActivity() != null) {
            // This looks up the same view that is bound to mUploadFromPickerView, so enableActions
            // affects the control that opens the dialog.
            view.findViewById(R.id.upload_first_photo_motivator_from_picker)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUploadPhotoDialog();
                        }
                    });
        }

        Statistic.getInstance().increment(571);
        StatisticsManager.getInstance().send("PHOTO", "promo_upload_fragment_show");

        // When the flag is false, the layout's default description is kept.
        if (mNotModerated) {
            mDescriptionTextView.setText(R.string.game_upload_photo_title_not_moderated);
        }
    }
}
