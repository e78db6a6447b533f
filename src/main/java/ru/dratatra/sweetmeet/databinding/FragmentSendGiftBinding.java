/*
 * Binds the send-gift layout, whose root is a SoftKeyboardResponsiveScrollView, to typed fields
 * for two arrow images, a send progress bar, a GiftPager, a message EditText and two frame
 * containers. inflate expands the layout resource and passes its root to bind. bind resolves the
 * seven required children by id in a fixed order and builds the binding only when all are found. A
 * missing child ends the search and raises an exception naming that child's resource, so removing
 * or renaming one of these ids in the layout fails as soon as the screen is inflated.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GiftPager;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveScrollView;

public final class FragmentSendGiftBinding implements ViewBinding {
  /**
   * Typed as the custom scroll view because bind casts the root to it; getRoot returns this same
   * reference.
   */
  @NonNull
  private final SoftKeyboardResponsiveScrollView rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ProgressBar giftSendProgress;

  @NonNull
  public final GiftPager gifts;

  @NonNull
  public final EditText message;

  @NonNull
  public final FrameLayout sendFragmentGiftBtn;

  @NonNull
  public final FrameLayout sendFragmentGiftPager;

  /**
   * The constructor is private, so every instance has passed the null checks in bind.
   */
  private FragmentSendGiftBinding(@NonNull SoftKeyboardResponsiveScrollView rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull ProgressBar giftSendProgress, @NonNull GiftPager gifts, @NonNull EditText message,
      @NonNull FrameLayout sendFragmentGiftBtn, @NonNull FrameLayout sendFragmentGiftPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.giftSendProgress = giftSendProgress;
    this.gifts = gifts;
    this.message = message;
    this.sendFragmentGiftBtn = sendFragmentGiftBtn;
    this.sendFragmentGiftPager = sendFragmentGiftPager;
  }

  @Override
  @NonNull
  public SoftKeyboardResponsiveScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens below so that the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      // Ids are checked from arrowLeft first through send_fragment_gift_pager last; the first
      // absent one in that order is the one reported.
      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.gift_send_progress;
      ProgressBar giftSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (giftSendProgress == null) {
        break missingId;
      }

      id = R.id.gifts;
      GiftPager gifts = ViewBindings.findChildViewById(rootView, id);
      if (gifts == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.send_fragment_gift_btn;
      FrameLayout sendFragmentGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFragmentGiftBtn == null) {
        break missingId;
      }

      id = R.id.send_fragment_gift_pager;
      FrameLayout sendFragmentGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (sendFragmentGiftPager == null) {
        break missingId;
      }

      // A root of any class other than SoftKeyboardResponsiveScrollView throws ClassCastException
      // here.
      return new FragmentSendGiftBinding((SoftKeyboardResponsiveScrollView) rootView, arrowLeft,
          arrowRight, giftSendProgress, gifts, message, sendFragmentGiftBtn, sendFragmentGiftPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
