/*
 * Shows a full-screen last-chance dialog for a mutual match. newInstance packs a UserModel into
 * the arguments, and onCreateView reads it back to bind the gendered title, the avatar and the
 * buttons. Each button reports a statistics event before dismissing. Only the change-mind button
 * notifies the listener, so a caller must call setListener before the user taps it to learn that
 * the decision was reversed. The continue button and the close icon only dismiss. The user must be
 * present in the arguments before the view is built, because viewInit reads it without a check.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class MutualFullScreenDialog extends DialogFragment {

    /**
     * Key under which newInstance stores the user and readArgs fetches it back, so both sides must
     * use this same constant.
     */
    private static final String USER_MODEL = "user";

    /**
     * Set only through setListener and not kept in the arguments, so a fragment recreated by the
     * system has no listener until it is set again.
     */
    private OnMutualFullScreenDialogListener mListener;
    private UserModel mUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area and applies the full-screen theme; onStart then stretches the
        // window to fill the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_last_chance_on_mutual_view, container, false);

        // Arguments must be read before viewInit, since viewInit dereferences mUser for the title
        // and the avatar.
        this.readArgs(this.getArguments());

        this.viewInit(view);

        // Sent on every view creation, so a recreated fragment reports the show event again.
        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_show");

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window size is applied in onStart because the dialog window exists only by then; if the
        // dialog or its window is null, the layout is left unchanged.
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            mUser = args.getParcelable(USER_MODEL);
        }
    }

    private void viewInit(View view) {

        TextView welcomeText = view.findViewById(R.id.last_chance_mutual_welcome_text_title);
        // A male user gets the male title string; every other case gets the female one.
        welcomeText.setText((mUser.isMale()) ? getString(R.string.last_chance_on_mutual_title_male_version) : getString(R.string.last_chance_on_mutual_title_female_version));

        SimpleDraweeView profileAvatar = view.findViewById(R.id.last_chance_mutual_avatar);
        Button continueseebtn = view.findViewById(R.id.last_chance_mutual_continue);
        Button changeMindbtn = view.findViewById(R.id.last_chance_mutual_change_mind);
        ImageView closeImage = view.findViewById(R.id.last_chance_mutual_close);
        ImageView brokenHeart = view.findViewById(R.id.last_chance_mutual_broken_heart);

        // The medium-size avatar URL is parsed into a Uri for the Fresco view to load.
        profileAvatar.setImageURI(Uri.parse(mUser.getAvatar().getMedium()));

        // The continue button and the close icon both lead to negativeClick, so they have the same
        // effect.
        continueseebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                negativeClick();
            }
        });

        changeMindbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                positiveClick();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                negativeClick();
            }
        });

        Animation translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_up_to_down);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha);

        // Passing false lets each animation keep its own interpolator. One set is started on both
        // views, so they move and fade in step.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        profileAvatar.startAnimation(set);
        brokenHeart.startAnimation(set);
    }

    public void setListener(OnMutualFullScreenDialogListener listener) {

        mListener = listener;
    }

    /**
     * Adds the dialog through its own transaction with addToBackStack, so a back press pops it.
     * commitAllowingStateLoss permits showing it after state is saved. If the transaction throws
     * IllegalStateException, the dialog is simply not shown.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);

            transaction.addToBackStack(null);

            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exc) {

        }
    }

    private void negativeClick() {

        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_continue_action");
        // dismissAllowingStateLoss keeps a tap that arrives after state is saved from throwing.
        dismissAllowingStateLoss();
    }

    private void positiveClick() {

        StatisticsManager.getInstance().send("LAST_CHANCE_MUTUAL_DIALOG", "last_chance_mutual_dialog_change_action");

        if (mListener != null) {
            // The listener runs before the dismiss, while the dialog is still attached.
            mListener.onChangeDecition();
        }

        dismissAllowingStateLoss();
    }

    public static MutualFullScreenDialog newInstance(UserModel user) {

        MutualFullScreenDialog result = new MutualFullScreenDialog();

        Bundle args = new Bundle();
        args.putParcelable(USER_MODEL, user);

        result.setArguments(args);

        return result;
    }
}
