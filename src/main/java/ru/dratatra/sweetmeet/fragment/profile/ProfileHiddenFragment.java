/*
 * Shows a user whose profile is hidden their avatar, a "name, age" line and their email, plus a
 * link to an external rules page and an exit button that logs out. The user model is passed in
 * through the fragment arguments by newInstance and read back in onViewCreated, so the fragment
 * must be created through newInstance. The avatar URL comes from the PhotoManager singleton, not
 * from the user model.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;

/**
* фрагмент, который показываем пользователю со скрытой анкетой
* */

public class ProfileHiddenFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes the parcelable user under and onViewCreated reads it
     * from; the class-name prefix keeps it distinct from keys used by other fragments.
     */
    public static final String PARAMS_USER = "ProfileHiddenFragment.PARAMS_USER";

    public static ProfileHiddenFragment newInstance(UserModelCurrent userModelCurrent)
    {
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_USER, userModelCurrent);

        ProfileHiddenFragment fragment = new ProfileHiddenFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile_hidden;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There is no null check here: if the argument is missing, user is null and the setText
        // calls below throw.
        UserModelCurrent user = (UserModelCurrent)getArguments().getParcelable(PARAMS_USER);

        SimpleDraweeView avatarImageView = view.findViewById(R.id.profile_hidden_user_avatar_image_view);
        TextView nameAgeTextView = view.findViewById(R.id.profile_hidden_user_name_and_age_text_view);
        TextView emailTextView = view.findViewById(R.id.profile_hidden_user_email_text_view);
        View redirectToDratatraLink = view.findViewById(R.id.profile_hidden_redirect_rules_view);
        View exitButton = view.findViewById(R.id.profile_hidden_exit_button);

        redirectToDratatraLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToDratatra();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit ends the whole session through the base activity rather than only closing
                // this screen.
                SweetMeet.logout(getBaseActivity());
            }
        });

        // The avatar is loaded only when a URL is known; otherwise the view keeps what the layout
        // gives it.
        if (PhotoManager.getInstance().getAvatarUrl() != null) {
            // Focus point (0.5, 0.0) means horizontal centre and top edge, so when the image is
            // cropped to fit, its top part stays visible.
            avatarImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            avatarImageView.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // Age is appended as text, so an age of 25 gives "<name>, 25".
        nameAgeTextView.setText(user.getName() + ", " + user.getAge());
        emailTextView.setText(user.getEmail());
    }

    private void redirectToDratatra()
    {
        // Opens the rules web page in whatever app handles web links, through the base class
        // helper.
        Intent dratatraIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.social.example/user/info/"));
        startActivityWithReferrer(dratatraIntent);
    }
}
