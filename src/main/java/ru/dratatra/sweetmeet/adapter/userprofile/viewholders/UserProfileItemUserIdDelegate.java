/*
 * Shows the profile's user id on a single line: bind hands the id string to formatUserIdText,
 * which groups the digits in threes with spaces and puts "id: " before them. onCreateViewHolder
 * picks the outer layout from the personal assistant flag when the holder is created.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemUserId;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemUserIdDelegate implements IUserProfileViewHolderDelegate {

    private int getLayout() {
        PersonalAssistantConfigProvider personalAssistantConfigProvider = PersonalAssistantConfigProvider.INSTANCE;
        if (personalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return R.layout.view_personal_assistant_user_profile_user_id_item;
        }
        return R.layout.view_user_profile_user_id_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView userIdView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userIdView = itemView.findViewById(R.id.user_profile_userid_view);
        }

        /**
         * The pattern groups digits in threes, and the only symbol changed is the grouping
         * separator, set to a space. For "123456789", parseLong gives 123456789 and the result is
         * "id: 123 456 789"; "-1234" gives "id: -1 234". Text that is not a whole number within
         * long range, such as "abc" or a 20-digit id, makes parseLong throw and is shown
         * unchanged, so "abc" becomes "id: abc", and a null id becomes "id: null".
         */
        private void formatUserIdText(String userId, TextView textView) {
            String targetFormat = "id: %s";
            String result;

            try {
                DecimalFormat formatter = new DecimalFormat("###,###,###,###");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setGroupingSeparator(' ');
                formatter.setDecimalFormatSymbols(symbols);

                long value = Long.parseLong(userId);
                // Locale.ENGLISH governs only how the template is filled; the grouping comes from
                // the formatter built above.
                result = String.format(Locale.ENGLISH, targetFormat, formatter.format(value));

            } catch (Exception e) {
                // Номер не разобрался — выводим как есть.
                result = String.format(Locale.ENGLISH, targetFormat, userId);
            }

            textView.setText(result);
        }
        public void bind(UserProfileItemUserId item) {
            if (item == null) {
                return;
            }

            // A null item has already returned; if the view is missing, nothing is set.
            if (userIdView != null) {
                formatUserIdText(item.getUserId(), userIdView);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 IUserProfileViewType item,
                                 int index) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.bind((UserProfileItemUserId)item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new ViewHolder(view);
    }

}
