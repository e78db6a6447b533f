/*
 * Renders a photo gallery row: a large first photo, a horizontal strip of the remaining photos
 * padded with placeholder tiles, and lock overlays when the gallery is locked. The delegate picks
 * the layout by the personal-assistant flag and hands its click listener to each holder. On bind
 * the holder toggles the lock views and loads the first photo with Picasso, blurred when locked.
 * It then builds a fresh nested adapter for the strip from getSubPhotoList, and that adapter's
 * photo delegate also receives the full URL list and the listener.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.UserProfileSubItemMockPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.UserProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemGallery;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileSubPhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileSubPhotoMock;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemGalleryDelegate implements IUserProfileViewHolderDelegate
{
	private OnGalleryClickListener listener;

	public UserProfileItemGalleryDelegate(OnGalleryClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false), listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder) holder).bind((UserProfileItemGallery) item);
	}

	/**
	 * This is read when a holder is created; the holder looks up the same ids in both layouts, and
	 * its null checks skip any view a layout lacks.
	 */
	private int getLayout(){
		return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.view_personal_assistant_user_profile_galerry_item : R.layout.view_user_profile_galerry_item;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		ImageView photoView;
		RelativeLayout lockContainer;
		TextView photoCountView;
		RecyclerView photoRv;
		RelativeLayout subLockContainer;
		TextView subTextHintView;
		Button uploadPhotoBtn;

		private OnGalleryClickListener onGalleryClickListener;

		/**
		 * This is replaced on every bind, so the strip never reuses the previous item's adapter.
		 */
		UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter;

		public ViewHolder(@NonNull View itemView, OnGalleryClickListener listener)
		{
			super(itemView);

			photoView = itemView.findViewById(R.id.user_profile_gallery_main_photo_view);
			lockContainer = itemView.findViewById(R.id.user_profile_galley_lock_container);
			photoCountView = itemView.findViewById(R.id.user_profile_gallery_photo_count_text);
			photoRv = itemView.findViewById(R.id.user_profile_gallery_sub_photo_rv);
			subLockContainer = itemView.findViewById(R.id.user_profile_galley_sublock_container);
			subTextHintView = itemView.findViewById(R.id.user_profile_gallery_photo_unlock_text);
			uploadPhotoBtn = itemView.findViewById(R.id.user_profile_gallery_upload_btn);

			onGalleryClickListener = listener;
		}

		public void bind(UserProfileItemGallery galleryItem)
		{
			if(galleryItem == null) return;

			// This flag drives the overlays, the blur and whether the main photo is clickable.
			boolean isGalleryLocked = galleryItem.isLocked();

			if(isGalleryLocked) showLockContainer(galleryItem);
			else hideLockContainer();

			if(photoView != null)
			{
				if(!isGalleryLocked)
				{
					// This expects a non-empty URL list because index 0 is read without a check;
					// that first URL is the main photo and is left out of the strip.
					Picasso.get().load(galleryItem.getList().get(0))
							.placeholder(R.drawable.placeholder_sm_dark)
							.resize(800, 800)
							.centerCrop()
							.into(photoView);
				} else
				{
					// This is the same request with a blur transformation of radius 100 added.
					Picasso.get().load(galleryItem.getList().get(0))
							.placeholder(R.drawable.placeholder_sm_dark)
							.transform(new BlurTransformation(itemView.getContext(), 100))
							.resize(800, 800)
							.centerCrop()
							.into(photoView);
				}

				// A click opens position 0 only for an unlocked gallery; the else branch clears
				// any handler left from an earlier bind of a recycled holder.
				if(onGalleryClickListener != null && !isGalleryLocked) photoView.setOnClickListener($ -> onGalleryClickListener.onPhotoClick(galleryItem, 0));
				else photoView.setOnClickListener(null);
			}

			List<ISubUserProfileViewType> photoList = getSubPhotoList(galleryItem);

			if(photoRv != null)
			{
				// The list is empty when the gallery has a single photo, and the strip is then
				// hidden.
				photoRv.setVisibility(photoList.isEmpty() ? View.GONE : View.VISIBLE);

				// The layout manager and the adapter are created anew on every bind rather than
				// once in the constructor.
				photoRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
				photoRv.setHasFixedSize(true);
				adapter = new UserProfileSubDelegateAdapter<ISubUserProfileViewType>()
						.addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new UserProfileSubItemPhotoDelegate(galleryItem.getList(), onGalleryClickListener))
						.addDelegate(ISubUserProfileViewType.TYPE.MOCK, new UserProfileSubItemMockPhotoDelegate())
						.setItems(photoList);
				photoRv.setAdapter(adapter);
			}
			// The position is read at click time, so it stays current if rows shift after binding.
			if(uploadPhotoBtn != null) uploadPhotoBtn.setOnClickListener($ -> onGalleryClickListener.onUploadClick(galleryItem, getAdapterPosition()));
		}

		/**
		 * For example, five URLs give four sub-photos (indexes 1 to 4) and no placeholders, and
		 * three URLs give two sub-photos plus one placeholder. A single URL gives an empty list,
		 * because padding applies only to sizes one and two.
		 */
		public List<ISubUserProfileViewType> getSubPhotoList(UserProfileItemGallery galleryItem)
		{
			List<ISubUserProfileViewType> result = new ArrayList<>();

			int galleryItemPosition = 1;

			while(galleryItemPosition < galleryItem.getList().size())
			{
				// Each tile copies the gallery's lock flag.
				result.add(new UserProfileSubPhoto(galleryItem.getList().get(galleryItemPosition), galleryItem.isLocked()));

				galleryItemPosition++;
			}

			// pad the strip with placeholder tiles so at least three are shown
			if(result.size() == 1)
			{
				result.add(new UserProfileSubPhotoMock("#303030"));
				result.add(new UserProfileSubPhotoMock("#212121"));
			} else if(result.size() == 2)
			{
				result.add(new UserProfileSubPhotoMock("#303030"));
			}

			return result;
		}

		/**
		 * This is called on every unlocked bind, so a recycled holder does not keep the overlays
		 * of a locked item.
		 */
		public void hideLockContainer()
		{
			if(lockContainer != null) lockContainer.setVisibility(View.GONE);
			if(subLockContainer != null) subLockContainer.setVisibility(View.GONE);
		}

		/**
		 * This is the only place where the count, hint and upload-button texts are set.
		 */
		public void showLockContainer(UserProfileItemGallery galleryItem)
		{
			if(lockContainer != null) lockContainer.setVisibility(View.VISIBLE);
			if(subLockContainer != null) subLockContainer.setVisibility(View.VISIBLE);

			if(photoCountView != null) photoCountView.setText(galleryItem.getLockedPhotoCountText());
			if(subTextHintView != null) subTextHintView.setText(galleryItem.getLockedText());
			if(uploadPhotoBtn != null) uploadPhotoBtn.setText(galleryItem.getLockedButtonText());
		}
	}

	/**
	 * The two onPhotoClick overloads differ only in their first parameter type; the main photo
	 * uses the gallery-item form with position 0.
	 */
	public interface OnGalleryClickListener
	{
		void onPhotoClick(ArrayList<String> photos, int selectedPosition);

		void onPhotoClick(UserProfileItemGallery galleryItem, int position);

		void onUploadClick(UserProfileItemGallery galleryItem, int position);
	}
}
