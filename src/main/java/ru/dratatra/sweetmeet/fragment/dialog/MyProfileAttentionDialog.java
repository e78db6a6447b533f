/*
 * Shows a full-screen prompt that urges the user to complete their own profile. It loads the
 * avatar from PhotoManager or a gendered placeholder, then requests the user's own info and fills
 * a percentage label and a circular bar from the first header item. Both the close icon and the
 * profile button send a Snowplow statistics event, call the optional listener and dismiss. show
 * adds the dialog to the back stack and remembers the entry id, which the overridden dismiss pops
 * so the entry leaves together with the dialog.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyProfileAttentionDialog extends DialogFragment {

    private OnMyProfileAttentionDialogListener mListener;
    private TextView progress;
    private CircularProgressBar progressBar;
    /**
     * -1 means no back-stack entry is recorded. show sets it from the commit, and dismiss resets
     * it after popping.
     */
    private int backStackId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The show event is sent when the dialog is created, before its view is inflated.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_dialog_show");
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fullscreen_my_profile_attention, container, false);

        this.readArgs(this.getArguments());

        this.viewInit(view);

        // The request starts only after viewInit, because its callback writes into progress and
        // progressBar, which viewInit assigns.
        this.getData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    private void readArgs(Bundle args) {

    }

    private void viewInit(View view) {
        RoundedImageView avatar = view.findViewById(R.id.ivAvatar);
        ImageView close = view.findViewById(R.id.close);
        Button btn = view.findViewById(R.id.profile_btn);

        progress = view.findViewById(R.id.tvProgress);
        progressBar = view.findViewById(R.id.circleProgressBar);

        // The null checks let a layout omit any of these three views without a crash.
        if (avatar != null) {
            // With a stored avatar, Picasso loads its URL into the view. Without one, a
            // placeholder is picked by SweetMeet.isMale: the male drawable for male users and the
            // female one otherwise.
            if (PhotoManager.getInstance().hasAvatar()) {
                Picasso.get().load(PhotoManager.getInstance().getAvatarUrl()).into(avatar);
            } else {
                avatar.setImageDrawable(ContextCompat.getDrawable(
                        SweetMeet.getAppContext(),
                        SweetMeet.isMale() ? R.drawable.ic_dating_motivator_placeholder_male : R.drawable.ic_dating_motivator_placeholder_female
                ));
            }
        }

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_dialog_close_click");
                    if (mListener != null) {
                        // The listener is told before the dismiss; the profile button below
                        // follows the same order.
                        mListener.close();
                    }

                    MyProfileAttentionDialog.this.dismiss();
                }
            });
        }

        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_dialog_profile_click");
                    if (mListener != null) {
                        mListener.onProfileEnter();
                    }

                    MyProfileAttentionDialog.this.dismiss();
                }
            });
        }
    }

    private void getData() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        // The request is sent with an empty parameter set.
        OapiRequest request = new OapiRequest("user.getMyInfo", params, 2);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                // The response can arrive after the dialog has been removed. Returning when it is
                // not added avoids writing into views that are no longer shown.
                if (!MyProfileAttentionDialog.this.isAdded()) {
                    return;
                }

                // The raw JSON is parsed into profile items. Only the first MyProfileItemHeader is
                // used, and the break ignores any later headers.
                for (UserProfileItem item : new UserProfileProvider().getMyProfileStructure(result.toString())) {
                    if (!(item instanceof MyProfileItemHeader)) {
                        continue;
                    }

                    // For example, a header progress of 60 sets the label to "60%" and the bar to
                    // 60. The default locale controls how the digits are formatted.
                    progress.setText(String.format(Locale.getDefault(), "%d%%", ((MyProfileItemHeader) item).getProgress()));
                    progressBar.setProgress(((MyProfileItemHeader) item).getProgress());
                    break;
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    public void setListener(OnMyProfileAttentionDialogListener listener) {

        mListener = listener;
    }

    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);

            transaction.addToBackStack(null);

            // Because addToBackStack was called, the commit returns the new back-stack entry id,
            // which is kept for dismiss.
            backStackId = transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exc) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Popping inclusively by id removes this entry and any entry above it. Resetting the id to
        // -1 stops a second dismiss from popping again.
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    /**
     * The dialog takes no arguments, so a plain instance is enough.
     */
    public static MyProfileAttentionDialog newInstance() {

        return new MyProfileAttentionDialog();
    }
}
