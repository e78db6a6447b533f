/*
 * Holds typed references for the in-chat assistant panel: five plain View buttons, four images, a
 * progress bar and nine text views under a ConstraintLayout root. inflate creates the layout and
 * hands its root to bind. bind resolves the nineteen children in declaration order and passes them
 * all to the private constructor, or throws on the first ID not found. The fields are final and
 * public, so callers reach the views directly, while the binding holds no other state.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewAiAssistantInChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five btn fields are typed View, so bind does no cast for them and any view class at these
   * IDs is accepted.
   */
  @NonNull
  public final View btnGenerate;

  @NonNull
  public final View btnGenerateCover;

  @NonNull
  public final View btnTryAgain;

  @NonNull
  public final View btnTryAgainAds;

  @NonNull
  public final View btnUseReply;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGenerate;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivTryAgainAds;

  /**
   * The only ProgressBar here; the view at the progressbar ID must be of that class, or the cast
   * in bind throws.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvSuggestedText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvTryAgainAds;

  @NonNull
  public final TextView tvTryAgainDescription;

  @NonNull
  public final TextView tvUseReply;

  /**
   * Private, so instances come only from bind. The argument order must match the order in which
   * bind passes the views. Several parameters share a type, so a swap would still compile but
   * would put the wrong views in the fields.
   */
  private ViewAiAssistantInChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnGenerate, @NonNull View btnGenerateCover, @NonNull View btnTryAgain,
      @NonNull View btnTryAgainAds, @NonNull View btnUseReply, @NonNull ImageView ivClose,
      @NonNull ImageView ivGenerate, @NonNull ImageView ivStar, @NonNull ImageView ivTryAgainAds,
      @NonNull ProgressBar progressbar, @NonNull TextView tvDescription,
      @NonNull TextView tvGenerate, @NonNull TextView tvGenerating,
      @NonNull TextView tvSuggestedText, @NonNull TextView tvTitle, @NonNull TextView tvTryAgain,
      @NonNull TextView tvTryAgainAds, @NonNull TextView tvTryAgainDescription,
      @NonNull TextView tvUseReply) {
    // Plain assignments with no checks: the non-null guarantee comes from bind refusing to build
    // an instance while any view is missing.
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnGenerateCover = btnGenerateCover;
    this.btnTryAgain = btnTryAgain;
    this.btnTryAgainAds = btnTryAgainAds;
    this.btnUseReply = btnUseReply;
    this.ivClose = ivClose;
    this.ivGenerate = ivGenerate;
    this.ivStar = ivStar;
    this.ivTryAgainAds = ivTryAgainAds;
    this.progressbar = progressbar;
    this.tvDescription = tvDescription;
    this.tvGenerate = tvGenerate;
    this.tvGenerating = tvGenerating;
    this.tvSuggestedText = tvSuggestedText;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
    this.tvTryAgainAds = tvTryAgainAds;
    this.tvTryAgainDescription = tvTryAgainDescription;
    this.tvUseReply = tvUseReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; this is the view to show or add to a container.
    return rootView;
  }

  @NonNull
  public static ViewAiAssistantInChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the panel unattached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAssistantInChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the panel itself rather than the parent, and bind
    // searches under the right view.
    View root = inflater.inflate(R.layout.view_ai_assistant_in_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the fresh root, so its lookups run only within this panel's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ViewAiAssistantInChatBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. After a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.btnGenerate;
      // There is no cast on the plain View lookups, so only absence can make them fail.
      View btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnGenerateCover;
      View btnGenerateCover = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCover == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      View btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btnTryAgainAds;
      View btnTryAgainAds = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgainAds == null) {
        break missingId;
      }

      id = R.id.btnUseReply;
      View btnUseReply = ViewBindings.findChildViewById(rootView, id);
      if (btnUseReply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // From here on each lookup is cast, so a view of an unrelated class under the ID throws
      // ClassCastException rather than the missing-view error.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGenerate;
      ImageView ivGenerate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGenerate == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivTryAgainAds;
      ImageView ivTryAgainAds = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgainAds == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tvGenerating;
      TextView tvGenerating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tvSuggestedText;
      TextView tvSuggestedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tvTryAgainAds;
      TextView tvTryAgainAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainAds == null) {
        break missingId;
      }

      id = R.id.tvTryAgainDescription;
      TextView tvTryAgainDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgainDescription == null) {
        break missingId;
      }

      id = R.id.tvUseReply;
      TextView tvUseReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseReply == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ViewAiAssistantInChatBinding((ConstraintLayout) rootView, btnGenerate,
          btnGenerateCover, btnTryAgain, btnTryAgainAds, btnUseReply, ivClose, ivGenerate, ivStar,
          ivTryAgainAds, progressbar, tvDescription, tvGenerate, tvGenerating, tvSuggestedText,
          tvTitle, tvTryAgain, tvTryAgainAds, tvTryAgainDescription, tvUseReply);
    }
    // If tvUseReply, the last lookup, is missing, the eighteen earlier views were found and the
    // message ends in :id/tvUseReply. If btnGenerate is missing, nothing else is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
