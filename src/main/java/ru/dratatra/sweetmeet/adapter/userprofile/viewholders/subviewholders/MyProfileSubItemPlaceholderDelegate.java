/*
 * Shows an add-photo placeholder tile that calls onAddPhotoClick when tapped. In the regular
 * layout, the placeholder marked first pulses its icon through scaleUp and scaleDown, which chain
 * into each other. Every other case cancels any running animation and resets the scale. This
 * matters because RecyclerView reuses holders, and a reused one may still be pulsing from an
 * earlier first placeholder. Both the layout and the animation choice follow the personal
 * assistant flag.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileSubViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate.OnPhotoClickListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

/**
 * Виджет плейсхолдера
 */
public class MyProfileSubItemPlaceholderDelegate implements IUserProfileSubViewHolderDelegate {

    /**
     * Called on every tap with no null check; this delegate holds no profile item, so the callback
     * carries no arguments.
     */
    private OnPhotoClickListener onPhotoClickListener;

    public MyProfileSubItemPlaceholderDelegate(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivAddPhoto;

        public ViewHolder(View itemView) {
            super(itemView);

            ivAddPhoto = itemView.findViewById(R.id.ivAddPhoto);

        }

        // анимация для самого первого плейcхолдера
        private void scaleDown(){
            // animate() returns the same ViewPropertyAnimator for the view each time, which is why
            // the cancel call in bind reaches this chain.
            ViewPropertyAnimator animator = ivAddPhoto.animate();
            animator.scaleY(1f);
            animator.scaleX(1f);
            animator.setDuration(500);
            // scaleDown and scaleUp start each other from their end actions. The pulse between
            // scale 1.0 and 1.2 therefore repeats every 1000 ms (500 up plus 500 down), until
            // bind cancels it for a placeholder that should stay static.
            animator.withEndAction(() -> scaleUp());
            animator.start();
        }

        // анимация для самого первого плейcхолдера
        private void scaleUp(){
            ViewPropertyAnimator animator = ivAddPhoto.animate();
            // Grows the icon by a fifth around its pivot; a 48-pixel icon is drawn at about 57.6
            // pixels at the peak.
            animator.scaleY(1.2f);
            animator.scaleX(1.2f);
            animator.setDuration(500);
            animator.withEndAction(() -> scaleDown());
            animator.start();
        }

        public void bind(MyProfilePlaceHolder element) {
            // Pulses only when the assistant is off and the element is the first placeholder; for
            // example, assistant off with isFirst false takes the reset branch.
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() && element.isFirst()){
                // Each bind of a first placeholder starts a new scaleUp, replacing any animation
                // already running on the icon.
                scaleUp();
            } else {
                // An end action runs only when an animation ends normally, so cancelling here also
                // keeps scaleUp and scaleDown from restarting each other.
                ivAddPhoto.animate().cancel();
                // The scale is reset by hand because cancel leaves the view at whatever scale it
                // had reached, for example 1.1 partway up.
                ivAddPhoto.setScaleX(1f);
                ivAddPhoto.setScaleY(1f);
            }

            itemView.setOnClickListener(v -> onPhotoClickListener.onAddPhotoClick());
        }
    }

    /**
     * The flag is read when the holder is created, while bind reads it again; both layouts must
     * provide ivAddPhoto for the holder lookup.
     */
    private int getLayout() {
        int layoutId = PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.view_personal_assistant_my_profile_sub_placeholder_item :
                R.layout.view_my_profile_sub_placeholder_item;
        return layoutId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ISubUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfilePlaceHolder) element);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }
}
