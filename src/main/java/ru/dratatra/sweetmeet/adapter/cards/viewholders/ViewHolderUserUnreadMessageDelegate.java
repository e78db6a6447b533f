/*
 * Builds and binds the list card for a user with an unread message. The delegate inflates the
 * modern photo card layout and casts each bound object to GameCardUserUnreadMessage before handing
 * it to its ViewHolder. The holder looks up its child views once, in the constructor. Then bind
 * fills them from the card's UserModel: avatar, name and age, photo count, VIP and online markers,
 * city with distance, additional fields, the newer online-status row and the verification badge.
 * bind stores the card in _gameCard before initSeeMorePhotosState reads it to toggle the
 * photo-count hints, and updateViewHolder repeats only that step.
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
import androidx.cardview.widget.CardView;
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
import ru.dratatra.sweetmeet.models.gamecard.GameCardUserUnreadMessage;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusLocalizationProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserCardsAdditionalFieldUIFactory;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Keeps the listener passed in at construction and gives it to every ViewHolder it creates, so all
 * holders from one delegate report clicks to the same listener.
 */
public class ViewHolderUserUnreadMessageDelegate implements IGameCardViewHolderDelegate {

    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderUserUnreadMessageDelegate(OnGameCardItemListener listener) {
        gameCardItemListener = listener;
    }

    /**
     * The context argument is not used, and both casts are unchecked: a holder from another
     * delegate or a different card type fails with ClassCastException.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object object) {
        ((ViewHolder) viewHolder).bind((GameCardUserUnreadMessage) object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card_modern_photo, parent, false);

        return new ViewHolder(v, this.gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CardView root;
        RoundedImageView photo;

        ImageView onlineIcon;

        TextView userInfo;

        TextView photoCount;

        TextView city;

        LinearLayout debugInfoContainer;

        OnGameCardItemListener listener;

        GameCardUserUnreadMessage _gameCard;

        /**
         * Only initSeeMorePhotosState changes these five hints: the b views switch between VISIBLE
         * and INVISIBLE, so they keep their space, while the c views switch between VISIBLE and
         * GONE.
         */
        View photo_count_hint_b1, photo_count_hint_b2, photo_count_hint_b3,
                photo_count_hint_c1, photo_count_hint_c2;

        ChipGroup accentLabelsGroup, aboveNameLabelGroup;

        /**
         * Its value names match the three cases that initSeeMorePhotosState switches on.
         */
        public static enum SeeMorePhotosState {
            DEFAULT, TestB, TestC
        }

        View progress;

        /**
         * Each view is looked up once here so that bind, which runs on every recycle, does no
         * searching for these fields; findViewById gives null for an id missing from the layout,
         * which is why bind checks city and the label groups for null.
         */
        public ViewHolder(@NonNull View v, OnGameCardItemListener listener) {
            super(v);

            root = v.findViewById(R.id.card);
            photo = v.findViewById(R.id.photo);
            onlineIcon = v.findViewById(R.id.ic_online);
            userInfo = v.findViewById(R.id.user_info);
            photoCount = v.findViewById(R.id.photo_count);
            progress = v.findViewById(R.id.progress);
            city = v.findViewById(R.id.user_city);

            photo_count_hint_b1 = v.findViewById(R.id.photo_count_hint_b1);
            photo_count_hint_b2 = v.findViewById(R.id.photo_count_hint_b2);
            photo_count_hint_b3 = v.findViewById(R.id.photo_count_hint_b3);
            photo_count_hint_c1 = v.findViewById(R.id.photo_count_hint_c1);
            photo_count_hint_c2 = v.findViewById(R.id.photo_count_hint_c2);

            accentLabelsGroup = v.findViewById(R.id.user_accent_labels_group);
            aboveNameLabelGroup = v.findViewById(R.id.above_name_label_group);
            debugInfoContainer = v.findViewById(R.id.debug_info_container);

            this.listener = listener;
        }

        /**
         * The ctx argument is not used. ColorStateList picks the first entry whose states match,
         * so the empty set must come last as the fallback: the checked state gets the first colour
         * and every other state the second. Every caller passes the same string twice, so the
         * result is one colour for all states, and an unparseable string makes Color.parseColor
         * throw IllegalArgumentException.
         */
        private ColorStateList buildColorStateList(Context ctx, String normalColor, String checkedColor) {
            int[] colors = new int[]{
                    Color.parseColor(normalColor),
                    Color.parseColor(checkedColor),
            };

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{},
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            return colorStateList;
        }

