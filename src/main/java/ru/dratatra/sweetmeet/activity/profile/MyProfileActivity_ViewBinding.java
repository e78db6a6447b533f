/*
 * Wires MyProfileActivity's toolbar title, app bar, toolbar containers and coin and settings views
 * into its fields, then releases them. The base binding runs first, after which each view is
 * looked up under the given root, which defaults to the window's decor view. unbind nulls all
 * eight fields before unbinding the base and throws when called a second time.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
   private MyProfileActivity target;

   @UiThread
   public MyProfileActivity_ViewBinding(MyProfileActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public MyProfileActivity_ViewBinding(MyProfileActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.my_profile_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
      target.app_bar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
      // Both the old and the new toolbar container are required, so the layout must hold both ids;
      // a missing one makes the lookup throw.
      target.llOldToolbar = Utils.findRequiredViewAsType(view, R.id.llOldToolbar, "field 'llOldToolbar'", LinearLayout.class);
      target.llNewToolbar = Utils.findRequiredViewAsType(view, R.id.llNewToolbar, "field 'llNewToolbar'", LinearLayout.class);
      // The field name ivAddcoins differs in case from the id ivAddCoins; a lookup error message
      // reports the field name.
      target.ivAddcoins = Utils.findRequiredViewAsType(view, R.id.ivAddCoins, "field 'ivAddcoins'", ImageView.class);
      target.llCoins = Utils.findRequiredViewAsType(view, R.id.llCoins, "field 'llCoins'", LinearLayout.class);
      target.ivSettings = Utils.findRequiredViewAsType(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
      target.tvCoinsCount = Utils.findRequiredViewAsType(view, R.id.tvCoinsCount, "field 'tvCoinsCount'", TextView.class);
   }

   @Override
   public void unbind() {
      MyProfileActivity target = this.target;
      if (target != null) {
         // Clearing target first makes any repeated unbind reach the exception branch, and the
         // fields are nulled before the base unbind runs.
         this.target = null;
         target.mTitleTextView = null;
         target.app_bar = null;
         target.llOldToolbar = null;
         target.llNewToolbar = null;
         target.ivAddcoins = null;
         target.llCoins = null;
         target.ivSettings = null;
         target.tvCoinsCount = null;
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
