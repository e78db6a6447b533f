/*
 * Renders the editable photo gallery row of the user's own profile in a delegate-based
 * RecyclerView. onCreateViewHolder inflates one of two layouts, chosen by the personal-assistant
 * flag. bind fills the title, the add-photo button and a nested list of tiles built by getList.
 * getList turns the gallery items into a fixed number of tiles: six normally or three with the
 * assistant enabled, mixing avatar, photo, "more" and placeholder tiles. The constructor's
 * OnPhotoClickListener is shared by the add button and all four sub-delegates, and the VIP flag is
 * read once at construction.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemAvatarDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemMoreDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileAvatar;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileMorePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

import sg.bigo.ads.a.VipStatusHelper;

public class MyProfileItemGalleryEditableDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Tile count for the common layout; commonList returns exactly this many entries for any
     * input, including an empty list.
     */
    private static int GALLERY_MAX = 6;

    private OnPhotoClickListener onClickListener;
    /**
     * Read only in the constructor, so a later VIP change shows only in a newly created delegate.
     */
    private boolean isVip;

    public MyProfileItemGalleryEditableDelegate(OnPhotoClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.isVip = VipStatusHelper.isVip();
    }

    /**
     * Assumes the holder came from this delegate's onCreateViewHolder and the item is a
     * MyProfileItemGalleryEditable; anything else throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, IUserProfileViewType viewType, int position) {
        ((ViewHolder) viewHolder).bind((MyProfileItemGalleryEditable) viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);

        return new ViewHolder(view);
    }

    private int getLayout() {
        // Evaluated on every call; getList checks the same flag, so the tile count follows the
        // chosen layout.
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.view_personal_assistant_my_profile_gallery_editable_item : R.layout.view_my_profile_gallery_editable_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private RecyclerView rvPhotos;
        private Button btnAddPhoto;
        private RelativeLayout rlVipBackground;

        private UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter;

        public ViewHolder(View itemView) {
            super(itemView);

            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.rvPhotos = itemView.findViewById(R.id.rvPhotos);
            this.btnAddPhoto = itemView.findViewById(R.id.btnAddPhoto);
            this.rlVipBackground = itemView.findViewById(R.id.rlVipBackground);
        }

        public void bind(MyProfileItemGalleryEditable gallery){
            tvTitle.setText(gallery.getTitle());

            // The VIP background is switched only in the common layout; with the assistant enabled
            // its visibility is left as inflated.
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                rlVipBackground.setVisibility(isVip ? View.VISIBLE : View.GONE);
            }

            btnAddPhoto.setText(gallery.getButtonAddText());
            // Replaces any listener set by an earlier bind of this recycled holder.
            btnAddPhoto.setOnClickListener(v -> onClickListener.onAddPhotoClick());

            // A new adapter and new sub-delegates are built on every bind, because the avatar,
            // photo and more delegates capture this particular gallery object.
            adapter = new UserProfileSubDelegateAdapter<>()
                    .addDelegate(ISubUserProfileViewType.TYPE.AVATAR, new MyProfileSubItemAvatarDelegate(gallery, onClickListener))
                    .addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(gallery, onClickListener))
                    .addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(onClickListener))
                    .addDelegate(ISubUserProfileViewType.TYPE.MORE, new MyProfileSubItemMoreDelegate(gallery, onClickListener))
                    .setItems(getList(gallery));

            rvPhotos.setHasFixedSize(true);
            rvPhotos.setAdapter(adapter);
        }

        /**
         * Chooses the tile builder by the same assistant flag that getLayout uses.
         */
        private List<ISubUserProfileViewType> getList(MyProfileItemGalleryEditable gallery) {
            List<MyProfileItemGalleryEditable.GalleryItem> data = gallery.getList();

            return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? personalAssistantList(gallery) : commonList(gallery);
        }

        private List<ISubUserProfileViewType> commonList(MyProfileItemGalleryEditable gallery) {
            List<MyProfileItemGalleryEditable.GalleryItem> data = gallery.getList();
            List<ISubUserProfileViewType> list = new ArrayList<>();

            // With no photos every slot is a placeholder, and only the first gets true.
            if (data.isEmpty()){
                for (int i = 0; i < GALLERY_MAX; i ++){
                    list.add(new MyProfilePlaceHolder(i == 0));
                }
            } else {
                for (int i = 0; i < data.size(); i++){
                    // Stops at six tiles; any items beyond that are summed up by the "more" tile's
                    // counter.
                    if (list.size() == GALLERY_MAX) break;

                    MyProfileItemGalleryEditable.GalleryItem item = data.get(i);

                    if (item.isAvatar()){
                        list.add(new MyProfileAvatar(item.getId(), item.getUrl()));
                    } else if (i >= GALLERY_MAX - 1 && data.size() != GALLERY_MAX) {
                        list.add(new MyProfileMorePhoto(item.getId(), item.getUrl(),
                                String.format(gallery.getPhotoCounterText(), data.size() - GALLERY_MAX)));
                    } else {
                        list.add(new MyProfilePhoto(item.getId(), item.getUrl()));
                    }
                }

                // Fill the remaining slots; only the first placeholder is marked as primary
                boolean first = true;
                while (list.size() < GALLERY_MAX) {
                    list.add(new MyProfilePlaceHolder(first));
                    first = false;
                }
            }

            return list;
        }

        /**
         * Follows the same scheme as commonList, but with three slots and no avatar tile, so every
         * item becomes a photo or a more tile. For example, 5 items give photos at 0 and 1 and a
         * more tile at 2 with counter 5 - 3 = 2. A single item gives one photo and two
         * placeholders, and only the first of those gets true.
         */
        private List<ISubUserProfileViewType> personalAssistantList(MyProfileItemGalleryEditable gallery) {
            List<MyProfileItemGalleryEditable.GalleryItem> data = gallery.getList();
            List<ISubUserProfileViewType> list = new ArrayList<>();
            int maxCount = 3;
            if (data.isEmpty()){
                for (int i = 0; i < maxCount; i ++){
                    list.add(new MyProfilePlaceHolder(i == 0));
                }
            } else {
                for (int i = 0; i < data.size(); i++){
                    if (list.size() == maxCount) break;

                    MyProfileItemGalleryEditable.GalleryItem item = data.get(i);

                    if (i >= maxCount - 1 && data.size() != maxCount) {
                        list.add(new MyProfileMorePhoto(item.getId(), item.getUrl(),
                                String.format(gallery.getPhotoCounterText(), data.size() - maxCount)));
                    } else {
                        list.add(new MyProfilePhoto(item.getId(), item.getUrl()));
                    }
                }

                boolean first = true;
                while (list.size() < maxCount) {
                    list.add(new MyProfilePlaceHolder(first));
                    first = false;
                }
            }
            return list;
        }
    }

    /**
     * onAddPhotoClick is called by the add button here; the same instance goes to every
     * sub-delegate, which may call the other two methods.
     */
    public interface OnPhotoClickListener {
        void onGalleryClick(UserProfileItem item);
        void onPhotoClick(UserProfileItem item, String url);
        void onAddPhotoClick();
    }
}