        /**
         * When the card has labels, both groups are cleared before refilling, because the holder
         * is recycled and would otherwise keep the labels of earlier binds. Past the early return,
         * neither group is checked for null.
         */
        private void createAccentLabelsGroup(GameCardUserUnreadMessage readMessageUser) {
            if (!readMessageUser.isHasAccentLabels()) {
                if (accentLabelsGroup != null) {
                    accentLabelsGroup.setVisibility(View.GONE);
                }
                if (aboveNameLabelGroup != null) {
                    aboveNameLabelGroup.setVisibility(View.GONE);
                }
                return;
            }

            accentLabelsGroup.setVisibility(View.VISIBLE);
            accentLabelsGroup.removeAllViews();
            aboveNameLabelGroup.setVisibility(View.VISIBLE);
            aboveNameLabelGroup.removeAllViews();
            for (AccentLabelModel accentLabelModel : readMessageUser.getAccentLabelModelList()) {

                // Only a gradiented label placed above the name uses the inflated
                // view_gradiented_chip, and that view gets no click listener. Every other label
                // becomes a Material Chip, and a missing text colour falls back to black.
                if (accentLabelModel.isGradiented() && Objects.equals(accentLabelModel.getPosition(), "above_name")) {

                    LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
                    View aboveNameLabel = inflater.inflate(R.layout.view_gradiented_chip, aboveNameLabelGroup, false);
                    ImageView icon = aboveNameLabel.findViewById(R.id.icon);
                    TextView text = aboveNameLabel.findViewById(R.id.text);
                    if (icon != null) {
                        icon.setImageDrawable(PrefIconHelper.getIconInSources(accentLabelModel.getIcon()));
                    }
                    if (text != null) {
                        text.setTextColor(Color.parseColor(
                                accentLabelModel.getTextColor() != null ? accentLabelModel.getTextColor() : "#000000"
                        ));
                        text.setText(accentLabelModel.getText());
                    }

                    aboveNameLabelGroup.addView(aboveNameLabel);
                } else {
                    // A missing background falls back to white. The icon is set only for a
                    // non-empty icon name, its tint only when one is given, and the 20 of start
                    // padding is in pixels.
                    Chip chip = new Chip(itemView.getContext(), null);
                    ChipDrawable cd = ChipDrawable.createFromAttributes(itemView.getContext(), null, 0, R.style.My_Widget_MaterialComponents_Chip_Choice);
                    chip.setChipDrawable(cd);
                    chip.setEnsureMinTouchTargetSize(false);
                    chip.setText(accentLabelModel.getText());
                    chip.setChipBackgroundColor(buildColorStateList(
                            itemView.getContext(),
                            accentLabelModel.getBackgroundColor() == null ? "#FFFFFF" : accentLabelModel.getBackgroundColor(),
                            accentLabelModel.getBackgroundColor() == null ? "#FFFFFF" : accentLabelModel.getBackgroundColor()
                    ));
                    chip.setTextColor(Color.parseColor(
                            accentLabelModel.getTextColor() != null ? accentLabelModel.getTextColor() : "#000000")
                    );
                    if (accentLabelModel.getIcon() != null && accentLabelModel.getIcon().length() > 0) {
                        chip.setChipIcon(PrefIconHelper.getIconInSources(accentLabelModel.getIcon()));
                        if (accentLabelModel.getIconTint() != null) {
                            chip.setChipIconTint(
                                    buildColorStateList(
                                            itemView.getContext(),
                                            accentLabelModel.getIconTint(),
                                            accentLabelModel.getIconTint()
                                    )
                            );
                        }
                        chip.setIconStartPadding(20);
                    }
                    // The lambda reads _gameCard when clicked, not when created; because the
                    // groups are rebuilt on each bind, that is the card bound at that time.
                    chip.setOnClickListener((v) -> {
                        if (listener != null) {
                            listener.onItemClicked(_gameCard);
                        }
                    });

                    // A null or under_location position goes under the location and above_name
                    // goes above the name; a chip with any other position is built but added to
                    // neither group.
                    if (accentLabelModel.getPosition() == null || Objects.equals(accentLabelModel.getPosition(), "under_location")) {
                        accentLabelsGroup.addView(chip);
                    } else if (Objects.equals(accentLabelModel.getPosition(), "above_name")) {
                        aboveNameLabelGroup.addView(chip);
                    }
                }
            }
        }

        /**
         * The user argument is not read: the container is hidden on every bind and is not checked
         * for null.
         */
        private void initDebugInfo(UserModel user) {
            debugInfoContainer.setVisibility(View.GONE);
        }

