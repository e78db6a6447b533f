/*
 * Wraps the inflated view_chat_tooltip_question_helper_type layout, exposing its RelativeLayout
 * root through getRoot and six required descendants as final fields. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up each descendant by id in a fixed order
 * and builds the instance only when every lookup succeeds, so a constructed object never holds
 * null. Apart from these references the object keeps no state.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewChatTooltipQuestionHelperTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button questionPopupBtn;

  @NonNull
  public final ImageView questionPopupClose;

  @NonNull
  public final TextView questionPopupDesc;

  @NonNull
  public final TextView questionPopupTitle;

  /**
   * A LinearLayout looked up by id like the other fields; bind fails unless the layout contains
   * it.
   */
  @NonNull
  public final LinearLayout questionTitleContainer;

  /**
   * A RelativeLayout found by id among the root's descendants and stored apart from the root.
   */
  @NonNull
  public final RelativeLayout tooltipPopupContainer;

  /**
   * Private, so instances come only from bind after every view has been checked for null.
   */
  private ViewChatTooltipQuestionHelperTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button questionPopupBtn, @NonNull ImageView questionPopupClose,
      @NonNull TextView questionPopupDesc, @NonNull TextView questionPopupTitle,
      @NonNull LinearLayout questionTitleContainer,
      @NonNull RelativeLayout tooltipPopupContainer) {
    this.rootView = rootView;
    this.questionPopupBtn = questionPopupBtn;
    this.questionPopupClose = questionPopupClose;
    this.questionPopupDesc = questionPopupDesc;
    this.questionPopupTitle = questionPopupTitle;
    this.questionTitleContainer = questionTitleContainer;
    this.tooltipPopupContainer = tooltipPopupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTooltipQuestionHelperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without parent layout params and is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTooltipQuestionHelperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_chat_tooltip_question_helper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTooltipQuestionHelperTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order, and the first missing one breaks out with id still set to
    // it. For example, if question_popup_btn through question_popup_title are all found but
    // question_title_container is not, id is R.id.question_title_container and
    // tooltip_popup_container is skipped.
    missingId: {
      id = R.id.question_popup_btn;
      Button questionPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupBtn == null) {
        break missingId;
      }

      id = R.id.question_popup_close;
      ImageView questionPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupClose == null) {
        break missingId;
      }

      id = R.id.question_popup_desc;
      TextView questionPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupDesc == null) {
        break missingId;
      }

      id = R.id.question_popup_title;
      TextView questionPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionPopupTitle == null) {
        break missingId;
      }

      id = R.id.question_title_container;
      LinearLayout questionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleContainer == null) {
        break missingId;
      }

      id = R.id.tooltip_popup_container;
      RelativeLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPopupContainer == null) {
        break missingId;
      }

      // The root is cast unchecked, so this throws ClassCastException if the view passed to bind
      // is not a RelativeLayout.
      return new ViewChatTooltipQuestionHelperTypeBinding((RelativeLayout) rootView,
          questionPopupBtn, questionPopupClose, questionPopupDesc, questionPopupTitle,
          questionTitleContainer, tooltipPopupContainer);
    }
    // Only reached via break; the resource name makes the exception show which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
