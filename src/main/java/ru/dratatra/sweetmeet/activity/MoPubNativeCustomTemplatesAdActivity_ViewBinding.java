/*
 * Binds only the overlay and refuse-advert views of the custom-template ad activity. Both lookups
 * are optional, so a missing view just leaves null. The activity finds its closer views by hand
 * inside the inflated ad view instead. unbind nulls both fields and throws if it is called a
 * second time.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class MoPubNativeCustomTemplatesAdActivity_ViewBinding implements Unbinder {
   private MoPubNativeCustomTemplatesAdActivity target;

   public MoPubNativeCustomTemplatesAdActivity_ViewBinding(MoPubNativeCustomTemplatesAdActivity activity) {
      // The decor view is used as the search root when only the activity is given.
      this(activity, activity.getWindow().getDecorView());
   }

   public MoPubNativeCustomTemplatesAdActivity_ViewBinding(MoPubNativeCustomTemplatesAdActivity target, View view) {
      this.target = target;
      target.mAdDisableOverlay = Utils.findOptionalViewAsType(view, R.id.ad_overlay_disable, "field 'mAdDisableOverlay'", RelativeLayout.class);
      target.mRefuseCloser = Utils.findOptionalViewAsType(view, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
   }

   @Override
   public void unbind() {
      MoPubNativeCustomTemplatesAdActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first is what makes a repeated unbind throw.
         this.target = null;
         target.mAdDisableOverlay = null;
         target.mRefuseCloser = null;
      }
   }
}
