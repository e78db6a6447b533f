/*
 * Binds one user game card into a RecyclerView row: the delegate inflates the photo-card layout
 * and hands its two listeners to each ViewHolder, then casts every bound item to GameCardUser and
 * passes it to ViewHolder.bind. Binding fills the avatar, name and age, photo count, city or
 * distance, extra fields, online-status widgets, verification badge, photo hints and accent-label
 * chips, in that order. Each step resets what it draws, so a recycled row keeps nothing from the
 * previous user. The holder remembers the last bound card in _gameCard, which later hint refreshes
 * and accent-chip clicks read.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;
import java.util.Objects;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.models.accentlabels.AccentLabelModel;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusLocalizationProvider;
import ru.dratatra.sweetmeet.utils.ImgLoadingTimeRequestListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.ShowDistanceManager;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserCardsAdditionalFieldUIFactory;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public class ViewHolderUserDelegate implements IGameCardViewHolderDelegate {

    /**
     * Callback fired when the verification badge on a bound card is tapped; the delegate passes it
     * into every holder it creates.
     */
    public interface OnVerificationBadgeActionListener {

        void onVerificationClick();
    }


    /**
     * Holds the view references looked up once in the constructor and redraws them on every bind;
     * several of them may be null when the layout lacks the matching id, and most uses check for
     * that.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Picks which photo-count hint views initSeeMorePhotosState shows: DEFAULT hides all five,
         * TestB shows the three b hints, TestC shows the two c hints.
         */
        public enum SeeMorePhotosState {
            DEFAULT,
            TestB,
            TestC
        }

        RoundedImageView photo;
        ImageView onlineIcon;
        TextView userInfo;
        TextView photoCount;
        View progress;
        TextView city;

        View photo_count_hint_b1;
        View photo_count_hint_b2;
        View photo_count_hint_b3;
        View photo_count_hint_c1;
        View photo_count_hint_c2;

        ChipGroup accentLabelsGroup;
        ChipGroup aboveNameLabelGroup;
        /**
         * Card from the most recent bind; chip clicks report it, and initSeeMorePhotosState
         * compares it with its argument.
         */
        GameCardUser _gameCard;
        LinearLayout debugInfoContainer;

        /**
         * May be null; each click handler checks it before calling it, so a holder built without a
         * listener ignores taps.
         */
        OnGameCardItemListener listener;
        OnVerificationBadgeActionListener verificationListener;

        /**
         * Resolves every child view once so bind does not repeat these lookups on each recycle.
         */
        public ViewHolder(@NonNull View itemView, OnGameCardItemListener l, OnVerificationBadgeActionListener verificationListener) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            onlineIcon = itemView.findViewById(R.id.ic_online);
            userInfo = itemView.findViewById(R.id.user_info);

            photoCount = itemView.findViewById(R.id.photo_count);
            progress = itemView.findViewById(R.id.progress);
            city = itemView.findViewById(R.id.user_city);

            photo_count_hint_b1 = itemView.findViewById(R.id.photo_count_hint_b1);
            photo_count_hint_b2 = itemView.findViewById(R.id.photo_count_hint_b2);
            photo_count_hint_b3 = itemView.findViewById(R.id.photo_count_hint_b3);

            photo_count_hint_c1 = itemView.findViewById(R.id.photo_count_hint_c1);
            photo_count_hint_c2 = itemView.findViewById(R.id.photo_count_hint_c2);

            accentLabelsGroup = itemView.findViewById(R.id.user_accent_labels_group);
            aboveNameLabelGroup = itemView.findViewById(R.id.above_name_label_group);
            debugInfoContainer = itemView.findViewById(R.id.debug_info_container);

            listener = l;
            // The field already starts as null, so a null argument leaves the holder with no badge
            // callback.
            if (verificationListener != null) {
                this.verificationListener = verificationListener;
            }
        }

        /**
         * Builds a two-entry list where the checked state comes first and the empty state set
         * matches everything else; ColorStateList uses the first matching entry, so swapping the
         * order would make the default color win for checked chips too. Color.parseColor throws
         * IllegalArgumentException on a string it cannot parse, for example a name missing the
         * leading hash.
         */
        private ColorStateList buildColorStateList(Context context, String backgroundColor1, String backgroundColor2) {
            final int[] colors = new int[]{
                    Color.parseColor(backgroundColor1),
                    Color.parseColor(backgroundColor2),
            };

            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{} // default
            };

            return new ColorStateList(states, colors);
        }

        /**
         * Rebuilds both label rows from the card's accent labels, clearing them first so chips
         * from a previously bound card do not pile up; without labels both rows are hidden and
         * nothing is added.
         */
        private void createAccentLabelsGroup(GameCardUser gameCardUser) {
            if (!gameCardUser.isHasAccentLabels()) {
                if (accentLabelsGroup != null) {
                    accentLabelsGroup.setVisibility(View.GONE);
                }

                if (aboveNameLabelGroup != null) {
                    aboveNameLabelGroup.setVisibility(View.GONE);
                }

                return;
            } else {
                accentLabelsGroup.setVisibility(View.VISIBLE);
                accentLabelsGroup.removeAllViews();

                aboveNameLabelGroup.setVisibility(View.VISIBLE);
                aboveNameLabelGroup.removeAllViews();
            }

            for (AccentLabelModel accentLabelModel : gameCardUser.getAccentLabelModelList()) {
                // Gradient labels placed above the name use a custom inflated layout instead of a
                // Chip, then skip all chip setup below.
                if (accentLabelModel.isGradiented() && Objects.equals(accentLabelModel.getPosition(), "above_name")) {
                    LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                    View v = inflater.inflate(R.layout.view_gradiented_chip, aboveNameLabelGroup, false);

                    ImageView icon = v.findViewById(R.id.icon);
                    TextView text = v.findViewById(R.id.text);

                    if (icon != null) {
                        icon.setImageDrawable(PrefIconHelper.getIconInSources(accentLabelModel.getIcon()));
                    }

                    if (text != null) {
                        // A missing text color falls back to black, so parseColor always gets a
                        // value.
                        text.setTextColor(Color.parseColor((accentLabelModel.getTextColor() != null) ?
                                accentLabelModel.getTextColor() : "#000000"));

                        text.setText(accentLabelModel.getText());
                    }

                    aboveNameLabelGroup.addView(v);

                    continue;
                }

                Chip chip = new Chip(itemView.getContext());
                // Applies the choice-chip style through a new drawable, since the Chip is created
                // in code with no XML attributes.
                chip.setChipDrawable(ChipDrawable.createFromAttributes(itemView.getContext(), null, 0,
                        R.style.My_Widget_MaterialComponents_Chip_Choice));
                chip.setEnsureMinTouchTargetSize(false);
                chip.setText(accentLabelModel.getText());


                // Both list entries use the same color, so the chip looks the same whether checked
                // or not; a missing color falls back to white.
                chip.setChipBackgroundColor(buildColorStateList(itemView.getContext(),
                        (accentLabelModel.getBackgroundColor() != null) ? accentLabelModel.getBackgroundColor() : "#FFFFFF",
                        (accentLabelModel.getBackgroundColor() != null) ? accentLabelModel.getBackgroundColor() : "#FFFFFF"));
                chip.setTextColor(Color.parseColor((accentLabelModel.getTextColor() != null) ?
                        accentLabelModel.getTextColor() : "#000000"));

                // An empty or null icon name leaves the chip with no icon, tint or extra start
                // padding.
                if (accentLabelModel.getIcon() != null && accentLabelModel.getIcon().length() > 0) {
                    chip.setChipIcon(PrefIconHelper.getIconInSources(accentLabelModel.getIcon()));

                    if (accentLabelModel.getIconTint() != null) {
                        chip.setChipIconTint(buildColorStateList(itemView.getContext(),
                                accentLabelModel.getIconTint(),
                                accentLabelModel.getIconTint()));
                    }

                    chip.setIconStartPadding(20f);
                }

                chip.setOnClickListener(v -> onAccentLabelClick(v));

                // A null position or "under_location" goes under the city and "above_name" goes
                // above the name; a label with any other position is built but never added to
                // either row.
                if ((accentLabelModel.getPosition() == null)
                        || Objects.equals(accentLabelModel.getPosition(), "under_location")) {
                    accentLabelsGroup.addView(chip);
                } else if (Objects.equals(accentLabelModel.getPosition(), "above_name")) {
                    aboveNameLabelGroup.addView(chip);
                }
            }
        }

        private void onVerificationBadgeClick(View v) {
            if (verificationListener != null) {
                verificationListener.onVerificationClick();
            }
        }

        /**
         * Uses the stored _gameCard rather than a captured card, so it always reports the card
         * from the latest bind.
         */
        private void onAccentLabelClick(View v) {
            if (listener != null) {
                listener.onItemClicked(_gameCard);
            }
        }

        /**
         * Hides the debug container on every bind; the user model is not read.
         */
        private void initDebugInfo(UserModel userModel) {
            debugInfoContainer.setVisibility(View.GONE);
        }

        /**
         * Draws every part of the card for the given user and resets state left by an earlier bind
         * of this recycled view. The order matters: the online icon is set here and may be hidden
         * again by the status block, and the see-more and label steps run last.
         */
        public void bind(GameCardUser gameCardUser) {
            _gameCard = gameCardUser;

            // The whole row and both label rows report a click as the selection of this card.
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClicked(gameCardUser));
            }

            if (listener != null && accentLabelsGroup != null) {
                accentLabelsGroup.setOnClickListener(v -> listener.onItemClicked(gameCardUser));
            }

            if (listener != null && aboveNameLabelGroup != null) {
                aboveNameLabelGroup.setOnClickListener(v -> listener.onItemClicked(gameCardUser));
            }

            final UserModel userModel = gameCardUser.getUser();
            final SharedPrefs sharedPrefs = SharedPrefs.getInstance();
            boolean isEnabledShowCity = sharedPrefs.getBoolean("showUserCityInUserCards", true);
            progress.setVisibility(View.GONE);

            // With no medium avatar URL the view is cleared through Glide, so the previous user's
            // photo does not stay in a recycled row.
            if (userModel.getAvatar().getMedium() != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(userModel.getAvatar().getMedium())
                        .addListener(new ImgLoadingTimeRequestListener())
                        .into(photo);
            } else {
                Glide.with(SweetMeet.getAppContext()).clear(photo);
            }

            // An age of 0 is treated as unknown and only the name is shown; age 25 gives the name
            // followed by ", 25".
            userInfo.setText(userModel.getName() + ((userModel.getAge() == 0) ? "" : (", " + userModel.getAge())));

            // Formatted with the default locale so the digits follow the device settings.
            photoCount.setText(String.format(Locale.getDefault(), "%d", userModel.getPhotosCount()));
            photoCount.setVisibility(View.VISIBLE);
            // Puts the VIP icon at the end of the name text for VIP users and removes it for
            // others.
            userInfo.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    userModel.isVip() ? R.drawable.ic_vip_feed : 0,
                    0
            );

            onlineIcon.setVisibility(userModel.isOnline() ? View.VISIBLE : View.INVISIBLE);

            if (city != null) {
                city.setVisibility(isEnabledShowCity ? View.VISIBLE : View.GONE);

                // A distance of -1 or less, or the global hide-distance flag, shows the city
                // alone. For example, 850 uses the meter string with 850, while 2500 uses the
                // kilometer string with 2500 / 1000.
                if (userModel.getDistance() > -1 && !ShowDistanceManager.Companion.getHideDistance()) {
                    if (userModel.getDistance() < 1000) {
                        city.setText(SweetMeet.getAppContext().getResources()
                                .getString(R.string.game_card_user_city_distance_m, userModel.getCity(), userModel.getDistance()));
                    } else {
                        city.setText(SweetMeet.getAppContext().getResources()
                                .getString(R.string.game_card_user_city_distance_km, userModel.getCity(), userModel.getDistance() / 1000));
                    }
                } else {
                    city.setText(userModel.getCity());
                }

            }

            LinearLayout gamecardAdditionalInfoContainerView = itemView.findViewById(R.id.additional_info_container_view);

            if (gamecardAdditionalInfoContainerView != null) {
                // INVISIBLE rather than GONE keeps the container's space in the layout when the
                // card has no fields.
                gamecardAdditionalInfoContainerView.setVisibility(gameCardUser.isHasAdditionalFields() ? View.VISIBLE : View.INVISIBLE);

                if (!gameCardUser.isHasAdditionalFields()) {
                    gamecardAdditionalInfoContainerView.removeAllViews();
                }
            }

            if (gameCardUser.isHasAdditionalFields()) {
                if (gamecardAdditionalInfoContainerView == null) {
                    // If the layout has no container for extra fields, bind stops here and skips
                    // the online status, badge, hint and label steps that follow.
                    return;
                }

                // This depends on a global field-type check rather than on this card. It is set
                // only when the card has fields; otherwise the count stays visible.
                photoCount.setVisibility(UserPrefsProvider.getInstance().isHasAdditionalFieldType("photo_gallery")
                        ? View.INVISIBLE : View.VISIBLE);

                // Cleared before re-adding so a rebind does not stack duplicates; a new factory is
                // made for each field, and a null view from it is simply not added.
                gamecardAdditionalInfoContainerView.removeAllViews();

                for (AdditionalFieldBase additionalFieldBase : gameCardUser.getAdditionalFields()) {
                    View vv = new UserCardsAdditionalFieldUIFactory().getAdditionalFieldView(
                            userModel,
                            gamecardAdditionalInfoContainerView,
                            additionalFieldBase);

                    if (vv != null) {
                        gamecardAdditionalInfoContainerView.addView(vv);
                    }
                }
            }

            LinearLayout newOnlineStatusContainer = itemView.findViewById(R.id.new_online_status_container);
            ImageView onlineStatusView = itemView.findViewById(R.id.new_online_status_view);
            TextView onlineStatusText = itemView.findViewById(R.id.new_online_status_text);
            TrustedOnlineView trustedOnlineView = itemView.findViewById(R.id.trusted_online_view);

            // Both new-style status widgets start hidden on each bind; only the branches below
            // show one again.
            trustedOnlineView.setVisibility(View.GONE);
            if (newOnlineStatusContainer != null) {
                newOnlineStatusContainer.setVisibility(View.GONE);
            }

            // In the trusted-online test the old dot is always removed, and only "online" or
            // "recently" show the trusted view; any other state leaves no status visible.
            if (TrustedOnlineTest.Companion.isActive()) {
                onlineIcon.setVisibility(View.GONE);
                if (userModel.getOnlineStatusModel() != null) {
                    switch (userModel.getOnlineStatusModel().getState()) {
                        case "online":
                            trustedOnlineView.setVisibility(View.VISIBLE);
                            trustedOnlineView.setOnline();

                            break;
                        case "recently":
                            trustedOnlineView.setVisibility(View.VISIBLE);
                            trustedOnlineView.setRecently();

                            break;
                    }
                }
            } else if (userModel.getOnlineStatusModel() != null
                    && !userModel.getOnlineStatusModel().getState().equals("offline")) {
                onlineIcon.setVisibility(View.GONE);
                newOnlineStatusContainer.setVisibility(View.VISIBLE);

                switch (userModel.getOnlineStatusModel().getState()) {
                    case "online":
                        onlineStatusView.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.online_status_marker));
                        onlineStatusText.setText(UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_ONLINE"));
                        break;
                    case "recently":
                        onlineStatusView.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.recently_status_marker));
                        onlineStatusText.setText(UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_RECENTLY_ACTIVE"));
                        break;
                }
            }

            // Рисуем бейдж верификации, если профиль верифицирован
            ImageView verifyIcon = itemView.findViewById(R.id.verify);

            if (verifyIcon != null) {
                // The statistics event is sent on every bind of a verified card, so scrolling back
                // to the same card sends it again.
                boolean isVerified = userModel.isVerified();

                if (isVerified) {
                    // Заодно отсылаем в статы то, что у нас показалась карточка с бейджем
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "VERIFICATION", "show_card_with_badge");
                }

                // INVISIBLE keeps the badge's space, so the layout does not shift between verified
                // and unverified users.
                verifyIcon.setVisibility(isVerified
                        ? View.VISIBLE
                        : View.INVISIBLE);

                // The listener is attached for unverified users too, but their badge is invisible
                // and so cannot be tapped.
                verifyIcon.setOnClickListener(v -> onVerificationBadgeClick(v));
            }

            // Passing null always passes the check inside, because _gameCard was set at the start
            // of bind, so the hints are always redrawn here.
            initSeeMorePhotosState(null);
            createAccentLabelsGroup(gameCardUser);
            initDebugInfo(userModel);
        }

        /**
         * Shows the hint views for the stored card's see-more state; nothing happens when no card
         * is bound yet or when card is the same object as _gameCard. DEFAULT uses INVISIBLE for
         * the b hints but GONE for the c hints, so only the b hints keep their space.
         */
        public void initSeeMorePhotosState(GameCard card) {
            if (_gameCard != null && _gameCard != card) {
                Log.d("CARDS_SEE_MORE", _gameCard.getUser().getName() + " " + _gameCard.getSeeMorePhotosState().toString());
                switch (_gameCard.getSeeMorePhotosState()) {
                    case DEFAULT:
                        photo_count_hint_b1.setVisibility(View.INVISIBLE);
                        photo_count_hint_b2.setVisibility(View.INVISIBLE);
                        photo_count_hint_b3.setVisibility(View.INVISIBLE);
                        photo_count_hint_c1.setVisibility(View.GONE);
                        photo_count_hint_c2.setVisibility(View.GONE);
                        break;
                    case TestB:
                        photo_count_hint_b1.setVisibility(View.VISIBLE);
                        photo_count_hint_b2.setVisibility(View.VISIBLE);
                        photo_count_hint_b3.setVisibility(View.VISIBLE);
                        photo_count_hint_c1.setVisibility(View.GONE);
                        photo_count_hint_c2.setVisibility(View.GONE);
                        break;
                    case TestC:
                        photo_count_hint_b1.setVisibility(View.INVISIBLE);
                        photo_count_hint_b2.setVisibility(View.INVISIBLE);
                        photo_count_hint_b3.setVisibility(View.INVISIBLE);
                        photo_count_hint_c1.setVisibility(View.VISIBLE);
                        photo_count_hint_c2.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        /**
         * Refreshes only the photo hints, and only when the card passed in is not the one already
         * bound.
         */
        public void updateViewHolder(GameCard game_card) {
            initSeeMorePhotosState(game_card);
        }
    }

    /**
     * Listeners held by the delegate and passed unchanged to each holder it creates; either may be
     * null.
     */
    private OnGameCardItemListener gameCardItemListener;
    private OnVerificationBadgeActionListener verificationListener;

    public ViewHolderUserDelegate(OnGameCardItemListener gameCardItemListener,
                                  OnVerificationBadgeActionListener verificationListener) {
        this.gameCardItemListener = gameCardItemListener;
        this.verificationListener = verificationListener;
    }

    /**
     * The item must be a GameCardUser and the holder one created by this delegate, or the casts
     * throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object item) {
        ((ViewHolder) viewHolder).bind((GameCardUser) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the view itself while
        // parent still provides the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_modern_photo, parent, false);
        return new ViewHolder(view, gameCardItemListener, verificationListener);
    }
}
