/*
 * Wires the gallery toolbar title TextView into a GalleryProfileActivity so its setTitle overrides
 * have a view to write to. The base binding runs first, then mTitleTextView is looked up under the
 * given root, which defaults to the decor view. unbind clears the field, then unbinds the base,
 * and throws if it is called twice.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class GalleryProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
   private GalleryProfileActivity target;

   @UiThread
   public GalleryProfileActivity_ViewBinding(GalleryProfileActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   @UiThread
   public GalleryProfileActivity_ViewBinding(GalleryProfileActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.gallery_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      GalleryProfileActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.mTitleTextView = null;
         super.unbind();
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
