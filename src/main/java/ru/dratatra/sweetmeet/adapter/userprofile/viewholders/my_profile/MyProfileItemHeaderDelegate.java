/*
 * Renders the header row of the user's own profile list: avatar or placeholder, name, verification
 * badge, a circular profile-completion ring, and VIP and invisible-mode controls. The adapter
 * calls onCreateViewHolder, which inflates one of two layouts depending on the personal-assistant
 * flag, then onBindViewHolder, which casts the item to MyProfileItemHeader and passes it to
 * ViewHolder.bind. bind fills the views and wires taps to the AvatarLoaderListener and
 * VerificationActionListener given at construction. It then starts the progress animation, whose
 * end reports back through onProfileProgressUpdated. Several steps run only while the
 * personal-assistant flag is off, and that flag is re-read at bind and animation time.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.InvisibleModeOptionsActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.InvisibleModeOptionLayout;

/**
 * Holds no state beyond the two listeners; one delegate serves every header holder it creates, and
 * each holder reaches the listeners through the enclosing instance because ViewHolder is an inner
 * class.
 */
public class MyProfileItemHeaderDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Receives avatar, fill-profile and progress-finished events from every holder bound by this
     * delegate.
     */
    private AvatarLoaderListener listener;
    /**
     * Used only when the personal-assistant flag is off at bind time, for taps on the verification
     * badge.
     */
    private VerificationActionListener verificationActionListener;

    public MyProfileItemHeaderDelegate(AvatarLoaderListener profileLoader, VerificationActionListener verificationActionListener) {
        this.listener = profileLoader;
        this.verificationActionListener = verificationActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; parent is
        // still passed so the layout params of the XML root are resolved.
        return new ViewHolder((LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false)));
    }

    /**
     * The cast assumes the adapter routes only MyProfileItemHeader items and holders created here
     * to this delegate; anything else throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileItemHeader) item);
    }

    /**
     * The flag is read each time a holder is created; bind and the animation read it again rather
     * than remembering which layout was inflated.
     */
    private int getLayout() {
        PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;
        return configProvider.isPersonalAssistantEnable()? R.layout.view_personal_assistant_my_profile_header_item: R.layout.view_my_profile_header_item;
    }

    /**
     * hasAvatar tells the host whether the tap came from the photo or from the empty placeholder;
     * needsVerification is true only when verification is enabled and the user is not yet
     * verified.
     */
    public interface AvatarLoaderListener {

        void onAvatarClicked(boolean hasAvatar);

        void onFillProfileClicked(boolean needsVerification);

        /**
         * Fired when the progress count-up ends, once for each bind whose animation reaches its
         * end.
         */
        void onProfileProgressUpdated();
    }

    /**
     * Views are looked up once in the constructor and reused on every rebind of this recycled row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView ivAvatar;
        private LinearLayout llNoAvatar;

        private TextView tvName;
        private LinearLayout llFillProfile;
        private TextView tvStatus;
        /**
         * May be null, since findViewById returns null when the inflated layout has no view with
         * this id; bind guards it.
         */
        private ImageView ivVerify;

        private CircularProgressBar progressBar;
        private TextView tvProgress;
        private RelativeLayout rlProgress;

        private RelativeLayout rlVipActivated;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llNoAvatar = itemView.findViewById(R.id.llNoAvatar);

            progressBar = itemView.findViewById(R.id.circleProgressBar);
            llFillProfile = itemView.findViewById(R.id.llFillProfile);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            rlVipActivated = itemView.findViewById(R.id.rlVipActivated);
            rlProgress = itemView.findViewById(R.id.rlProgress);
            ivVerify = itemView.findViewById(R.id.ivVerify);
        }

        /**
         * Counts the ring and percentage text up from 0 to header.getProgress() over one second on
         * an accelerating curve, then pulses the progress block (and the fill-profile pill when
         * the assistant flag is off) and notifies the listener. bind calls this every time, so
         * each rebind restarts the count from 0.
         */
        private void animateViews(MyProfileItemHeader header) {
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, header.getProgress());
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new AccelerateInterpolator());
            progressAnimator.addUpdateListener(this::updateProgress);
            progressAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Pulse: scale to 110% in 150 ms, then back to 100% in another 150 ms, started
                    // from this listener's onAnimationEnd.
                    rlProgress.animate().scaleX(1.1f).scaleY(1.1f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Clearing the listener matters: a view's ViewPropertyAnimator keeps
                            // its listener across animate() calls, so without null this return
                            // step would fire onAnimationEnd again and repeat the pulse endlessly.
                            rlProgress.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setListener(null).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).setDuration(150).start();
                    // Read again here, so the flag's value when the count-up ends decides whether
                    // the pill pulses.
                    PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;
                    if (!configProvider.isPersonalAssistantEnable()){
                        llFillProfile.animate().scaleX(1.1f).scaleY(1.1f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                llFillProfile.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setListener(null).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).setDuration(150).start();
                    }



                    // Runs right after both pulses are started, not after they finish.
                    if (listener != null) {
                        listener.onProfileProgressUpdated();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            progressAnimator.start();
        }

        /**
         * getAnimatedValue returns a Float because the animator was built with ofFloat. The bar
         * gets the exact value while the text truncates: 73.8 shows as 73%.
         */
        private void updateProgress(ValueAnimator valueAnimator) {
            float progress = (float) valueAnimator.getAnimatedValue();
            progressBar.setProgress(progress);
            // Formatted with the default locale, so the digits follow the device's locale
            // settings.
            tvProgress.setText(String.format("%d%%", (int) progress));
        }

        /**
         * Fills every view from header and replaces the click listeners; the lambdas capture this
         * header, so a recycled holder acts on whichever item was bound last.
         */
        public void bind(MyProfileItemHeader header) {
            if(ivVerify != null) {
                ivVerify.setVisibility(header.isEnableVerification() ? View.VISIBLE : View.GONE);
                // Badge art, content description and click handling are applied only without the
                // personal assistant; with it, only the visibility above is set.
                if(!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                    Drawable drawable = header.isVerified() ? AppCompatResources.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_verified) : AppCompatResources.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_not_verified);
                    ivVerify.setImageDrawable(drawable);
                    ivVerify.setContentDescription(itemView.getContext().getString(header.isVerified() ? R.string.verification_badge_verified : R.string.verification_badge));
                    ivVerify.setOnClickListener(view -> verificationActionListener.onVerificationClicked(header.isVerified()));
                }
            }
            PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;

            // After bind exactly one of photo and placeholder is visible, and the visible one has
            // a listener built from this bind.
            if (header.isHasAvatar()) {
                ivAvatar.setVisibility(View.VISIBLE);
                llNoAvatar.setVisibility(View.GONE);

                // Picasso scales the image to cover 600x600 and crops the overflow, so the square
                // fills without distortion whatever the source aspect ratio.
                RequestCreator creator = Picasso.get().load(header.getUrl());
                creator.resize(600, 600);
                creator.centerCrop();
                creator.into(ivAvatar);

                ivAvatar.setOnClickListener(view -> listener.onAvatarClicked(true));

            } else {
                ivAvatar.setVisibility(View.GONE);
                llNoAvatar.setVisibility(View.VISIBLE);

                llNoAvatar.setOnClickListener(view -> listener.onAvatarClicked(false));
            }

            tvName.setText(header.getText());

            // Both branches set the same four properties, so a recycled holder never keeps colors
            // from the other VIP state.
            if(!configProvider.isPersonalAssistantEnable()) {
                tvStatus.setText(header.getText_buble());

                if (header.isVip()) {
                    rlVipActivated.setVisibility(View.VISIBLE);
                    progressBar.setBackgroundProgressBarColor(itemView.getContext().getResources().getColor(R.color.white));
                    llFillProfile.setBackgroundResource(R.drawable.bg_status_white);
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                } else {
                    rlVipActivated.setVisibility(View.GONE);
                    progressBar.setBackgroundProgressBarColor(itemView.getContext().getResources().getColor(R.color.gray_3));
                    llFillProfile.setBackgroundResource(R.drawable.bg_status_dark);
                    tvStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_5));
                }
            }

            // Clickable in both layouts; logs a statistics event and asks the host to open profile
            // filling. Example: verification enabled and not verified gives true; verification
            // disabled gives false whatever isVerified returns.
            rlProgress.setOnClickListener(view -> {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "percent_clicked");
                boolean isNeedVerification = header.isEnableVerification() && !header.isVerified();
                listener.onFillProfileClicked(isNeedVerification);
            });

            if(!configProvider.isPersonalAssistantEnable()) {
                // Same action as the progress block, but without the statistics event.
                llFillProfile.setOnClickListener(view -> {
                    boolean isNeedVerification = header.isEnableVerification() && !header.isVerified();
                    listener.onFillProfileClicked(isNeedVerification);
                });
                // Looked up on each bind rather than in the constructor; the null check covers
                // layouts without this view.
                InvisibleModeOptionLayout invisibleModeOptionLayout = itemView.findViewById(R.id.invisibleModeOptionsController);
                if (invisibleModeOptionLayout != null) {
                    invisibleModeOptionLayout.setListener(new InvisibleModeOptionLayout.Listener() {
                        @Override
                        public void onControllerClick() {
                            StatisticsManager.getInstance().send(
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_PROFILE",
                                    "invisible_mode_controller_clicked");
                            // Opens the invisible-mode options screen, passing "my_profile_header"
                            // as the referrer for this launch.
                            ReferrerUtilsKt.startActivityWithReferrer(
                                    itemView.getContext(),
                                    "my_profile_header",
                                    new Intent(itemView.getContext(), InvisibleModeOptionsActivity.class));
                        }

                        @Override
                        public void onModeDeactivated() {
                            // Reads the mode when the callback fires; the two checks are
                            // independent, so Paused sends one event, Invisible sends the other,
                            // and any other mode sends nothing.
                            if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
                                StatisticsManager.getInstance().send(
                                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                        "ACTIVITY_MY_PROFILE",
                                        "invisible_mode_pause_deactivated");
                            }
                            if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Invisible) {
                                StatisticsManager.getInstance().send(
                                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                        "ACTIVITY_MY_PROFILE",
                                        "invisible_mode_invisible_deactivated");
                            }
                        }
                    });
                }
            }

            // Started last, after all views have their text, colors and visibility.
            animateViews(header);
        }
    }
    /**
     * Receives taps on the verification badge together with whether the bound header was verified.
     */
    public interface VerificationActionListener {
        void onVerificationClicked(boolean isVerified);
    }
}
