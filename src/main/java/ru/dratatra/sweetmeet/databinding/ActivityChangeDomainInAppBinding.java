/*
 * Wraps one inflated activity_change_domain_in_app view tree as typed references to its nine
 * required child views plus the RelativeLayout root. Both inflate overloads load the layout and
 * pass the root to bind, and callers holding an existing tree can call bind themselves. bind looks
 * up each child by id in a fixed order and builds an instance only when all of them are found.
 * Every field is final, so a returned binding never changes and all its fields are non-null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityChangeDomainInAppBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView domainCurrentUrl;

  @NonNull
  public final EditText domainInput;

  @NonNull
  public final LinearLayout domainInputContainer;

  @NonNull
  public final TextView domainPreviewUrl;

  @NonNull
  public final Button domainResetBtn;

  @NonNull
  public final Button domainSaveBtn;

  @NonNull
  public final Spinner domainSpinner;

  @NonNull
  public final Toolbar domainToolbar;

  @NonNull
  public final FrameLayout hidden;

  /**
   * Private, so instances come only from bind, which has already checked every argument except the
   * root for null.
   */
  private ActivityChangeDomainInAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView domainCurrentUrl, @NonNull EditText domainInput,
      @NonNull LinearLayout domainInputContainer, @NonNull TextView domainPreviewUrl,
      @NonNull Button domainResetBtn, @NonNull Button domainSaveBtn, @NonNull Spinner domainSpinner,
      @NonNull Toolbar domainToolbar, @NonNull FrameLayout hidden) {
    this.rootView = rootView;
    this.domainCurrentUrl = domainCurrentUrl;
    this.domainInput = domainInput;
    this.domainInputContainer = domainInputContainer;
    this.domainPreviewUrl = domainPreviewUrl;
    this.domainResetBtn = domainResetBtn;
    this.domainSaveBtn = domainSaveBtn;
    this.domainSpinner = domainSpinner;
    this.domainToolbar = domainToolbar;
    this.hidden = hidden;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDomainInAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDomainInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater size the root's layout params
    // for parent without adding it; the add below happens only on request. If attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_domain_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout, since it is cast to one at the end. A missing child
   * raises NullPointerException first, and the cast is reached only after all nine lookups
   * succeed.
   */
  @NonNull
  public static ActivityChangeDomainInAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the earliest is
      // reported: with domain_input and domain_spinner both gone, the message names domain_input.
      id = R.id.domain_current_url;
      TextView domainCurrentUrl = ViewBindings.findChildViewById(rootView, id);
      if (domainCurrentUrl == null) {
        break missingId;
      }

      id = R.id.domain_input;
      EditText domainInput = ViewBindings.findChildViewById(rootView, id);
      if (domainInput == null) {
        break missingId;
      }

      id = R.id.domain_input_container;
      LinearLayout domainInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (domainInputContainer == null) {
        break missingId;
      }

      id = R.id.domain_preview_url;
      TextView domainPreviewUrl = ViewBindings.findChildViewById(rootView, id);
      if (domainPreviewUrl == null) {
        break missingId;
      }

      id = R.id.domain_reset_btn;
      Button domainResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (domainResetBtn == null) {
        break missingId;
      }

      id = R.id.domain_save_btn;
      Button domainSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (domainSaveBtn == null) {
        break missingId;
      }

      id = R.id.domain_spinner;
      Spinner domainSpinner = ViewBindings.findChildViewById(rootView, id);
      if (domainSpinner == null) {
        break missingId;
      }

      id = R.id.domain_toolbar;
      Toolbar domainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (domainToolbar == null) {
        break missingId;
      }

      id = R.id.hidden;
      FrameLayout hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. A root of another type fails here with
      // ClassCastException.
      return new ActivityChangeDomainInAppBinding((RelativeLayout) rootView, domainCurrentUrl,
          domainInput, domainInputContainer, domainPreviewUrl, domainResetBtn, domainSaveBtn,
          domainSpinner, domainToolbar, hidden);
    }
    // id always holds the value set just before the break, so the name resolves, for example to
    // "ru.dratatra.sweetmeet:id/domain_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
