/*
 * Wires the gallery toolbar title TextView into a GalleryPrivateProfileActivity and later releases
 * it. The one-argument constructor searches the window's decor view. The base binding binds its
 * own fields before mTitleTextView is set, and unbind clears that field before delegating back to
 * the base.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class GalleryPrivateProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
   private GalleryPrivateProfileActivity target;

   @UiThread
   public GalleryPrivateProfileActivity_ViewBinding(GalleryPrivateProfileActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public GalleryPrivateProfileActivity_ViewBinding(GalleryPrivateProfileActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.gallery_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      GalleryPrivateProfileActivity target = this.target;
      if (target != null) {
         // Nulling target first means a repeated unbind falls into the exception branch.
         this.target = null;
         target.mTitleTextView = null;
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
