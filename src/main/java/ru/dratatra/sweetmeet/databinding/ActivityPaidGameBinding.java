/*
 * Binds the views of layout activity_paid_game to typed final fields. These include the app's
 * DialogFocusPopup and LocalNotificationView, a RoundedImageView and a Toolbar. inflate produces
 * the root and passes it to bind, which looks up each child by ID in order and throws, naming the
 * first ID it cannot find. The request_error child is not stored as a raw view. Instead it is
 * passed to RequestErrorBlockBinding.bind, and the resulting nested binding is kept, so callers
 * reach that block through the nested object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.DialogFocusPopup;

public final class ActivityPaidGameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogFocusPopup dialogFocusPopup;

  @NonNull
  public final FrameLayout inlineAdContainer;

  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final FrameLayout mainBnv;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FrameLayout paidLoader;

  @NonNull
  public final RoundedImageView paidMyProfile;

  @NonNull
  public final FrameLayout paidPopupsNotificationView;

  @NonNull
  public final Toolbar paidToolbar;

  /**
   * Holds the nested binding that RequestErrorBlockBinding.bind returned for the request_error
   * view, not the view itself.
   */
  @NonNull
  public final RequestErrorBlockBinding requestError;

  @NonNull
  public final LinearLayout toolbarTitleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the nested binding in place of the raw request_error view. It performs no checks of
   * its own.
   */
  private ActivityPaidGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogFocusPopup dialogFocusPopup, @NonNull FrameLayout inlineAdContainer,
      @NonNull LocalNotificationView localNotification, @NonNull FrameLayout mainBnv,
      @NonNull FrameLayout mainContent, @NonNull FrameLayout paidLoader,
      @NonNull RoundedImageView paidMyProfile, @NonNull FrameLayout paidPopupsNotificationView,
      @NonNull Toolbar paidToolbar, @NonNull RequestErrorBlockBinding requestError,
      @NonNull LinearLayout toolbarTitleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogFocusPopup = dialogFocusPopup;
    this.inlineAdContainer = inlineAdContainer;
    this.localNotification = localNotification;
    this.mainBnv = mainBnv;
    this.mainContent = mainContent;
    this.paidLoader = paidLoader;
    this.paidMyProfile = paidMyProfile;
    this.paidPopupsNotificationView = paidPopupsNotificationView;
    this.paidToolbar = paidToolbar;
    this.requestError = requestError;
    this.toolbarTitleContainer = toolbarTitleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, so the returned view is the layout root. Adding it
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_paid_game, parent, false);
    // Passing true with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidGameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.dialog_focus_popup;
      DialogFocusPopup dialogFocusPopup = ViewBindings.findChildViewById(rootView, id);
      if (dialogFocusPopup == null) {
        break missingId;
      }

      id = R.id.inline_ad_container;
      FrameLayout inlineAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdContainer == null) {
        break missingId;
      }

      id = R.id.local_notification;
      // findChildViewById is generic, so the declared type of this variable decides the cast. A
      // view of another class under this ID fails here with ClassCastException.
      LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
      if (localNotification == null) {
        break missingId;
      }

      id = R.id.main_bnv;
      FrameLayout mainBnv = ViewBindings.findChildViewById(rootView, id);
      if (mainBnv == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.paid_loader;
      FrameLayout paidLoader = ViewBindings.findChildViewById(rootView, id);
      if (paidLoader == null) {
        break missingId;
      }

      id = R.id.paid_my_profile;
      RoundedImageView paidMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (paidMyProfile == null) {
        break missingId;
      }

      id = R.id.paid_popups_notification_view;
      FrameLayout paidPopupsNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (paidPopupsNotificationView == null) {
        break missingId;
      }

      id = R.id.paid_toolbar;
      Toolbar paidToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paidToolbar == null) {
        break missingId;
      }

      id = R.id.request_error;
      // Looked up as a plain View, because it is used only to build the nested binding.
      View requestError = ViewBindings.findChildViewById(rootView, id);
      if (requestError == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. It also runs before the
      // toolbar_title_container and tvTitle lookups, so anything it throws happens before those
      // are tried.
      RequestErrorBlockBinding binding_requestError = RequestErrorBlockBinding.bind(requestError);

      id = R.id.toolbar_title_container;
      LinearLayout toolbarTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The nested binding fills the requestError
      // position.
      return new ActivityPaidGameBinding((ConstraintLayout) rootView, dialogFocusPopup,
          inlineAdContainer, localNotification, mainBnv, mainContent, paidLoader, paidMyProfile,
          paidPopupsNotificationView, paidToolbar, binding_requestError, toolbarTitleContainer,
          tvTitle);
    }
    // For example, if tvTitle is the only missing view, every earlier lookup and the nested bind
    // have already run, id holds R.id.tvTitle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
