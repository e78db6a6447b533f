/*
 * Shows a page with two blurred and pixelated avatars and a "+N" counter, filled from a
 * meeting.getWhoWannaMeet request. prepareView requests data when nothing is cached and otherwise
 * redraws from the cached list. releaseView drops the cache, so the next prepare loads again.
 * loadData hides the root, avatars and counter. updateView then fills each slot from the result,
 * or from bundled placeholder drawables when the list runs short, and fades everything in. After a
 * failed request the page is drawn with placeholders only and the cache stays empty, so the next
 * prepare retries.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public class PageWWM extends VipPagerAdapter.Page {
  /**
   * Holds the cached result list. A null value means no data is loaded, and prepareView uses that
   * to decide whether to send a request.
   */
  private JsonArray mDataArray;
  /**
   * Holds placeholder drawables. The men list is used when the current user is female, and the
   * women list otherwise.
   */
  private int[] mFakeMenList = new int[]{R.drawable.fake_m_1, R.drawable.fake_m_2};
  private int[] mFakeWomanList = new int[]{R.drawable.fake_w_1, R.drawable.fake_w_2};
  private int newCount;

  @BindViews({R.id.wwm_avatar_1, R.id.wwm_avatar_2}) List<SimpleDraweeView> mAvatarList;
  @BindView(R.id.wwm_counter) TextView mCounterTextView;

  public PageWWM(Context context, int layoutResId) {
    super(context, layoutResId);
  }

  private void loadData(View root) {
    // Keeps the page invisible until updateView fades the root and the avatars back in.
    root.setAlpha(0);
    for (View avatarView : mAvatarList) {
      avatarView.setAlpha(0);
    }
    mCounterTextView.setVisibility(View.GONE);

    OapiRequest.Parameters parameters = new OapiRequest.Parameters();
    parameters.put("offset", 0);

    OapiRequest oapiWWMRequest = new OapiRequest("meeting.getWhoWannaMeet", parameters, 2);
    oapiWWMRequest.send(new OapiRequest.OapiCallbackObject() {
      @Override
      public void onSuccess(@NonNull JsonObject result) {
        // The callback draws into the root that was passed when the request was sent.
        mDataArray = result.getAsJsonArray("list");
        newCount = result.get("newCount").getAsInt();
        updateView(root);
      }

      @Override
      public void onError(@Nullable OapiRequest.OapiError error) {
        // An empty array makes every slot use a placeholder. The cache is reset to null afterwards
        // so that prepareView requests again next time.
        mDataArray = new JsonArray();
        newCount = 0;
        updateView(root);
        mDataArray = null;
      }
    });
  }

  private void updateView(View root) {
    // Returns early once the views are unbound, that is, when mAvatarList is null, for instance
    // when a response arrives after unbind.
    if (mAvatarList == null) return;

    int newCountToShow = 0;
    int itemCountToShow = 3;
    // With more than 3 new people, only 2 slots are filled and the rest appear in the counter: a
    // newCount of 7 gives 2 avatars and +5. With 3 or fewer there is no counter, and up to 3 slots
    // are allowed, though only two avatar views exist.
    if (newCount > itemCountToShow) {
      newCountToShow = newCount - 2;
      itemCountToShow = 2;
    }

    int fakeIndex = 0;

    int[] mFakeList;
    if (CurrentUserManager.getInstance().get().isFemale()) {
      mFakeList = mFakeMenList;
    } else {
      mFakeList = mFakeWomanList;
    }

    for (int i = 0; i < mAvatarList.size(); i++) {
      SimpleDraweeView view = mAvatarList.get(i);

      view.setVisibility(View.VISIBLE);
      view.setAlpha(0);

      GenericDraweeHierarchy hierarchy = view.getHierarchy();
      // Anchors the image to its top centre, so cropping keeps the top of each picture.
      hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));

      // Every slot, whether it shows a real avatar or a placeholder, passes through the same
      // postprocessor settings.
      BluringAndPixelationPostprocessor p = new BluringAndPixelationPostprocessor("vipStatusAvatarProcessor", 5, 0.1f);

      if (i < itemCountToShow) {
        // Real avatars fill the first slots using the "xs" size URL. Slots past the end of the
        // list get placeholders.
        if (i < mDataArray.size()) {
          JsonObject avatar = mDataArray.get(i).getAsJsonObject();

          Uri uri = Uri.parse(avatar.getAsJsonObject("avatar").get("xs").getAsString());

          // Passing the old controller lets Fresco reuse the view's existing controller.
          DraweeController controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(p).build())
            .setOldController(view.getController())
            .build();
          view.setController(controller);

        } else {
          DraweeController controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(mFakeList[fakeIndex]).setPostprocessor(p).build())
            .setOldController(view.getController())
            .build();
          view.setController(controller);

          // Cycles through the placeholders and wraps to the first: with 2 drawables the index
          // goes 0, 1, 0.
          fakeIndex++;
          fakeIndex %= mFakeList.length;
        }
        view.animate().setDuration(200).alpha(1);
      } else {
        // Hides slots beyond itemCountToShow.
        view.setVisibility(View.GONE);
      }
    }

    if (newCountToShow > 0) {
      mCounterTextView.setText(String.format("+%d", newCountToShow));
      mCounterTextView.setVisibility(View.VISIBLE);
    } else {
      mCounterTextView.setVisibility(View.GONE);
    }
    root.animate().alpha(1);
  }

  @Override
  public void prepareView(View root) {
    super.prepareView(root);

    // Uses cached data to skip a network request when the page is prepared again before being
    // released.
    if (mDataArray == null) {
      loadData(root);
    } else {
      updateView(root);
    }
  }

  @Override
  public void releaseView() {
    super.releaseView();
    // Clearing the cache here makes the next prepareView fetch fresh data.
    mDataArray = null;
    newCount = 0;
  }
}
