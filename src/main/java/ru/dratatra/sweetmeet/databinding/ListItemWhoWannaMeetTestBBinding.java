/*
 * Binds the list_item_who_wanna_meet_test_b layout, whose root is a LinearLayout, to typed fields
 * for its avatar, texts, cards, icons and open button. Each inflate overload inflates the layout,
 * optionally attaches it, and then calls bind. bind resolves every required child in a fixed order
 * and builds the binding only if none is missing. This layout has no profile button, reward button
 * or barrier, so the field set is smaller than in the A-layout binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemWhoWannaMeetTestBBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout that bind also assigns to wrapper; getRoot hands out this
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView coinIcn;

  @NonNull
  public final TextView costOpenText;

  @NonNull
  public final CardView cvConversation;

  @NonNull
  public final CardView cvDislike;

  @NonNull
  public final CardView cvGift;

  @NonNull
  public final CardView cvLike;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final LinearLayout llMutual;

  @NonNull
  public final LinearLayout llUnlocked;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView username;

  /**
   * This is the root LinearLayout itself, so there is no separate child with this id to search
   * for.
   */
  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final ImageView wwmStatusBadge;

  /**
   * The constructor is private, so bind is the only way to make an instance, and every argument it
   * receives has already passed a null check.
   */
  private ListItemWhoWannaMeetTestBBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull LinearLayout btnOpen, @NonNull TextView city,
      @NonNull ImageView coinIcn, @NonNull TextView costOpenText, @NonNull CardView cvConversation,
      @NonNull CardView cvDislike, @NonNull CardView cvGift, @NonNull CardView cvLike,
      @NonNull ImageView icVip, @NonNull LinearLayout llMutual, @NonNull LinearLayout llUnlocked,
      @NonNull ImageView online, @NonNull TextView username, @NonNull LinearLayout wrapper,
      @NonNull ImageView wwmStatusBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOpen = btnOpen;
    this.city = city;
    this.coinIcn = coinIcn;
    this.costOpenText = costOpenText;
    this.cvConversation = cvConversation;
    this.cvDislike = cvDislike;
    this.cvGift = cvGift;
    this.cvLike = cvLike;
    this.icVip = icVip;
    this.llMutual = llMutual;
    this.llUnlocked = llUnlocked;
    this.online = online;
    this.username = username;
    this.wrapper = wrapper;
    this.wwmStatusBadge = wwmStatusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout, which callers add to a container; the child fields are
    // all descendants of it.
    return rootView;
  }

  @NonNull
  public static ListItemWhoWannaMeetTestBBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWhoWannaMeetTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create suitable layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_who_wanna_meet_test_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWhoWannaMeetTestBBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // The first view that cannot be found ends the block with its id in place. For example, if
    // llMutual is missing, the exception names llMutual, and llUnlocked, online, username and the
    // badge are not searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_open;
      LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.coin_icn;
      ImageView coinIcn = ViewBindings.findChildViewById(rootView, id);
      if (coinIcn == null) {
        break missingId;
      }

      id = R.id.cost_open_text;
      TextView costOpenText = ViewBindings.findChildViewById(rootView, id);
      if (costOpenText == null) {
        break missingId;
      }

      id = R.id.cvConversation;
      CardView cvConversation = ViewBindings.findChildViewById(rootView, id);
      if (cvConversation == null) {
        break missingId;
      }

      id = R.id.cvDislike;
      CardView cvDislike = ViewBindings.findChildViewById(rootView, id);
      if (cvDislike == null) {
        break missingId;
      }

      id = R.id.cvGift;
      CardView cvGift = ViewBindings.findChildViewById(rootView, id);
      if (cvGift == null) {
        break missingId;
      }

      id = R.id.cvLike;
      CardView cvLike = ViewBindings.findChildViewById(rootView, id);
      if (cvLike == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.llMutual;
      LinearLayout llMutual = ViewBindings.findChildViewById(rootView, id);
      if (llMutual == null) {
        break missingId;
      }

      id = R.id.llUnlocked;
      LinearLayout llUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (llUnlocked == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // No lookup is needed here because wrapper is the root. A root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view exception.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = R.id.wwm_status_badge;
      ImageView wwmStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (wwmStatusBadge == null) {
        break missingId;
      }

      // This line is only reached after all fifteen child lookups returned views.
      return new ListItemWhoWannaMeetTestBBinding((LinearLayout) rootView, avatar, btnOpen, city,
          coinIcn, costOpenText, cvConversation, cvDislike, cvGift, cvLike, icVip, llMutual,
          llUnlocked, online, username, wrapper, wwmStatusBadge);
    }
    // id still holds the value of the failed lookup; getResourceName converts it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
