/*
 * Shows one onboarding question as a title, a list of options and a save button, and sends the
 * chosen answer to the screen listener. The adapter reports each pick through onItemClick, which
 * stores either typed text (id 0) or the matching option key in selectedId and selectedText. It
 * enables saving only for a non-empty value. Saving locks the screen, logs two statistics events
 * and passes a JSON answer to the listener with a completion callback that unlocks it. The item
 * and listener must come through newInstance before the view is created, because onViewCreated
 * reads the item at once.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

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
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.SelectorEditableItemAdapter;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelectorEditable;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingSelectorEditableItemFragment extends BaseFragment implements SelectorEditableItemAdapter.OnItemClick {

	@BindView(R.id.btnSave)
	Button btnSave;

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.llSelector)
	LinearLayout llSelector;

	@BindView(R.id.rvItems)
	RecyclerView rvItems;

	private OnboardingQuestionItemSelectorEditable item;
	private OnboardingItemScreenListener listener;

	private SelectorEditableItemAdapter adapter;

	private int selectedId;
	private String selectedText;
	/**
	 * Set while a save is in flight so repeated taps send nothing; only the completion callback
	 * clears it.
	 */
	private boolean isLocked = false;

	public ModernOnboardingSelectorEditableItemFragment() {
	}

	/**
	 * Item and listener are kept only in fields, not in the fragment arguments, so an instance
	 * made by the public no-argument constructor starts with both null.
	 */
	private ModernOnboardingSelectorEditableItemFragment(OnboardingQuestionItemSelectorEditable item, OnboardingItemScreenListener listener) {
		this.item = item;
		this.listener = listener;
	}

	public static ModernOnboardingSelectorEditableItemFragment newInstance(OnboardingQuestionItemSelectorEditable item, OnboardingItemScreenListener onboardingItemScreenListener) {
		return new ModernOnboardingSelectorEditableItemFragment(item, onboardingItemScreenListener);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_editable_string_with_selector_onboarding_my_profile;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActivity() != null) {
			// Asks for the keyboard to be shown on entry and for the window to be resized around
			// it rather than covered by it.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	@Override
	public void onDestroy() {
		listener = null;
		item = null;

		super.onDestroy();
	}

	@Override
	public void onItemClick(int id, String value) {
		// Saving is allowed only for a non-empty value; null or an empty string disables the
		// button.
		if (value != null && !TextUtils.isEmpty(value)) {
			btnSave.setEnabled(true);
		} else {
			btnSave.setEnabled(false);
		}

		// Negative ids only toggle the button and leave the stored answer and the adapter
		// selection unchanged.
		if (id >= 0) {
			// Id 0 is the free-text entry: the typed value itself becomes the answer, with value
			// 0.
			if (id == 0) {
				this.selectedText = value;
				this.selectedId = id;
			} else {
				HashMap<Integer, String> selectedValue = null;
				// For a listed option the key is found by matching the shown text, not by the id
				// passed in, and the first entry with equal text wins. Example: map {3:"Yes",
				// 7:"No"} and value "No" give selectedId 7 and empty text. If no text matches,
				// selectedId keeps its earlier value.
				for (HashMap.Entry<Integer, String> entry : item.getListMap().entrySet()) {
					if (entry.getValue().equals(value)) {
						selectedValue = new HashMap<>();
						selectedValue.put(entry.getKey(), item.getListMap().get(entry.getKey()));
						break;
					}
				}

				if (selectedValue != null) {
					for (HashMap.Entry<Integer, String> entry : selectedValue.entrySet()) {
						selectedId = entry.getKey();
						this.selectedText = "";
						break;
					}
				}
			}

			// The highlight is posted to the main thread and is skipped, not retried, if the list
			// is computing a layout when the post runs.
			new Handler(Looper.getMainLooper()).post(() -> {
				if (rvItems.isComputingLayout() == false) {
					adapter.setSelection(id);
				}
			});


		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		HashMap<String, Object> data = new HashMap<>();
		data.put("question", item.getId());

		HashMap<String, String> dataSrc = new HashMap<>();
		dataSrc.put("source", "onboarding");

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MY_PROFILE",
				"extend_opened",
				data,
				dataSrc
		);

		tvTitle.setText(item.getTitle());

		rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new SelectorEditableItemAdapter(this, item);

		adapter.setItem(item);
		// Starts with id 0 selected in the adapter, while selectedId defaults to 0 and
		// selectedText to null until the first click.
		adapter.setSelection(0);

		rvItems.setAdapter(adapter);

		btnSave.setOnClickListener(v -> {
			if (!isLocked) {
				// The lock and the disabled views block further taps and list input until
				// onSuccess or onError runs.
				isLocked = true;
				btnSave.setEnabled(false);
				rvItems.setEnabled(false);

				HashMap<String, Object> dataUpdate = new HashMap<>();
				dataUpdate.put("question", item.getId());

				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MY_PROFILE",
						"extend_value_changed",
						dataUpdate,
						dataSrc
				);

				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MY_PROFILE",
						String.format(Locale.ENGLISH, "update_%s", item.getAlias()),
						dataSrc);

				JsonObject update = new JsonObject();

				// The answer goes out as JSON text keyed by the question id, for example
				// {"value":7,"text":""} for a listed option or {"value":0,"text":"typed words"}
				// for free text.
				update.addProperty("value", selectedId);
				update.addProperty("text", selectedText);

				listener.onSave(String.valueOf(item.getId()), String.valueOf(update.toString()), onSaveComplitionListener);
			}
		});

		// The button is shown but stays disabled until onItemClick receives a non-empty value.
		btnSave.setVisibility(View.VISIBLE);
		btnSave.setEnabled(false);
	}

	/**
	 * Both outcomes restore the same state, so the user can edit and save again after success as
	 * well as after failure. The null checks cover views already cleared by the binding's unbind.
	 */
	private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
		@Override
		public void onSuccess() {
			if (btnSave != null) {
				btnSave.setEnabled(true);
			}
			if (rvItems != null) {
				rvItems.setEnabled(true);
			}
			isLocked = false;
		}

		@Override
		public void onError() {
			if (btnSave != null) {
				btnSave.setEnabled(true);
			}
			if (rvItems != null) {
				rvItems.setEnabled(true);
			}
			isLocked = false;
		}
	};
}
