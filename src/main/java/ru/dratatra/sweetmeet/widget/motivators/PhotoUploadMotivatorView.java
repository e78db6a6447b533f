/*
 * Builds a motivator that tells the user how many photos they have and offers to upload more. The
 * public constructor stores the user and then runs init(), which sets a gender-specific plural
 * title, shows blurred placeholder avatars when the user has more than one photo, and fades the
 * avatar block in. Both the avatar block and the add-photo button forward clicks to an optional
 * listener, which is read at click time and can therefore be set after construction.
 */
package ru.dratatra.sweetmeet.widget.motivators;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public class PhotoUploadMotivatorView extends FrameLayout
{
	/**
	 * Receives the clicked view, so the caller can anchor UI to either the avatar block or the
	 * add-photo button.
	 */
	public interface OnPhotoUploadClickListener
	{
		void onPhotoUploadClick(View anchorView);
	}

	/**
	 * Must be set before init() runs; init() reads the photo array and the gender from it.
	 */
	private UserModel mUser;
	private OnPhotoUploadClickListener mOnPhotoUploadClickListener;

	private PhotoUploadMotivatorView(Context context)
	{
		super(context);
	}

	public void setOnPhotoUploadClickListener(OnPhotoUploadClickListener listener)
	{
		mOnPhotoUploadClickListener = listener;
	}

	private void init()
	{
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.upload_photo_motivator, this, true);

		// Requires a non-null user whose photo array is non-null.
		int photosCount = mUser.getPhotos().length;

		TextView photoCountTextView = rootView.findViewById(R.id.photo_motivator_title_text_view);
		Resources res = getContext().getResources();
		int resId = mUser.isFemale() ? R.plurals.photo_motivator_photo_count_woman : R.plurals.photo_motivator_photo_count_man;
		// The count shown excludes one photo: with 4 photos the title uses quantity 3, and the
		// counter below reads "+3".
		photoCountTextView.setText(res.getQuantityString(resId, photosCount - 1, photosCount - 1));

		List<Integer> photoViewIds = new ArrayList<>();
		// Two avatar views are filled only with more than one photo; otherwise the list stays
		// empty, the loop below is skipped and the container is still shown.
		if (photosCount > 1)
		{
			TextView counterTextView = rootView.findViewById(R.id.photo_motivator_counter_text_view);
			counterTextView.setText("+" + String.valueOf(photosCount - 1));

			photoViewIds.add(R.id.photo_motivator_avatar_and_counter_first_avatar_image_view);
			photoViewIds.add(R.id.photo_motivator_avatar_and_counter_second_avatar_image_view);
		}

		// The avatars come from bundled drawables picked by gender, not from the user's photos;
		// the array has two entries to match the two view ids.
		int fakeBlurPhotos[] = mUser.isFemale() ?
			new int[] {R.drawable.fake_w_2, R.drawable.fake_w_3} :
			new int[] {R.drawable.fake_m_2, R.drawable.fake_m_3};

		for (int i = 0; i < photoViewIds.size(); i++)
		{
			SimpleDraweeView avatarSimpleDraweeView = (SimpleDraweeView) rootView.findViewById(photoViewIds.get(i));
			avatarSimpleDraweeView.setVisibility(View.VISIBLE);
			avatarSimpleDraweeView.setAlpha(0.f);

			// Each image is run through a blurring and pixelation postprocessor before it is
			// displayed.
			ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(fakeBlurPhotos[i])
				.setPostprocessor(new BluringAndPixelationPostprocessor("PhotoUploadMotivatorProcessor", 5, 0.09f))
				.build();

			// Passing the old controller lets Fresco reuse it instead of creating a new one for
			// the view.
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
				.setOldController(avatarSimpleDraweeView.getController())
				.setImageRequest(request)
				.build();

			GenericDraweeHierarchy hierarchy = avatarSimpleDraweeView.getHierarchy();
			// A focus point of (0.5, 0) keeps the top centre of the image when it is cropped.
			hierarchy.setActualImageFocusPoint(new PointF(0.5f,0));

			avatarSimpleDraweeView.setController(controller);

			// Each avatar starts transparent and fades in over 200 ms once its image controller is
			// set.
			avatarSimpleDraweeView.animate()
				.setDuration(200)
				.alpha(1.f)
				.start();
		}

		View photoAvatarsContainerView = rootView.findViewById(R.id.photo_motivator_avatars_and_counter_container);
		photoAvatarsContainerView.setVisibility(View.VISIBLE);
		photoAvatarsContainerView.setAlpha(0.f);
		photoAvatarsContainerView.animate()
			.setDuration(200)
			.alpha(1.f);

		// The listener field is checked on each click because it may still be null.
		photoAvatarsContainerView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOnPhotoUploadClickListener != null)
					mOnPhotoUploadClickListener.onPhotoUploadClick(v);
			}
		});

		rootView.findViewById(R.id.photo_motivator_add_photo_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOnPhotoUploadClickListener != null)
					mOnPhotoUploadClickListener.onPhotoUploadClick(v);
			}
		});
		SweetMeet.setRobotoMediumTypeface((TextView) rootView.findViewById(R.id.photo_motivator_add_photo_button));
	}

	/**
	 * mUser is assigned before init() because init() reads it straight away.
	 */
	public PhotoUploadMotivatorView(Context context, UserModel user)
	{
		super(context);
		mUser = user;
		init();
	}
}
