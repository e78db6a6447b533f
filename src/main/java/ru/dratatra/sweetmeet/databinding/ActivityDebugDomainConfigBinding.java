/*
 * Binds the activity_debug_domain_config layout, rooted in a ConstraintLayout, to typed fields.
 * These are a back ImageView, two AutoCompleteTextView fields each with its own TextInputLayout, a
 * save Button and a RelativeLayout bound under the id toolbar. Callers use inflate, which creates
 * the view tree and passes it to bind, or call bind on a tree they already hold. bind resolves the
 * seven ids in order and builds the binding only if all are present; otherwise it throws for the
 * first absent one.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityDebugDomainConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AutoCompleteTextView backendDrop;

  @NonNull
  public final TextInputLayout backendDropLayout;

  @NonNull
  public final AutoCompleteTextView domainDrop;

  @NonNull
  public final TextInputLayout domainDropLayout;

  @NonNull
  public final Button saveBtn;

  /**
   * R.id.toolbar is the same constant that ActivityConversationsBinding binds as a Toolbar.
   * Lookups stay inside each root's own tree, so the differing types do not clash, and here only
   * RelativeLayout methods are reachable.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private ActivityDebugDomainConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull AutoCompleteTextView backendDrop,
      @NonNull TextInputLayout backendDropLayout, @NonNull AutoCompleteTextView domainDrop,
      @NonNull TextInputLayout domainDropLayout, @NonNull Button saveBtn,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.backendDrop = backendDrop;
    this.backendDropLayout = backendDropLayout;
    this.domainDrop = domainDrop;
    this.domainDropLayout = domainDropLayout;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugDomainConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugDomainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_debug_domain_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which missing id gets reported. For example, with domain_drop and
   * domain_drop_layout both absent, only domain_drop is named, because the check stops there.
   */
  @NonNull
  public static ActivityDebugDomainConfigBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backend_drop;
      AutoCompleteTextView backendDrop = ViewBindings.findChildViewById(rootView, id);
      if (backendDrop == null) {
        break missingId;
      }

      id = R.id.backend_drop_layout;
      // The text field and its TextInputLayout are resolved by separate ids, so each must exist
      // for bind to succeed.
      TextInputLayout backendDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (backendDropLayout == null) {
        break missingId;
      }

      id = R.id.domain_drop;
      AutoCompleteTextView domainDrop = ViewBindings.findChildViewById(rootView, id);
      if (domainDrop == null) {
        break missingId;
      }

      id = R.id.domain_drop_layout;
      TextInputLayout domainDropLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainDropLayout == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups pass, and it throws
      // ClassCastException if the root has another type.
      return new ActivityDebugDomainConfigBinding((ConstraintLayout) rootView, back, backendDrop,
          backendDropLayout, domainDrop, domainDropLayout, saveBtn, toolbar);
    }
    // Reached only by a break, so id is the failed lookup, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
