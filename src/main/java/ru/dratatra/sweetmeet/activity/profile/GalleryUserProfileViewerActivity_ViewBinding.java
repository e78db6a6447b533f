/*
 * Wires the gallery toolbar title TextView into a GalleryUserProfileViewerActivity and releases
 * it. The base binding binds first, then mTitleTextView is found under the given root, which
 * defaults to the window's decor view. findRequiredViewAsType throws if the layout lacks that id.
 * unbind clears the field before unbinding the base and throws on a second call.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class GalleryUserProfileViewerActivity_ViewBinding extends BaseActivity_ViewBinding {
   private GalleryUserProfileViewerActivity target;

   @UiThread
   public GalleryUserProfileViewerActivity_ViewBinding(GalleryUserProfileViewerActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public GalleryUserProfileViewerActivity_ViewBinding(GalleryUserProfileViewerActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.gallery_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      GalleryUserProfileViewerActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.mTitleTextView = null;
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
