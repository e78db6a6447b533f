/*
 * Binds the list_item_who_wanna_meet_test_a layout, whose root is a ConstraintLayout, to typed
 * fields so callers reach its avatar, texts, cards, icons and buttons without doing their own id
 * lookups. Either inflate overload inflates the layout and passes the root to bind. bind finds
 * each required child once and hands all of them to the private constructor, so a binding exists
 * only when every view was found. All fields are final, so a binding keeps pointing at the views
 * of the row it was built from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemWhoWannaMeetTestABinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout that bind also stores in the public wrapper field; getRoot
   * returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final Button btnOpenProfile;

  @NonNull
  public final LinearLayout btnOpenReward;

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

  /**
   * This is a ConstraintLayout helper that only shapes constraints for the views it references and
   * draws nothing itself, yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final LinearLayout llMutual;

  @NonNull
  public final LinearLayout llUnlocked;

  @NonNull
  public final ImageView online;

  @NonNull
  public final TextView username;

  /**
   * This is the root view itself, not a child, so wrapper and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final ImageView wwmStatusBadge;

  /**
   * The constructor is private, so instances come only through bind, which supplies every argument
   * already looked up and non-null.
   */
  private ListItemWhoWannaMeetTestABinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull LinearLayout btnOpen,
      @NonNull Button btnOpenProfile, @NonNull LinearLayout btnOpenReward, @NonNull TextView city,
      @NonNull ImageView coinIcn, @NonNull TextView costOpenText, @NonNull CardView cvConversation,
      @NonNull CardView cvDislike, @NonNull CardView cvGift, @NonNull CardView cvLike,
      @NonNull ImageView icVip, @NonNull Barrier leftBarrier, @NonNull LinearLayout llMutual,
      @NonNull LinearLayout llUnlocked, @NonNull ImageView online, @NonNull TextView username,
      @NonNull ConstraintLayout wrapper, @NonNull ImageView wwmStatusBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOpen = btnOpen;
    this.btnOpenProfile = btnOpenProfile;
    this.btnOpenReward = btnOpenReward;
    this.city = city;
    this.coinIcn = coinIcn;
    this.costOpenText = costOpenText;
    this.cvConversation = cvConversation;
    this.cvDislike = cvDislike;
    this.cvGift = cvGift;
    this.cvLike = cvLike;
    this.icVip = icVip;
    this.leftBarrier = leftBarrier;
    this.llMutual = llMutual;
    this.llUnlocked = llUnlocked;
    this.online = online;
    this.username = username;
    this.wrapper = wrapper;
    this.wwmStatusBadge = wwmStatusBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row's top-level view, which is the one to add to a hierarchy; the typed child
    // fields all live beneath it.
    return rootView;
  }

  @NonNull
  public static ListItemWhoWannaMeetTestABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWhoWannaMeetTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Passing parent still
    // lets LayoutInflater build matching layout params, and the addView below does the attaching.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_who_wanna_meet_test_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if a required child is absent, so this returns only bindings for a complete
    // layout.
    return bind(root);
  }

  @NonNull
  public static ListItemWhoWannaMeetTestABinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that id is reported. For
    // example, if city is absent, id still holds R.id.city and coin_icn and the later views are
    // never searched.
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

      id = R.id.btnOpenProfile;
      Button btnOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenProfile == null) {
        break missingId;
      }

      id = R.id.btnOpenReward;
      LinearLayout btnOpenReward = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenReward == null) {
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

      id = R.id.leftBarrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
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

      // The root itself serves as wrapper, so this step needs no lookup and cannot break out. The
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      id = R.id.wwm_status_badge;
      ImageView wwmStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (wwmStatusBadge == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeeded. The root cast here and the
      // wrapper cast above refer to one view.
      return new ListItemWhoWannaMeetTestABinding((ConstraintLayout) rootView, avatar, btnOpen,
          btnOpenProfile, btnOpenReward, city, coinIcn, costOpenText, cvConversation, cvDislike,
          cvGift, cvLike, icVip, leftBarrier, llMutual, llUnlocked, online, username, wrapper,
          wwmStatusBadge);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example one ending in id/city.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
