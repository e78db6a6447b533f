/*
 * Connects the fragment's annotated fields to views in its layout and routes clicks, then undoes
 * this on unbind. The constructor looks up each view by id and throws an exception naming the
 * field if a required view is missing or has the wrong type. btnSave and btnGoToMail get
 * debouncing click listeners that call onSave and onGoToEmail. unbind may run only once; it nulls
 * each view field it set and detaches both click listeners.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEmailItemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ModernOnboardingEmailItemFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btnSaveView;

  private View btnGoToMailView;

  /**
   * Must run on the UI thread once the fragment's view exists. source is the root whose
   * descendants are searched.
   */
  @UiThread
  public ModernOnboardingEmailItemFragment_ViewBinding(final ModernOnboardingEmailItemFragment target,
      View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tvDescription1, "field 'tvDescription1'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tvDescription2, "field 'tvDescription2'", TextView.class);
    target.tvDescription3 = Utils.findRequiredViewAsType(source, R.id.tvDescription3, "field 'tvDescription3'", TextView.class);
    target.tvDescription4 = Utils.findRequiredViewAsType(source, R.id.tvDescription4, "field 'tvDescription4'", TextView.class);
    // One lookup serves both the btnSave field and the onSave click, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops a repeat tap that comes before the current click has been
    // handled, which limits double user.setEmail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", TextView.class);
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.clSend = Utils.findRequiredViewAsType(source, R.id.clSend, "field 'clSend'", ConstraintLayout.class);
    target.clConfirm = Utils.findRequiredViewAsType(source, R.id.clConfirm, "field 'clConfirm'", ConstraintLayout.class);
    // btnGoToMail has no field and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.btnGoToMail, "method 'onGoToEmail'");
    btnGoToMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEmailItemFragment target = this.target;
    // A second call throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvError = null;
    target.tvDescription1 = null;
    target.tvDescription2 = null;
    target.tvDescription3 = null;
    target.tvDescription4 = null;
    target.btnSave = null;
    target.btnSkip = null;
    target.border = null;
    target.rvTags = null;
    target.clSend = null;
    target.clConfirm = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnGoToMailView.setOnClickListener(null);
    btnGoToMailView = null;
  }
}
