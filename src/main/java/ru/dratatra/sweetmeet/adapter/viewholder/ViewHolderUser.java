/*
 * Fills one user card in the swipe feed from a GameCardUser and picks among three layouts by
 * shared-preference flags. getLayoutResId reads those flags on every call, while the fields below
 * read the same flags once when the holder is created, and setData acts on those copies. With the
 * modern flag, setData binds photo, name, city, fog, additional fields and online status, then
 * returns early. Otherwise it binds badges, tag chips and verification, then does the shared
 * photo, text and fog steps and wires the action buttons. Photos load through Fresco, and a
 * listener reports when the image of the card at position 0 is in place.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.util.Locale;

import com.facebook.drawee.backends.pipeline.Fresco;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.GamePagerAdapter;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusLocalizationProvider;
import ru.dratatra.sweetmeet.models.user.UserTag;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserCardAdditionalConfig;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserCardsAdditionalFieldUIFactory;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;

import sg.bigo.ads.a.AdsHelper;

/**
 * Each setData call sets overlay alphas, visibility and texts explicitly, so a view that showed
 * another card does not keep that card's state.
 */
public class ViewHolderUser extends ViewHolder<GameCardUser>
{
    /**
     * Card from the latest setData; both the modern and the classic path store it.
     */
    private GameCardUser mGameCard;

    @BindView(R.id.photo)
    public SimpleDraweeView photo;

    @BindView(R.id.ic_online)
    public ImageView onlineIcon;

    @BindView(R.id.user_info)
    public TextView userInfo;

    @BindView(R.id.photo_count)
    public TextView photoCount;

    @BindView(R.id.yes_overlay)
    public View yesOverlay;

    @BindView(R.id.no_overlay)
    public View noOverlay;

    @BindView(R.id.yes_icon)
    public View yesIcon;

    @BindView(R.id.no_icon)
    public View noIcon;

    @BindView(R.id.progress)
    public View progress;

    /**
     * Optional: the binding leaves this null when the layout has no user_city view.
     */
    @BindView(R.id.user_city)
    @Nullable
    public TextView city;

    /**
     * Optional: looked up with plain findViewById, so it is null in layouts without a
     * fogging_overlay view.
     */
    @BindView(R.id.fogging_overlay)
    @Nullable
    public View foggingOverlay;

    @BindView(R.id.wanna_talk)
    public View wannaTalkView;

    @BindView(R.id.user_badge)
    ImageView mUserBadge;

    @BindView(R.id.user_chip_group)
    ChipGroup chipGroup;

    @BindView(R.id.verify)
    ImageView verifiedView;
    /**
     * These flags are read once, when the holder is created; setData uses these copies, so a
     * preference changed later only affects holders created after it.
     */
    private boolean isNewbieTestEnable = SharedPrefs.getInstance().getBoolean("enableTestNewbieInFeed");

    private boolean isPopularTestEnable = SharedPrefs.getInstance().getBoolean("enableTestPopularInFeed");
    /**
     * True only when the female-signal flag is on and AdsHelper.isMale() returns false;
     * getLayoutResId computes the same condition to choose game_card_photo_new.
     */
    private boolean isEnableFemaleSignalTest = SharedPrefs.getInstance().getBoolean("enableFemaleSignalsInFeed", false) &&
            !AdsHelper.isMale();

    private boolean isEnableModernFeed = SharedPrefs.getInstance().getBoolean("enableModernFeed", false);

