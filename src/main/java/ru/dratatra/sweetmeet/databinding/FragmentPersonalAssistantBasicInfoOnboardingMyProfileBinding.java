/*
 * Binds the fragment_personal_assistant_basic_info_onboarding_my_profile layout, whose root is a
 * RelativeLayout, and exposes nine required children: two buttons, a text input, a LinearLayout, a
 * RelativeLayout, a RecyclerView, an image and two text views. inflate builds the tree and hands
 * its root to bind. bind finds each child by ID in a fixed order, stops at the first one that is
 * absent and throws naming it; otherwise it passes all nine to the private constructor. No other
 * state is kept.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package shown here, the root is a RelativeLayout, so getRoot
   * returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectorSave;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ImageView selectorFooterIcon;

  @NonNull
  public final TextView selectorFooterText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, so every field is non-null once an instance exists.
   */
  private FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding(
      @NonNull RelativeLayout rootView, @NonNull Button btnSave, @NonNull Button btnSelectorSave,
      @NonNull EditText etTextInput, @NonNull LinearLayout llSelector,
      @NonNull RelativeLayout rlInput, @NonNull RecyclerView rvItems,
      @NonNull ImageView selectorFooterIcon, @NonNull TextView selectorFooterText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSelectorSave = btnSelectorSave;
    this.etTextInput = etTextInput;
    this.llSelector = llSelector;
    this.rlInput = rlInput;
    this.rvItems = rvItems;
    this.selectorFooterIcon = selectorFooterIcon;
    this.selectorFooterText = selectorFooterText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root gets parent-based
    // layout params; when attachToParent is true, a null parent causes a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_personal_assistant_basic_info_onboarding_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding bind(
      @NonNull View rootView) {
    int id;
    // Lookups run in declaration order, btnSave first and tvTitle last; a break leaves id at the
    // failed one. For example, if only selector_footer_text is absent, the message names it after
    // the first seven lookups have passed.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSelectorSave;
      Button btnSelectorSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectorSave == null) {
        break missingId;
      }

      id = R.id.etTextInput;
      // The cast to EditText requires the view at etTextInput to be an EditText or a subclass; a
      // different widget type there throws ClassCastException instead of the missing-view error.
      EditText etTextInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.llSelector;
      LinearLayout llSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.selector_footer_icon;
      ImageView selectorFooterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectorFooterIcon == null) {
        break missingId;
      }

      id = R.id.selector_footer_text;
      TextView selectorFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectorFooterText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPersonalAssistantBasicInfoOnboardingMyProfileBinding((RelativeLayout) rootView,
          btnSave, btnSelectorSave, etTextInput, llSelector, rlInput, rvItems, selectorFooterIcon,
          selectorFooterText, tvTitle);
    }
    // Runs only after a break; getResourceName maps the numeric id back to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
