/*
 * Renders the my-profile row that offers the next relation step: a title, an action label and a
 * whole-row tap forwarded to RelationClickListener. The layout is chosen by the personal-assistant
 * flag when a holder is created, and VIP styling is applied at bind only while that flag is off.
 * The VIP state is captured once when the delegate is constructed, so every holder it binds uses
 * that same value until a new delegate is made.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemNextRelation;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class MyProfileItemNextRelationDelegate implements IUserProfileViewHolderDelegate {

    private RelationClickListener listener;
    /**
     * Set once in the constructor from b$1$$ExternalSyntheticOutline0.m() and never updated
     * afterward.
     */
    private boolean isVip;

    public MyProfileItemNextRelationDelegate(RelationClickListener listener) {
        this.listener = listener;
        isVip = b$1$$ExternalSyntheticOutline0.m();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false)));
    }

    /**
     * The cast assumes only MyProfileItemNextRelation items and holders created here reach this
     * delegate.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileItemNextRelation) item);
    }

    /**
     * The flag is read per holder creation; holders already made keep the layout they were
     * inflated with.
     */
    private int getLayout() {
        PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;
        return configProvider.isPersonalAssistantEnable()? R.layout.view_personal_assistant_my_profile_next_relation_item: R.layout.view_my_profile_next_relation_item;
    }


    public interface RelationClickListener {
        void onNextRelationClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvAction;
        private LinearLayout llBgItem;
        private LinearLayout llRelation;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAction = itemView.findViewById(R.id.tvAction);
            llBgItem = itemView.findViewById(R.id.bgItem);
            llRelation = itemView.findViewById(R.id.llRelation);
        }

        private void onItemClicked(View view) {
            listener.onNextRelationClick();
        }

        public void bind(MyProfileItemNextRelation itemNextRelation) {
            tvTitle.setText(itemNextRelation.getBlockText());
            tvAction.setText(itemNextRelation.getButtonText());

            // The root view takes the tap; the handler holds no item reference, so a recycled row
            // needs no cleanup.
            itemView.setOnClickListener(this::onItemClicked);
            PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;
            if (!configProvider.isPersonalAssistantEnable()) {
                // Both branches set background, activated state and title color, so a recycled
                // holder never mixes VIP and non-VIP styling; setActivated flips the state that
                // state-list resources on llRelation can react to.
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
    }
}