    /**
     * Set through setOnImageDownloadListener and may be null; the image callbacks check for null
     * before calling it.
     */
    private GamePagerAdapter.OnImageDownloadListener mOnImageDownloadListener;

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);
    }

    /**
     * Builds a two-entry state list: checked views get colorChecked and every other state gets
     * colorUnchecked. A ColorStateList uses the first state set that matches, and the empty set at
     * index 1 matches anything, so it must come last. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public ColorStateList buildColorStateList(Context context, String colorChecked, String colorUnchecked) {
        int[] colorInt = new int[]{Color.parseColor(colorChecked), Color.parseColor(colorUnchecked)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};

        return new ColorStateList(states, colorInt);
    }

    /**
     * The modern flag wins over everything else. Next, the female-signal condition gives
     * game_card_photo_new, and otherwise the result is game_card_photo. For example, with both
     * flags on the result is game_card_modern_photo.
     */
    @Override
    public int getLayoutResId(Context context)
    {
        boolean isEnableModernFeed = SharedPrefs.getInstance().getBoolean("enableModernFeed", false);
        if (isEnableModernFeed) {
            return R.layout.game_card_modern_photo;
        }
        boolean isEnableFemaleSignalsInFeed = SharedPrefs.getInstance().getBoolean("enableFemaleSignalsInFeed", false) &&
                !AdsHelper.isMale();
        return isEnableFemaleSignalsInFeed ?
                R.layout.game_card_photo_new :
                R.layout.game_card_photo;
    }

    /**
     * The config's alias is resolved to a BaseUserPrefs, and that pref's id keys the user's card
     * extension. An unknown alias, no extension, a null or empty answer, or a null allowed list
     * all give false. For example, if the extension maps the pref's id to "yes" and the allowed
     * answers contain "yes", the result is true.
     */
    public boolean isMatchWithUser(UserCardAdditionalConfig additionalConfig, UserModel user) {
        BaseUserPrefs prefs = UserPrefsProvider.getInstance().getByAlias(additionalConfig.getAlias());
        String curAnswer = null;

        if (prefs != null && user.getCardExtension() != null) {
            curAnswer = user.getCardExtension().get(prefs.getId());
        }

        return curAnswer != null &&
                curAnswer.length() > 0 &&
                additionalConfig.getAnswersAllowed() != null &&
                additionalConfig.getAnswersAllowed().contains(curAnswer);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnImageDownloadListener(GamePagerAdapter.OnImageDownloadListener listener) {
        mOnImageDownloadListener = listener;
    }

    /**
     * The position argument sets the fog alpha and decides whether image completion is reported.
     * With the modern flag, the method fills the modern layout and returns early.
     */
    @Override
    public void setData(GameCardUser gameCard, int position)
    {
        super.setData(gameCard, position);
        UserModel user = gameCard.getUser();
        // Read on every bind, default true; it only controls whether the city view is visible.
        boolean isCityVisible = SharedPrefs.getInstance().getBoolean("showUserCityInUserCards", true);

        if (isEnableModernFeed)
        {
            mGameCard = gameCard;

            // The yes/no overlays and icons start fully transparent on each bind, so no tint from
            // an earlier card remains.
            yesOverlay.setAlpha(0f);
            noOverlay.setAlpha(0f);
            yesIcon.setAlpha(0f);
            noIcon.setAlpha(0f);

            // Focus point (0.5, 0) is the horizontal center at the top edge; Fresco uses it when
            // the hierarchy's scale type is focus-crop.
            photo.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

            // Runs once the final image is displayed. It hides the spinner and, only for the card
            // at position 0, tells the download listener, so the caller learns when the top card's
            // photo is ready.
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
                {
                    progress.setVisibility(View.GONE);

                    if (position == 0 && mOnImageDownloadListener != null)
                    {
                        mOnImageDownloadListener.onImageDownloaded();
                    }
                }
            };

            // The request and caller context both use the avatar's medium URL, so getAvatar() must
            // be non-null. Passing the old controller lets Fresco reuse it where it can.
            AbstractDraweeControllerBuilder draweeControllerBuilder =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatar().getMedium())).build())
                            .setCallerContext(user.getAvatar().getMedium())
                            .setOldController(photo.getController())
                            .setControllerListener(listener);

            PipelineDraweeController controller = (PipelineDraweeController) draweeControllerBuilder.build();

            // The spinner is shown before the controller is attached; the listener above hides it.
            progress.setVisibility(View.VISIBLE);
            photo.setController(controller);

            // Age 0 is left out: a name "Ann" with age 0 shows "Ann", and with age 25 shows "Ann,
            // 25".
            userInfo.setText(user.getName() + (user.getAge() == 0 ? "" : ", " + user.getAge()));
            // Formatting with the default locale renders the count in that locale's digits.
            photoCount.setText(String.format(Locale.getDefault(), "%d", user.getPhotosCount()));

            // VIP users get the feed VIP icon at the end of the name; resource id 0 clears the
            // icon.
            userInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isVip() ? R.drawable.ic_vip_feed : 0, 0);

            // The online-status block below may hide the dot again when it shows a detailed
            // status.
            onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);

            // Positions 1 to 3 set the fog alpha (0.6, 0.8, 1), and the top card (position 0) has
            // none, also in a view that showed a card further back. Other positions keep whatever
            // alpha the view last had.
            if (foggingOverlay != null) {
                if (position == 0) {
                    foggingOverlay.setAlpha(0f);
                }

                if (position == 1) {
                    foggingOverlay.setAlpha(0.6f);
                }

                if (position == 2) {
                    foggingOverlay.setAlpha(0.8f);
                }

                if (position == 3) {
                    foggingOverlay.setAlpha(1f);
                }
            }

            // A distance above -1 is shown with the city. Values under 1000 use the meters string;
            // other values are divided by 1000 for the km string, and -1 or less shows the city
            // alone. Example: 250 goes into the m format as 250, and 3000 goes into the km format
            // as 3000 / 1000.
            if (city != null)
            {
                city.setVisibility(isCityVisible ? View.VISIBLE : View.GONE);

                if (user.getDistance() > -1)
                {
                    if (user.getDistance() < 1000)
                    {
                        city.setText(SweetMeet.getAppContext().getResources().getString(R.string.game_card_user_city_distance_m, user.getCity(), user.getDistance()));
                    }
                    else
                    {
                        city.setText(SweetMeet.getAppContext().getResources().getString(R.string.game_card_user_city_distance_km, user.getCity(), user.getDistance() / 1000));
                    }
                }
                else
                {
                    city.setText(user.getCity());
                }
            }

            // Found by id rather than bound, so it is null in layouts without this container.
            LinearLayout additionalInfoContainerView =
                    itemView.findViewById(R.id.additional_info_container_view);

            if (additionalInfoContainerView != null)
            {
                // INVISIBLE keeps the container's space in the layout when the card has no extra
                // fields.
                additionalInfoContainerView.setVisibility(
                        gameCard.isHasAdditionalFields() ? View.VISIBLE : View.INVISIBLE
                );
            }

            // Reset to visible on every bind; the gallery check below may hide it again.
            photoCount.setVisibility(View.VISIBLE);

            if (gameCard.isHasAdditionalFields()) {
                // Without a container, this return also skips the online-status and verification
                // updates below for this card.
                if (additionalInfoContainerView == null) {
                    return;
                }

                // When the field types include a photo gallery, the count is hidden, and INVISIBLE
                // keeps its space.
                final boolean isHasGallery = UserPrefsProvider.getInstance().isHasAdditionalFieldType("photo_gallery");
                photoCount.setVisibility(isHasGallery ? View.INVISIBLE : View.VISIBLE);

                // Views from the previous card are cleared first, so fields do not pile up across
                // binds.
                additionalInfoContainerView.removeAllViews();

                // Each field gets its own factory instance, and a null view from the factory means
                // that field is not shown.
                for (AdditionalFieldBase specificData : gameCard.getAdditionalFields()) {
                    final UserCardsAdditionalFieldUIFactory userCardsAdditionalFieldUIFactory =
                            new UserCardsAdditionalFieldUIFactory();

                    final View additionalFieldView =
                            userCardsAdditionalFieldUIFactory.getAdditionalFieldView(
                                    user,
                                    additionalInfoContainerView,
                                    specificData
                            );

                    if (additionalFieldView != null) {
                        additionalInfoContainerView.addView(additionalFieldView);
                    }
                }
            }

            // These three views are found by id on each bind and used below without null checks,
            // so the modern layout has to contain them.
            final LinearLayout newOnlineStatusContainer =
                    itemView.findViewById(R.id.new_online_status_container);

            final ImageView newOnlineStatusView =
                    itemView.findViewById(R.id.new_online_status_view);

            final TextView newOnlineStatusText =
                    itemView.findViewById(R.id.new_online_status_text);

            // For a null or "offline" status the container is hidden.
            if (user.getOnlineStatusModel() != null &&
                    !user.getOnlineStatusModel().getState().equals("offline")) {
                // A detailed status replaces the simple online dot.
                onlineIcon.setVisibility(View.GONE);
                newOnlineStatusContainer.setVisibility(View.VISIBLE);

                // Only "online" and "recently" set the marker and text. Any other state that is
                // not offline shows the container with whatever image and text it already had.
                switch (user.getOnlineStatusModel().getState()) {
                    case "online":
                        newOnlineStatusView.setImageDrawable(
                                ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.online_status_marker)
                        );
                        newOnlineStatusText.setText(
                                UserOnlineStatusLocalizationProvider.getInstance()
                                        .getLocalization("ONLINE_ONLINE")
                        );
                        break;
                    case "recently":
                        newOnlineStatusView.setImageDrawable(
                                ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.recently_status_marker)
                        );
                        newOnlineStatusText.setText(
                                UserOnlineStatusLocalizationProvider.getInstance()
                                        .getLocalization("ONLINE_RECENTLY_ACTIVE")
                        );
                        break;
                    default:
                        break;
                }
            } else {
                newOnlineStatusContainer.setVisibility(View.GONE);
            }

            if (verifiedView != null)
            {
                // INVISIBLE rather than GONE keeps the badge's space.
                verifiedView.setVisibility(user.isVerified() ? View.VISIBLE : View.INVISIBLE );
            }

            // Ends the modern path, so the classic-only steps below do not run: badges, chips,
            // wanna-talk and the action buttons.
            return;
        }

        // If a user is both newbie and popular, the popular badge wins. With neither, the badge
        // view is cleared.
        if (isNewbieTestEnable || isPopularTestEnable) {
            Drawable badge = null;
            if (user.isNewbie()) {
                badge = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.wwm_new_badge);
            }

            if (user.isPopular()) {
                badge = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.feed_popular_badge);
            }

            if (mUserBadge != null) mUserBadge.setImageDrawable(badge);
        }

        // Old chips are removed only when the user has tags; for a user without tags the group is
        // hidden below but keeps its earlier chips.
        if (user.isHasTags()) {
            chipGroup.removeAllViews();
            for (UserTag tag : user.getTags()) {
                // Each tag becomes a chip drawn from the choice chip style, with the minimum touch
                // target turned off so chips keep their drawn size.
                Chip chip = new Chip(itemView.getContext(), null);

                ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(itemView.getContext(),
                        null,
                        0,
                        R.style.My_Widget_MaterialComponents_Chip_Choice);
                chip.setChipDrawable(chipDrawable);
                chip.setEnsureMinTouchTargetSize(false);
                chip.setText(tag.getName());

                // The same color is used for checked and unchecked, so selection never changes the
                // background; an unparseable color throws from Color.parseColor.
                if (tag.getBackgroundColor() != null) {
                    chip.setChipBackgroundColor(buildColorStateList(itemView.getContext(),
                            tag.getBackgroundColor(),
                            tag.getBackgroundColor()));
                }

                if (tag.getTextColor() != null) {
                    chip.setTextColor(Color.parseColor(tag.getTextColor()));
                }

                // Null or empty icon names are skipped; the icon is looked up by name through
                // PrefIconHelper and gets 20 px of start padding.
                if (tag.getIcon() != null && tag.getIcon().length() > 0) {
                    chip.setChipIcon(PrefIconHelper.getIconInSources(tag.getIcon()));
                    chip.setIconStartPadding(20);
                }

                chipGroup.addView(chip);
            }
        }

        // Verified users see the badge, and others get INVISIBLE so its space stays. The click
        // lambda captures this bind's card and is replaced on the next bind.
        if (verifiedView != null) {
            verifiedView.setVisibility(user.isVerified() ? View.VISIBLE : View.INVISIBLE);

            verifiedView.setOnClickListener(v -> gameCard.onVerifiedClick());
        }

        // INVISIBLE keeps the tag row's space when the user has no tags.
        chipGroup.setVisibility(user.isHasTags() ? View.VISIBLE : View.INVISIBLE);

        // From here the classic path repeats the modern steps for overlays, photo and text. The
        // differences are that the online dot and the city use INVISIBLE instead of GONE, and the
        // count is formatted without an explicit locale.
        mGameCard = gameCard;

        yesOverlay.setAlpha(0f);
        noOverlay.setAlpha(0f);
        yesIcon.setAlpha(0f);
        noIcon.setAlpha(0f);

        photo.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

        ControllerListener listener = new BaseControllerListener<ImageInfo>()
        {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
            {
                progress.setVisibility(View.GONE);

                if (position == 0 && mOnImageDownloadListener != null)
                {
                    mOnImageDownloadListener.onImageDownloaded();
                }
            }
        };

        AbstractDraweeControllerBuilder draweeControllerBuilder =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatar().getMedium())).build())
                        .setCallerContext(user.getAvatar().getMedium())
                        .setOldController(photo.getController())
                        .setControllerListener(listener);

        PipelineDraweeController controller = (PipelineDraweeController) draweeControllerBuilder.build();

        progress.setVisibility(View.VISIBLE);
        photo.setController(controller);

        userInfo.setText(user.getName() + (user.getAge() == 0 ? "" : ", " + user.getAge()));
        photoCount.setText(String.format("%d", user.getPhotosCount()));

        userInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isVip() ? R.drawable.ic_vip_feed : 0, 0);

        onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);

        if (city != null)
        {
            city.setVisibility(isCityVisible ? View.VISIBLE : View.INVISIBLE);

            if (user.getDistance() > -1)
            {
                if (user.getDistance() < 1000)
                {
                    city.setText(SweetMeet.getAppContext().getResources().getString(R.string.game_card_user_city_distance_m, user.getCity(), user.getDistance()));
                }
                else
                {
                    city.setText(SweetMeet.getAppContext().getResources().getString(R.string.game_card_user_city_distance_km, user.getCity(), user.getDistance() / 1000));
                }
            }
            else
            {
                city.setText(user.getCity());
            }
        }

        // Same position-to-alpha mapping as in the modern path.
        if (foggingOverlay != null)
        {
            if (position == 0)
            {
                foggingOverlay.setAlpha(0f);
            }

            if (position == 1)
            {
                foggingOverlay.setAlpha(0.6f);
            }

            if (position == 2)
            {
                foggingOverlay.setAlpha(0.8f);
            }

            if (position == 3)
            {
                foggingOverlay.setAlpha(1f);
            }
        }

        // GONE removes the wanna-talk view and its space for cards without that flag.
        wannaTalkView.setVisibility(gameCard.isWannaTalk() ? View.VISIBLE : View.GONE);

        // These buttons are found by id and are null in layouts that lack them, so each one is
        // checked before it is wired.
        ImageView dislike = (ImageView) itemView.findViewById(R.id.dislike);
        ImageView sendMessage = (ImageView) itemView.findViewById(R.id.send_message);
        RelativeLayout like = (RelativeLayout) itemView.findViewById(R.id.like);

        // In the female-signal layout the city is hidden, and the three buttons act on the bound
        // card: swipe left, send a message, swipe right.
        if (isEnableFemaleSignalTest) {
            city.setVisibility(View.GONE);
            if (dislike != null) dislike.setOnClickListener(v -> gameCard.swipeCardLeft());
            if (sendMessage != null) sendMessage.setOnClickListener(v -> gameCard.sendMessage());
            if (like != null) like.setOnClickListener(v -> gameCard.swipeCardRight());
        }

    }
}
