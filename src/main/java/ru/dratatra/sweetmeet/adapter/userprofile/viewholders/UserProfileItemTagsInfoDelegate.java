/*
 * Renders a titled block of tag chips: onCreateViewHolder inflates the outer layout, and bind sets
 * the title, clears the ChipGroup and inflates one chip view per element into it. Outside personal
 * assistant mode each chip gets a tinted icon and, for intersected elements, a highlighted
 * background and black text; in that mode chips show only their text with the layout's default
 * styling. The flag is read anew at holder creation and for each chip, so every choice follows its
 * current value.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemListElement;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTagsInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class UserProfileItemTagsInfoDelegate implements IUserProfileViewHolderDelegate {

    private int getLayout() {
        PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
        if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return R.layout.view_personal_assistant_user_profile_tags_info_item;
        }
        return R.layout.view_user_profile_tags_info_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ChipGroup chipGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.user_profile_tags_info_title);
            chipGroup = itemView.findViewById(R.id.user_profile_tags_info_chip_group);
        }

        private int getViewLayout() {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return R.layout.item_personal_assistant_user_profile_tag_interest_view;
            }
            return R.layout.item_user_profile_tag_interest_view;
        }

        /**
         * A null item returns before anything changes. An empty list still sets the title and
         * leaves the ChipGroup with no chips.
         */
        public void bind(UserProfileItemTagsInfo item) {
            if (item == null) {
                return;
            }

            if (titleView != null) {
                titleView.setText(item.getTitle());
            }

            if (chipGroup != null) {
                // Recycled holders keep the chips of their previous item; clearing first stops
                // them from piling up ahead of the new ones.
                chipGroup.removeAllViews();
            }

            for (UserProfileItemListElement it : item.getList()) {
                // Inflated from the holder's own context with chipGroup as parent but not
                // attached; if chipGroup is missing, the chip is still built but never added,
                // because of the null check below.
                View view = LayoutInflater.from(itemView.getContext())
                        .inflate(getViewLayout(), chipGroup, false);

                LinearLayout chipContainer = view.findViewById(R.id.chip_container);
                TextView textView = view.findViewById(R.id.tag_interest_text);

                PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
                if(!personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                    ImageView iconView = view.findViewById(R.id.tag_interest_icon);
                    if (iconView != null && PrefIconHelper.getIconInSources(it.getIcon()) != null) {
                        // Tint and drawable sit inside the same check, so an icon name that yields
                        // no drawable leaves the image view exactly as inflated. When found, the
                        // secondary_light_blue tint on the ImageView colours the drawable set on
                        // the next line.
                        iconView.setImageTintList(ColorStateList.valueOf(
                                ContextCompat.getColor(SweetMeet.getAppContext(), R.color.secondary_light_blue)));
                        iconView.setImageDrawable(PrefIconHelper.getIconInSources(it.getIcon()));
                    }
                }

                if (textView != null) {
                    textView.setText(it.getText());
                }

                // Intersection styling applies only with the flag off; with it on, an intersected
                // element looks like any other chip.
                if (!personalAssistantConfigProvider.isPersonalAssistantEnable() && it.isIntersected()) {
                    if (chipContainer != null) {
                        chipContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                                R.drawable.bg_chip_intersected));
                    }
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_black));
                    }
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
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind((UserProfileItemTagsInfo)item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new ViewHolder(view);
    }

}
