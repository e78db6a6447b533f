/*
 * Binds the my_profile_instagram layout: a LinearLayout root holding a connect text view and its
 * RelativeLayout wrapper, an error text view, an image view, and a photo area made of an
 * AutoheightViewPager, an UnderlinePageIndicator, a ProgressBar and a LinearLayout. inflate reads
 * the layout and passes the root to bind. bind finds the eight children in a fixed order and
 * throws naming the first one absent. The ninth field, myProfileInstagramRootContainer, is not
 * looked up but taken from the root itself, so it is the same LinearLayout that getRoot returns.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AutoheightViewPager;

public final class MyProfileInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myProfileInstagramConnectTextView;

  @NonNull
  public final RelativeLayout myProfileInstagramConnectionWrapper;

  @NonNull
  public final TextView myProfileInstagramErrorTextView;

  @NonNull
  public final ImageView myProfileInstagramImageView;

  @NonNull
  public final UnderlinePageIndicator myProfileInstagramPhotoIndicator;

  @NonNull
  public final ProgressBar myProfileInstagramPhotoPreloader;

  @NonNull
  public final AutoheightViewPager myProfileInstagramPhotoViewPager;

  @NonNull
  public final LinearLayout myProfileInstagramPhotos;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than by a child
   * lookup.
   */
  @NonNull
  public final LinearLayout myProfileInstagramRootContainer;

  private MyProfileInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myProfileInstagramConnectTextView,
      @NonNull RelativeLayout myProfileInstagramConnectionWrapper,
      @NonNull TextView myProfileInstagramErrorTextView,
      @NonNull ImageView myProfileInstagramImageView,
      @NonNull UnderlinePageIndicator myProfileInstagramPhotoIndicator,
      @NonNull ProgressBar myProfileInstagramPhotoPreloader,
      @NonNull AutoheightViewPager myProfileInstagramPhotoViewPager,
      @NonNull LinearLayout myProfileInstagramPhotos,
      @NonNull LinearLayout myProfileInstagramRootContainer) {
    this.rootView = rootView;
    this.myProfileInstagramConnectTextView = myProfileInstagramConnectTextView;
    this.myProfileInstagramConnectionWrapper = myProfileInstagramConnectionWrapper;
    this.myProfileInstagramErrorTextView = myProfileInstagramErrorTextView;
    this.myProfileInstagramImageView = myProfileInstagramImageView;
    this.myProfileInstagramPhotoIndicator = myProfileInstagramPhotoIndicator;
    this.myProfileInstagramPhotoPreloader = myProfileInstagramPhotoPreloader;
    this.myProfileInstagramPhotoViewPager = myProfileInstagramPhotoViewPager;
    this.myProfileInstagramPhotos = myProfileInstagramPhotos;
    this.myProfileInstagramRootContainer = myProfileInstagramRootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only yields layout params for the root; attachment is left to the flag, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.my_profile_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileInstagramBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the throw after the labelled block reports the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.my_profile_instagram_connect_text_view;
      // Eight lookups run in this order, and the first null ends the search; if the connection
      // wrapper and the photo pager are both missing, only my_profile_instagram_connection_wrapper
      // is reported.
      TextView myProfileInstagramConnectTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramConnectTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_connection_wrapper;
      RelativeLayout myProfileInstagramConnectionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramConnectionWrapper == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_error_text_view;
      TextView myProfileInstagramErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramErrorTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_image_view;
      ImageView myProfileInstagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_indicator;
      // The variable's declared type drives the generic return of findChildViewById, so a view
      // with this ID that is not an UnderlinePageIndicator fails with ClassCastException here.
      UnderlinePageIndicator myProfileInstagramPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_preloader;
      ProgressBar myProfileInstagramPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoPreloader == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photo_view_pager;
      // AutoheightViewPager is an app widget type, so the view carrying this ID in the layout must
      // be that class or the assignment fails with ClassCastException.
      AutoheightViewPager myProfileInstagramPhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotoViewPager == null) {
        break missingId;
      }

      id = R.id.my_profile_instagram_photos;
      LinearLayout myProfileInstagramPhotos = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInstagramPhotos == null) {
        break missingId;
      }

      // No lookup is needed for the root container, so this field can never be the cause of a
      // missing-view error; the cast requires the root to be a LinearLayout.
      LinearLayout myProfileInstagramRootContainer = (LinearLayout) rootView;

      // The same root object is passed twice, once as rootView and once as
      // myProfileInstagramRootContainer.
      return new MyProfileInstagramBinding((LinearLayout) rootView,
          myProfileInstagramConnectTextView, myProfileInstagramConnectionWrapper,
          myProfileInstagramErrorTextView, myProfileInstagramImageView,
          myProfileInstagramPhotoIndicator, myProfileInstagramPhotoPreloader,
          myProfileInstagramPhotoViewPager, myProfileInstagramPhotos,
          myProfileInstagramRootContainer);
    }
    // Translates the ID captured before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
