package ru.dratatra.sweetmeet.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemType;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemUser;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Smile;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class ConversationListAdapter extends BaseAdapter
{
	public static final int EVENT_TYPE_MESSAGE = 1;
	public static final int EVENT_TYPE_MUTUAL = 2;
	public static final int EVENT_TYPE_GIFT = 3;
    public static final int EVENT_TYPE_WANNA_TALK = 4;

	private List<ConversationItem> mDataSet;
	private boolean mInActionMode;

	private String mCurrentSelectedItem = null; //id
	private SparseBooleanArray mSelectedItems = new SparseBooleanArray();

	private static class ConversationItemViewHolder
	{
		protected View item;

		public ConversationItemViewHolder(View itemView) {
			item = itemView;
			item.setTag(this);
		}
	}

	private static class ConversationItemAdViewHolder extends ConversationItemViewHolder
	{
		private SimpleDraweeView appPictureImageView;
		private ViewGroup addChoicesContainer;
		private TextView titleTextView;
		private TextView descriptionTextView;
		private TextView callToActionTextView;

		public ConversationItemAdViewHolder(View itemView) {
			super(itemView);
            appPictureImageView = itemView.findViewById(R.id.conversation_item_ad_app_picture_image_view);
            addChoicesContainer = itemView.findViewById(R.id.conversation_item_ad_ad_choices_container);
            titleTextView = itemView.findViewById(R.id.conversation_item_ad_title_text_view);
            descriptionTextView = itemView.findViewById(R.id.conversation_item_ad_description_text_view);
            callToActionTextView = itemView.findViewById(R.id.conversation_item_ad_call_to_action_view);

		}
	}

	private static class ConversationItemUserViewHolder extends ConversationItemViewHolder
	{
		private TextView username;
		private TextView message;
		private TextView time;
		private TextView age;
		private SimpleDraweeView avatar;
		private View online;
		private ImageView bannerLogo;
		private ImageView statusIcon;
		private TextView eventCount;
		private ImageView newMessages;
		private View bullet;

		public ConversationItemUserViewHolder(View itemView) {
			super(itemView);
			username = (TextView) itemView.findViewById(R.id.username);
			message = (TextView) itemView.findViewById(R.id.message);
			time = (TextView) itemView.findViewById(R.id.time);
			age = (TextView) itemView.findViewById(R.id.age);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
			online = itemView.findViewById(R.id.ic_online);
            bannerLogo = (ImageView) itemView.findViewById(R.id.banner_logo);
            statusIcon = itemView.findViewById(R.id.status_icon);
            eventCount = itemView.findViewById(R.id.event_count);
            newMessages = itemView.findViewById(R.id.new_messages);
            bullet = itemView.findViewById(R.id.bullet);
		}
	}

	public ConversationListAdapter(){
		mDataSet = new ArrayList<>();
		mInActionMode = false;
	}

	@Override
	public int getCount() {
		return mDataSet.size();
	}

	@Override
	public ConversationItem getItem(int i) {
	    if (i < 0 || i >= mDataSet.size())
	        return null;

		return mDataSet.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	public void removeItems(List<Integer> selectedItemsIds){
		// remove from the highest position down so earlier indices stay valid
		Collections.sort(selectedItemsIds);
		Collections.reverse(selectedItemsIds);
		for (int id : selectedItemsIds){
			mDataSet.remove(id);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		int viewType = getItemViewType(i);

		if (viewType == ConversationItemType.USER.ordinal()){
			ConversationItemUserViewHolder holder;
			if (view != null && view.getTag() instanceof ConversationItemUserViewHolder){
				holder = (ConversationItemUserViewHolder) view.getTag();
			}else {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_conversation, viewGroup, false);
				holder = new ConversationItemUserViewHolder(view);
			}
			initConversationItemUserViewHolder((ConversationItemUser) getItem(i), holder, mSelectedItems.get(i));
		}
		return view;
	}

	@Override
	public int getItemViewType(int i) {
		return mDataSet.get(i).getType().ordinal();
	}

	private void initConversationItemUserViewHolder(final ConversationItemUser item, ConversationItemUserViewHolder holder, boolean selected) {

		// mutual events show a local string resource instead of the item text
        if (item.getInfo().getTypeNumber() == EVENT_TYPE_MUTUAL) {
            holder.message.setText(holder.item.getContext().getResources().getString(R.string.message_event_mutual));
        } else {
            String smileText = Smile.getInstance().convertEmoji(item.getInfo().getText());

            if (TextUtils.getTrimmedLength(smileText) == 0) {
                smileText = item.getInfo().getAttachmentsTextInfo();
            }

            holder.message.setText(smileText);
        }

        long tsOfLastMessage = item.getInfo().getTime();
        if (tsOfLastMessage > 0) {
            tsOfLastMessage = DateTime.getNormalizedSeconds(tsOfLastMessage);

            String time = DateTime.formatTimeSeconds(tsOfLastMessage);
            holder.time.setText(time);
        } else {
            holder.time.setText("");
        }

		holder.username.setText(item.getUser().getName());
		if(item.getUser().getAge() > 0)
			holder.age.setText(", " + String.valueOf(item.getUser().getAge()));
		else
			holder.age.setText("");

        if (holder.statusIcon != null) {
            final int newCount = item.getInfo().getNewCount();
            final int eventType = item.getInfo().getTypeNumber();

            if (newCount == 0) {
                if (eventType == EVENT_TYPE_WANNA_TALK)
                    holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_wanna_talk);
                else
                    holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_no_new_messages);
                holder.bullet.setAlpha(0f);
            } else {
                switch (eventType) {
                    case EVENT_TYPE_MESSAGE:
                        holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_new_messages);
                        break;
                    case EVENT_TYPE_GIFT:
                        holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_gift);
                        break;
                    case EVENT_TYPE_MUTUAL:
                        holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_matual);
                        break;
                        case EVENT_TYPE_WANNA_TALK:
                            holder.statusIcon.setImageResource(R.drawable.ic_conversation_status_wanna_talk);
                            break;
                    default:
                        break;
                }
                holder.bullet.setAlpha(1f);
            }

            // the event count is never shown; the bullet marks new events
            holder.eventCount.setVisibility(View.GONE);
		}

		if(holder.newMessages != null) {
			if (item.getInfo().getNewCount() != 0){
				holder.newMessages.setVisibility(View.VISIBLE);
			}else{
				holder.newMessages.setVisibility(View.GONE);
			}
		}

		int onlineVisibility;
		if(item.getUser().isOnline()){
			onlineVisibility = View.VISIBLE;
		}else{
			onlineVisibility = View.INVISIBLE;
		}
		holder.online.setVisibility(onlineVisibility);

		if (item.getUser().getAvatar() != null) {
			GenericDraweeHierarchy hierarchy = holder.avatar.getHierarchy();
			hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0.0f));

			holder.avatar.setImageURI(Uri.parse(item.getUser().getAvatar().getSmall()));
		}
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MetricaManager.getInstance().send("ACTIVITY_CONVERSATION", "click_on_item_ava");

				GlobalCounterProvider.getInstance().incrementStat("c_user_open");

				Intent i = new Intent(view.getContext(), ProfileActivity.class);
				i.putExtra("ProfileActivity.PARAM_USER_MODEL", item.getUser());
				i.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
				i.putExtra("source", "conversations_activity");
				((BaseActivity) view.getContext()).goToActivity(i);
			}
		});

		if (mInActionMode) {
			holder.item.setActivated(selected);
		}else{
			if (mCurrentSelectedItem != null && mCurrentSelectedItem.equals(item.getUser().getId())) {
				holder.item.setActivated(true);
			} else {
				holder.item.setActivated(false);
			}
		}

		if (holder.bannerLogo != null) {
			if (item.getUser().getFromPaymentFlag().equals("wanthere")) {
				holder.bannerLogo.setImageResource(R.drawable.ic_banner_want_here);
			} else if (item.getUser().getFromPaymentFlag().equals("boost")) {
				holder.bannerLogo.setImageResource(R.drawable.ic_banner_boost);
			} else {
			    holder.bannerLogo.setImageResource(0);
            }
		}
	}

	public void setData(List<ConversationItem> conversationItems) {
		mDataSet = new ArrayList<>(conversationItems);
		notifyDataSetChanged();
	}

	public void addData(List<ConversationItem> conversationItems) {
		mDataSet.addAll(conversationItems);
		notifyDataSetChanged();
	}

	public void clear(){
		mCurrentSelectedItem = null;
		mDataSet.clear();
		notifyDataSetChanged();
	}

	public List<ConversationItem> getData() {
		return mDataSet;
	}

	public boolean isContactInList(String userId){
		for (ConversationItem conversationItem : mDataSet) {
			if (conversationItem instanceof ConversationItemUser && userId.equals(((ConversationItemUser) conversationItem).getUser().getId()))
				return true;
		}

		return false;
	}

	public int getMutualCount() {
	    int count = 0;
	    for (ConversationItem item : mDataSet) {
            if (!(item instanceof ConversationItemUser))
                continue;

            final int typeNumber = ((ConversationItemUser) item).getInfo().getTypeNumber();
            if (typeNumber == EVENT_TYPE_MUTUAL) {
                count++;
            }
        }

        return count;
    }

	public void upContact(String userId, String newMessage, int messageTime, boolean isRead) {
		ConversationItemUser theUser = null;

		for (final ConversationItem conversationItem : mDataSet) {
			if (!(conversationItem instanceof ConversationItemUser))
			    continue;

			final ConversationItemUser user = (ConversationItemUser) conversationItem;
			if (user.getUser().getId().equals(userId)) {
                theUser = user;
                mDataSet.remove(user);
                break;
            }
		}

		if (theUser == null)
		    return;

		final ConversationItemUser contactItem = theUser;

		contactItem.getInfo().setText(newMessage);
		contactItem.getInfo().setTime(messageTime);

		if(isRead){
			contactItem.getInfo().setNewCount(0);
		}else{
			int newCount = contactItem.getInfo().getNewCount();
			contactItem.getInfo().setNewCount(newCount+1);

			contactItem.getUser().setOnline();
		}

		// move the contact to the top of the list
		mDataSet.add(0, contactItem);
		notifyDataSetChanged();
	}

	public void resetNewCounter(String userId) {
		for (ConversationItem conversationItem : mDataSet) {
			if (!(conversationItem instanceof ConversationItemUser))
			    continue;

			ConversationItemUser contactItem = (ConversationItemUser) conversationItem;
			if (contactItem.getUser().getId().equals(userId))
				contactItem.getInfo().setNewCount(0);
		}
		
		notifyDataSetChanged();
	}

	public void toggleItemSelection(int position){
		mSelectedItems.put(position, !mSelectedItems.get(position));
		notifyDataSetChanged();
	}

	public void resetSelection(){
		mSelectedItems = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public SparseBooleanArray getSelectedItems(){
		return mSelectedItems;
	}

	public void setInActionMode(boolean inActionMode){
		mInActionMode = inActionMode;
		notifyDataSetChanged();
	}

	public int onUserSelected(String userId) {
		mCurrentSelectedItem = userId;
		notifyDataSetChanged();
		// position of the selected user in the dataset
		int position = -1;
		for(int i = 0; i < mDataSet.size(); i++){
			if(mDataSet.get(i) instanceof ConversationItemUser && ((ConversationItemUser) mDataSet.get(i)).getUser().getId().equals(userId)){
				position = i;
				break;
			}
		}
		return position;
	}
}
