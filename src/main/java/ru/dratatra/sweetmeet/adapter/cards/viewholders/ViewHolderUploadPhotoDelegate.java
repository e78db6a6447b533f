/*
 * Builds and binds the photo-upload game card. The delegate hands its listener to every holder it
 * inflates; onBindViewHolder casts the holder and item to the upload-photo types and calls bind.
 * bind sends taps on the card body to the listener, sends taps on the link and the icon straight
 * to the item's onYes, and picks the description text by whether the current user is female. Wrong
 * holder or item types make the casts throw ClassCastException.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUploadPhoto;

public class ViewHolderUploadPhotoDelegate implements IGameCardViewHolderDelegate {
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderUploadPhotoDelegate(OnGameCardItemListener gameCardItemListener){
        this.gameCardItemListener = gameCardItemListener;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object){
        ViewHolderUploadPhotoDelegate.ViewHolder uploadPhotoViewHolder = (ViewHolderUploadPhotoDelegate.ViewHolder) holder;
        GameCardUploadPhoto gameCardUploadPhoto = (GameCardUploadPhoto)object;
        uploadPhotoViewHolder.bind(gameCardUploadPhoto);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card_modern_photo_upload, parent, false);

        return new ViewHolderUploadPhotoDelegate.ViewHolder(mView, gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView uploadPhotoIcn;
        TextView uploadPhotoLink;
        TextView uploadDescription;
        OnGameCardItemListener listener;

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener listener) {
            super(itemView);
            // Looked up once here so bind does not search the view tree on every rebind.
            this.uploadPhotoIcn = (ImageView) itemView.findViewById(R.id.game_card_upload_avatar_icn);
            this.uploadPhotoLink = (TextView) itemView.findViewById(R.id.game_card_upload_avatar_link);
            this.uploadDescription = (TextView) itemView.findViewById(R.id.game_card_upload_avatar_description);
            this.listener = listener;
        }

        /**
         * Hands the bound item to the listener; reached only through the card click handler set in
         * bind.
         */
        private void onPhotoItemClicked(GameCardUploadPhoto gameCardUploadPhoto, View view){
            listener.onItemClicked(gameCardUploadPhoto);
        }

        public void bind(final GameCardUploadPhoto gameCardUploadPhoto){
            if (listener != null){
                itemView.setOnClickListener(
                        v -> ViewHolderUploadPhotoDelegate.ViewHolder.this.onPhotoItemClicked(gameCardUploadPhoto, v)
                );
            }
            // The link and icon get their own click handlers, so Android delivers their taps to
            // these handlers and not to the card's; they call onYes even when the listener is
            // null.
            uploadPhotoLink.setOnClickListener(view -> gameCardUploadPhoto.onYes());
            uploadPhotoIcn.setOnClickListener(view -> gameCardUploadPhoto.onYes());
            // Set on every bind so a recycled holder shows the text for the current user; the
            // current user from CurrentUserManager must be available when the card is bound.
            uploadDescription.setText(CurrentUserManager.getInstance().get().isFemale() ? R.string.game_card_upload_photo_description_for_woman : R.string.game_card_upload_photo_description_for_man);
        }
    }
}
