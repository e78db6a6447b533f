/*
 * Shows another user's photos full-screen from an explicit list of URLs. onCreate may set
 * FLAG_SECURE, colours the status bar and hides the drawer icon. On first creation only, it builds
 * a GalleryUserProfileFragment from the Intent's user, start photo index (default 0) and URL list
 * and puts it into content_frame. Unlike GalleryProfileActivity, it never switches to an
 * own-profile fragment. Both setTitle overloads write to the bound toolbar title.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryUserProfileFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;

public class GalleryUserProfileViewerActivity extends BaseActivity {
   /**
    * The key prefix differs from the class name. onCreate repeats these literals, so the constants
    * and the literals must change together.
    */
   public static final String PARAM_PHOTO_POSITION = "GalleryUserProfileActivity.PARAM_PHOTO_POSITION";
   public static final String PARAM_URLS = "GalleryUserProfileActivity.PARAM_URLS";
   public static final String PARAM_USER = "GalleryUserProfileActivity.PARAM_USER";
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
      if (bundle == null) {
         UserModelBase user = (UserModelBase)this.getIntent().getParcelableExtra("GalleryUserProfileActivity.PARAM_USER");
         int photoPosition = this.getIntent().getIntExtra("GalleryUserProfileActivity.PARAM_PHOTO_POSITION", 0);
         // Null when the extra is absent; it is handed to the fragment as is.
         ArrayList<String> urls = this.getIntent().getStringArrayListExtra("GalleryUserProfileActivity.PARAM_URLS");
         CurrentUserManager.getInstance().get();
         // The user extra is read again and must be a UserModel for the cast to succeed.
         GalleryUserProfileFragment fragment = GalleryUserProfileFragment.newInstance((UserModel)this.getIntent().getParcelableExtra("GalleryUserProfileActivity.PARAM_USER"), photoPosition, urls);
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.content_frame, fragment, null);
         // Lets the commit go through even after state was saved, at the cost that the transaction
         // may be lost if the activity is later restored.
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
