/*
 * Binds the upload-photo motivator layout, a RelativeLayout root with dating, filter, photo,
 * popularity, search, progress and upload sections, to twenty-seven typed child views. The inflate
 * overloads only create the view tree and delegate to bind, which also serves an already inflated
 * view. bind resolves every child in a fixed order and builds the binding only when all are found,
 * so callers never receive a partly filled instance. Every field is final and set once, so a
 * binding stays tied to the view tree it was created from.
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

public final class ViewModernConversaionsUploadPhotoMotivatorBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that bind cast to
   * RelativeLayout and stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button datingBtn;

  @NonNull
  public final RelativeLayout datingContainer;

  @NonNull
  public final TextView datingDesc;

  @NonNull
  public final ImageView datingEmodji;

  @NonNull
  public final TextView datingHint;

  @NonNull
  public final TextView datingTitle;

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
   * Private so instances come only from bind, after every lookup has succeeded. The argument order
   * must match the call at the end of bind; many parameters share a type, so a swap would still
   * compile and bind the wrong views.
   */
  private ViewModernConversaionsUploadPhotoMotivatorBinding(@NonNull RelativeLayout rootView,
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
   * Returns the view the binding was built from; after inflate with attachToParent true this is
   * the child added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernConversaionsUploadPhotoMotivatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernConversaionsUploadPhotoMotivatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_modern_conversaions_upload_photo_motivator, parent, false);
    // parent is dereferenced only here, so a null parent works when attachToParent is false and
    // throws NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernConversaionsUploadPhotoMotivatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if dating_btn is
    // found but dating_container is not, the break leaves id at R.id.dating_container and only
    // that name reaches the message, even if later views are missing too.
    missingId: {
      id = R.id.dating_btn;
      // findChildViewById searches inside rootView's children, never rootView itself, so a
      // matching ID elsewhere in the window is not picked up.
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
      // The generic result is cast to the declared type at assignment, so a view with this ID but
      // another class raises ClassCastException instead of the missing-view error.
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

      // The start-search binding also looks up search_title; since each lookup is scoped to its
      // own rootView, both layouts can reuse the ID without clashing.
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

      // Reached only when all twenty-seven lookups returned non-null; the root cast assumes the
      // layout root is a RelativeLayout.
      return new ViewModernConversaionsUploadPhotoMotivatorBinding((RelativeLayout) rootView,
          datingBtn, datingContainer, datingDesc, datingEmodji, datingHint, datingTitle, desc,
          emoji, filterContainer, filterTitle, genderPlaceholder, hint, photoContainer,
          popularityAvatarsContainer, popularityContainer, popularityCta, popularityDesc,
          popularityPrice, popularityTitle, popularityTitleContainer, progress, progressContainer,
          searchContainer, searchTitle, title, uploadBtn, uploadPlaceholder);
    }
    // id holds the ID whose lookup failed, because each step assigns id before searching and break
    // skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:id/name form, so the absent view can be
    // found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
