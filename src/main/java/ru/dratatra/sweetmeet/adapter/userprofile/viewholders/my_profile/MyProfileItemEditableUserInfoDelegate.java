/*
 * Fills the editable personal-info block of the profile: a title and a container that gets one
 * inflated row per entry in the item's list. Each row shows its entry's title. For the aliases
 * name, age, city and gender, the row also shows a value and gets a click handler that passes the
 * whole item to the matching UserInfoClickListener method. Both the block layout and the row
 * layout switch on the personal-assistant flag.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileItemEditableUserInfoDelegate implements IUserProfileViewHolderDelegate {

    private UserInfoClickListener userInfoClickListener;

    public MyProfileItemEditableUserInfoDelegate(UserInfoClickListener userInfoClickListener) {
        this.userInfoClickListener = userInfoClickListener;
    }

    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.view_personal_assistant_my_profile_editable_user_info :
                R.layout.view_my_profile_editable_user_info;
    }

    /**
     * The cast assumes only MyProfileEditableUserInfo items are routed here; any other type throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileEditableUserInfo) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llUserInfoContainer;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            llUserInfoContainer = itemView.findViewById(R.id.llUserInfoContainer);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * Read for every row, so all rows inflated in one bind follow the flag's value at that
         * moment.
         */
        private int getViewLayout() {
            return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                    R.layout.view_personal_assistant_user_info_item :
                    R.layout.view_user_info_item;
        }

        public void bind(MyProfileEditableUserInfo item) {
            tvTitle.setText(item.getTitle());
            // Holders are recycled, so the container must be emptied first; otherwise rows from
            // the previous bind would pile up under the new ones.
            llUserInfoContainer.removeAllViews();

            // An empty list leaves only the title visible.
            for (int i = 0; i < item.getList().size(); i++) {
                View userInfoItem = LayoutInflater.from(llUserInfoContainer.getContext())
                        .inflate(getViewLayout(), llUserInfoContainer, false);

                TextView tvItemTitle = userInfoItem.findViewById(R.id.tvTitle);
                TextView tvItemValue = userInfoItem.findViewById(R.id.tvValue);
                // The click lambdas hand over the whole item, not the single entry, so a listener
                // has to find the entry it needs by itself.
                MyProfileEditableUserInfo finalItem = item;

                tvItemTitle.setText(item.getList().get(i).getTitle());
                // A switch on a String throws NullPointerException for a null alias. An unknown
                // alias still gets a row with its title, but with no value and no click handler.
                switch (item.getList().get(i).getAlias()) {
                    case "name":
                        userInfoItem.setOnClickListener(v -> userInfoClickListener.onNameClicked(finalItem));
                        tvItemValue.setText(item.getList().get(i).getValue());

                        break;
                    case "age":
                        userInfoItem.setOnClickListener(v -> userInfoClickListener.onAgeClicked(finalItem));
                        tvItemValue.setText(item.getList().get(i).getValue());

                        break;
                    case "city":
                        userInfoItem.setOnClickListener(v -> userInfoClickListener.onCityClicked(finalItem));
                        tvItemValue.setText(item.getList().get(i).getValue());

                        break;
                    // Unlike the other cases, the shown text is looked up using String.valueOf of
                    // the value, so a value of 1 is matched under the key "1".
                    case "gender":
                        userInfoItem.setOnClickListener(v -> userInfoClickListener.onGenderClicked(finalItem));
                        // The gender value is a key into the item's own options map
                        tvItemValue.setText(item.getList().get(i).getList().get(String.valueOf(item.getList().get(i).getValue())));

                        break;
                    default:
                        break;
                }

                // Rows are added in list order, including rows for aliases the switch ignored.
                llUserInfoContainer.addView(userInfoItem);
            }
        }
    }

    /**
     * Every callback receives the full item that was bound, whichever row was tapped.
     */
    public interface UserInfoClickListener {
        void onNameClicked(MyProfileEditableUserInfo item);

        void onAgeClicked(MyProfileEditableUserInfo item);

        void onCityClicked(MyProfileEditableUserInfo item);

        void onGenderClicked(MyProfileEditableUserInfo item);
    }
}
