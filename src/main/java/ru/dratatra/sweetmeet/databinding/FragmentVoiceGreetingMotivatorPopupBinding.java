/*
 * Gives typed access to the views of the fragment_voice_greeting_motivator_popup layout. Both
 * inflate overloads hand the inflated root to bind. bind searches for eight child views, takes
 * helperWrapper from the root itself, and calls the private constructor only when every search
 * succeeds. As a result, helperWrapper and getRoot return the same RelativeLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentVoiceGreetingMotivatorPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonRecord;

  @NonNull
  public final Button buttonRecordNavigate;

  @NonNull
  public final LinearLayout closer;

  @NonNull
  public final LinearLayout helperContainer;

  @NonNull
  public final ImageView helperContainerImg;

  /**
   * The collapsed and expanded containers are two distinct RelativeLayouts and both are required,
   * so the layout must keep both in the tree whichever one is showing.
   */
  @NonNull
  public final RelativeLayout helperContainerParentCollapse;

  @NonNull
  public final RelativeLayout helperContainerParentExpanded;

  /**
   * Always the same object as rootView, so changes made through either reference affect the root.
   */
  @NonNull
  public final RelativeLayout helperWrapper;

  @NonNull
  public final TextView recordText;

  /**
   * Private; only bind creates instances, passing the root twice, once as rootView and once as
   * helperWrapper.
   */
  private FragmentVoiceGreetingMotivatorPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonRecord, @NonNull Button buttonRecordNavigate,
      @NonNull LinearLayout closer, @NonNull LinearLayout helperContainer,
      @NonNull ImageView helperContainerImg,
      @NonNull RelativeLayout helperContainerParentCollapse,
      @NonNull RelativeLayout helperContainerParentExpanded,
      @NonNull RelativeLayout helperWrapper, @NonNull TextView recordText) {
    this.rootView = rootView;
    this.buttonRecord = buttonRecord;
    this.buttonRecordNavigate = buttonRecordNavigate;
    this.closer = closer;
    this.helperContainer = helperContainer;
    this.helperContainerImg = helperContainerImg;
    this.helperContainerParentCollapse = helperContainerParentCollapse;
    this.helperContainerParentExpanded = helperContainerParentExpanded;
    this.helperWrapper = helperWrapper;
    this.recordText = recordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceGreetingMotivatorPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceGreetingMotivatorPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the popup's own root, which bind casts;
    // attaching happens below through addView instead.
    View root = inflater.inflate(R.layout.fragment_voice_greeting_motivator_popup, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceGreetingMotivatorPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id names. For example, if button_record is found but
      // closer is missing, id holds R.id.closer at the break and the message names closer.
      id = R.id.button_record;
      ImageButton buttonRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecord == null) {
        break missingId;
      }

      id = R.id.button_record_navigate;
      Button buttonRecordNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecordNavigate == null) {
        break missingId;
      }

      id = R.id.closer;
      LinearLayout closer = ViewBindings.findChildViewById(rootView, id);
      if (closer == null) {
        break missingId;
      }

      id = R.id.helper_container;
      LinearLayout helperContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperContainer == null) {
        break missingId;
      }

      id = R.id.helper_container_img;
      ImageView helperContainerImg = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerImg == null) {
        break missingId;
      }

      id = R.id.helper_container_parent_collapse;
      RelativeLayout helperContainerParentCollapse = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerParentCollapse == null) {
        break missingId;
      }

      id = R.id.helper_container_parent_expanded;
      RelativeLayout helperContainerParentExpanded = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerParentExpanded == null) {
        break missingId;
      }

      // The root itself fills helperWrapper, taken by cast rather than searched for, since
      // findChildViewById looks only among the root's children. This cast runs before record_text
      // is searched, so a root that is not a RelativeLayout throws ClassCastException here even
      // when record_text is missing.
      RelativeLayout helperWrapper = (RelativeLayout) rootView;

      id = R.id.record_text;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      return new FragmentVoiceGreetingMotivatorPopupBinding((RelativeLayout) rootView,
          buttonRecord, buttonRecordNavigate, closer, helperContainer, helperContainerImg,
          helperContainerParentCollapse, helperContainerParentExpanded, helperWrapper, recordText);
    }
    // Runs only after a break; since helperWrapper is never searched, the message can name any of
    // the eight searched ids but never that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
