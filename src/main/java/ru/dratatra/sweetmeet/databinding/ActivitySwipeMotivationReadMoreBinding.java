/*
 * Holds typed references to the 24 named child views of the activity_swipe_motivation_read_more
 * layout and to its ConstraintLayout root, so callers can use fields instead of repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * every id under that root in a fixed order and passes the results to the private constructor.
 * bind can also be called directly on a tree that was inflated elsewhere. All references are final
 * and set once, and if any required id is absent no binding is created: a NullPointerException
 * naming that id is thrown instead.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivitySwipeMotivationReadMoreBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind gets it by casting its argument, so the layout's
   * top-level element must be a ConstraintLayout, or bind throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGoMakeSwipesArrow;

  @NonNull
  public final ImageView btnGoMakeSwipesBG;

  @NonNull
  public final TextView btnGoMakeSwipesText;

  @NonNull
  public final ImageView btnKeepSwiping;

  @NonNull
  public final TextView btnKeepSwipingText;

  @NonNull
  public final ConstraintLayout clCounter;

  /**
   * Bound from R.id.game_swipe_progress. Snake_case ids map to camelCase field names, as
   * upBackArrow does from up_back_arrow.
   */
  @NonNull
  public final ProgressBar gameSwipeProgress;

  /**
   * Group, like groupNoLikes, is a ConstraintLayout helper: setting a Group's visibility applies
   * it to every view it references, so callers can show or hide that set of views with one call.
   */
  @NonNull
  public final Group groupHasLikes;

  @NonNull
  public final Group groupNoLikes;

  @NonNull
  public final ImageView ivCards;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ConstraintLayout lltext;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final RecyclerView rvLikes;

  @NonNull
  public final TextView tvCountDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDontHaveAnyLikes;

  @NonNull
  public final TextView tvSwipesCount;

  @NonNull
  public final TextView tvSwipesMax;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUnlockAllWithVIP;

  @NonNull
  public final ImageView upBackArrow;

  private ActivitySwipeMotivationReadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGoMakeSwipesArrow, @NonNull ImageView btnGoMakeSwipesBG,
      @NonNull TextView btnGoMakeSwipesText, @NonNull ImageView btnKeepSwiping,
      @NonNull TextView btnKeepSwipingText, @NonNull ConstraintLayout clCounter,
      @NonNull ProgressBar gameSwipeProgress, @NonNull Group groupHasLikes,
      @NonNull Group groupNoLikes, @NonNull ImageView ivCards, @NonNull ImageView ivHeart,
      @NonNull ImageView ivImage, @NonNull ImageView line, @NonNull ConstraintLayout lltext,
      @NonNull FrameLayout preloader, @NonNull RecyclerView rvLikes,
      @NonNull TextView tvCountDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvDontHaveAnyLikes, @NonNull TextView tvSwipesCount,
      @NonNull TextView tvSwipesMax, @NonNull TextView tvTotal,
      @NonNull TextView tvUnlockAllWithVIP, @NonNull ImageView upBackArrow) {
    this.rootView = rootView;
    this.btnGoMakeSwipesArrow = btnGoMakeSwipesArrow;
    this.btnGoMakeSwipesBG = btnGoMakeSwipesBG;
    this.btnGoMakeSwipesText = btnGoMakeSwipesText;
    this.btnKeepSwiping = btnKeepSwiping;
    this.btnKeepSwipingText = btnKeepSwipingText;
    this.clCounter = clCounter;
    this.gameSwipeProgress = gameSwipeProgress;
    this.groupHasLikes = groupHasLikes;
    this.groupNoLikes = groupNoLikes;
    this.ivCards = ivCards;
    this.ivHeart = ivHeart;
    this.ivImage = ivImage;
    this.line = line;
    this.lltext = lltext;
    this.preloader = preloader;
    this.rvLikes = rvLikes;
    this.tvCountDescription = tvCountDescription;
    this.tvDescription = tvDescription;
    this.tvDontHaveAnyLikes = tvDontHaveAnyLikes;
    this.tvSwipesCount = tvSwipesCount;
    this.tvSwipesMax = tvSwipesMax;
    this.tvTotal = tvTotal;
    this.tvUnlockAllWithVIP = tvUnlockAllWithVIP;
    this.upBackArrow = upBackArrow;
  }

  /**
   * Returns the same ConstraintLayout on every call; it is the single view to attach to a window
   * or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeMotivationReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes have no
    // container to produce LayoutParams from until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeMotivationReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without adding the view. Inflating with true would return parent rather than the new
    // root, and bind would then search and cast the wrong view. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_swipe_motivation_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id still throws even though root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeMotivationReadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that view. For example, if ivHeart and tvTotal are both absent, the break
    // happens at ivHeart and the error names only it; lookups after the first miss never run.
    missingId: {
      id = R.id.btnGoMakeSwipesArrow;
      // findChildViewById returns null rather than throwing when the id is absent, so this null
      // check is the only failure signal for each view.
      ImageView btnGoMakeSwipesArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMakeSwipesArrow == null) {
        break missingId;
      }

      id = R.id.btnGoMakeSwipesBG;
      ImageView btnGoMakeSwipesBG = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMakeSwipesBG == null) {
        break missingId;
      }

      id = R.id.btnGoMakeSwipesText;
      TextView btnGoMakeSwipesText = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMakeSwipesText == null) {
        break missingId;
      }

      id = R.id.btnKeepSwiping;
      ImageView btnKeepSwiping = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepSwiping == null) {
        break missingId;
      }

      id = R.id.btnKeepSwipingText;
      TextView btnKeepSwipingText = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepSwipingText == null) {
        break missingId;
      }

      id = R.id.clCounter;
      ConstraintLayout clCounter = ViewBindings.findChildViewById(rootView, id);
      if (clCounter == null) {
        break missingId;
      }

      id = R.id.game_swipe_progress;
      ProgressBar gameSwipeProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameSwipeProgress == null) {
        break missingId;
      }

      id = R.id.groupHasLikes;
      Group groupHasLikes = ViewBindings.findChildViewById(rootView, id);
      if (groupHasLikes == null) {
        break missingId;
      }

      id = R.id.groupNoLikes;
      Group groupNoLikes = ViewBindings.findChildViewById(rootView, id);
      if (groupNoLikes == null) {
        break missingId;
      }

      id = R.id.ivCards;
      ImageView ivCards = ViewBindings.findChildViewById(rootView, id);
      if (ivCards == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lltext;
      ConstraintLayout lltext = ViewBindings.findChildViewById(rootView, id);
      if (lltext == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rvLikes;
      RecyclerView rvLikes = ViewBindings.findChildViewById(rootView, id);
      if (rvLikes == null) {
        break missingId;
      }

      id = R.id.tvCountDescription;
      TextView tvCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDontHaveAnyLikes;
      TextView tvDontHaveAnyLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAnyLikes == null) {
        break missingId;
      }

      id = R.id.tvSwipesCount;
      TextView tvSwipesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipesCount == null) {
        break missingId;
      }

      id = R.id.tvSwipesMax;
      TextView tvSwipesMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipesMax == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUnlockAllWithVIP;
      TextView tvUnlockAllWithVIP = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAllWithVIP == null) {
        break missingId;
      }

      id = R.id.up_back_arrow;
      ImageView upBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (upBackArrow == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The arguments follow the constructor's
      // parameter order, so any change to one must be matched in the other.
      return new ActivitySwipeMotivationReadMoreBinding((ConstraintLayout) rootView,
          btnGoMakeSwipesArrow, btnGoMakeSwipesBG, btnGoMakeSwipesText, btnKeepSwiping,
          btnKeepSwipingText, clCounter, gameSwipeProgress, groupHasLikes, groupNoLikes, ivCards,
          ivHeart, ivImage, line, lltext, preloader, rvLikes, tvCountDescription, tvDescription,
          tvDontHaveAnyLikes, tvSwipesCount, tvSwipesMax, tvTotal, tvUnlockAllWithVIP,
          upBackArrow);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
