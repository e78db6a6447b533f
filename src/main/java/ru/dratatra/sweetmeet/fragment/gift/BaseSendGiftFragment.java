/*
 * Hosts a swipeable pager of gifts from one group, a message box and a send button for sending the
 * chosen gift to a user; subclasses decide when to call sendGiftInner through sendGift. onCreate
 * reads the user, group and gift from arguments, and onViewCreated fills the message, builds the
 * pager adapter and wires the arrows. Paging replaces the message with the new gift's text unless
 * the user has typed their own. The adapter is rebuilt when selectGift switches to a group with a
 * different isExpensive flag and is nulled in onDestroyView, so callbacks check it first.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.SendGiftActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.GiftPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.widget.GiftPager;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveScrollView;

public abstract class BaseSendGiftFragment extends BaseFragment implements SoftKeyboardLayoutManager.OnSoftKeyboardListener, ViewPager.OnPageChangeListener
{
	protected static final String PARAM_USER       = "SendGiftFragment.PARAM_USER";
	protected static final String PARAM_GIFT       = "SendGiftFragment.PARAM_GIFT";
	protected static final String PARAM_GIFT_GROUP = "SendGiftFragment.PARAM_GIFT_GROUP";
	protected static final String PARAM_TEXT       = "SendGiftFragment.PARAM_TEXT";

	@BindView(R.id.message)
	EditText mMessageEditText;
	@BindView(R.id.gift_send_btn)
	View mSendGiftButton;
	@BindView(R.id.gift_send_progress)
	View mSendProgressView;
	@BindView(R.id.gifts)
	GiftPager mGiftsPager;
	@BindView(R.id.arrowLeft)
	View mPreviousGiftButton;
	@BindView(R.id.arrowRight)
	View mNextGiftButton;

	protected UserModel mUser;
	protected Gift      mGift;
	protected GiftGroup mGiftGroup;

	private boolean isMessageChanged = false;
	private GiftPagerAdapter giftPagerAdapter;

	/**
	 * Maps the pager position to a real gift, so the last page never yields its own item; with
	 * five pages, index 4 becomes 3.
	 */
	private Gift getSelectedGift()
	{
		int selectedGiftIndex = mGiftsPager.getCurrentItem();
		//если выбрана последняя кнопка (пользовательский вариант) то выбираем предыдущий вариант
		if (selectedGiftIndex == giftPagerAdapter.getCount() - 1)
		{
			selectedGiftIndex--;
		}

		return giftPagerAdapter.getItem(selectedGiftIndex);
	}

	/**
	 * Marks the message as user-edited only when its trimmed text is non-empty and differs from
	 * the selected gift's default text. Before the adapter exists the flag stays false.
	 */
	private void setMessageChanged(String messageEdited)
	{
		String trimmedMessage = messageEdited.trim();
		if (trimmedMessage.length() > 0 && giftPagerAdapter != null)
		{
			isMessageChanged = !trimmedMessage.equals(getSelectedGift().text.trim());
		}
		else
		{
			isMessageChanged = false;
		}
	}

	/**
	 * Recomputes the edited flag on every keystroke. It also fires when onPageSelected sets a
	 * gift's text, which then compares equal and clears the flag.
	 */
	private TextWatcher mMessageChangeWatcher = new SimpleTextWatcher()
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			setMessageChanged(s.toString());
		}
	};

	public Gift getGift()
	{
		return mGift;
	}

	public GiftGroup getGiftGroup()
	{
		return mGiftGroup;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Needs arguments holding these parcelables; onViewCreated dereferences mGift and
		// mGiftGroup without null checks.
		mUser = (UserModel) getArguments().getParcelable(PARAM_USER);
		mGiftGroup = (GiftGroup) getArguments().getParcelable(PARAM_GIFT_GROUP);
		mGift = (Gift) getArguments().getParcelable(PARAM_GIFT);
	}

	@Override
	public void onDestroyView()
	{
		// Dropped with the view so onPageSelected and setMessageChanged skip work once the pager
		// is gone.
		giftPagerAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onSoftKeyboardHide(int keyboardHeight, int visibleAreaHeight)
	{

	}

	@Override
	public void onSoftKeyboardShow(int keyboardHeight, int visibleAreaHeight)
	{
		// The root view must be this scroll view type. The scroll is posted so it runs after the
		// keyboard resize has been laid out, keeping the message box visible.
		final SoftKeyboardResponsiveScrollView view =(SoftKeyboardResponsiveScrollView)getView();
		if(view != null) {
			view.post(new Runnable() {
				@Override
				public void run() {
					view.fullScroll(View.FOCUS_DOWN);
				}
			});
			
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		String messageText = getArguments().getString(PARAM_TEXT);

		((SoftKeyboardResponsiveScrollView) view).setOnSoftKeyboardListener(this);

		// An explicit PARAM_TEXT wins over the gift's default text; if both are empty the field
		// keeps its layout content.
		if (!TextUtils.isEmpty(messageText))
		{
			mMessageEditText.setText(messageText);
		}
		else if(!TextUtils.isEmpty(mGift.text))
		{
			mMessageEditText.setText(mGift.text);
		}

		// Registered only after the initial setText, so that text does not trigger a flag update
		// before the adapter exists.
		mMessageEditText.addTextChangedListener(mMessageChangeWatcher);

		giftPagerAdapter = new GiftPagerAdapter(getContext(), mGiftGroup.gifts);
		mGiftsPager.setPageTransformer(false, new GiftPager.PageTransformer());
		mGiftsPager.setAdapter(giftPagerAdapter);
		mGiftsPager.setCurrentItem(mGift);
		mGiftsPager.addOnPageChangeListener(this);

		// Computed by hand here because the watcher did not see the initial text and the adapter
		// is only now available.
		setMessageChanged(mMessageEditText.getText().toString());

		// The rotation in degrees comes from a resource integer, so it can differ by
		// configuration.
		mPreviousGiftButton.setRotationY(SweetMeet.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));
		mNextGiftButton.setRotationY(SweetMeet.getAppContext().getResources().getInteger(R.integer.locale_mirror_flip));

		mPreviousGiftButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Stops at the first page instead of wrapping.
				if (mGiftsPager.getCurrentItem() > 0)
				{
					mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() - 1);
				}
			}
		});
		mNextGiftButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Allows moving onto the last page but no further.
				if (mGiftsPager.getCurrentItem() < giftPagerAdapter.getCount() - 1)
				{
					mGiftsPager.setCurrentItem(mGiftsPager.getCurrentItem() + 1);
				}
			}
		});
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_send_gift;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// The last page is skipped entirely, so selecting it keeps the previous mGift and message.
		if (giftPagerAdapter != null && position < giftPagerAdapter.getCount() - 1)
		{
			if (!isMessageChanged)
			{
				// Keeps user-written text; only an untouched or default message follows the gift
				// being shown.
				mMessageEditText.setText(giftPagerAdapter.getItem(position).text);
			}

			mGift = giftPagerAdapter.getItem(position);

			// Only a hosting GiftActivity is told about the new selection; other hosts are not
			// notified.
			BaseActivity base = getBaseActivity();
			if (base instanceof GiftActivity)
			{
				((GiftActivity) base).setSelectedGift(mGiftGroup, mGift);
			}
		}
	}

	@OnClick(R.id.gift_send_btn)
	public void onSendGiftClick()
	{
		sendGift();
	}

	public abstract void sendGift();

	public void selectGift(Gift gift, GiftGroup giftGroup)
	{
		// Если не совпадает тип (isExpensive), то пересоздаём адаптер для новой группы

		if (mGiftGroup.isExpensive != giftGroup.isExpensive)
		{
			mGiftGroup = giftGroup;
			mGift = gift;

			giftPagerAdapter = new GiftPagerAdapter(getContext(), mGiftGroup.gifts);
			mGiftsPager.setAdapter(giftPagerAdapter);
		}
		else
		{
			mGiftGroup = giftGroup;
			mGift = gift;
		}


		mGiftsPager.setCurrentItem(gift);
	}

	/**
	 * Sends the trimmed message with the gift under the pager, not necessarily mGift, so the last
	 * page sends the gift before it.
	 */
	public void sendGiftInner()
	{

		String message = mMessageEditText.getText().toString().trim();

		// Without a user or gift it shows an error toast, when attached to an activity, and makes
		// no request.
		if (mUser == null || getSelectedGift() == null)
		{
			if (getActivity() != null)
			{
				Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_SHORT).show();
			}

			return;
		}

		// The button stays disabled until an error re-enables it. A successful send leaves it
		// disabled and the progress view showing.
		mSendGiftButton.setEnabled(false);
		mSendProgressView.setVisibility(View.VISIBLE);

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("user_id", mUser.getId());
		params.put("gift_id", getSelectedGift().id);
		params.put("message", message);
		OapiRequest oapiRequest = new OapiRequest("meeting.presentGift", params, 2);

		oapiRequest.send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onError(@Nullable OapiRequest.OapiError oapiError)
			{
				// Responses arriving after the fragment is detached are dropped, so no views or
				// activity are touched.
				if (!isAdded())
				{
					return;
				}
				Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_SHORT).show();
				mSendGiftButton.setEnabled(true);
				mSendGiftButton.setVisibility(View.VISIBLE);
				mSendProgressView.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(@NonNull JsonObject jsonObject)
			{
				if (!isAdded())
				{
					return;
				}

				// Success needs a true "result"; a missing or false result goes through the same
				// error path.
				if (jsonObject.has("result") && jsonObject.get("result").getAsBoolean())
				{
					SweetMeet.sIsGiftSentSuccessfully = true;

					FragmentActivity parentActivity = getActivity();
					// Decrements the group's remaining count but never below zero.
					if (getGiftGroup() != null && getGiftGroup().getRestCount() > 0)
					{
						getGiftGroup().setRestCount(getGiftGroup().getRestCount() - 1);
					}
					if (parentActivity instanceof SendGiftActivity)
					{
						((SendGiftActivity) parentActivity).onGiftPresented(mUser);
					}
					else if (parentActivity instanceof GiftActivity)
					{
						((GiftActivity) parentActivity).onGiftPresented(mUser);
					}
				}
				else
				{
					onError(null);
				}

				// Analytics for the dialog status run whether or not the send succeeded.
				if (jsonObject.has("dialogStatus") && jsonObject.get("dialogStatus") instanceof JsonObject)
				{
					String chatType = null;
					JsonObject dialogStatus = jsonObject.get("dialogStatus").getAsJsonObject();
					if (dialogStatus.has("status"))
					{
						chatType = dialogStatus.get("status").getAsString();
					}

					boolean isMessageWithoutBalance = false;
					if (dialogStatus.has("user_render_type_2"))
					{
						isMessageWithoutBalance = dialogStatus.get("user_render_type_2").getAsBoolean();
					}

					String userId = mUser.getId();
					String productId = mUser.getBiAppId() != null ? mUser.getBiAppId() : null;
					// When the server reports user_render_type_2 as true, the product id is
					// replaced with a fixed system id.
					if (isMessageWithoutBalance)
					{
						productId = "_system.cc";
					}

					// No analytics event is sent for support or "sweety" recipients.
					if (!SweetMeet.isSupportUser(mUser.getId()) && !SweetMeet.isSweety(mUser.getId()))
					{
						BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
						biDashboardEvents.sendApChatSendMessage(chatType, userId, productId);
					}
				}
			}
		});
	}
}
