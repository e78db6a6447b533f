/*
 * Supplies a name row that also carries an online indicator. Each bind fills the name, subtitle,
 * vip badge and verification badge from a UserProfileItemName. It then sets a TrustedOnlineView
 * from a status state, taken from the item or, when the item has none, from the UserModel given to
 * the constructor. Verification-badge taps go to the constructor's listener.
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
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemName;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public class UserProfileItemUsernameTrustedOnlineDelegate implements IUserProfileViewHolderDelegate {
    /**
     * Fallback source of the online status for items whose own status model is null.
     */
    private UserModel user;

    //Верификация
    public interface OnVerificationBadgeActionListener {
        void onVerificationClick(View v);
    }

    private OnVerificationBadgeActionListener listener;



    /**
     * Both arguments are kept for the delegate's lifetime and read by every holder it creates.
     */
    public UserProfileItemUsernameTrustedOnlineDelegate(OnVerificationBadgeActionListener listener, UserModel user){
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((UserProfileItemName) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    /**
     * Unlike the plain name delegate, this row has one layout whatever the personal assistant flag
     * says.
     */
    private int getLayout() {
        return R.layout.view_user_profile_username_trusted_online_item;
    }

    /**
     * An inner class, so each holder reads the delegate's listener and user directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView usernameView;
        TextView subtitleView;
        ImageView vipView;
        ImageView ivVerify;

        public ViewHolder(View itemView) {
            super(itemView);
            this.usernameView = (TextView) itemView.findViewById(R.id.user_profile_username_view);
            this.subtitleView = (TextView) itemView.findViewById(R.id.user_profile_subtitle_view);
            this.vipView = (ImageView) itemView.findViewById(R.id.user_profile_vip_view);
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
                // The subtitle is shown and filled only when it is non-null and non-empty. For an
                // empty subtitle the view is GONE and its old text stays.
                this.subtitleView.setVisibility(item.getSubtitle() != null && !TextUtils.isEmpty(item.getSubtitle()) ? View.VISIBLE : View.GONE);
                if (item.getSubtitle() != null && !TextUtils.isEmpty(item.getSubtitle())) {
                    this.subtitleView.setText(item.getSubtitle());
                }
            }
            // With the personal assistant enabled, the vip badge keeps its layout visibility.
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                if (this.vipView != null) {
                    this.vipView.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
                }
            }

            if (this.ivVerify != null){
                this.ivVerify.setVisibility(item.isVerify()? View.VISIBLE : View.GONE);

                // The listener is set only for verified users. Unverified rows hide the badge
                // instead.
                if (item.isVerify()){
                    this.ivVerify.setOnClickListener(v -> {
                        listener.onVerificationClick(this.ivVerify);
                    });
                }
            }

            // Looked up on every bind rather than cached in the holder. It is hidden first so a
            // recycled row shows nothing unless the switch below matches.
            TrustedOnlineView trustedOnlineView = itemView.findViewById(R.id.trusted_online_view);
            trustedOnlineView.setVisibility(View.GONE);

            // The item's status model takes priority. For example, if the item's model is null and
            // the user's state is "recently", the row shows the recently style.
            String state = (item.getStatusModel() == null ? user.getOnlineStatusModel()
                    : item.getStatusModel()).getState();

            // A switch on a String compares with equals. Any state other than "online" or
            // "recently", such as "offline", leaves the indicator GONE.
            switch (state) {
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
    }
}
