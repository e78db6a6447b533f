/*
 * Renders a profile-preview row with a title and subtitle and forwards a tap anywhere on the row
 * to PreviewClickListener. The adapter creates the holder from one of two layouts chosen by the
 * personal-assistant flag, then binds a MyProfilePreview into it; after inflation nothing here
 * depends on that flag.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePreview;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileItemPreviewDelegate implements IUserProfileViewHolderDelegate {

    private PreviewClickListener listener;

    public MyProfileItemPreviewDelegate(PreviewClickListener previewClickListener) {
        listener = previewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false)));
    }

    /**
     * The cast assumes only MyProfilePreview items and holders created here are routed to this
     * delegate.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfilePreview) item);
    }

    /**
     * Read at each holder creation, so a flag change affects only holders inflated afterward.
     */
    private int getLayout() {
        PersonalAssistantConfigProvider configProvider = PersonalAssistantConfigProvider.INSTANCE;
        return configProvider.isPersonalAssistantEnable()? R.layout.view_personal_assistant_my_profile_preview_item: R.layout.view_my_profile_preview_item;
    }

    public interface PreviewClickListener {
        void onPreviewClicked();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
        /**
         * Ignores the clicked view and the bound item; the host gets no data and must know which
         * preview to show.
         */
        private void onItemClicked(View view) {
            listener.onPreviewClicked();
        }

        /**
         * A rebind only overwrites the two strings and re-sets the same item-independent click
         * handler.
         */
        public void bind(MyProfilePreview myProfilePreview) {
            tvTitle.setText(myProfilePreview.getTitle());
            tvSubtitle.setText(myProfilePreview.getSubtitle());

            itemView.setOnClickListener(this::onItemClicked);
        }
    }

}
