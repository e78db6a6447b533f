/*
 * Gives typed access to 27 views of a large RelativeLayout-rooted layout: several containers, text
 * views, images, two buttons and a progress bar. Callers get an instance from inflate, which
 * inflates the layout, attaches it to a parent only when asked and passes the root to bind, or
 * from bind on a view they already hold. bind looks up every child by id in a fixed order and
 * builds the binding only when all are present, so each public field is non-null afterwards. The
 * first missing id ends the lookups and is reported in a NullPointerException.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Instances are immutable: the root and all 27 view fields are final and assigned once in the
 * private constructor.
 */
public final class ViewModernConversaionsMotivatorsBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout because bind casts the root to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is bound from the id spelled the same way in snake case, e.g.
   * datingBtn from R.id.dating_btn, as the lookups in bind show.
   */
  @NonNull
  public final Button datingBtn;

  @NonNull
  public final RelativeLayout datingContainer;

  @NonNull
  public final TextView datingDesc;

  /**
   * datingEmodji and emoji are separate ImageViews from the ids dating_emodji and emoji; the
   * spellings differ, and both must exist in the layout.
   */
  @NonNull
  public final ImageView datingEmodji;

  @NonNull
  public final TextView datingHint;

  @NonNull
  public final TextView datingTitle;

  /**
   * desc, hint and title come from short ids searched across the root's descendants. Only one view
   * per id is bound, so a second view reusing one of these ids stays unreachable through this
   * class.
   */
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final ImageView genderPlaceholder;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final LinearLayout popularityAvatarsContainer;

  @NonNull
  public final RelativeLayout popularityContainer;

  @NonNull
  public final LinearLayout popularityCta;

  @NonNull
  public final TextView popularityDesc;

  @NonNull
  public final TextView popularityPrice;

  @NonNull
  public final TextView popularityTitle;

  @NonNull
  public final LinearLayout popularityTitleContainer;

  /**
   * The only ProgressBar here; progressContainer is a separate RelativeLayout found by its own id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final ImageView uploadPlaceholder;

  /**
   * Parameter order must match the single call in bind exactly. Every view parameter except
   * progress shares its type with another (eleven TextViews, six RelativeLayouts, four ImageViews,
   * three LinearLayouts, two Buttons), so a swapped pair still compiles but wires fields to the
   * wrong views.
   */
  private ViewModernConversaionsMotivatorsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button datingBtn, @NonNull RelativeLayout datingContainer,
      @NonNull TextView datingDesc, @NonNull ImageView datingEmodji, @NonNull TextView datingHint,
      @NonNull TextView datingTitle, @NonNull TextView desc, @NonNull ImageView emoji,
      @NonNull RelativeLayout filterContainer, @NonNull TextView filterTitle,
      @NonNull ImageView genderPlaceholder, @NonNull TextView hint,
      @NonNull RelativeLayout photoContainer, @NonNull LinearLayout popularityAvatarsContainer,
      @NonNull RelativeLayout popularityContainer, @NonNull LinearLayout popularityCta,
      @NonNull TextView popularityDesc, @NonNull TextView popularityPrice,
      @NonNull TextView popularityTitle, @NonNull LinearLayout popularityTitleContainer,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressContainer,
      @NonNull RelativeLayout searchContainer, @NonNull TextView searchTitle,
      @NonNull TextView title, @NonNull Button uploadBtn, @NonNull ImageView uploadPlaceholder) {
    this.rootView = rootView;
    this.datingBtn = datingBtn;
    this.datingContainer = datingContainer;
    this.datingDesc = datingDesc;
    this.datingEmodji = datingEmodji;
    this.datingHint = datingHint;
    this.datingTitle = datingTitle;
    this.desc = desc;
    this.emoji = emoji;
    this.filterContainer = filterContainer;
    this.filterTitle = filterTitle;
    this.genderPlaceholder = genderPlaceholder;
    this.hint = hint;
    this.photoContainer = photoContainer;
    this.popularityAvatarsContainer = popularityAvatarsContainer;
    this.popularityContainer = popularityContainer;
    this.popularityCta = popularityCta;
    this.popularityDesc = popularityDesc;
    this.popularityPrice = popularityPrice;
    this.popularityTitle = popularityTitle;
    this.popularityTitleContainer = popularityTitleContainer;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.searchContainer = searchContainer;
    this.searchTitle = searchTitle;
    this.title = title;
    this.uploadBtn = uploadBtn;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  /**
   * Returns the same root instance the binding was built from; it is the view to add to a
   * hierarchy when inflate was called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root comes back detached and the inflater has
   * no parent to build its layout params from.
   */
  @NonNull
  public static ViewModernConversaionsMotivatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernConversaionsMotivatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even with a parent, because attaching here would make the inflater return
    // the parent, and bind needs this layout's own root.
    View root = inflater.inflate(R.layout.view_modern_conversaions_motivators, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernConversaionsMotivatorsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if popularity_cta is absent, the fifteen lookups before it succeed and id is
    // left at R.id.popularity_cta. The break then skips the return, and the remaining eleven ids
    // are never searched.
    missingId: {
      id = R.id.dating_btn;
      // Each assignment casts the found view to the declared type, so a view with the right id but
      // another class throws ClassCastException instead of reaching the missing-view branch.
      Button datingBtn = ViewBindings.findChildViewById(rootView, id);
      if (datingBtn == null) {
        break missingId;
      }

      id = R.id.dating_container;
      RelativeLayout datingContainer = ViewBindings.findChildViewById(rootView, id);
      if (datingContainer == null) {
        break missingId;
      }

      id = R.id.dating_desc;
      TextView datingDesc = ViewBindings.findChildViewById(rootView, id);
      if (datingDesc == null) {
        break missingId;
      }

      id = R.id.dating_emodji;
      ImageView datingEmodji = ViewBindings.findChildViewById(rootView, id);
      if (datingEmodji == null) {
        break missingId;
      }

      id = R.id.dating_hint;
      TextView datingHint = ViewBindings.findChildViewById(rootView, id);
      if (datingHint == null) {
        break missingId;
      }

      id = R.id.dating_title;
      TextView datingTitle = ViewBindings.findChildViewById(rootView, id);
      if (datingTitle == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.filter_container;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.gender_placeholder;
      ImageView genderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (genderPlaceholder == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photo_container;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.popularity_avatars_container;
      LinearLayout popularityAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.popularity_container;
      RelativeLayout popularityContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityContainer == null) {
        break missingId;
      }

      id = R.id.popularity_cta;
      LinearLayout popularityCta = ViewBindings.findChildViewById(rootView, id);
      if (popularityCta == null) {
        break missingId;
      }

      id = R.id.popularity_desc;
      TextView popularityDesc = ViewBindings.findChildViewById(rootView, id);
      if (popularityDesc == null) {
        break missingId;
      }

      id = R.id.popularity_price;
      TextView popularityPrice = ViewBindings.findChildViewById(rootView, id);
      if (popularityPrice == null) {
        break missingId;
      }

      id = R.id.popularity_title;
      TextView popularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularityTitle == null) {
        break missingId;
      }

      id = R.id.popularity_title_container;
      LinearLayout popularityTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (popularityTitleContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_placeholder;
      ImageView uploadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ViewModernConversaionsMotivatorsBinding((RelativeLayout) rootView, datingBtn,
          datingContainer, datingDesc, datingEmodji, datingHint, datingTitle, desc, emoji,
          filterContainer, filterTitle, genderPlaceholder, hint, photoContainer,
          popularityAvatarsContainer, popularityContainer, popularityCta, popularityDesc,
          popularityPrice, popularityTitle, popularityTitleContainer, progress, progressContainer,
          searchContainer, searchTitle, title, uploadBtn, uploadPlaceholder);
    }
    // id still holds the value that failed, so getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
