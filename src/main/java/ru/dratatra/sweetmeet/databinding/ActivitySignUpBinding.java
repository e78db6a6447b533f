/*
 * Gives the sign-up screen typed access to its views, so callers read a field instead of looking a
 * widget up by id. Either inflate overload builds the view tree from R.layout.activity_sign_up and
 * passes it to bind. bind finds seventeen views below the root by id and casts the root itself to
 * FrameLayout. Only when every lookup succeeds does it call the private constructor, so a binding
 * is never built with some fields unset. Each field is final and set once, which ties a binding to
 * the single view tree it was made from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GenderChoicerView;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts it to FrameLayout, so a layout
   * whose root has another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final AppCompatEditText birthdayValue;

  @NonNull
  public final SignInButton googleSignIn;

  @NonNull
  public final LinearLayout googleSignInContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final GenderChoicerView myGender;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatEditText nameValue;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView orRegister;

  /**
   * Refers to the same object as rootView. bind fills it with a cast rather than an id lookup, so
   * it can never be reported as missing.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView signUpBackArrow;

  @NonNull
  public final CheckBox signupAgreement;

  @NonNull
  public final TextView signupAgreementText;

  @NonNull
  public final TextView signupAgreementTitle;

  @NonNull
  public final TextView signupGenderTitle;

  @NonNull
  public final TextView whatsYourAge;

  @NonNull
  public final TextView whatsYourName;

  private ActivitySignUpBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout birthdayLayout, @NonNull AppCompatEditText birthdayValue,
      @NonNull SignInButton googleSignIn, @NonNull LinearLayout googleSignInContainer,
      @NonNull RelativeLayout mainContent, @NonNull GenderChoicerView myGender,
      @NonNull TextInputLayout nameLayout, @NonNull AppCompatEditText nameValue,
      @NonNull TextView next, @NonNull TextView orRegister, @NonNull FrameLayout root,
      @NonNull ImageView signUpBackArrow, @NonNull CheckBox signupAgreement,
      @NonNull TextView signupAgreementText, @NonNull TextView signupAgreementTitle,
      @NonNull TextView signupGenderTitle, @NonNull TextView whatsYourAge,
      @NonNull TextView whatsYourName) {
    this.rootView = rootView;
    this.birthdayLayout = birthdayLayout;
    this.birthdayValue = birthdayValue;
    this.googleSignIn = googleSignIn;
    this.googleSignInContainer = googleSignInContainer;
    this.mainContent = mainContent;
    this.myGender = myGender;
    this.nameLayout = nameLayout;
    this.nameValue = nameValue;
    this.next = next;
    this.orRegister = orRegister;
    this.root = root;
    this.signUpBackArrow = signUpBackArrow;
    this.signupAgreement = signupAgreement;
    this.signupAgreementText = signupAgreementText;
    this.signupAgreementTitle = signupAgreementTitle;
    this.signupGenderTitle = signupGenderTitle;
    this.whatsYourAge = whatsYourAge;
    this.whatsYourName = whatsYourName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed from View to FrameLayout, so callers can use the root as a
    // FrameLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no LayoutParams from a container until something else
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is used only to build LayoutParams for the
    // root. The add is done separately below, so bind always gets the layout's own root and not
    // the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from activity_sign_up, not only one made by inflate, and
   * returns a new binding on each call.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the throw. id
    // is reassigned before every lookup, so after a break it holds the id that was not found. For
    // example, if birthday_layout and birthday_value exist but google_sign_in does not, the third
    // check breaks with id equal to R.id.google_sign_in.
    missingId: {
      id = R.id.birthday_layout;
      // findChildViewById searches the views beneath rootView. The generic result is cast to the
      // local variable's type, so a view with this id but an unrelated class throws
      // ClassCastException here rather than returning null.
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_value;
      AppCompatEditText birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      SignInButton googleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.google_sign_in_container;
      LinearLayout googleSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.my_gender;
      GenderChoicerView myGender = ViewBindings.findChildViewById(rootView, id);
      if (myGender == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_value;
      AppCompatEditText nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.or_register;
      TextView orRegister = ViewBindings.findChildViewById(rootView, id);
      if (orRegister == null) {
        break missingId;
      }

      // No null check is needed because this is rootView itself. It comes after ten lookups, so a
      // missing view among those is reported before the root's type is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.sign_up_back_arrow;
      ImageView signUpBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (signUpBackArrow == null) {
        break missingId;
      }

      id = R.id.signup_agreement;
      CheckBox signupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreement == null) {
        break missingId;
      }

      id = R.id.signup_agreement_text;
      TextView signupAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreementText == null) {
        break missingId;
      }

      id = R.id.signup_agreement_title;
      TextView signupAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupAgreementTitle == null) {
        break missingId;
      }

      id = R.id.signup_gender_title;
      TextView signupGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupGenderTitle == null) {
        break missingId;
      }

      id = R.id.whats_your_age;
      TextView whatsYourAge = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourAge == null) {
        break missingId;
      }

      id = R.id.whats_your_name;
      TextView whatsYourName = ViewBindings.findChildViewById(rootView, id);
      if (whatsYourName == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as root, so both fields point at one
      // object.
      return new ActivitySignUpBinding((FrameLayout) rootView, birthdayLayout, birthdayValue,
          googleSignIn, googleSignInContainer, mainContent, myGender, nameLayout, nameValue, next,
          orRegister, root, signUpBackArrow, signupAgreement, signupAgreementText,
          signupAgreementTitle, signupGenderTitle, whatsYourAge, whatsYourName);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. A mismatch between the layout and
    // this class shows up as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
