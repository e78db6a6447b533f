/*
 * Holds direct references to the views of the my_profile_nested_content layout, so callers can
 * reach each one without repeated id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or call bind on a root they already inflated. bind looks
 * up every id under that root, wraps each divider in its own DefaultSelectableDividerBinding and
 * passes the results to the private constructor. The first id that cannot be found aborts the
 * build with a NullPointerException naming it, so no finished instance holds a null field. The
 * root must be a NestedScrollView because bind casts it to that type.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Instances are immutable once built: every field is final and set only in the constructor, and
 * the constructor is reachable only through bind.
 */
public final class MyProfileNestedContentBinding implements ViewBinding {
  /**
   * The top view handed to bind, cast to NestedScrollView. It is private and read through getRoot,
   * while the child views below are public fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Taken from coins_container; coinsValue below comes from the separate coins_value id rather
   * than from inside this container object.
   */
  @NonNull
  public final LinearLayout coinsContainer;

  @NonNull
  public final TextView coinsValue;

  /**
   * The divider fields hold nested bindings, not views. bind finds a plain View under the divider
   * id and wraps it, so a divider's own children are reached through the nested binding.
   */
  @NonNull
  public final DefaultSelectableDividerBinding myProfileAboutDivider;

  @NonNull
  public final TextView myProfileAboutTextView;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileAlcoDivider;

  /**
   * The alco group has an image view and a separate indicator image, each looked up under its own
   * id, so changing one icon does not affect the other.
   */
  @NonNull
  public final ImageView myProfileAlcoImageView;

  @NonNull
  public final ImageView myProfileAlcoIndicator;

  @NonNull
  public final TextView myProfileAlcoTextView;

  /**
   * Bound from my_profile_alcohol_container, whose spelling differs from the alco prefix of its
   * sibling ids and fields. A search for either spelling alone misses half of this group.
   */
  @NonNull
  public final LinearLayout myProfileAlcoholContainer;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileBirthdayDivider;

  @NonNull
  public final TextView myProfileBirthdayTextView;

  @NonNull
  public final LinearLayout myProfileChildrenContainer;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileChildrenDivider;

  @NonNull
  public final ImageView myProfileChildrenImageView;

  @NonNull
  public final ImageView myProfileChildrenIndicator;

  @NonNull
  public final TextView myProfileChildrenTextView;

  /**
   * Unlike the alco, children, relations, smoking and target groups, the gender group has no image
   * view or container field, only a divider, an indicator and a text view.
   */
  @NonNull
  public final DefaultSelectableDividerBinding myProfileGenderDivider;

  @NonNull
  public final ImageView myProfileGenderIndicator;

  @NonNull
  public final TextView myProfileGenderTextView;

  /**
   * The location group has a container, image and text but no indicator field.
   */
  @NonNull
  public final LinearLayout myProfileLocationContainer;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileLocationDivider;

  @NonNull
  public final ImageView myProfileLocationImageView;

  @NonNull
  public final TextView myProfileLocationTextView;

  /**
   * The purpose group is a bare container with no divider, image or text field in this binding.
   */
  @NonNull
  public final LinearLayout myProfilePurposeContainer;

  @NonNull
  public final LinearLayout myProfileRelationsContainer;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileRelationsDivider;

  @NonNull
  public final ImageView myProfileRelationsImageView;

  @NonNull
  public final ImageView myProfileRelationsIndicator;

  @NonNull
  public final TextView myProfileRelationsTextView;

  @NonNull
  public final LinearLayout myProfileSmokingContainer;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileSmokingDivider;

  @NonNull
  public final ImageView myProfileSmokingImageView;

  @NonNull
  public final ImageView myProfileSmokingIndicator;

  @NonNull
  public final TextView myProfileSmokingTextView;

  @NonNull
  public final DefaultSelectableDividerBinding myProfileTargetDivider;

  @NonNull
  public final ImageView myProfileTargetImageView;

  @NonNull
  public final ImageView myProfileTargetIndicator;

  @NonNull
  public final TextView myProfileTargetTextView;

  @NonNull
  public final LinearLayout myProfileUserInfoContainer;

  /**
   * The only editable view in the binding; the rest are TextView, ImageView, LinearLayout or
   * nested divider bindings.
   */
  @NonNull
  public final EditText myProfileUserNameEditText;

  /**
   * Together with vipStatusLabel, bound from vip_info_container and vip_status_label, the last two
   * lookups in bind.
   */
  @NonNull
  public final LinearLayout vipInfoContainer;

