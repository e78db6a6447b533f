/*
 * Shows a single text field for editing one profile string during onboarding and hands the entered
 * text to the host activity. The item arrives serialized in the arguments bundle through
 * newInstance. onViewCreated reads it back and uses it to fill the title, text, hint and length
 * limit. A TextWatcher enables the save button only while the field is non-empty. Save sends two
 * statistics events and then calls onSave on the listener, which onAttach takes from the host
 * context and onDestroy clears.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingEditableStringFragment extends BaseFragment
{
	/**
	 * Appending the simple class name keeps this arguments key distinct from the selector
	 * fragment's key.
	 */
	private static final String EXTRA_ITEM = "extra_item_" + OnboardingEditableStringFragment.class.getSimpleName();

	private MyProfileItemEditableString item;

	private OnboardingScreenListener listener;

	@BindView(R.id.etTextInput)
	EditText etTextInput;
	@BindView(R.id.btnSave)
	Button btnSave;
	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@Override
	public int getLayoutResource()
	{
		// Either layout may be inflated, so both must contain etTextInput, btnSave and tvTitle,
		// because the bound fields are used without null checks in onViewCreated.
		return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
				R.layout.fragment_personal_assistant_editable_string_onboarding_my_profile : R.layout.fragment_editable_string_onboarding_my_profile;
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		// The cast throws ClassCastException if the fragment is attached to any other activity,
		// and that activity must implement OnboardingScreenListener to fit the field.
		listener = (MyProfileOnboardingEditActivity) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This changes the soft-input mode of the whole activity window, not only this fragment:
		// the keyboard is requested on open and the layout resizes instead of panning.
		getActivity().getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onDestroy()
	{
		listener = null;

		item = null;

		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Focus is requested on every resume, so returning to the screen puts the cursor back in
		// the field.
		etTextInput.requestFocus();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// This relies on newInstance having set the arguments; a fragment created any other way
		// has null arguments and fails here.
		item = (MyProfileItemEditableString) getArguments().getSerializable(EXTRA_ITEM);

		HashMap<String, Object> mapWithItem = new HashMap<>();
		mapWithItem.put("question", item.getSubtype());

		HashMap<String, String> mapWithSource = new HashMap<>();
		// mapWithSource is also captured by the save click lambda, so the open and save events
		// report the same source.
		mapWithSource.put("source", "profile");

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MY_PROFILE",
				"extend_opened", mapWithItem, mapWithSource);

		tvTitle.setText(item.getTitleEditing());
		etTextInput.setText(item.getText());
		etTextInput.setHint(item.getHint());
		// All existing input filters are replaced by one length filter. For example, with a max
		// length of 50, typed or pasted input is cut at 50 characters.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(item.getMaxLength());
		etTextInput.setFilters(filterArray);

		etTextInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (btnSave != null)
				{
					// Any non-empty text enables saving, including whitespace only, and clearing
					// the field disables it again.
					btnSave.setEnabled(s.toString().length() > 0);
				}
			}
		});

		btnSave.setOnClickListener(v ->
		{
			HashMap<String, Object> mapWithItem1 = new HashMap<>();
			mapWithItem1.put("question", item.getSubtype());

			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
					"extend_value_changed",
					mapWithItem1,
					mapWithSource
			);
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
					String.format(Locale.ENGLISH, "update_%s", item.getAlias()),
					mapWithSource
			);

			// The current field text is sent directly, and the item itself is not updated with it.
			listener.onSave(item.getSubtype(), etTextInput.getText().toString());
		});
	}

	/**
	 * The parameter is typed UserProfileItem, but onViewCreated casts it to
	 * MyProfileItemEditableString, so passing any other subtype fails when the view is created.
	 */
	public static OnboardingEditableStringFragment newInstance(UserProfileItem item)
	{
		OnboardingEditableStringFragment fragment = new OnboardingEditableStringFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_ITEM, item);
		fragment.setArguments(args);
		return fragment;
	}
}
