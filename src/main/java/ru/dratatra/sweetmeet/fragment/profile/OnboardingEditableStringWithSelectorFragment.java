/*
 * Lets the user pick one option from a list for a profile item during onboarding and saves the
 * choice as a JSON string. The item arrives serialized through newInstance, is read in
 * onViewCreated and is handed to a HybridAdapter. The adapter calls back onItemClick with a
 * position and a text. onItemClick records the text, toggles the save button and writes the chosen
 * key into the item. Save sends two statistics events and passes a value-and-text JSON object to
 * the host's onSave. The button starts disabled, so nothing can be saved before a non-empty
 * selection.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.HybridAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingEditableStringWithSelectorFragment extends BaseFragment implements HybridAdapter.OnItemClick
{
	/**
	 * Appending the simple class name keeps this key distinct from the plain string fragment's
	 * key.
	 */
	private static final String EXTRA_ITEM =
			"extra_item_" + OnboardingEditableStringWithSelectorFragment.class.getSimpleName();

	private MyProfileItemEditableStringWithSelector item;

	@BindView(R.id.btnSave)
	Button btnSave;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.llSelector)
	LinearLayout llSelector;
	@BindView(R.id.rvItems)
	RecyclerView rvItems;

	private OnboardingScreenListener listener;
	/**
	 * Holds the last text reported by the adapter and stays null until the first onItemClick. It
	 * is sent as the "text" field on save.
	 */
	private String selectedText;
	/**
	 * This is kept as a field so that the selection posted from onItemClick can reach the adapter
	 * later.
	 */
	private HybridAdapter adapter;

	@Override
	public int getLayoutResource()
	{
		return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
				R.layout.fragment_personal_assistant_editable_string_with_selector_onboarding_my_profile :
				R.layout.fragment_editable_string_with_selector_onboarding_my_profile;
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		// The cast throws ClassCastException unless the host is MyProfileOnboardingEditActivity.
		listener = (MyProfileOnboardingEditActivity) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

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

	/**
	 * Position 0 is treated as the free-text entry: the item keeps the text and its value becomes
	 * 0. Any positive position is resolved by looking up the text among the list values, and the
	 * matching key becomes the value while the stored text is cleared. For example, list {3:"Yes"}
	 * and a click (2, "Yes") give value 3 and text "". If nothing matches, value and text stay as
	 * they were. A negative position only toggles the button.
	 */
	@Override
	public void onItemClick(final int i, String text)
	{
		selectedText = text;
		// TextUtils.isEmpty already returns true for null, so empty and null text both disable
		// saving.
		if (selectedText == null || TextUtils.isEmpty(selectedText))
		{
			if (btnSave != null)
			{
				btnSave.setEnabled(false);
			}
		}
		else
		{
			if (btnSave != null)
			{
				btnSave.setEnabled(true);
			}
		}
		// если в списке найдем выбранный текст, то установим его ключ в value
		if (i >= 0)
		{
			if (i != 0)
			{
				// This is a linear search by display text, so when two entries share a text, the
				// first one in the map's iteration order wins.
				Iterator mapIterator = item.getList().entrySet().iterator();
				while (mapIterator.hasNext())
				{
					Map.Entry<Integer, String> tmpMap = (Map.Entry) mapIterator.next();
					if (tmpMap.getValue().equals(selectedText))
					{
						item.setValue(tmpMap.getKey());
						item.setText("");
						break;
					}
				}
			}
			else if (item != null)
			{
				item.setText(selectedText);
				item.setValue(i);
			}
			// Posting defers the adapter update to a later main-thread message instead of changing
			// it inside the click callback. Note that the position i, not the resolved value, is
			// passed.
			new Handler(Looper.getMainLooper()).post(() -> setAdapterSelection(i));
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	private void setAdapterSelection(int value)
	{
		// The update is dropped, with no retry, if the view is gone, the RecyclerView is computing
		// layout or no adapter exists yet.
		if (rvItems != null && !rvItems.isComputingLayout() && adapter != null)
		{
			adapter.setSelection(value);
		}

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		item = (MyProfileItemEditableStringWithSelector) getArguments().getSerializable(EXTRA_ITEM);

		HashMap<String, Object> mapWithItem = new HashMap<>();
		mapWithItem.put("question", item.getSubtype());

		HashMap<String, String> mapWithSource = new HashMap<>();
		mapWithSource.put("source", "profile");
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MY_PROFILE",
				"extend_opened", mapWithItem, mapWithSource);

		tvTitle.setText(item.getTitle());

		rvItems.setLayoutManager(new LinearLayoutManager(getContext()));

		// The fragment acts as the adapter's click callback. The initial selection comes from the
		// item's current value.
		adapter = new HybridAdapter(this, item);
		adapter.setItem(item);
		adapter.setSelection(item.getValue());
		rvItems.setAdapter(adapter);

		btnSave.setOnClickListener(v ->
		{
			HashMap<String, Object> mapWithItem1 = new HashMap<>();
			mapWithItem1.put("question", item.getSubtype());

			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MY_PROFILE",
					"extend_value_changed",
					mapWithItem1,
					mapWithSource);
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MY_PROFILE",
					String.format(Locale.ENGLISH, "update_%s", item.getAlias()),
					mapWithSource);
			// For example, value 3 with selectedText "Yes" produces {"value":3,"text":"Yes"}, and
			// Gson escapes any quotes in the text.
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("value", item.getValue());
			jsonObject.addProperty("text", selectedText);

			listener.onSave(item.getSubtype(), jsonObject.toString());
		});

		if (btnSave != null)
		{
			btnSave.setVisibility(View.VISIBLE);
			// This starts disabled even when the item already has a value, so only onItemClick can
			// enable saving.
			btnSave.setEnabled(false);
		}
	}

	/**
	 * The item is read back as MyProfileItemEditableStringWithSelector, so callers must pass that
	 * subtype.
	 */
	public static OnboardingEditableStringWithSelectorFragment newInstance(UserProfileItem item)
	{
		OnboardingEditableStringWithSelectorFragment fragment = new OnboardingEditableStringWithSelectorFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_ITEM, item);
		fragment.setArguments(args);
		return fragment;
	}
}
