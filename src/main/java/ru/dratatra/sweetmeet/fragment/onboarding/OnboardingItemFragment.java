/*
 * Shows one onboarding question as a title over a RecyclerView of answers built by
 * OnboardingAdapter. Answer events from the adapter go through answerListener to the host's
 * IOnboardingActivityActions, tagged with this question's id as a string. setActivityActions must
 * be called before the user answers, since the listener calls it without a null check; onResume
 * also uses it to show or hide the skip control. For INPUT questions the title is hidden and
 * touches on the list close the keyboard.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.onboarding.IOnboardingActivityActions;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingAdapter;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingItem;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.IOnboardingAnswerListener;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.IOnboardingViewType;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class OnboardingItemFragment extends Fragment
{

	private int onboardingItemId;
	/**
	 * Set only by newInstance, not stored in arguments, so a rebuilt fragment has a null item and
	 * viewInit leaves the inflated layout unfilled.
	 */
	private OnboardingItem onboardingItem;
	private OnboardingAdapter adapter;
	private IOnboardingActivityActions activityActions;

	public static OnboardingItemFragment newInstance(int onboardingItemId, OnboardingItem onboardingItem)
	{
		OnboardingItemFragment fragment = new OnboardingItemFragment();
		fragment.setItem(onboardingItemId, onboardingItem);

		return fragment;
	}

	private void setItem(int onboardingItemId, OnboardingItem onboardingItem) {
		this.onboardingItemId = onboardingItemId;
		this.onboardingItem = onboardingItem;
	}

	public String getOnboardingQuestionId() {
		return String.valueOf(this.onboardingItemId);
	}

	/**
	 * Returning true from the touch handler consumes the event, so the RecyclerView's own touch
	 * handling does not run. When the fragment is detached it returns false and lets the touch
	 * through.
	 */
	private boolean hideKeyboard()
	{
		if (getActivity() == null) return false;

		BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getActivity().getWindow().getDecorView().getWindowToken());
		return true;
	}

	private boolean handleTouch(View view, MotionEvent event)
	{
		return hideKeyboard();
	}

	private IOnboardingAnswerListener answerListener = new IOnboardingAnswerListener() {

		@Override
		public void onAnswerSelect(String id, String text) {
			// A single choice goes to the host first; the adapter then marks that id as selected.
			activityActions.onAnswerSubmitWithId(String.valueOf(onboardingItemId), id, text);
			adapter.setSelectedItem(id);
		}

		@Override
		public void onInputFormatted(String rawText, String formattedText) {
			// For typed input, the raw text fills the answer-id slot and the formatted text fills
			// the text slot.
			activityActions.onAnswerSubmitWithId(String.valueOf(onboardingItemId), rawText, formattedText);
		}

		@Override
		public void onAnswersSelect() {
			// Multiple choice sends the item's current selected ids as a whole list, not just the
			// one that changed.
			activityActions.onAnswersSubmitByArray(String.valueOf(onboardingItemId), onboardingItem.getSelectedItemsIds());
		}
	};

	private void viewInit(View view)
	{
		if (onboardingItem == null || onboardingItem.getType() == null) return;

		TextView titleTv = view.findViewById(R.id.onboarding_item_title);

		if (IOnboardingViewType.TYPE.INPUT == IOnboardingViewType.TYPE.getTypeByName(onboardingItem.getType())) titleTv.setVisibility(View.GONE);
		if (titleTv != null) titleTv.setText(onboardingItem.getTitle());

		RecyclerView recyclerView = view.findViewById(R.id.onboarding_item_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new OnboardingAdapter(onboardingItem, answerListener);
		recyclerView.setAdapter(adapter);

		// Only INPUT questions get the keyboard-closing touch listener.
		if (IOnboardingViewType.TYPE.INPUT == IOnboardingViewType.TYPE.getTypeByName(onboardingItem.getType()))
		recyclerView.setOnTouchListener(this::handleTouch);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.view_onboarding_fragment, container, false);
		viewInit(view);

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume so the host's skip control matches the question on screen. With no
		// item, or with skip disabled, the control is hidden; without activity actions nothing
		// changes.
		if (onboardingItem != null && onboardingItem.isSkipEnabled() && activityActions != null)
			activityActions.showSkip();
		else if (activityActions != null)
			activityActions.hideSkip();
	}

	public void setActivityActions(IOnboardingActivityActions activityActions) {
		this.activityActions = activityActions;
	}
}
