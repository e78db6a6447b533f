/*
 * Binds the video screen's views into VideosActivity fields in the ButterKnife style, after
 * passing the same target and source to the base binding, and clears them all again in unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class VideosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideosActivity target;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field text is used in that error.
    target.likeDislikeControlsContainer = Utils.findRequiredViewAsType(source, R.id.action_panel_first, "field 'likeDislikeControlsContainer'", LinearLayout.class);
    target.likeActionBtn = Utils.findRequiredViewAsType(source, R.id.action_first_like, "field 'likeActionBtn'", ImageView.class);
    target.dislikeActionBtn = Utils.findRequiredViewAsType(source, R.id.action_first_dislike, "field 'dislikeActionBtn'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
    target.commentsBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.comments_bottom_sheet, "field 'commentsBottomSheetContainer'", RelativeLayout.class);
    target.commentsBottomSheetTitleCount = Utils.findRequiredViewAsType(source, R.id.comments_text_count, "field 'commentsBottomSheetTitleCount'", TextView.class);
    target.commentsBottomSheetCloseBtn = Utils.findRequiredViewAsType(source, R.id.comments_close_btn, "field 'commentsBottomSheetCloseBtn'", ImageView.class);
    target.commentsMyAvatar = Utils.findRequiredViewAsType(source, R.id.comments_my_avatar, "field 'commentsMyAvatar'", RoundedImageView.class);
    target.commentsMessageField = Utils.findRequiredViewAsType(source, R.id.comments_message_field, "field 'commentsMessageField'", EditText.class);
    target.commentsSendBtn = Utils.findRequiredViewAsType(source, R.id.comments_send_btn, "field 'commentsSendBtn'", ImageView.class);
    target.commentsBottomSheetRv = Utils.findRequiredViewAsType(source, R.id.comments_rv, "field 'commentsBottomSheetRv'", RecyclerView.class);
    // Plain findViewById makes this binding optional: the field stays null when the layout has no
    // such view.
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
  }

  @Override
  public void unbind() {
    VideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeDislikeControlsContainer = null;
    target.likeActionBtn = null;
    target.dislikeActionBtn = null;
    target.rootView = null;
    target.commentsBottomSheetContainer = null;
    target.commentsBottomSheetTitleCount = null;
    target.commentsBottomSheetCloseBtn = null;
    target.commentsMyAvatar = null;
    target.commentsMessageField = null;
    target.commentsSendBtn = null;
    target.commentsBottomSheetRv = null;
    target.mIndicatorInMenu = null;

    super.unbind();
  }
}