        /**
         * Listeners are set only when a listener exists; each bind replaces the lambdas from the
         * previous bind, so clicks report the newly bound card.
         */
        public void bind(GameCardUserUnreadMessage readMessageUser) {
            Log.e("CardView", "We bind UnreadMessageCard");
            _gameCard = readMessageUser;
            if (listener != null) {
                itemView.setOnClickListener((v) -> {
                    listener.onItemClicked(readMessageUser);
                });
            }
            if (listener != null && accentLabelsGroup != null) {
                accentLabelsGroup.setOnClickListener((v) -> {
                    listener.onItemClicked(readMessageUser);
                });
            }
            if (listener != null && aboveNameLabelGroup != null) {
                aboveNameLabelGroup.setOnClickListener((v) -> {
                    listener.onItemClicked(readMessageUser);
                });
            }

            UserModel userModel = readMessageUser.getUser();
            SharedPrefs prefs = SharedPrefs.getInstance();
            // When the preference was never stored, the city line is shown.
            boolean showCityDistance = prefs.getBoolean("showUserCityInUserCards", true);

            progress.setVisibility(View.GONE);

            // The medium-size avatar is loaded when its URL exists; otherwise the photo is cleared.
            if (userModel.getAvatar().getMedium() != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(userModel.getAvatar().getMedium())
                        .into(photo);
            } else {
                // Clearing cancels any Glide load still running for this recycled view, so an
                // earlier user's photo cannot arrive after the new bind; the drawable is then
                // emptied.
                Glide.with(SweetMeet.getAppContext()).clear(photo);
                photo.setImageDrawable(null);
            }

            // An age of 0 counts as unknown: name N with age 25 gives "N, 25", and with age 0 just
            // "N".
            userInfo.setText(userModel.getName() + (userModel.getAge() == 0 ? "" : ", " + userModel.getAge()));

            photoCount.setText(String.format(Locale.getDefault(), "%d", userModel.getPhotosCount()));

            // Resource id 0 removes the right-hand drawable, so a non-VIP user recycled into a
            // VIP's holder loses the icon.
            userInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, userModel.isVip() ? R.drawable.ic_vip_feed : 0, 0);

            // INVISIBLE keeps the dot's space; the online-status block below may set it to GONE
            // instead.
            onlineIcon.setVisibility(userModel.isOnline() ? View.VISIBLE : View.INVISIBLE);

            if (city != null) {

                // The preference controls only visibility; the text below is set either way.
                city.setVisibility(showCityDistance ? View.VISIBLE : View.GONE);
                int distance = userModel.getDistance();
                // A negative distance shows the bare city. Below 1000 the _m string is used;
                // otherwise the integer division truncates, so 1999 shows 1 with the _km string
                // and 2500 shows 2.
                if (distance > -1) {

                    if (distance < 1000) {
                        city.setText(SweetMeet.getAppContext().getResources().getString(
                                R.string.game_card_user_city_distance_m,
                                userModel.getCity(), distance
                        ));
                    } else {
                        distance /= 1000;
                        city.setText(SweetMeet.getAppContext().getResources().getString(
                                R.string.game_card_user_city_distance_km,
                                userModel.getCity(), distance
                        ));
                    }
                } else {
                    city.setText(userModel.getCity());
                }
            }

            View v = itemView;
            LinearLayout additionalFieldsContainer = v.findViewById(R.id.additional_info_container_view);
            // Without fields the container stays INVISIBLE, keeping its space, and is emptied so
            // that views from an earlier bind do not remain.
            if (additionalFieldsContainer != null) {
                additionalFieldsContainer.setVisibility(
                        readMessageUser.isHasAdditionalFields() ? View.VISIBLE : View.INVISIBLE
                );
                if (!readMessageUser.isHasAdditionalFields()) {
                    additionalFieldsContainer.removeAllViews();
                }
            }