  @NonNull
  public final TextView vipStatusLabel;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there. Many neighbouring parameters share a type, for example three ImageViews in a row per
   * group. An argument passed in the wrong position still compiles, so the argument order in bind
   * must follow this parameter list exactly.
   */
  private MyProfileNestedContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout coinsContainer, @NonNull TextView coinsValue,
      @NonNull DefaultSelectableDividerBinding myProfileAboutDivider,
      @NonNull TextView myProfileAboutTextView,
      @NonNull DefaultSelectableDividerBinding myProfileAlcoDivider,
      @NonNull ImageView myProfileAlcoImageView, @NonNull ImageView myProfileAlcoIndicator,
      @NonNull TextView myProfileAlcoTextView, @NonNull LinearLayout myProfileAlcoholContainer,
      @NonNull DefaultSelectableDividerBinding myProfileBirthdayDivider,
      @NonNull TextView myProfileBirthdayTextView,
      @NonNull LinearLayout myProfileChildrenContainer,
      @NonNull DefaultSelectableDividerBinding myProfileChildrenDivider,
      @NonNull ImageView myProfileChildrenImageView, @NonNull ImageView myProfileChildrenIndicator,
      @NonNull TextView myProfileChildrenTextView,
      @NonNull DefaultSelectableDividerBinding myProfileGenderDivider,
      @NonNull ImageView myProfileGenderIndicator, @NonNull TextView myProfileGenderTextView,
      @NonNull LinearLayout myProfileLocationContainer,
      @NonNull DefaultSelectableDividerBinding myProfileLocationDivider,
      @NonNull ImageView myProfileLocationImageView, @NonNull TextView myProfileLocationTextView,
      @NonNull LinearLayout myProfilePurposeContainer,
      @NonNull LinearLayout myProfileRelationsContainer,
      @NonNull DefaultSelectableDividerBinding myProfileRelationsDivider,
      @NonNull ImageView myProfileRelationsImageView, @NonNull ImageView myProfileRelationsIndicator,
      @NonNull TextView myProfileRelationsTextView, @NonNull LinearLayout myProfileSmokingContainer,
      @NonNull DefaultSelectableDividerBinding myProfileSmokingDivider,
      @NonNull ImageView myProfileSmokingImageView, @NonNull ImageView myProfileSmokingIndicator,
      @NonNull TextView myProfileSmokingTextView,
      @NonNull DefaultSelectableDividerBinding myProfileTargetDivider,
      @NonNull ImageView myProfileTargetImageView, @NonNull ImageView myProfileTargetIndicator,
      @NonNull TextView myProfileTargetTextView,
      @NonNull LinearLayout myProfileUserInfoContainer,
      @NonNull EditText myProfileUserNameEditText, @NonNull LinearLayout vipInfoContainer,
      @NonNull TextView vipStatusLabel) {
    // Each field keeps the reference it was given, so a change made through a field, such as
    // setting text, acts on the live view inside the root hierarchy.
    this.rootView = rootView;
    this.coinsContainer = coinsContainer;
    this.coinsValue = coinsValue;
    this.myProfileAboutDivider = myProfileAboutDivider;
    this.myProfileAboutTextView = myProfileAboutTextView;
    this.myProfileAlcoDivider = myProfileAlcoDivider;
    this.myProfileAlcoImageView = myProfileAlcoImageView;
    this.myProfileAlcoIndicator = myProfileAlcoIndicator;
    this.myProfileAlcoTextView = myProfileAlcoTextView;
    this.myProfileAlcoholContainer = myProfileAlcoholContainer;
    this.myProfileBirthdayDivider = myProfileBirthdayDivider;
    this.myProfileBirthdayTextView = myProfileBirthdayTextView;
    this.myProfileChildrenContainer = myProfileChildrenContainer;
    this.myProfileChildrenDivider = myProfileChildrenDivider;
    this.myProfileChildrenImageView = myProfileChildrenImageView;
    this.myProfileChildrenIndicator = myProfileChildrenIndicator;
    this.myProfileChildrenTextView = myProfileChildrenTextView;
    this.myProfileGenderDivider = myProfileGenderDivider;
    this.myProfileGenderIndicator = myProfileGenderIndicator;
    this.myProfileGenderTextView = myProfileGenderTextView;
    this.myProfileLocationContainer = myProfileLocationContainer;
    this.myProfileLocationDivider = myProfileLocationDivider;
    this.myProfileLocationImageView = myProfileLocationImageView;
    this.myProfileLocationTextView = myProfileLocationTextView;
    this.myProfilePurposeContainer = myProfilePurposeContainer;
    this.myProfileRelationsContainer = myProfileRelationsContainer;
    this.myProfileRelationsDivider = myProfileRelationsDivider;
    this.myProfileRelationsImageView = myProfileRelationsImageView;
    this.myProfileRelationsIndicator = myProfileRelationsIndicator;
    this.myProfileRelationsTextView = myProfileRelationsTextView;
    this.myProfileSmokingContainer = myProfileSmokingContainer;
    this.myProfileSmokingDivider = myProfileSmokingDivider;
    this.myProfileSmokingImageView = myProfileSmokingImageView;
    this.myProfileSmokingIndicator = myProfileSmokingIndicator;
    this.myProfileSmokingTextView = myProfileSmokingTextView;
    this.myProfileTargetDivider = myProfileTargetDivider;
    this.myProfileTargetImageView = myProfileTargetImageView;
    this.myProfileTargetIndicator = myProfileTargetIndicator;
    this.myProfileTargetTextView = myProfileTargetTextView;
    this.myProfileUserInfoContainer = myProfileUserInfoContainer;
    this.myProfileUserNameEditText = myProfileUserNameEditText;
    this.vipInfoContainer = vipInfoContainer;
    this.vipStatusLabel = vipStatusLabel;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers get the scroll
   * container without casting it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Same object that bind received, not a new view.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
   * layout params for the root, so whoever adds the root to a container later sets its size.
   */
  @NonNull
  public static MyProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch in the
    // three-argument overload is never taken from here.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static MyProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. Parent is used here only so the inflater can build
    // layout params for the root from the layout's attributes, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.my_profile_nested_content, parent, false);
    // The root is added before bind runs. If bind then throws for a missing id, the root remains a
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root, rather than parent, keeps every lookup scoped to this layout's
    // own hierarchy even after it was added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated root. It throws NullPointerException for the first missing id in
   * lookup order. A root that is not a NestedScrollView fails with ClassCastException, but only at
   * the final constructor call, after every lookup has succeeded.
   */
  @NonNull
  public static MyProfileNestedContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    // Labeled block: any break leaves the block and goes straight to the error path below. The
    // only way out without an exception is the return at the end of the block.
    missingId: {
      // The lookups run in a fixed order, and the first null ends the scan. If both coins_value
      // and vip_status_label are absent, the message names coins_value and says nothing about the
      // second.
      id = R.id.coins_container;
      // findChildViewById is generic in its result type, so a view found under this id but of a
      // different class fails with ClassCastException at this assignment, not with the missing-id
      // exception.
      LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.coins_value;
      TextView coinsValue = ViewBindings.findChildViewById(rootView, id);
      if (coinsValue == null) {
        break missingId;
      }

      // Divider ids are looked up as plain View because the field type is a binding, not a widget.
      id = R.id.my_profile_about_divider;
      View myProfileAboutDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAboutDivider == null) {
        break missingId;
      }
      // The divider is wrapped only after its null check. Any failure inside
      // DefaultSelectableDividerBinding.bind therefore surfaces from that call rather than through
      // this method's missing-id path.
      DefaultSelectableDividerBinding binding_myProfileAboutDivider = DefaultSelectableDividerBinding.bind(myProfileAboutDivider);

      id = R.id.my_profile_about_text_view;
      TextView myProfileAboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAboutTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_alco_divider;
      View myProfileAlcoDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAlcoDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileAlcoDivider = DefaultSelectableDividerBinding.bind(myProfileAlcoDivider);

      id = R.id.my_profile_alco_image_view;
      ImageView myProfileAlcoImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAlcoImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_alco_indicator;
      ImageView myProfileAlcoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAlcoIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_alco_text_view;
      TextView myProfileAlcoTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAlcoTextView == null) {
        break missingId;
      }

      // Container lookups are interleaved with their groups' dividers and views in this
      // alphabetical order, not in layout order.
      id = R.id.my_profile_alcohol_container;
      LinearLayout myProfileAlcoholContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAlcoholContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_birthday_divider;
      View myProfileBirthdayDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBirthdayDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileBirthdayDivider = DefaultSelectableDividerBinding.bind(myProfileBirthdayDivider);

      id = R.id.my_profile_birthday_text_view;
      TextView myProfileBirthdayTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBirthdayTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_children_container;
      LinearLayout myProfileChildrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildrenContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_children_divider;
      View myProfileChildrenDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildrenDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileChildrenDivider = DefaultSelectableDividerBinding.bind(myProfileChildrenDivider);

      id = R.id.my_profile_children_image_view;
      ImageView myProfileChildrenImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildrenImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_children_indicator;
      ImageView myProfileChildrenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildrenIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_children_text_view;
      TextView myProfileChildrenTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileChildrenTextView == null) {
        break missingId;
      }

      // The gender group starts directly with its divider and indicator, matching the absence of
      // image and container fields for it.
      id = R.id.my_profile_gender_divider;
      View myProfileGenderDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileGenderDivider = DefaultSelectableDividerBinding.bind(myProfileGenderDivider);

      id = R.id.my_profile_gender_indicator;
      ImageView myProfileGenderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_gender_text_view;
      TextView myProfileGenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_location_container;
      LinearLayout myProfileLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_location_divider;
      View myProfileLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileLocationDivider = DefaultSelectableDividerBinding.bind(myProfileLocationDivider);

      id = R.id.my_profile_location_image_view;
      ImageView myProfileLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_location_text_view;
      TextView myProfileLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationTextView == null) {
        break missingId;
      }

      // The purpose container is the only purpose lookup; there is no purpose divider or text view
      // to resolve.
      id = R.id.my_profile_purpose_container;
      LinearLayout myProfilePurposeContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePurposeContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_relations_container;
      LinearLayout myProfileRelationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationsContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_relations_divider;
      View myProfileRelationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationsDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileRelationsDivider = DefaultSelectableDividerBinding.bind(myProfileRelationsDivider);

      id = R.id.my_profile_relations_image_view;
      ImageView myProfileRelationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationsImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_relations_indicator;
      ImageView myProfileRelationsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationsIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_relations_text_view;
      TextView myProfileRelationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRelationsTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_smoking_container;
      LinearLayout myProfileSmokingContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmokingContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_smoking_divider;
      View myProfileSmokingDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmokingDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileSmokingDivider = DefaultSelectableDividerBinding.bind(myProfileSmokingDivider);

      id = R.id.my_profile_smoking_image_view;
      ImageView myProfileSmokingImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmokingImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_smoking_indicator;
      ImageView myProfileSmokingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmokingIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_smoking_text_view;
      TextView myProfileSmokingTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSmokingTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_target_divider;
      View myProfileTargetDivider = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTargetDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_myProfileTargetDivider = DefaultSelectableDividerBinding.bind(myProfileTargetDivider);

      id = R.id.my_profile_target_image_view;
      ImageView myProfileTargetImageView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTargetImageView == null) {
        break missingId;
      }

      id = R.id.my_profile_target_indicator;
      ImageView myProfileTargetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTargetIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_target_text_view;
      TextView myProfileTargetTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTargetTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_user_info_container;
      LinearLayout myProfileUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserInfoContainer == null) {
        break missingId;
      }

      // Resolved as EditText, so a plain TextView under this id would fail with ClassCastException
      // at this assignment.
      id = R.id.my_profile_user_name_edit_text;
      EditText myProfileUserNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserNameEditText == null) {
        break missingId;
      }

      id = R.id.vip_info_container;
      LinearLayout vipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoContainer == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local in the block is non-null, and only the root cast
      // can still fail.
      id = R.id.vip_status_label;
      TextView vipStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with each divider passed as its
      // wrapped binding rather than the raw View. The cast here is where a root of the wrong type
      // throws.
      return new MyProfileNestedContentBinding((NestedScrollView) rootView, coinsContainer,
          coinsValue, binding_myProfileAboutDivider, myProfileAboutTextView,
          binding_myProfileAlcoDivider, myProfileAlcoImageView, myProfileAlcoIndicator,
          myProfileAlcoTextView, myProfileAlcoholContainer, binding_myProfileBirthdayDivider,
          myProfileBirthdayTextView, myProfileChildrenContainer, binding_myProfileChildrenDivider,
          myProfileChildrenImageView, myProfileChildrenIndicator, myProfileChildrenTextView,
          binding_myProfileGenderDivider, myProfileGenderIndicator, myProfileGenderTextView,
          myProfileLocationContainer, binding_myProfileLocationDivider, myProfileLocationImageView,
          myProfileLocationTextView, myProfilePurposeContainer, myProfileRelationsContainer,
          binding_myProfileRelationsDivider, myProfileRelationsImageView,
          myProfileRelationsIndicator, myProfileRelationsTextView, myProfileSmokingContainer,
          binding_myProfileSmokingDivider, myProfileSmokingImageView, myProfileSmokingIndicator,
          myProfileSmokingTextView, binding_myProfileTargetDivider, myProfileTargetImageView,
          myProfileTargetIndicator, myProfileTargetTextView, myProfileUserInfoContainer,
          myProfileUserNameEditText, vipInfoContainer, vipStatusLabel);
    }
    // Reached only through a break, so id still holds the value assigned just before the failing
    // lookup. getResourceName returns the package:type/entry form, so a missing coins_value yields
    // a name ending in id/coins_value.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix joined with that resource name. Callers see a
    // NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
