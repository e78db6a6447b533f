/*
 * Binds the activity_invisible_options layout, whose root is a FrameLayout, to a typed public
 * field for each required descendant view: text views, arrows, radio buttons and their group,
 * ConstraintLayout Group helpers, two HandleCheckSwitch widgets and an AppCompat Toolbar. The
 * inflate overloads create the view tree and pass its root to bind. bind finds each view by ID in
 * a fixed order and stops at the first one that is absent, throwing with that ID's resource name.
 * Otherwise it passes every found view to the private constructor, which only stores them.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HandleCheckSwitch;

public final class ActivityInvisibleOptionsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activatedInvisibleDescription;

  @NonNull
  public final TextView activatedPauseDescription;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by ID, not a container.
   * Changing its visibility changes the visibility of the views it references; it does not hide a
   * subtree.
   */
  @NonNull
  public final Group invisibleContainer;

  @NonNull
  public final TextView invisibleModeDescription;

  @NonNull
  public final TextView invisibleModeTitle;

  @NonNull
  public final TextView invisibleOptionsDescription;

  @NonNull
  public final TextView invisibleOptionsTitle;

  @NonNull
  public final TextView invisibleSelectedMode;

  @NonNull
  public final ImageView invisibleSelectionArrow;

  /**
   * Like invisibleContainer, this is a Group that acts on the views it references rather than on
   * children of its own.
   */
  @NonNull
  public final Group invisibleSelector;

  @NonNull
  public final ImageView ivUmbrella;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * option1 through option5 are bound separately from radioGroup, and bind does not check that
   * they sit inside it.
   */
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioButton option5;

  @NonNull
  public final TextView pauseModeDescription;

  @NonNull
  public final TextView pauseModeTitle;

  @NonNull
  public final TextView pauseSelectedMode;

  @NonNull
  public final ImageView pauseSelectionArrow;

  /**
   * pauseSelector is the counterpart of invisibleSelector: another Group that acts on the views it
   * references.
   */
  @NonNull
  public final Group pauseSelector;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The view with ID swInvisible must be a HandleCheckSwitch or a subclass of it. Otherwise the
   * assignment in bind fails with ClassCastException before the null check runs.
   */
  @NonNull
  public final HandleCheckSwitch swInvisible;

  @NonNull
  public final HandleCheckSwitch swPause;

  /**
   * This is the AppCompat Toolbar, so the view in the layout must be
   * androidx.appcompat.widget.Toolbar; the platform android.widget.Toolbar would fail the cast in
   * bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Every argument is stored as given. bind is the only caller and passes only values it has
   * already checked against null.
   */
  private ActivityInvisibleOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activatedInvisibleDescription, @NonNull TextView activatedPauseDescription,
      @NonNull RelativeLayout bottomSheet, @NonNull View divider,
      @NonNull Group invisibleContainer, @NonNull TextView invisibleModeDescription,
      @NonNull TextView invisibleModeTitle, @NonNull TextView invisibleOptionsDescription,
      @NonNull TextView invisibleOptionsTitle, @NonNull TextView invisibleSelectedMode,
      @NonNull ImageView invisibleSelectionArrow, @NonNull Group invisibleSelector,
      @NonNull ImageView ivUmbrella, @NonNull ConstraintLayout mainContent,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioButton option5,
      @NonNull TextView pauseModeDescription, @NonNull TextView pauseModeTitle,
      @NonNull TextView pauseSelectedMode, @NonNull ImageView pauseSelectionArrow,
      @NonNull Group pauseSelector, @NonNull RadioGroup radioGroup,
      @NonNull HandleCheckSwitch swInvisible, @NonNull HandleCheckSwitch swPause,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activatedInvisibleDescription = activatedInvisibleDescription;
    this.activatedPauseDescription = activatedPauseDescription;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.invisibleContainer = invisibleContainer;
    this.invisibleModeDescription = invisibleModeDescription;
    this.invisibleModeTitle = invisibleModeTitle;
    this.invisibleOptionsDescription = invisibleOptionsDescription;
    this.invisibleOptionsTitle = invisibleOptionsTitle;
    this.invisibleSelectedMode = invisibleSelectedMode;
    this.invisibleSelectionArrow = invisibleSelectionArrow;
    this.invisibleSelector = invisibleSelector;
    this.ivUmbrella = ivUmbrella;
    this.mainContent = mainContent;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.pauseModeDescription = pauseModeDescription;
    this.pauseModeTitle = pauseModeTitle;
    this.pauseSelectedMode = pauseSelectedMode;
    this.pauseSelectionArrow = pauseSelectionArrow;
    this.pauseSelector = pauseSelector;
    this.radioGroup = radioGroup;
    this.swInvisible = swInvisible;
    this.swPause = swPause;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvisibleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvisibleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the parent only supplies layout parameters. The root is
    // attached by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invisible_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvisibleOptionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a lookup fails, id still holds that ID for
      // the message below. The order fixes which ID is reported: if both option3 and toolbar are
      // missing, only option3 is named.
      id = R.id.activatedInvisibleDescription;
      // findChildViewById returns whatever type the variable declares. A view of a different class
      // under this ID therefore throws ClassCastException at this assignment instead of reaching
      // the null check.
      TextView activatedInvisibleDescription = ViewBindings.findChildViewById(rootView, id);
      if (activatedInvisibleDescription == null) {
        break missingId;
      }

      id = R.id.activatedPauseDescription;
      TextView activatedPauseDescription = ViewBindings.findChildViewById(rootView, id);
      if (activatedPauseDescription == null) {
        break missingId;
      }

      // Resource IDs here are not always spelled like the fields, for example bottom_sheet for
      // bottomSheet and main_content for mainContent, so a search for the XML ID may need the
      // other form.
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.invisibleContainer;
      Group invisibleContainer = ViewBindings.findChildViewById(rootView, id);
      if (invisibleContainer == null) {
        break missingId;
      }

      id = R.id.invisibleModeDescription;
      TextView invisibleModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeDescription == null) {
        break missingId;
      }

      id = R.id.invisibleModeTitle;
      TextView invisibleModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeTitle == null) {
        break missingId;
      }

      id = R.id.invisibleOptionsDescription;
      TextView invisibleOptionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (invisibleOptionsDescription == null) {
        break missingId;
      }

      id = R.id.invisibleOptionsTitle;
      TextView invisibleOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (invisibleOptionsTitle == null) {
        break missingId;
      }

      id = R.id.invisibleSelectedMode;
      TextView invisibleSelectedMode = ViewBindings.findChildViewById(rootView, id);
      if (invisibleSelectedMode == null) {
        break missingId;
      }

      id = R.id.invisibleSelectionArrow;
      ImageView invisibleSelectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (invisibleSelectionArrow == null) {
        break missingId;
      }

      id = R.id.invisibleSelector;
      Group invisibleSelector = ViewBindings.findChildViewById(rootView, id);
      if (invisibleSelector == null) {
        break missingId;
      }

      id = R.id.ivUmbrella;
      ImageView ivUmbrella = ViewBindings.findChildViewById(rootView, id);
      if (ivUmbrella == null) {
        break missingId;
      }

      // Android R.id values are shared by name across layouts. The lookup is scoped to rootView,
      // though, so it only finds the view with this ID inside this layout's tree.
      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      RadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.pauseModeDescription;
      TextView pauseModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (pauseModeDescription == null) {
        break missingId;
      }

      id = R.id.pauseModeTitle;
      TextView pauseModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pauseModeTitle == null) {
        break missingId;
      }

      id = R.id.pauseSelectedMode;
      TextView pauseSelectedMode = ViewBindings.findChildViewById(rootView, id);
      if (pauseSelectedMode == null) {
        break missingId;
      }

      id = R.id.pauseSelectionArrow;
      ImageView pauseSelectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (pauseSelectionArrow == null) {
        break missingId;
      }

      id = R.id.pauseSelector;
      Group pauseSelector = ViewBindings.findChildViewById(rootView, id);
      if (pauseSelector == null) {
        break missingId;
      }

      // The RadioGroup is required on its own, in addition to the five RadioButton options checked
      // above.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The two switches are checked last but one; a missing swInvisible is reported before a
      // missing swPause or toolbar.
      id = R.id.swInvisible;
      HandleCheckSwitch swInvisible = ViewBindings.findChildViewById(rootView, id);
      if (swInvisible == null) {
        break missingId;
      }

      id = R.id.swPause;
      HandleCheckSwitch swPause = ViewBindings.findChildViewById(rootView, id);
      if (swPause == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only after every lookup above returned non-null. The FrameLayout cast
      // is the one requirement not tested in the block, so a root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityInvisibleOptionsBinding((FrameLayout) rootView, activatedInvisibleDescription,
          activatedPauseDescription, bottomSheet, divider, invisibleContainer, invisibleModeDescription,
          invisibleModeTitle, invisibleOptionsDescription, invisibleOptionsTitle, invisibleSelectedMode,
          invisibleSelectionArrow, invisibleSelector, ivUmbrella, mainContent, option1, option2, option3,
          option4, option5, pauseModeDescription, pauseModeTitle, pauseSelectedMode, pauseSelectionArrow,
          pauseSelector, radioGroup, swInvisible, swPause, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
