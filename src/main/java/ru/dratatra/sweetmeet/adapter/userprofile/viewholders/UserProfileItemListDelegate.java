/*
 * Renders a profile block whose elements are rows of icon plus text: onCreateViewHolder inflates
 * the outer layout, and bind clears the holder's LinearLayout and inflates one row per element
 * into it. Every layout and icon choice re-reads
 * PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable(), so the outer layout is
 * fixed when a holder is created while row layouts and icon names follow the flag at each bind.
 * The adapter must pass only UserProfileItemList items and holders made here, since both are cast
 * without checks.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemList;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemListElement;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class UserProfileItemListDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Outer layout for the whole block, consulted once per holder in onCreateViewHolder.
     */
    private int getLayout() {
        PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
        if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return R.layout.view_personal_assistant_user_profile_list_item;
        }
        return R.layout.view_user_profile_list_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout containerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.upload_photo_rv);
        }
        /**
         * With the flag on, an icon named "heart" is looked up as "heart_lux"; with it off the
         * name is used unchanged.
         */
        private String getIconName(String icon) {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return icon + "_lux";
            }

            return icon;
        }
        private int getViewLayout() {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return R.layout.item_personal_assistant_user_profile_list_view;
            }
            return R.layout.item_user_profile_list_view;
        }
        /**
         * A null item returns at once and leaves the holder showing what it last displayed. Rows
         * are freshly inflated each time, so an element whose icon is not found keeps the layout's
         * default image rather than one from an earlier binding.
         */
        public void bind(UserProfileItemList item) {
            if (item == null) {
                return;
            }

            if (containerView != null) {
                // Holders are recycled, so without clearing, the rows of the previous item would
                // stay and the new rows would be appended after them.
                containerView.removeAllViews();
            }

            for (UserProfileItemListElement it : item.getList()) {
                // Passing containerView as parent with attachToRoot false gives the row layout
                // params from the container; the row is attached by the explicit addView below.
                View itemView = LayoutInflater.from(SweetMeet.getAppContext())
                        .inflate(getViewLayout(), containerView, false);

                ImageView iconView = itemView.findViewById(R.id.user_profile_list_icon_view);
                TextView textView = itemView.findViewById(R.id.user_profile_list_text_view);

                // The presence check and the drawable that gets set both use the mode-dependent
                // name.
                if (iconView != null && PrefIconHelper.getIconInSources(getIconName(it.getIcon())) != null) {
                    iconView.setImageDrawable(PrefIconHelper.getIconInSources(getIconName(it.getIcon())));
                }

                if (textView != null) {
                    textView.setText(it.getText());
                }

                containerView.addView(itemView);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 IUserProfileViewType item,
                                 int index) {
        // The cast assumes the holder came from onCreateViewHolder here and the item is a
        // UserProfileItemList; the index argument is not used.
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind((UserProfileItemList)item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new UserProfileItemListDelegate.ViewHolder(view);
    }

}
