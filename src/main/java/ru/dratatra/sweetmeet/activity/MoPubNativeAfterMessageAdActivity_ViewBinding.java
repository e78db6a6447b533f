/*
 * Binds the after-message ad activity's overlay, closer container, closer image and refuse-advert
 * text views into its fields, after the base binding has bound the shared ones. Each lookup is
 * optional, so a view missing from the layout leaves its field null instead of failing. unbind
 * reverses this and then hands off to the base unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MoPubNativeAfterMessageAdActivity_ViewBinding extends BaseActivity_ViewBinding {
   private MoPubNativeAfterMessageAdActivity target;

   public MoPubNativeAfterMessageAdActivity_ViewBinding(MoPubNativeAfterMessageAdActivity activity) {
      // With only the activity given, the window's decor view is the root that all four lookups
      // search.
      this(activity, activity.getWindow().getDecorView());
   }

   public MoPubNativeAfterMessageAdActivity_ViewBinding(MoPubNativeAfterMessageAdActivity target, View view) {
      // The base binding runs first, so the base activity's fields are set before these four.
      super(target, view);
      this.target = target;
      target.mAdDisableOverlay = Utils.findOptionalViewAsType(view, R.id.ad_overlay_disable, "field 'mAdDisableOverlay'", RelativeLayout.class);
      target.mAdCloser = Utils.findOptionalViewAsType(view, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
      target.mAdCloserImage = Utils.findOptionalViewAsType(view, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
      target.mRefuseCloser = Utils.findOptionalViewAsType(view, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
   }

   @Override
   public void unbind() {
      MoPubNativeAfterMessageAdActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first means a second unbind call reaches the IllegalStateException
         // branch instead of nulling the fields again.
         this.target = null;
         target.mAdDisableOverlay = null;
         target.mAdCloser = null;
         target.mAdCloserImage = null;
         target.mRefuseCloser = null;
         super.unbind();
      }
   }
}
