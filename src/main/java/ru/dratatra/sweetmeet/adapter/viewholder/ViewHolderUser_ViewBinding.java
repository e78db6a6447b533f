/*
 * Binds ViewHolderUser's view fields to the views of a card layout and clears them again. The
 * constructor looks up each view by id under the source view. Required views go through
 * Utils.findRequired* calls, which fail when a view is missing or has the wrong type. city uses
 * findOptionalViewAsType and foggingOverlay uses plain findViewById, so those two may stay null.
 * unbind may run once after construction.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public class ViewHolderUser_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks the bindings as cleared.
   */
  private ViewHolderUser target;

  @UiThread
  public ViewHolderUser_ViewBinding(ViewHolderUser target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", SimpleDraweeView.class);
    target.onlineIcon = Utils.findRequiredViewAsType(source, R.id.ic_online, "field 'onlineIcon'", ImageView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    target.yesOverlay = Utils.findRequiredView(source, R.id.yes_overlay, "field 'yesOverlay'");
    target.noOverlay = Utils.findRequiredView(source, R.id.no_overlay, "field 'noOverlay'");
    target.yesIcon = Utils.findRequiredView(source, R.id.yes_icon, "field 'yesIcon'");
    target.noIcon = Utils.findRequiredView(source, R.id.no_icon, "field 'noIcon'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // Optional lookup: null when the layout has no user_city view, matching the @Nullable field.
    target.city = Utils.findOptionalViewAsType(source, R.id.user_city, "field 'city'", TextView.class);
    target.foggingOverlay = source.findViewById(R.id.fogging_overlay);
    target.wannaTalkView = Utils.findRequiredView(source, R.id.wanna_talk, "field 'wannaTalkView'");
    target.mUserBadge = Utils.findRequiredViewAsType(source, R.id.user_badge, "field 'mUserBadge'", ImageView.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.user_chip_group, "field 'chipGroup'", ChipGroup.class);
    target.verifiedView = Utils.findRequiredViewAsType(source, R.id.verify, "field 'verifiedView'", ImageView.class);
  }

  /**
   * Nulls every bound field so the holder no longer references the views. A second call finds the
   * target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewHolderUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.onlineIcon = null;
    target.userInfo = null;
    target.photoCount = null;
    target.yesOverlay = null;
    target.noOverlay = null;
    target.yesIcon = null;
    target.noIcon = null;
    target.progress = null;
    target.city = null;
    target.foggingOverlay = null;
    target.wannaTalkView = null;
    target.mUserBadge = null;
    target.chipGroup = null;
    target.verifiedView = null;
  }
}
