/*
 * Bottom sheet that shows five user photos and names plus a title and a cycling set of message
 * texts from a CheckBombResponse, and lets the user buy with coins. newInstance parcels the
 * response into the arguments and onCreate reads it back. setupDialog inflates the layout, binds
 * the views and calls initViews, which fills them and asks the server for the price. The prev and
 * next buttons move through the messages, and buy sends the key of the shown message. Server
 * callbacks hold only weak references, and onDestroyView unbinds the views and closes any progress
 * dialog still shown.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.response.CheckBombResponse;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class SendBombBottomSheetDialog extends BottomSheetDialogFragment
{
	/**
	 * Bundle key used by newInstance to store the response that onCreate reads.
	 */
	private static final String PARAM_CHECK_BOMB_RESPONSE = "SendBombBottomSheetDialog.PARAM_CHECK_BOMB_RESPONSE";

	@BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3, R.id.avatar_4, R.id.avatar_5})
	List<SimpleDraweeView> mAvatars;

	@BindViews({R.id.user_name_1, R.id.user_name_2, R.id.user_name_3, R.id.user_name_4, R.id.user_name_5})
	List<TextView> mUserNames;

	@BindView(R.id.send_bomb_title)
	TextView mSendBombTitleView;

	@BindView(R.id.price)
	TextView mPriceView;

	@BindView(R.id.message)
	TextView mMessageView;
	
	private CheckBombResponse mCheckBombResponse;

	private int mCurrentMessageIndex = 0;
	/**
	 * Messages as (key, text) pairs in the map's iteration order; the text is displayed and the
	 * key of the current one is sent with the purchase.
	 */
	private List<Pair<String, String>> mMessagesList = new ArrayList<>();

	/**
	 * Shown while a purchase request is pending; null when none is showing.
	 */
	private ProgressDialog mPurchasingDialog;
	private Unbinder mUnbinder;

	public static SendBombBottomSheetDialog newInstance(CheckBombResponse checkBombResponse)
	{
		Bundle args = new Bundle();
		args.putParcelable(PARAM_CHECK_BOMB_RESPONSE, checkBombResponse);
		
		SendBombBottomSheetDialog fragment = new SendBombBottomSheetDialog();
		fragment.setArguments(args);

		return fragment;
	}

	private void hidePurchasingProgressDialog()
	{
		if (mPurchasingDialog != null)
		{
			mPurchasingDialog.dismiss();
			mPurchasingDialog = null;
		}
	}

	private void initViews()
	{
		// Always fills five slots, so photos must hold at least five entries or get(i) throws.
		for (int i = 0; i < 5; ++i)
		{
			final SimpleDraweeView avatar = mAvatars.get(i);

			GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
			hierarchy.setRoundingParams(RoundingParams.asCircle().setBorder(0xfffc3979, .5f));
			avatar.setImageURI(Uri.parse(mCheckBombResponse.photos.get(i).url));

			mUserNames.get(i).setText(mCheckBombResponse.photos.get(i).name);
		}

		if (CurrentUserManager.getInstance().get().isMale())
		{
			mSendBombTitleView.setText(getString(R.string.send_bomb_popup_title_male, mCheckBombResponse.count));
		}
		else
		{
			mSendBombTitleView.setText(getString(R.string.send_bomb_popup_title_female, mCheckBombResponse.count));
		}

		for (Map.Entry<String, String> entry : mCheckBombResponse.messages.entrySet())
		{
			mMessagesList.add(Pair.create(entry.getKey(), entry.getValue()));
		}

		// updateCurrentMessage reads index 0, so the messages map must not be empty.
		mCurrentMessageIndex = 0;
		updateCurrentMessage();

		// The view is held weakly so a pending request does not keep it alive; if it is gone when
		// the reply arrives the price is not set, and an error leaves the layout's text.
		final WeakReference<TextView> weakPriceTextView = new WeakReference<>(mPriceView);

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		// Same product value as the purchase request in onBuyClick.
		params.put("product", 8);
		OapiRequest request = new OapiRequest("billing.getCoinsPrice", params);

		request.send(new OapiRequest.OapiCallbackObject() {

            @Override
            public void onSuccess(@NonNull JsonObject response) {
                TextView priceTextView = weakPriceTextView.get();

                if (priceTextView != null) {
                    int coins = response.get("coins").getAsInt();
                    priceTextView.setText(priceTextView.getResources().getString(R.string.send_bomb_action_price, String.valueOf(coins)));
                }
            }

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		} );
	}

	private void showPurchasingProgressDialog()
	{
		mPurchasingDialog = ProgressDialog.show(getActivity(), getString(R.string.purchasing_dialog_title), getString(R.string.purchasing_dialog_message));
	}

	@UiThread
	private void updateCurrentMessage()
	{
		mMessageView.setText(mMessagesList.get(mCurrentMessageIndex).second);
	}

	@OnClick(R.id.buy)
	public void onBuyClick()
	{
		showPurchasingProgressDialog();

		final WeakReference<SendBombBottomSheetDialog> weakFragment = new WeakReference<>(this);

		OapiRequest.Parameters params =  new OapiRequest.Parameters();
		params.put("param", mMessagesList.get(mCurrentMessageIndex).first);
		params.put("product", 8);

		OapiRequest oapiRequest = new OapiRequest("billing.coins", params);
		
		oapiRequest.send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onSuccess(@NonNull JsonObject response)
			{
				SendBombBottomSheetDialog fragment = weakFragment.get();

				// Nothing is handled when the fragment was collected or is no longer attached to
				// an activity.
				if (fragment != null && fragment.getActivity() != null)
				{
					// The reply carries the new coin balance, stored on the current user before
					// the result code is acted on.
					int coins = response.get("coins").getAsInt();
					int statusMessage = response.get("code").getAsInt();

					UserModelCurrent userModel = CurrentUserManager.getInstance().get();
					userModel.setCoins(coins);
					CurrentUserManager.getInstance().set(userModel);

					fragment.hidePurchasingProgressDialog();

					// -1 means not enough coins and opens the add-coins screen, which needs the
					// host activity to be a ReferrerActivity; 1 closes the sheet with a success
					// toast; any other code only hides the progress dialog.
					if (statusMessage == -1)
					{
						Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();

						Statistic.getInstance().increment(733);

						((ReferrerActivity) fragment.getActivity()).startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(fragment.getActivity()));
					}
					else if (statusMessage == 1)
					{
						fragment.dismiss();

						Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error)
			{
				SendBombBottomSheetDialog fragment = weakFragment.get();

				if (fragment != null)
				{
					fragment.hidePurchasingProgressDialog();
				}
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		// Requires creation through newInstance; otherwise getArguments returns null.
		mCheckBombResponse = args.getParcelable(PARAM_CHECK_BOMB_RESPONSE);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Null when setupDialog never ran.
		if (mUnbinder != null)
		{
			mUnbinder.unbind();
		}

		// The progress dialog was shown with the activity as its context, so it is closed here for
		// a purchase still pending.
		hidePurchasingProgressDialog();
	}

	@OnClick(R.id.next_message)
	public void onNextMessageClick()
	{
		// Wraps around: with three messages, index 2 goes to 0.
		if (mCurrentMessageIndex + 1 < mMessagesList.size())
		{
			++mCurrentMessageIndex;
		}
		else
		{
			mCurrentMessageIndex = 0;
		}

		updateCurrentMessage();
	}

	@OnClick(R.id.prev_message)
	public void onPrevMessageClick()
	{
		// Wraps to the last message, e.g. index 0 goes to 2 when there are three.
		if (mCurrentMessageIndex - 1 >= 0)
		{
			--mCurrentMessageIndex;
		}
		else
		{
			mCurrentMessageIndex = mMessagesList.size() - 1;
		}

		updateCurrentMessage();
	}

	@Override
	@SuppressLint("RestrictedApi")
	public void setupDialog(final Dialog dialog, int style)
	{
		super.setupDialog(dialog, style);

		// Dismisses the dialog once the sheet is swiped fully hidden, so no empty dialog stays
		// behind.
		BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
		{
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState)
			{
				if (newState == BottomSheetBehavior.STATE_HIDDEN)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset)
			{

			}
		};

		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_sheet_send_bomb, null);
		// Binding must come before initViews, which writes into the bound views.
		mUnbinder = ButterKnife.bind(this, contentView);
		dialog.setContentView(contentView);

		BaseUtils.configurePeekHeight(contentView, mBottomSheetCallback);

		initViews();
	}
	
	@Override
	public void show(FragmentManager manager, String tag)
	{
		// commitAllowingStateLoss avoids the exception a normal commit throws after the host saved
		// its state, but the sheet can then be lost if that state is restored.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
}
