/*
 * Renders a block of stacked title-and-text entries: onCreateViewHolder inflates the outer layout,
 * and bind clears the holder's LinearLayout and inflates one entry per element into it. Entries
 * without a title hide their title view. Layout choices re-read the personal assistant flag, once
 * per holder for the outer layout and once per element for each entry.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemListElement;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemTargetBlock;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemTargetBlockDelegate implements IUserProfileViewHolderDelegate {

    private int getLayout() {
        PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
        if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return R.layout.view_personal_assistant_user_profile_target_block_item;
        }
        return R.layout.view_user_profile_target_block_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout containerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.upload_photo_rv);
        }
        /**
         * Entry layout, chosen anew for each element of each bind.
         */
        private int getViewLayout() {
            PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
                return R.layout.item_personal_assistant_user_profile_target_block_view;
            }
            return R.layout.item_user_profile_target_block_view;
        }
        public void bind(UserProfileItemTargetBlock item) {
            if (item == null) {
                return;
            }

            // Recycled holders still hold the entries of their last item; clearing first keeps
            // only the current item's entries.
            if (containerView != null) {
                containerView.removeAllViews();
            }

            for (UserProfileItemListElement it : item.getList()) {
                View view = LayoutInflater.from(itemView.getContext())
                        .inflate(getViewLayout(), containerView, false);

                TextView titleView = view.findViewById(R.id.target_block_title);
                TextView textView = view.findViewById(R.id.target_block_text);

                // Visibility is set for every entry: an element with a null title and text "Goal"
                // yields a hidden title and the text "Goal", while a title "About" makes the title
                // view visible and shows "About".
                if (titleView != null) {
                    titleView.setVisibility(it.getTitle() == null ? View.GONE: View.VISIBLE);

                    if (it.getTitle() != null) {
                        titleView.setText(it.getTitle());
                    }
                }

                // Unlike the title, the text view stays visible whatever the element's text is.
                if (textView != null) {
                    textView.setText(it.getText());
                }

                containerView.addView(view);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 IUserProfileViewType item,
                                 int index) {
        // The cast assumes the holder came from onCreateViewHolder here and the item is a
        // UserProfileItemTargetBlock; index is unused.
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind((UserProfileItemTargetBlock)item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new ViewHolder(view);
    }

}
