/*
 * Looks up the image view, spinner and close button in the activity's view tree, stores the first
 * two in its fields and forwards debounced close-button clicks to close(). unbind() reverses all
 * of this and may be called only once.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ImageViewerActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private ImageViewerActivity target;

	private View closeBtnView;

	@UiThread
	public ImageViewerActivity_ViewBinding(ImageViewerActivity target)
	{
		// With no source view given, lookups start from the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source)
	{
		super(target, source);
		this.target = target;

		// Each lookup throws if the id is missing from the layout.
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", PhotoView.class);
		target.mProgressView = Utils.findRequiredView(source, R.id.image_viewer_preloader, "field 'mProgressView'");

		closeBtnView = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
		closeBtnView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.close(v);
			}
		});
	}

	@Override
	public void unbind()
	{
		ImageViewerActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mImageView = null;
		target.mProgressView = null;

		closeBtnView.setOnClickListener(null);
		closeBtnView = null;

		super.unbind();
	}
}
