/*
 * Builds a transparent alert dialog that cannot be cancelled and announces a mutual reward. It
 * shows the other user's name and age over a blurred avatar and logs show, close and reward-click
 * events to statistics. setMutualUserModel must be called before the dialog is created, because
 * viewInit reads userModel only once while the dialog is built. The listener is read at click
 * time, so it may be set later. Show and dismiss keep a back-stack id, as the chat rules dialogs
 * do, so dismissing pops the entry that show added.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FeedMutalRewardPopupDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private AlertDialog mDialog;
    private boolean isOnPositiveDismiss = false;
    private IFeedMutualRewardActionListener listener;
    private UserModel userModel;
    /**
     * Commit id from show. -1 means there is no back-stack entry to pop.
     */
    private int backStackId = -1;

    public static FeedMutalRewardPopupDialog newInstance(){
        FeedMutalRewardPopupDialog instance = new FeedMutalRewardPopupDialog();
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // With no activity there is no inflater for the custom layout, so a plain dialog with no
        // content is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The root is null because the AlertDialog, not a parent view, hosts this layout.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_feed_mutal_reward_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TransparentDialog)
                .setView(contentView);
        // viewInit runs while the dialog is being built, before it is displayed, so the "shown"
        // event is sent on every creation, including recreation.
        viewInit(contentView);


        mDialog = builder.create();
        // requestWindowFeature must be called before the dialog's content is shown, so it comes
        // right after create().
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Make transparent dialog
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and taps outside do not close the dialog, so only the close and reward
        // buttons dismiss it.
        setCancelable(false);

        mDialog.setOnShowListener(this);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    private void viewInit(View contentView) {

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "mutual_reward_shown");

        LinearLayout positiveActionbtn = (LinearLayout) contentView.findViewById(R.id.positiveBtn);
        RoundedImageView avatar = (RoundedImageView) contentView.findViewById(R.id.avatar);
        TextView username = (TextView) contentView.findViewById(R.id.username);
        TextView desc = (TextView) contentView.findViewById(R.id.desc);
        ImageView ibClose = (ImageView) contentView.findViewById(R.id.close);

        if(ibClose != null) {
            // The close button notifies onCloseClick before dismissing.
            ibClose.setOnClickListener(v -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "mutual_reward_close");
                if (listener != null)
                    listener.onCloseClick();
                dismiss();
            });
        }

        if(positiveActionbtn != null) {
            // The reward button works in the reverse order of close: it dismisses first and then
            // calls onRewardClick.
            positiveActionbtn.setOnClickListener(v -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_click");
                dismiss();
                if (listener != null)
                    listener.onRewardClick();
            });
        }

        // If userModel is null, the name and avatar keep whatever the layout defines.
        if(userModel != null && username != null){
            username.setText(userModel.getUsernameAgeString());
        }

        if(userModel != null && avatar != null){
            // The medium-size avatar is loaded by Picasso and blurred with radius 50 before it is
            // placed into the rounded image view.
            RequestCreator requestCreator = Picasso.get().load(userModel.getAvatar().getMedium());
            BlurTransformation transformation = new BlurTransformation(SweetMeet.getAppContext(), 50);
            requestCreator.transform(transformation);
            requestCreator.into((ImageView) avatar);
        }
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public FeedMutalRewardPopupDialog setActionListener(IFeedMutualRewardActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes effect only if called before onCreateDialog. Changes made later are not drawn.
     */
    public void setMutualUserModel(UserModel user){
        this.userModel = user;
    }

    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        // The commit is allowed after state loss. An IllegalStateException is ignored and leaves
        // backStackId at -1.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored)
        {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pops the entry recorded by show, including that entry, and then clears the id so the pop
        // happens at most once.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }
}
