/*
 * Backs the user's own photo gallery screen, where a ViewPager of full-size photos and a
 * RecyclerView strip of previews are both built from the same MyProfileItemGalleryEditable list
 * taken from the arguments. Swiping a page or tapping a preview marks exactly one GalleryItem as
 * selected, updates the "n of total" counter and calls updateButton, which sets the delete and
 * make-main controls for the photo on screen. Deleting a photo or making it main goes through
 * PhotoManager. On success or failure, updateList then fetches "photo.galleryBlock" again,
 * replaces the shared item field, rebuilds both adapters and reselects the avatar.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.MyProfilePhotosPagerAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.GalleryPreviewModernMyProfileAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Utils;

public class GalleryViewModernMyProfileFragment extends BaseFragment implements GalleryPreviewModernMyProfileAdapter.OnPreviewClicked
{
	private static final String EXTRA_ITEM = "extra_item_GalleryViewModernMyProfileFragment";
	private static final String EXTRA_SELECTED_PHOTO = "extra_selected_photo_GalleryViewModernMyProfileFragment";
	private ViewPager vpMainPhoto;
	private RecyclerView rvGalleryPreview;
	private TextView tvPhotoCount;
	private TextView tvMainPhoto;
	private LinearLayout llMainPhoto;
	private ImageView ivDelete;
	private GalleryPreviewModernMyProfileAdapter adapter;
	private MyProfileItemGalleryEditable item;
	private MyProfilePhotosPagerAdapter pagerAdapter;

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_gallery_view_modern_my_profile;
	}

	/**
	 * The item is stored as a UserProfileItem, but onViewCreated casts it to
	 * MyProfileItemGalleryEditable, so callers must pass that subtype. A null selectedPhotoId is
	 * accepted and ends up selecting the first photo.
	 */
	public static GalleryViewModernMyProfileFragment newInstance(String selectedPhotoId, UserProfileItem item)
	{
		GalleryViewModernMyProfileFragment fragment = new GalleryViewModernMyProfileFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_SELECTED_PHOTO, selectedPhotoId);
		bundle.putSerializable(EXTRA_ITEM, item);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// A ClassCastException is thrown here if the argument was a different UserProfileItem
		// subtype.
		item = (MyProfileItemGalleryEditable) getArguments().getSerializable(EXTRA_ITEM);
		vpMainPhoto = view.findViewById(R.id.vpMainPhoto);
		rvGalleryPreview = view.findViewById(R.id.rvGalleryPreview);
		tvPhotoCount = view.findViewById(R.id.tvPhotoCount);
		tvMainPhoto = view.findViewById(R.id.tvMainPhoto);
		llMainPhoto = view.findViewById(R.id.llMainPhoto);
		ivDelete = view.findViewById(R.id.ivDelete);

		adapter = new GalleryPreviewModernMyProfileAdapter(this);
		rvGalleryPreview.setAdapter(adapter);
		adapter.setItems(item.getList());

		// The URIs follow the order of item.getList(), so pager position i and list index i always
		// refer to the same photo, and every handler below relies on that.
		ArrayList<Uri> list = new ArrayList<>();
		for (MyProfileItemGalleryEditable.GalleryItem galleryItem : item.getList())
		{
			list.add(Uri.parse(galleryItem.getUrl()));
		}

		pagerAdapter = new MyProfilePhotosPagerAdapter(list);
		vpMainPhoto.setAdapter(pagerAdapter);
		vpMainPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// The listener can outlive the fragment's attachment, so it returns before
				// touching views or resources.
				if (isDetached() || !isAdded())
					return;

				// Clearing every flag before setting one keeps the selection single, so the
				// preview strip highlights only the current page.
				for (int i = 0; i < item.getList().size(); i++)
				{
					item.getList().get(i).setSelected(false);
				}

				item.getList().get(position).setSelected(true);
				rvGalleryPreview.getAdapter().notifyDataSetChanged();
				rvGalleryPreview.smoothScrollToPosition(position);
				// The counter format receives a 1-based position, so page index 2 of a 5-photo
				// list is shown with 3 and 5.
				tvPhotoCount.setText(String.format(getString(R.string.gallery_photo_counter), position + 1, item.getList().size()));
				updateButton(position);
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		// Sets the initial page, counter and buttons from the requested photo id, and falls back
		// to the first photo when no id matches.
		onPreviewClicked(getArguments().getString(EXTRA_SELECTED_PHOTO));
		llMainPhoto.setOnClickListener(this::onMainPhotoClicked);
	}

	private void onMainPhotoClicked(View view)
	{
		// This guard avoids an out-of-range get when the gallery has no photos.
		if (item.getList().size() > 0)
		{
			setMain(item.getList().get(vpMainPhoto.getCurrentItem()).getId());
		}
	}

	@Override
	public void onPreviewClicked(String id)
	{
		if (isDetached() || !isAdded())
			return;

		// This stays 0 when no id matches, for example a null id. If ids were duplicated, the last
		// match would win.
		int position = 0;

		for (int i = 0; i < item.getList().size(); i++)
		{
			MyProfileItemGalleryEditable.GalleryItem galleryItem = item.getList().get(i);
			galleryItem.setSelected(galleryItem.getId().equals(id));

			if (item.getList().get(i).getId().equals(id))
			{
				position = i;
			}
		}

		adapter.notifyDataSetChanged();
		// When the page actually changes, ViewPager also calls onPageSelected, which repeats the
		// same selection work with the same result.
		vpMainPhoto.setCurrentItem(position);
		tvPhotoCount.setText(String.format(getString(R.string.gallery_photo_counter), position + 1, item.getList().size()));
		rvGalleryPreview.scrollToPosition(position);
		updateButton(position);
	}

	@OnClick(R.id.ivDelete)
	public void onDeleteClicked()
	{
		AlertDialog.Builder builder = Utils.getBuilder(requireContext());
		builder.setTitle(getString(R.string.gallery_my_profile_delete_title));
		builder.setPositiveButton(getString(R.string.gallery_my_profile_delete), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The photo to delete is read from the pager when the user confirms, not when the
				// dialog opens.
				remove(item.getList().get(vpMainPhoto.getCurrentItem()).getId());
			}
		});
		builder.setNegativeButton(android.R.string.no, null);
		builder.create().show();
	}

	@OnClick(R.id.ivClose)
	public void onCloseClicked()
	{
		getActivity().finish();
	}

	/**
	 * An avatar photo cannot be deleted or made main again. Any other photo can be made main, but
	 * it can only be deleted while the gallery holds more than one photo. INVISIBLE keeps the
	 * layout space, so the controls do not shift.
	 */
	private void updateButton(int position)
	{
		if (isDetached() || !isAdded())
			return;

		// The isEmpty check comes first, so get(position) is never called on an empty list.
		if (!item.getList().isEmpty() && item.getList().get(position).isAvatar())
		{
			ivDelete.setVisibility(View.INVISIBLE);
			llMainPhoto.setEnabled(false);
			tvMainPhoto.setText(getString(R.string.gallery_this_is_main));
			tvMainPhoto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
			tvMainPhoto.setEnabled(false);
		}
		else
		{
			if (!item.getList().isEmpty() && item.getList().size() > 1)
				ivDelete.setVisibility(View.VISIBLE);
			else
				ivDelete.setVisibility(View.INVISIBLE);

			llMainPhoto.setEnabled(true);
			tvMainPhoto.setText(getString(R.string.gallery_make_main));
			tvMainPhoto.setEnabled(true);
			tvMainPhoto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	/**
	 * The id must be numeric, or Long.parseLong throws NumberFormatException. Success and error
	 * both refresh the list, so the screen shows server state either way.
	 */
	public void remove(String id)
	{
		unsubscribeOnDestroy(PhotoManager.getInstance().remove(Long.parseLong(id)), s -> {
			updateList(false);
			return null;
		}, throwable -> {
			updateList(false);
			return null;
		});
	}

	/**
	 * The whole gallery is replaced with the parsed response, and a new pager adapter is built
	 * rather than updating the old one. When removed is true, the first photo is selected.
	 * Otherwise the avatar is selected, or the first photo if none is flagged as avatar, because a
	 * null id matches nothing.
	 */
	private void updateList(boolean removed)
	{
		OapiRequest.Parameters params = new OapiRequest.Parameters();

		OapiRequest oapiRequest = new OapiRequest("photo.galleryBlock", params);
		oapiRequest.send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onSuccess(@NonNull JsonObject response)
			{
				item = new Gson().fromJson(response, MyProfileItemGalleryEditable.class);
				adapter.setItems(item.getList());

				ArrayList<Uri> list = new ArrayList<>();
				String avatarId = null;

				for (MyProfileItemGalleryEditable.GalleryItem galleryItem : item.getList())
				{
					list.add(Uri.parse(galleryItem.getUrl()));

					if (galleryItem.isAvatar())
					{
						avatarId = galleryItem.getId();
					}
				}

				pagerAdapter = new MyProfilePhotosPagerAdapter(list);
				vpMainPhoto.setAdapter(pagerAdapter);
				onPreviewClicked(removed ? item.getList().get(0).getId() : avatarId);
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error)
			{

			}
		});
	}

	/**
	 * Uses the same numeric-id rule and refresh-on-both-outcomes pattern as remove, so the green
	 * "this is main" state appears once the reloaded list marks the new avatar.
	 */
	public void setMain(String id)
	{
		unsubscribeOnDestroy(PhotoManager.getInstance().setMain(Long.parseLong(id)), s -> {
			updateList(false);
			return null;
		}, throwable -> {
			updateList(false);
			return null;
		});
	}
}
