/*
 * Shows one user's photos full-screen and picks the gallery fragment by whether that user is the
 * signed-in one. onCreate may set FLAG_SECURE, colours the status bar and hides the drawer icon.
 * On first creation only, it reads the user and the start photo index (default 0) from the Intent
 * and puts the chosen fragment into content_frame. Both setTitle overloads write to the bound
 * toolbar title instead of the window title.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.gallery.BaseGalleryFragment;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryProfileFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;

public class GalleryProfileActivity extends BaseActivity {
   /**
    * onCreate reads these extras through equal string literals, so a changed value must be changed
    * there too.
    */
   public static final String PARAM_PHOTO_POSITION = "GalleryProfileActivity.PARAM_PHOTO_POSITION";
   public static final String PARAM_USER = "GalleryProfileActivity.PARAM_USER";
   @BindView(R.id.gallery_toolbar_title_text_view)
   TextView mTitleTextView;

   @Override
   public int getLayoutResource() {
      return R.layout.activity_gallery_profile;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Block screen capture (FLAG_SECURE) unless this is a test device
      if (!CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) && SharedPrefs.getInstance().getBoolean("denyScreenCapturing", true)) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }

      this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gallery_status_bar_color));
      this.mDrawerToggle.setDrawerIndicatorEnabled(false);
      // Skipped on recreation, so the fragment that the fragment manager restores keeps its state
      // instead of being replaced.
      if (bundle == null) {
         UserModelBase user = (UserModelBase)this.getIntent().getParcelableExtra("GalleryProfileActivity.PARAM_USER");
         int photoPosition = this.getIntent().getIntExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", 0);
         UserModelCurrent current = CurrentUserManager.getInstance().get();
         BaseGalleryFragment fragment;
         // The user extra is required, because this comparison reads its id. For example, if the
         // passed id equals the current user's id, the own-profile fragment is built from the
         // current user rather than from the extra.
         if (current.getId().equals(user.getId())) {
            fragment = GalleryMyProfileFragment.newInstance(current, photoPosition);
         } else {
            // The extra is read again and must be a UserModel, or the cast fails.
            fragment = GalleryProfileFragment.newInstance((UserModel)this.getIntent().getParcelableExtra("GalleryProfileActivity.PARAM_USER"), photoPosition);
         }

         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.content_frame, fragment, null);
         transaction.commitAllowingStateLoss();
      }

   }

   @Override
   public void setTitle(int titleId) {
      this.mTitleTextView.setText(titleId);
   }

   @Override
   public void setTitle(CharSequence title) {
      this.mTitleTextView.setText(title);
   }
}
