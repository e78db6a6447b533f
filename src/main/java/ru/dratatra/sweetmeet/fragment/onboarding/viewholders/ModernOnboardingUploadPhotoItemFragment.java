/*
 * Runs the onboarding photo step. It loads the user's gallery with the photo.galleryBlock request,
 * fills a grid of photo cells and placeholders, and starts uploads from the add-photo button or
 * the onAddPhotoClick callback. Its texts come from the upload-photo screen template in the
 * onboarding config, when that template supplies all three strings. uploadPhoto logs the start,
 * sets a flag in cached prefs and opens the upload dialog; on its first call only, it subscribes
 * to upload events that report a started upload to the screen listener. The grid size comes from a
 * static field that the two-argument newInstance overwrites.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUploadPhoto;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingUploadPhotoItemFragment extends BaseFragment implements MyProfileItemGalleryEditableDelegate.OnPhotoClickListener, LockableOnboardingFragment {

	@BindView(R.id.rvGallery)
	RecyclerView rvGallery;

	/**
	 * Static, so a size set through newInstance(listener, photos) is shared by every instance and
	 * stays in effect for later getList calls, including those of fragments built with the
	 * one-argument factory.
	 */
	private static int GALLERY_MAX = 6;

	private OnboardingItemScreenListener listener;

	private UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter;

	/**
	 * Replaced by the parsed gallery on each successful request; getList is only called after this
	 * assignment.
	 */
	private MyProfileItemGalleryEditable item;

	private boolean isLocked = false;

	/**
	 * Guards the upload-event subscription so repeated uploadPhoto calls do not stack subscribers.
	 */
	private boolean isUploadEventsSubscribed = false;

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_gallery_onboarding_my_profile;
	}

	public ModernOnboardingUploadPhotoItemFragment() {
	}

	private ModernOnboardingUploadPhotoItemFragment(OnboardingItemScreenListener listener) {
		this.listener = listener;
	}

	// Fills GALLERY_MAX cells with photos and placeholders; only the first placeholder gets the flag set
	private List<ISubUserProfileViewType> getList() {
		List<MyProfileItemGalleryEditable.GalleryItem> source = item.getList();
		List<ISubUserProfileViewType> result = new ArrayList<>();

		boolean f = true;

		// Example with GALLERY_MAX 6: three photos give three photo cells, one flagged placeholder
		// and two unflagged ones; eight photos give the first five photos and one flagged
		// placeholder, so a full gallery still ends with a placeholder cell.
		for (int i = 0; i < GALLERY_MAX; i++) {
			if (source.size() >= GALLERY_MAX) {
				// Uses result.size() as the bound, so at most GALLERY_MAX − 1 photos are taken
				// when the source holds GALLERY_MAX or more.
				if (result.size() < GALLERY_MAX - 1) {
					result.add(new MyProfilePhoto(source.get(i).getId(), source.get(i).getUrl()));
				} else {
					result.add(new MyProfilePlaceHolder(f));
					f = false;
				}
			} else {
				if (i < source.size()) {
					result.add(new MyProfilePhoto(source.get(i).getId(), source.get(i).getUrl()));
				} else {
					result.add(new MyProfilePlaceHolder(f));
					f = false;
				}
			}
		}

		return result;
	}

	@Override
	public void onGalleryClick(UserProfileItem item) {

	}

	public static ModernOnboardingUploadPhotoItemFragment newInstance(OnboardingItemScreenListener onboardingItemScreenListener) {
		return new ModernOnboardingUploadPhotoItemFragment(onboardingItemScreenListener);
	}

	public static ModernOnboardingUploadPhotoItemFragment newInstance(OnboardingItemScreenListener onboardingItemScreenListener, int photos) {
		return new ModernOnboardingUploadPhotoItemFragment(onboardingItemScreenListener, photos);
	}

	private ModernOnboardingUploadPhotoItemFragment(OnboardingItemScreenListener onboardingItemScreenListener, int photos) {
		this.listener = onboardingItemScreenListener;

		// Writes the shared static size, not an instance field.
		GALLERY_MAX = photos;
	}

	private static Boolean canUploadPhoto(Integer balance) {
		return CurrentUserManager.getInstance().exists() &&
				balance > 0;
	}


	@OnClick(R.id.btnAddPhoto)
	public void onAddPhotoClicked() {
		uploadPhoto();
	}

	/**
	 * Each text view is looked up in the given root and skipped if the layout lacks it; the
	 * subtitle is also made visible.
	 */
	private void setupUI(OnboardingScreenItemUploadPhoto data, View root) {
		TextView titleTv = root.findViewById(R.id.tvTitle);
		TextView subtitleTv = root.findViewById(R.id.tvSubtitle);
		TextView footerTv = root.findViewById(R.id.tvFoterText);

		if (titleTv != null) {
			titleTv.setText(data.getTitle());
		}

		if (subtitleTv != null) {
			subtitleTv.setVisibility(View.VISIBLE);
			subtitleTv.setText(data.getSubtitle());
		}

		if (footerTv != null) {
			footerTv.setText(data.getFooterText());
		}
	}

	private void updateList(boolean init) {
		// The request takes no parameters. On success the whole response is parsed into item; on
		// failure nothing happens, so after a failed first load no adapter is set.
		new OapiRequest("photo.galleryBlock", new OapiRequest.Parameters()).send(new OapiRequest.OapiCallbackObject() {
			@Override
			public void onSuccess(@NonNull JsonObject response) {
				Gson gson = new Gson();

				item = gson.fromJson(response.toString(), MyProfileItemGalleryEditable.class);

				if (init) {
					// With init true a new adapter is built: photo cells use the photo delegate
					// with the fresh item, and placeholder cells use the placeholder delegate with
					// this fragment as its callback.
					adapter = new UserProfileSubDelegateAdapter<ISubUserProfileViewType>()
							.addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(item, null))
							.addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(ModernOnboardingUploadPhotoItemFragment.this))
							.setItems(getList());

					// The view may be gone by the time the response arrives, so the adapter is
					// attached only if rvGallery is still bound.
					if (rvGallery != null) {
						rvGallery.setAdapter(adapter);
					}
				} else {
					// Refresh path: puts a rebuilt cell list into the existing adapter, and does
					// nothing if no adapter was built yet.
					if (adapter != null && getList() != null) {
						adapter.setItems(getList());
					}
				}


			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});
	}

	@Override
	public void onPhotoClick(UserProfileItem item, String action) {

	}

	@Override
	public void onAddPhotoClick() {
		uploadPhoto();
	}

	private void uploadPhoto() {
		HashMap<String, String> dataSrc = new HashMap<>();
		dataSrc.put("source", "onboarding");

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MY_PROFILE",
				"start_photo_upload",
				dataSrc
		);

		// The flag is written before the dialog opens, on every call.
		CachedPrefsProvider.getInstance().set("start_uploadin_photo_from_onboarding", true);

		showUploadPhotoDialog();

		// Read on every call, but the subscription below keeps only the value from the first call,
		// because later calls return before subscribing.
		final boolean showPopupAfterPhotoUpload = OnboardingConfigInstance.getInstance().getOption("uploadPhotoPopup") != null
				&& (Boolean) OnboardingConfigInstance.getInstance().getOption("uploadPhotoPopup");

		if (isUploadEventsSubscribed) return;
		isUploadEventsSubscribed = true;

		// Only the first call subscribes, tied to the fragment through unsubscribeOnDestroy.
		// canUploadPhoto allows uploads only while a current user exists and the balance is above
		// zero.
		unsubscribeOnDestroy(MultiSelectionUploadHelper.getInstance().getUploadEventsObs(ModernOnboardingUploadPhotoItemFragment::canUploadPhoto, null),
				uploadManageEvenData -> {
					// When no popup is configured, the helper is marked as having loaded an
					// onboarding photo and its upload events are cleared.
					if (!showPopupAfterPhotoUpload) {
						MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding = true;
						MultiSelectionUploadHelper.getInstance().clearUploadEvents();
					}

					// Each received event tells the listener that an upload has started and clears
					// the helper's upload events again.
					if (listener != null) {
						listener.onPhotoUploadAction(OnboardingItemScreenListener.UPLOAD_STATE.START);
						MultiSelectionUploadHelper.getInstance().clearUploadEvents();
					}

					return null;
				});

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		HashMap<String, Object> data = new HashMap<>();
		data.put("question", "gallery");

		HashMap<String, String> dataSrc = new HashMap<>();
		dataSrc.put("source", "onboarding");

		// The template is cast to the upload-photo screen type; its texts are applied only when
		// title, subtitle and footer are all present, otherwise the layout's own texts stay.
		OnboardingScreenItemBase screenTemplate = OnboardingConfigInstance.getInstance().getScreenByType(OnboardingScreenItemBase.SCREEN_TYPE.UPLOAD_PHOTO);

		if (screenTemplate != null) {
			OnboardingScreenItemUploadPhoto template = (OnboardingScreenItemUploadPhoto) screenTemplate;

			if (template.getTitle() != null && template.getSubtitle() != null && template.getFooterText() != null) {
				setupUI(template, view);
			}
		}

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MY_PROFILE",
				"extend_opened",
				data,
				dataSrc
		);

		// The grid is built asynchronously once the gallery request returns.
		updateList(true);
	}

	@Override
	public void onLock() {
		isLocked = true;
	}
}