            // Reset on every bind; with fields, it is hidden whenever the prefs provider reports a
            // photo_gallery field type.
            photoCount.setVisibility(View.VISIBLE);
            if (readMessageUser.isHasAdditionalFields()) {
                if (additionalFieldsContainer == null) {
                    // With fields but no container, bind returns here and skips the online-status
                    // row, the verify badge, the photo hints, the accent labels and the debug
                    // info.
                    return;
                }

                photoCount.setVisibility(UserPrefsProvider.getInstance()
                        .isHasAdditionalFieldType("photo_gallery") ? View.INVISIBLE : View.VISIBLE);

                // Cleared before refilling for the same recycling reason; the factory is created
                // anew for each field, and fields it returns null for are left out.
                additionalFieldsContainer.removeAllViews();
                for (AdditionalFieldBase additionalField : readMessageUser.getAdditionalFields()) {
                    View additionalFieldView = new UserCardsAdditionalFieldUIFactory().getAdditionalFieldView(
                            userModel,
                            additionalFieldsContainer,
                            additionalField
                    );
                    if (additionalFieldView != null) {
                        additionalFieldsContainer.addView(additionalFieldView);
                    }
                }
            }

            LinearLayout stateC = itemView.findViewById(R.id.new_online_status_container);
            ImageView stateCIcon = itemView.findViewById(R.id.new_online_status_view);
            TextView stateCText = itemView.findViewById(R.id.new_online_status_text);

            // Any non-null status other than offline hides the old dot entirely and shows the row.
            // Only recently and online set the icon and text; any other state shows the row with
            // whatever icon and text it already held.
            if (userModel.getOnlineStatusModel() != null && !userModel.getOnlineStatusModel().getState().equals("offline")) {
                onlineIcon.setVisibility(View.GONE);
                stateC.setVisibility(View.VISIBLE);

                switch (userModel.getOnlineStatusModel().getState()) {
                    case "recently":
                        stateCIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.recently_status_marker));
                        stateCText.setText(UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_RECENTLY_ACTIVE"));
                        break;
                    case "online":
                        stateCIcon.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.online_status_marker));
                        stateCText.setText(UserOnlineStatusLocalizationProvider.getInstance().getLocalization("ONLINE_ONLINE"));
                        break;
                }
            } else if (stateC != null) {
                stateC.setVisibility(View.GONE);
            }
            ImageView verify = itemView.findViewById(R.id.verify);
            if (verify != null) {
                boolean isVerified = userModel.isVerified();

                if (isVerified) {
                    // The event is sent on every bind of a verified user, so scrolling a card back
                    // into view sends it again.
                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "VERIFICATION",
                            "show_card_with_badge");
                }

                verify.setVisibility(isVerified ? View.VISIBLE : View.INVISIBLE);
            }

            // Passing null lets the setter check pass whenever a card is bound; this must run
            // after _gameCard is assigned at the top of bind.
            initSeeMorePhotosState(null);
            createAccentLabelsGroup(readMessageUser);
            initDebugInfo(userModel);
        }

        /**
         * Does nothing when no card is bound or when setter is the very object bound, since the
         * comparison is by reference. Otherwise DEFAULT hides all five hints, TestB shows the
         * three b hints and TestC shows the two c hints.
         */
        public void initSeeMorePhotosState(GameCard setter) {
            if (_gameCard != null && _gameCard != setter) {

                Log.d("CARDS_SEE_MORE", _gameCard.getUser().getName() + " " + _gameCard.getSeeMorePhotosState().toString());

                switch (_gameCard.getSeeMorePhotosState()) {
                    case DEFAULT: {
                        photo_count_hint_b1.setVisibility(View.INVISIBLE);
                        photo_count_hint_b2.setVisibility(View.INVISIBLE);
                        photo_count_hint_b3.setVisibility(View.INVISIBLE);
                        photo_count_hint_c1.setVisibility(View.GONE);
                        photo_count_hint_c2.setVisibility(View.GONE);

                        break;
                    }
                    case TestB: {
                        photo_count_hint_b1.setVisibility(View.VISIBLE);
                        photo_count_hint_b2.setVisibility(View.VISIBLE);
                        photo_count_hint_b3.setVisibility(View.VISIBLE);
                        photo_count_hint_c1.setVisibility(View.GONE);
                        photo_count_hint_c2.setVisibility(View.GONE);

                        break;
                    }
                    case TestC: {
                        photo_count_hint_b1.setVisibility(View.INVISIBLE);
                        photo_count_hint_b2.setVisibility(View.INVISIBLE);
                        photo_count_hint_b3.setVisibility(View.INVISIBLE);
                        photo_count_hint_c1.setVisibility(View.VISIBLE);
                        photo_count_hint_c2.setVisibility(View.VISIBLE);

                        break;
                    }
                }
            }
        }

        /**
         * Refreshes only the photo hints, without a full bind; passing the bound card itself
         * leaves them unchanged.
         */
        public void updateViewHolder(GameCard setter) {
            initSeeMorePhotosState(setter);
        }
    }
}
