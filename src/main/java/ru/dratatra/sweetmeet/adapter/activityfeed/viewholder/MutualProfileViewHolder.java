/*
 * Fills an activity-feed card that lists profile details a user has changed. bind builds one
 * styled text from sections, each a bold heading, a value and a blank line. It then sets a title
 * chosen by the user's gender and loads the avatar. Avatar, action and overflow-menu clicks go to
 * the inherited onFeedActionsListener, each passing the constant 4. isNew picks the action
 * button's text color.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem;
import ru.dratatra.sweetmeet.utils.Truss;

public class MutualProfileViewHolder extends BaseFeedViewHolder {
  @BindView(R.id.text) TextView mText;
  @BindView(R.id.avatar) SimpleDraweeView mAvatar;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.action) TextView mAction;
  @BindView(R.id.more) View mMore;

  public MutualProfileViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * position and feedItem are captured by the click callbacks, so a later click reports the values
   * from this bind call.
   */
  public void bind(final int position, final MutualProfileItem feedItem, boolean isNew) {
    Truss truss = new Truss();

    // The about section appears only when aboutChanged is set; its text comes from getAbout
    // unchanged.
    if (feedItem.aboutChanged) {
      // Pushing the span before the heading and popping it right after bolds only the heading
      // line, not the value below it.
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("О себе\n");
      truss.popSpan();

      truss.append(feedItem.user.getAbout());
      truss.append("\n\n");
    }

    int family = feedItem.user.getFamily();
    int child = feedItem.user.getChildren();
    int aim = feedItem.user.getAim();
    int alcohol = feedItem.user.getAlcohol();
    int smoking = feedItem.user.getSmoking();

    // A preference section is added only when its code is nonzero and not in oldPrefs. For
    // example, family 3 with oldPrefs holding 3 adds nothing, while an empty oldPrefs adds the
    // family heading plus getFamilyString. The other four checks below repeat this rule against
    // the same oldPrefs.
    if (family != 0 &&
        !feedItem.oldPrefs.contains(family)) {
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("Семейное положение\n");
      truss.popSpan();

      truss.append(feedItem.user.getFamilyString());
      truss.append("\n\n");
    }

    if (child != 0 &&
        !feedItem.oldPrefs.contains(child)) {
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("Дети\n");
      truss.popSpan();

      truss.append(feedItem.user.getChildrenString());
      truss.append("\n\n");
    }

    if (aim != 0 &&
        !feedItem.oldPrefs.contains(aim)) {
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("Цель\n");
      truss.popSpan();

      truss.append(feedItem.user.getAimString());
      truss.append("\n\n");
    }

    if (alcohol != 0 &&
        !feedItem.oldPrefs.contains(alcohol)) {
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("Алкоголь\n");
      truss.popSpan();

      truss.append(feedItem.user.getAlcoholString());
      truss.append("\n\n");
    }

    if (smoking != 0 &&
        !feedItem.oldPrefs.contains(smoking)) {
      truss.pushSpan(new StyleSpan(Typeface.BOLD));
      truss.append("Курение\n");
      truss.popSpan();

      truss.append(feedItem.user.getSmokingString());
      truss.append("\n\n");
    }

    // If no section matched, mText is set to empty text. Otherwise the text ends with the last
    // section's blank line.
    mText.setText(truss.build());

    // Male and female titles come from separate string resources, each formatted with the user's
    // name.
    if (feedItem.getUser().isMale()) {
      mTitle.setText(itemView.getResources()
          .getString(R.string.activity_feed_add_info_m, feedItem.user.getName()));
    } else {
      mTitle.setText(itemView.getResources()
          .getString(R.string.activity_feed_add_info_f, feedItem.user.getName()));
    }

    mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));
    mAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener attached, the click does nothing.
        if (onFeedActionsListener != null) {
          onFeedActionsListener.onAvatarClick(feedItem.user, 4);
        }
      }
    });

    mAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onFeedActionsListener != null) {
          onFeedActionsListener.onOpenProfileClick(feedItem.user, 4);
        }
      }
    });

    mMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap builds a fresh PopupMenu anchored to the overflow button.
        PopupMenu popup = new PopupMenu(mMore.getContext(), mMore);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          public boolean onMenuItemClick(MenuItem item) {
            // Unsubscribe and delete return true, marking them handled even when there is no
            // listener. Any other item returns false.
            if (item.getItemId() == R.id.item_unsubscribe) {
              if (onFeedActionsListener != null) {
                onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 4);
              }
              return true;
            } else if (item.getItemId() == R.id.item_delete) {
              if (onFeedActionsListener != null) {
                onFeedActionsListener.onDeleteClick(position, feedItem, 4);
              }
              return true;
            } else {
              return false;
            }
          }
        });

        popup.inflate(R.menu.menu_activity_feed_item);
        popup.show();
      }
    });

    // Both branches set a color because holders are reused. Without the else, a recycled row would
    // keep the white color from an earlier new item.
    if (isNew) {
      mAction.setTextColor(0xFFFFFFFF);
    } else {
      mAction.setTextColor(mAction.getResources().getColor(R.color.sm_red));
    }
  }
}
