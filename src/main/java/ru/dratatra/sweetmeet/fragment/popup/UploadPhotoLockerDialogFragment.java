/*
 * Shows a full-screen dialog asking the user to upload a photo. It shows their avatar if a URL was
 * passed, and its subtitle text depends on whether the current user is male. Close dismisses the
 * dialog, and upload opens the photo picker and then dismisses it. Each of these three steps,
 * shown, close and upload, sends a PHOTO statistics event.
 */
package ru.dratatra.sweetmeet.fragment.popup;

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

import com.squareup.picasso.Picasso;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.utils.MultipickerWrapper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class UploadPhotoLockerDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "UploadPhotoLockerDialogFragment";

    private String mAvatarUrl;

    /**
     * The URL goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; null is allowed and just skips the image.
     */
    public static UploadPhotoLockerDialogFragment newInstance(String avatarUrl) {
        Bundle args = new Bundle();
        args.putString("avatar", avatarUrl);

        UploadPhotoLockerDialogFragment fragment = new UploadPhotoLockerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onUploadClick(View view) {
        // Does nothing, and sends no event, while the fragment has no activity.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO", "photo_locker_click_upload");
            MultipickerWrapper.goToPickPhotoActivity(getActivity(), true);
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is routed here; the upload button has its own method reference.
        if (view.getId() == R.id.close_btn) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO", "photo_locker_click_close");
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, so the no-frame full-screen style
        // applies.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_FullscreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the DialogFragment puts the view into its dialog.
        return inflater.inflate(R.layout.fragment_upload_photo_locker_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent each time the view is created, which includes every recreation.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO", "photo_locker_show");
        view.findViewById(R.id.close_btn).setOnClickListener(this);

        TextView subtitleTextView = view.findViewById(R.id.subtitle);
        ImageView avatarImageView = view.findViewById(R.id.avatar);
        Button uploadButton = view.findViewById(R.id.uploadBtn);

        // Relies on the arguments set by newInstance; a fragment created any other way has none
        // here.
        String avatarUrl = getArguments().getString("avatar");
        // The current user must be set, since the subtitle reads isMale from it.
        UserModelBase user = CurrentUserManager.getInstance().get();

        // Each view is null-checked, so a layout without one of them simply skips that step.
        if (subtitleTextView != null) {
            subtitleTextView.setText(
                    user.isMale() ? "Чтобы знакомиться с девушками,\nзагрузите свою фотографию" :
                            "Чтобы знакомиться с парнями,\nзагрузите свою фотографию"
            );
        }

        if (avatarImageView != null && avatarUrl != null) {
            Picasso.get().load(avatarUrl).into(avatarImageView);
        }

        if (uploadButton != null) {
            uploadButton.setOnClickListener(this::onUploadClick);
        }
    }
}
