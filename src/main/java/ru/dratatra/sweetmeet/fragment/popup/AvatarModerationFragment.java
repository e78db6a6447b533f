/*
 * Shows a notice about an uploaded avatar under moderation, with the photo loaded by Glide from
 * the URL that newInstance stores in the arguments. A text line is built from a plural phrase
 * chosen by the current user's gender, with the photo_bonus_shows integer used both to pick the
 * plural form and as the number inside it. One onClick handles all three buttons: close finishes
 * the hosting activity, and the other two start either the game screen or the user's own profile
 * screen.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;

public class AvatarModerationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the photo URL and onViewCreated reads it back.
     */
    private static final String PARAM_URL = "AvatarModerationDialogFragment.PARAM_URL_LIST";

    private View uploadBtn;
    private View goBtn;
    private View progress;
    private View icDeclined;
    private ImageView photo;

    /**
     * The URL travels in the arguments bundle, not a field, so the system keeps it when it
     * recreates the fragment.
     */
    public static AvatarModerationFragment newInstance (String url) {
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);

        AvatarModerationFragment fragment = new AvatarModerationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // Finishes the whole hosting activity, not only this fragment.
                getBaseActivity().finish();
                break;
            case R.id.go_btn:
                Intent intent = new Intent(getActivity(), GameActivity.class);
                // Both navigation branches use the same clear-top and clear-task flags and launch
                // through startActivityWithReferrer from BaseFragment.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithReferrer(intent);
                break;
            case R.id.upload_btn:
                // Only the upload branch records a stat, under the key shown, before leaving.
                GlobalCounterProvider.getInstance().incrementStat("c_my_profile_open");
                // Reuses the intent variable declared in the go_btn case, because all cases of a
                // switch share one scope.
                intent = new Intent(getActivity(), MyProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithReferrer(intent);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        photo = view.findViewById(R.id.photo);
        // Uses the application context, so the load is not tied to this fragment's lifecycle; the
        // fragment must come from newInstance, or getArguments returns null.
        Glide.with(SweetMeet.getAppContext()).load(getArguments().getString(PARAM_URL)).into(photo);

        progress = view.findViewById(R.id.progress);


        ((TextView)view.findViewById(R.id.text)).setText(
                getResources().getString(
                    R.string.avatar_moderation_text,
                    getResources().getQuantityString(
                        CurrentUserManager.getInstance().get().isFemale() ? R.plurals.plural_to_man : R.plurals.plural_to_woman,
                        getResources().getInteger(R.integer.photo_bonus_shows),
                        getResources().getInteger(R.integer.photo_bonus_shows)
                    )
                )
        );

        uploadBtn = view.findViewById(R.id.upload_btn);
        // Every clickable view shares this fragment as its listener, and onClick tells them apart
        // by view id.
        uploadBtn.setOnClickListener(this);
        goBtn = view.findViewById(R.id.go_btn);
        goBtn.setOnClickListener(this);

        icDeclined = view.findViewById(R.id.ic_photo_declined);

        // The close button is not kept in a field, since only its click is needed.
        view.findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public int getLayoutResource() {
        // Layout id that BaseFragment uses for this fragment.
        return R.layout.fragment_avatar_moderation_dialog;
    }
}
