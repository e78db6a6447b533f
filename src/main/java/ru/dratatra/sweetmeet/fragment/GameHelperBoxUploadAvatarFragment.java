/*
 * Shows a helper box urging the user to upload a profile photo. After the view is created the box
 * fades in; tapping the box or its button counts statistics and opens the upload dialog. The
 * closer, unless a stored flag hides it, reports to the host activity through Listener and sends a
 * close event. The host activity must implement Listener; removeFragment takes the box off the
 * screen with or without a fade-out, and startShakeAnim shakes it.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class GameHelperBoxUploadAvatarFragment extends BaseFragment {
    /**
     * Set in onAttach from the host context and used by the closer's click handler.
     */
    Listener listener;

    @BindView(R.id.button_upload)
    @Nullable
    Button mButtonUpload;

    @BindView(R.id.closer)
    @Nullable
    LinearLayout mCloser;

    @BindView(R.id.helper_container)
    @Nullable
    LinearLayout mHelperContainer;

    @BindView(R.id.helper_container_img)
    @Nullable
    ImageView mHelperImage;

    @BindView(R.id.helper_wrapper)
    @Nullable
    LinearLayout mHelperWrapper;

    @BindView(R.id.helper_container_parent)
    @Nullable
    RelativeLayout mHelperContainerParent;

    public interface Listener {
        void onCloseHelperBoxUploadAvatar();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modern_game_helper_upload_avatar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, otherwise this cast throws ClassCastException
        // during attach.
        this.listener = (Listener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Анимируем появление окна
        if (mHelperWrapper != null) {
            // The box begins transparent and 20 px lower; the animator fades it in and raises it
            // over 500 ms, starting on its own.
            mHelperWrapper.setAlpha(0);
            mHelperWrapper.setTranslationY(20);
            mHelperWrapper
                    .animate()
                    .setDuration(500)
                    .alpha(1f)
                    .translationY(0f)
            ;
        }

        //Клоза
        if (mCloser != null) {
            // When the stored flag hideCloserInHelperUploadBox is true the closer is hidden and
            // gets no listener, so the box has no close control.
            if (SharedPrefs.getInstance().getBoolean("hideCloserInHelperUploadBox")) {
                mCloser.setVisibility(View.GONE);
            } else {
                mCloser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The closer does not remove the fragment itself; the Listener
                        // implementation decides what follows.
                        listener.onCloseHelperBoxUploadAvatar();
                        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "helper_upload_photo_box_close");
                    }
                });
            }
        }

        if (mHelperWrapper != null) {
            mHelperWrapper.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Tapping anywhere on the box does the same as the
                                                  // upload button.
                                                  uploadPhotoCall();
                                              }
                                          }
            );
        }

        if (mButtonUpload != null) {
            mButtonUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhotoCall();
                }
            });
        }
    }

    /**
     * Counts the tap and sends the open-dialog event before opening the dialog, so both are
     * recorded even if the dialog fails to open.
     */
    private void uploadPhotoCall() {
        Statistic.getInstance().increment(1017);

        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "helper_upload_photo_box_open_dialog");
        openDialogForUploadPhoto();
    }

    private void openDialogForUploadPhoto() {
        try {
            // Any exception from showUploadPhotoDialog is caught and dropped, leaving the helper
            // box on screen.
            showUploadPhotoDialog();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * With animate true the box fades and slides down for 400 ms before removal; with false it is
     * removed at once. Nothing happens if the wrapper was never bound.
     */
    public void removeFragment(boolean animate) {
        if (mHelperWrapper == null) return;

        if (animate) {
            // Анимируем исчезновение окна
            mHelperWrapper
                    .animate()
                    .setDuration(400)
                    .alpha(0f)
                    .translationY(20f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached while the animation ran, and a
                            // transaction on it would fail.
                            if (!isAdded()) return;

                            try {
                                FragmentTransaction tr = getBaseActivity().getSupportFragmentManager().beginTransaction();

                                tr.remove(GameHelperBoxUploadAvatarFragment.this);
                                // commitAllowingStateLoss lets removal go through after the host's
                                // state is saved; other failures are swallowed.
                                tr.commitAllowingStateLoss();
                            } catch (Exception ignored) {
                            }
                        }
                    })
                    .start()
            ;
        } else {
            // Removal happens at once; any exception from building or committing the transaction
            // is swallowed.
            try {
                FragmentTransaction tr = getBaseActivity().getSupportFragmentManager().beginTransaction();

                tr.remove(this);
                tr.commitAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    public void startShakeAnim() {
        // Does nothing when the parent container is not bound; otherwise plays the shake_up_n_down
        // animation on it.
        if (mHelperContainerParent != null) {
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_up_n_down);
            mHelperContainerParent.startAnimation(shakeAnim);
        }
    }
}
