/*
 * Binds the views of the dialog_crush_animation layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Both inflate overloads lead to bind, which
 * looks up all 25 child ids in a fixed order. Only when every lookup succeeds does bind pass the
 * views and the root to the private constructor. The first id that finds no view ends the lookup
 * and is reported in a NullPointerException, so no binding is ever built from a partial set of
 * views. Apart from these references the instance holds no state, and getRoot hands back the root
 * the children were found under.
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

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Every public field is final and non-null once an instance exists, because the constructor runs
 * only after bind has rejected each null lookup.
 */
public final class DialogCrushAnimationBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. bind casts the given view to this type, so a root of
   * any other class fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so whatever widget class sits at anchor_container is accepted with no
   * narrowing check.
   */
  @NonNull
  public final View anchorContainer;

  /**
   * First of six LottieAnimationView fields, with finalHeart, heartKiss, heartsGenerator,
   * loopHeart and loopHeart2. bind assigns each lookup to a local of the same type, so a view of
   * another class at one of these ids throws ClassCastException at that assignment.
   */
  @NonNull
  public final LottieAnimationView baseHeart;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView crushPrice;

  /**
   * This is a LinearLayout, while crushPrice is a TextView, so the two need different handling
   * even though their names are alike.
   */
  @NonNull
  public final LinearLayout crushRewardedPrice;

  @NonNull
  public final Button cta;

  @NonNull
  public final LinearLayout ctaContainer;

  @NonNull
  public final LottieAnimationView finalHeart;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final LinearLayout finishContainer;

  @NonNull
  public final TextView finishCrush;

  @NonNull
  public final TextView finishNames;

  @NonNull
  public final LottieAnimationView heartKiss;

  @NonNull
  public final LottieAnimationView heartsGenerator;

  @NonNull
  public final LottieAnimationView loopHeart;

  @NonNull
  public final LottieAnimationView loopHeart2;

  @NonNull
  public final RelativeLayout motivatorsContainer;

  /**
   * myAvatar and otherAvatar use RoundedImageView from the makeramen library rather than the
   * platform ImageView, and the layout must declare that class at both ids.
   */
  @NonNull
  public final RoundedImageView myAvatar;

  @NonNull
  public final TextView mySubtitle;

  @NonNull
  public final TextView myTitle1;

  @NonNull
  public final TextView myTitle2;

  @NonNull
  public final RoundedImageView otherAvatar;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final TextView otherName;

  @NonNull
  public final TextView otherSubtitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null test.
   */
  private DialogCrushAnimationBinding(@NonNull RelativeLayout rootView, @NonNull View anchorContainer,
      @NonNull LottieAnimationView baseHeart, @NonNull ImageView closeBtn,
      @NonNull TextView crushPrice, @NonNull LinearLayout crushRewardedPrice, @NonNull Button cta,
      @NonNull LinearLayout ctaContainer, @NonNull LottieAnimationView finalHeart,
      @NonNull Button finishButton, @NonNull LinearLayout finishContainer,
      @NonNull TextView finishCrush, @NonNull TextView finishNames,
      @NonNull LottieAnimationView heartKiss, @NonNull LottieAnimationView heartsGenerator,
      @NonNull LottieAnimationView loopHeart, @NonNull LottieAnimationView loopHeart2,
      @NonNull RelativeLayout motivatorsContainer, @NonNull RoundedImageView myAvatar,
      @NonNull TextView mySubtitle, @NonNull TextView myTitle1, @NonNull TextView myTitle2,
      @NonNull RoundedImageView otherAvatar, @NonNull LinearLayout otherContainer,
      @NonNull TextView otherName, @NonNull TextView otherSubtitle) {
    this.rootView = rootView;
    this.anchorContainer = anchorContainer;
    this.baseHeart = baseHeart;
    this.closeBtn = closeBtn;
    this.crushPrice = crushPrice;
    this.crushRewardedPrice = crushRewardedPrice;
    this.cta = cta;
    this.ctaContainer = ctaContainer;
    this.finalHeart = finalHeart;
    this.finishButton = finishButton;
    this.finishContainer = finishContainer;
    this.finishCrush = finishCrush;
    this.finishNames = finishNames;
    this.heartKiss = heartKiss;
    this.heartsGenerator = heartsGenerator;
    this.loopHeart = loopHeart;
    this.loopHeart2 = loopHeart2;
    this.motivatorsContainer = motivatorsContainer;
    this.myAvatar = myAvatar;
    this.mySubtitle = mySubtitle;
    this.myTitle1 = myTitle1;
    this.myTitle2 = myTitle2;
    this.otherAvatar = otherAvatar;
    this.otherContainer = otherContainer;
    this.otherName = otherName;
    this.otherSubtitle = otherSubtitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout through a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no LayoutParams for the root, so the root element's
   * layout_ attributes take effect only once some container supplies params.
   */
  @NonNull
  public static DialogCrushAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, inflate uses it only to build the root's LayoutParams; attaching is done
   * separately below.
   */
  @NonNull
  public static DialogCrushAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. With true it
    // would return the parent instead, and bind would cast and search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_crush_animation, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, or parent.addView throws
    // NullPointerException. Example: inflate(inflater, list, true) adds the root as the last child
    // of list and returns a binding for the root, not for list.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all 25 ids, whether it came from
   * inflate or from elsewhere; bind inflates nothing itself.
   */
  @NonNull
  public static DialogCrushAnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block gives a single exit. Each failed lookup breaks out to the throw below,
    // while full success returns from inside the block, so the throw is reached only on a miss.
    missingId: {
      // Lookups run in the constructor's parameter order. When several views are missing, only the
      // earliest is reported: if both base_heart and cta are absent, the error names base_heart.
      id = R.id.anchor_container;
      View anchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorContainer == null) {
        break missingId;
      }

      id = R.id.base_heart;
      LottieAnimationView baseHeart = ViewBindings.findChildViewById(rootView, id);
      if (baseHeart == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.crush_price;
      TextView crushPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushPrice == null) {
        break missingId;
      }

      id = R.id.crush_rewarded_price;
      LinearLayout crushRewardedPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushRewardedPrice == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.cta_container;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.final_heart;
      LottieAnimationView finalHeart = ViewBindings.findChildViewById(rootView, id);
      if (finalHeart == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.finish_container;
      LinearLayout finishContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishContainer == null) {
        break missingId;
      }

      id = R.id.finish_crush;
      TextView finishCrush = ViewBindings.findChildViewById(rootView, id);
      if (finishCrush == null) {
        break missingId;
      }

      id = R.id.finish_names;
      TextView finishNames = ViewBindings.findChildViewById(rootView, id);
      if (finishNames == null) {
        break missingId;
      }

      id = R.id.heart_kiss;
      LottieAnimationView heartKiss = ViewBindings.findChildViewById(rootView, id);
      if (heartKiss == null) {
        break missingId;
      }

      id = R.id.hearts_generator;
      LottieAnimationView heartsGenerator = ViewBindings.findChildViewById(rootView, id);
      if (heartsGenerator == null) {
        break missingId;
      }

      id = R.id.loop_heart;
      LottieAnimationView loopHeart = ViewBindings.findChildViewById(rootView, id);
      if (loopHeart == null) {
        break missingId;
      }

      // loop_heart and loop_heart2 are separate required ids; having one of them does not satisfy
      // the other.
      id = R.id.loop_heart2;
      LottieAnimationView loopHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (loopHeart2 == null) {
        break missingId;
      }

      id = R.id.motivators_container;
      RelativeLayout motivatorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (motivatorsContainer == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_subtitle;
      TextView mySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mySubtitle == null) {
        break missingId;
      }

      id = R.id.my_title1;
      TextView myTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (myTitle1 == null) {
        break missingId;
      }

      id = R.id.my_title2;
      TextView myTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (myTitle2 == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      RoundedImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_container;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.other_name;
      TextView otherName = ViewBindings.findChildViewById(rootView, id);
      if (otherName == null) {
        break missingId;
      }

      id = R.id.other_subtitle;
      TextView otherSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (otherSubtitle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast to RelativeLayout is the last check,
      // and for a root of another type it throws ClassCastException, not NullPointerException.
      return new DialogCrushAnimationBinding((RelativeLayout) rootView, anchorContainer, baseHeart,
          closeBtn, crushPrice, crushRewardedPrice, cta, ctaContainer, finalHeart, finishButton,
          finishContainer, finishCrush, finishNames, heartKiss, heartsGenerator, loopHeart,
          loopHeart2, motivatorsContainer, myAvatar, mySubtitle, myTitle1, myTitle2, otherAvatar,
          otherContainer, otherName, otherSubtitle);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot name, and that
    // exception would then replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields "package:type/entry". If close_btn is absent, for example, the
    // message ends in ru.dratatra.sweetmeet:id/close_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
