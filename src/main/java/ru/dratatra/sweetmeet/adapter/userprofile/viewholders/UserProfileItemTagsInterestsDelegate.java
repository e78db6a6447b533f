/*
 * Renders a titled block of interest chips: bind sets the title, clears the ChipGroup and inflates
 * one chip per element. Intersected elements are marked in both modes by a mode-dependent chip
 * background, and outside personal assistant mode also by black text and a round avatar loaded
 * with Glide from PhotoManager or from a placeholder. Icons are set only outside that mode. The
 * flag is read through PersonalAssistantConfigProvider.INSTANCE at holder creation and again
 * during each bind, so every choice follows its current value.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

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
import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemListElement;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTagsInterests;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

import sg.bigo.ads.a.AdsHelper;

public class UserProfileItemTagsInterestsDelegate implements IUserProfileViewHolderDelegate {

    private int getLayout() {
        PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
        if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return R.layout.view_personal_assistant_user_profile_tags_interests_item;
        }
        return R.layout.view_user_profile_tags_interests_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ChipGroup chipGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.user_profile_tags_interests_title);
            chipGroup = itemView.findViewById(R.id.user_profile_tags_interests_chip_group);
        }

        /**
         * Background for intersected chips: the gold-stroked drawable with the flag on,
         * bg_chip_intersected with it off. It is used in both modes, unlike the rest of the
         * intersection styling.
         */
        private int getIntersectedBackground() {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return R.drawable.bg__bw100_gold_stroked_radius_12;
            }
            return R.drawable.bg_chip_intersected;
        }

        private int getViewLayout() {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return R.layout.item_personal_assistant_user_profile_tag_interest_view;
            }
            return R.layout.item_user_profile_tag_interest_view;
        }

        /**
         * A null item returns before the title or chips change. Every chip is freshly inflated, so
         * the avatar view keeps the layout's initial visibility unless the element is intersected
         * and the flag is off.
         */
        public void bind(UserProfileItemTagsInterests item) {
            if (item == null) {
                return;
            }

            if (titleView != null) {
                titleView.setText(item.getTitle());
            }

            if (chipGroup != null) {
                // Without clearing, a recycled holder would show the previous item's chips
                // followed by the new ones.
                chipGroup.removeAllViews();
            }

            for (UserProfileItemListElement it : item.getList()) {
                View view = LayoutInflater.from(itemView.getContext())
                        .inflate(getViewLayout(), chipGroup, false);

                LinearLayout chipContainer = view.findViewById(R.id.chip_container);
                TextView textView = view.findViewById(R.id.tag_interest_text);

                PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
                if(!personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                    // The avatar view is looked up only in this branch; with the flag on it is
                    // never touched.
                    ImageView avatarView = view.findViewById(R.id.chip_avatar_intersected);
                    ImageView iconView = view.findViewById(R.id.tag_interest_icon);
                    if (iconView != null && PrefIconHelper.getIconInSources(it.getIcon()) != null) {
                        iconView.setImageDrawable(PrefIconHelper.getIconInSources(it.getIcon()));
                    }

                    if (it.isIntersected()) {
                        // Менять цвет надо только для чипов "ваши совпадения" на заднем фоне
                        if (textView != null) {
                            // Only the colour is set here; the text is written further down for
                            // every chip, and the two calls do not depend on each other's order.
                            textView.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_black));
                        }

                        // Показываем аватар текущего пользователя
                        if (avatarView != null) {
                            avatarView.setVisibility(View.VISIBLE);
                            // If there is no avatar, a placeholder is loaded instead. The choice
                            // between placeholders depends on
                            // AdsHelper.isMale(), and true selects the male
                            // placeholder.
                            if (PhotoManager.getInstance().hasAvatar()) {
                                // Glide with the application context ties the request to the
                                // application's lifecycle rather than to a screen's, and
                                // circleCrop makes the image round. hasAvatar() decides between
                                // the stored URL and a drawable resource, since load accepts
                                // either.
                                Glide.with(SweetMeet.getAppContext())
                                        .load(PhotoManager.getInstance().getAvatarUrl())
                                        .circleCrop()
                                        .into(avatarView);
                            } else {
                                //заглушка
                                Glide.with(SweetMeet.getAppContext())
                                        .load(AdsHelper.isMale()
                                                ? R.drawable.ic_dating_motivator_placeholder_male
                                                : R.drawable.ic_dating_motivator_placeholder_female)
                                        .circleCrop()
                                        .into(avatarView);
                            }
                        }

                    }
                }

                // Applied in both modes: with the flag off the chip gets bg_chip_intersected on
                // top of the black text set above; with the flag on, only the gold-stroked
                // background changes.
                if (it.isIntersected()) {
                    if (chipContainer != null) {
                        chipContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                getIntersectedBackground()));
                    }
                }

                if (textView != null) {
                    textView.setText(it.getText());
                }

                if (chipGroup != null) {
                    chipGroup.addView(view);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 IUserProfileViewType item,
                                 int index) {
        // The cast assumes the holder was created by onCreateViewHolder here and the item is a
        // UserProfileItemTagsInterests; a mismatch throws ClassCastException.
        ViewHolder viewHolder = (UserProfileItemTagsInterestsDelegate.ViewHolder) holder;

        viewHolder.bind((UserProfileItemTagsInterests)item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new ViewHolder(view);
    }

}
