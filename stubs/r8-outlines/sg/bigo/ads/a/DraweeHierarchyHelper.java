// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.manager.PhotoManager;

public final class DraweeHierarchyHelper {

    private DraweeHierarchyHelper() {
    }

    /** Shows the current user's avatar in the view. */
    public static void showCurrentUserAvatar(SimpleDraweeView view) {
        view.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
    }
}
