/*
 * Shows an email banner in the profile list and forwards taps on the whole row to
 * EmailBannerClickListener. The delegate sets isVip once in its constructor. Every holder it
 * creates uses that flag at bind time to choose between a VIP background with gray text and a
 * black background with white text, and to set the activated state of llRelation.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEmailBanner;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class MyProfileItemEmailBannerDelegate implements IUserProfileViewHolderDelegate {

    private EmailBannerClickListener listener;
    private boolean isVip;

    public MyProfileItemEmailBannerDelegate(EmailBannerClickListener listener) {
        this.listener = listener;
        // Read only here, so holders from this delegate keep this styling until a new delegate is
        // constructed.
        isVip = b$1$$ExternalSyntheticOutline0.m();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileItemEmailBanner) item);
    }

    /**
     * Only one layout is used, whatever the viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_email_banner_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout llBgItem;
        private LinearLayout llRelation;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            llBgItem = itemView.findViewById(R.id.bgItem);
            llRelation = itemView.findViewById(R.id.llRelation);
        }

        /**
         * Matches View.OnClickListener, so it can be passed as a method reference; the clicked
         * view is ignored.
         */
        private void onItemClick(View v) {
            listener.onEmailBannerClick();
        }

        public void bind(MyProfileItemEmailBanner item) {
            tvTitle.setText(item.getBlockText());

            // Set on the root view, so a tap anywhere in the banner reaches the listener.
            itemView.setOnClickListener(this::onItemClick);

            // Both branches set the background, the activated state and the text colour, so a
            // recycled holder never keeps styling from an earlier bind.
            if (isVip) {
                llBgItem.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.bg_vip_activated, null));
                llRelation.setActivated(true);
                tvTitle.setTextColor(itemView.getResources().getColor(R.color.gray_1));
            } else {
                llBgItem.setBackgroundColor(itemView.getResources().getColor(R.color.sm_absolute_black));
                llRelation.setActivated(false);
                tvTitle.setTextColor(itemView.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Carries no data, because the tap is the only signal the banner gives.
     */
    public interface EmailBannerClickListener {
        void onEmailBannerClick();
    }
}
