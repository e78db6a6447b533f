/*
 * Supplies the profile list's name row. onCreateViewHolder inflates one of two layouts, chosen by
 * the personal assistant flag, and ViewHolder looks up its views once. On each bind, ViewHolder
 * fills the name and subtitle and sets the online, vip and verification badges from a
 * UserProfileItemName. A tap on the verification badge goes to the listener given to the
 * constructor.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemName;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemUsernameDelegate implements IUserProfileViewHolderDelegate {


    /**
     * Shared by every holder this delegate creates, because ViewHolder is an inner class that
     * reads it directly when the badge is tapped.
     */
    private OnVerificationBadgeActionListener listener;

    //Верификация
    public interface OnVerificationBadgeActionListener {
        void onVerificationClick(View v);
    }

    public UserProfileItemUsernameDelegate(OnVerificationBadgeActionListener listener){
        this.listener = listener;
    }


    /**
     * Called for each created holder. bind reads the same flag again to decide whether the vip
     * badge is touched, so the layout and the badge handling follow one setting.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.view_personal_assistant_user_profile_username_item
                : R.layout.view_user_profile_username_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((UserProfileItemName) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView usernameView;
        TextView subtitleView;
        ImageView onlineView;
        ImageView vipView;
        ImageView ivVerify;

        /**
         * findViewById returns null when the inflated layout lacks an id, which is why bind checks
         * every field before use.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.usernameView = (TextView) itemView.findViewById(R.id.user_profile_username_view);
            this.subtitleView = (TextView) itemView.findViewById(R.id.user_profile_subtitle_view);
            this.vipView = (ImageView) itemView.findViewById(R.id.user_profile_vip_view);
            this.onlineView = (ImageView) itemView.findViewById(R.id.user_profile_online_view);
            this.ivVerify = itemView.findViewById(R.id.ivVerify);
        }

        public void bind(UserProfileItemName item) {

            if (item == null) {
                return;
            }

            if (this.usernameView != null) {
                this.usernameView.setText(item.getUsername());
            }

            if (this.subtitleView != null) {
                // The subtitle shows only when it is non-null and non-empty: "" gives GONE and
                // "Moscow" gives VISIBLE. The text is replaced only in the visible case.
                this.subtitleView.setVisibility(item.getSubtitle() != null && !TextUtils.isEmpty(item.getSubtitle()) ? View.VISIBLE : View.GONE);
                if (item.getSubtitle() != null && !TextUtils.isEmpty(item.getSubtitle())) {
                    this.subtitleView.setText(item.getSubtitle());
                }
            }
            // With the personal assistant enabled, the vip view keeps whatever visibility the
            // layout gave it.
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                if (this.vipView != null) {
                    this.vipView.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
                }
            }

            if (this.onlineView != null) {
                this.onlineView.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
            }

            if (this.ivVerify != null){
                this.ivVerify.setVisibility(item.isVerify()? View.VISIBLE : View.GONE);

                // The click listener is attached only for verified users. It reports ivVerify, the
                // same view the lambda receives as v.
                if (item.isVerify()){
                    this.ivVerify.setOnClickListener(v -> {
                        listener.onVerificationClick(this.ivVerify);
                    });
                }
            }
        }

    }
}
