/*
 * Shows a dialog the user cannot cancel that asks them to confirm their email, in one of two
 * visual states. Each show, close and action click goes to the UX tracker, with a source chosen by
 * the state and the placement given at creation. The action button tries to open an email app and
 * then calls the listener's positive callback; if no email app can be launched, or the user
 * presses close, the negative callback runs instead. Placement and state survive recreation
 * through the saved instance bundle. show adds the dialog in its own back-stack transaction and
 * keeps that entry's id so dismiss can pop it.
 */
package ru.dratatra.sweetmeet.fragment.email;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;

public class ConfirmEmailPopup extends ReferrerDialogFragment {

	/**
	 * Chooses the tracking source and, for Second, the other title, background and server
	 * notification; setState must be called before the view is created, because viewInit reads the
	 * state only then.
	 */
	public enum State {
		First,
		Second
	}

	/**
	 * Sent with every tracked event and with the server call; it is null unless newInstance set it
	 * or onCreate restored it.
	 */
	String placement;
	State state = State.First;

	private IDialogActionListener listener;
	/**
	 * Id returned by the commit in show, or -1 when no back-stack entry is held; dismiss pops it
	 * once and then resets it.
	 */
	private int backStackId = -1;

	/**
	 * Stores only the placement; the state stays First unless setState is called afterwards.
	 */
	public static ConfirmEmailPopup newInstance(String placement) {
		ConfirmEmailPopup fragment = new ConfirmEmailPopup();
		fragment.setPlacement(placement);

		return fragment;
	}

	private void setPlacement(String placement) {
		this.placement = placement;
	}

	/**
	 * Called from onCreateView, so the show event is sent again each time the view is rebuilt, for
	 * example after a rotation.
	 */
	private void viewInit(View view) {
		Map<String, String> params = new HashMap<>();

		params.put("name", "show");
		params.put("target", "confirm");

		// Second maps to source mail_confirm_2 and First to mail_confirm; the close and click
		// events use the same rule.
		if (state == State.Second) {
			params.put("source", "mail_confirm_2");
		} else {
			params.put("source", "mail_confirm");
		}

		params.put("placement", placement);

		SweetMeet.getTracker().sendUXEvent(params);

		// Only the Second state sends the server notification and swaps the title and background;
		// First keeps what the layout inflates.
		if (state == State.Second) {
			OapiRequest.Parameters parameters = new OapiRequest.Parameters();
			parameters.put("placement", placement);
			parameters.put("type", "confirm");
			OapiRequest request = new OapiRequest("mail.popupShown", parameters, 1);
			// Both callbacks are empty, so the popup behaves the same whatever the server replies.
			request.send(new OapiRequest.OapiCallback() {
				@Override
				public void onSuccess(@NonNull JsonElement response) {

				}

				@Override
				public void onError(@Nullable OapiRequest.OapiError error) {

				}
			});


			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setText(getString(R.string.email_popup_confirmation));

			ImageView ivBg = (ImageView) view.findViewById(R.id.ivBg);
			// The drawable is resolved with the application context's resources and theme, not the
			// fragment's.
			Resources resources = SweetMeet.getAppContext().getResources();
			final Drawable background = ResourcesCompat.getDrawable(resources,
					R.drawable.bg_confirm_email_3,
					SweetMeet.getAppContext().getTheme());
			ivBg.setImageDrawable(background);
		}

		view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<>();

				params.put("name", "close");
				params.put("target", "confirm");

				if (state == State.Second) {
					params.put("source", "mail_confirm_2");
				} else {
					params.put("source", "mail_confirm");
				}
				params.put("placement", placement);

				SweetMeet.getTracker().sendUXEvent(params);

				// Dismissing before the listener runs also pops the back-stack entry that show
				// added.
				ConfirmEmailPopup.this.dismiss();

				if (listener != null) {
					listener.onNegativeClick();
				}
			}
		});

		view.findViewById(R.id.btn_action).setOnClickListener(v -> onActionClicked(v));
	}

	private void onActionClicked(View v) {
		Map<String, String> params = new HashMap<>();
		params.put("name", "click");
		params.put("target", "email_client");
		if (state == State.Second) {
			params.put("source", "mail_confirm_2");
		} else {
			params.put("source", "mail_confirm");
		}
		params.put("placement", placement);
		SweetMeet.getTracker().sendUXEvent(params);

		// ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen, and NEW_TASK
		// starts it in its own task; if the launch throws ActivityNotFoundException, the popup
		// still closes but reports through the negative callback.
		try {
			Intent emailIntent = new Intent(Intent.ACTION_MAIN);
			emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivityWithReferrer(emailIntent);
			dismiss();
			if (listener != null) {
				listener.onPositiveClick();
			}
		} catch (ActivityNotFoundException e) {
			dismiss();
			if (listener != null) {
				listener.onNegativeClick();
			}
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Back presses and outside taps cannot close the dialog, so the user leaves it through its
		// two buttons.
		setCancelable(false);

		return super.onCreateDialog(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_confirm_google_email,
				container,
				false);

		// placement and state are already restored at this point, because onCreate runs before
		// onCreateView.
		viewInit(view);

		// A transparent window background lets the layout's own shape show, and the title bar is
		// removed; when there is no dialog or window, this step is skipped.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		return view;
	}

	/**
	 * Returns this so it can be chained after newInstance. The listener is not put in the bundle,
	 * so after recreation it is null and both callbacks are skipped.
	 */
	public ConfirmEmailPopup setActionListener(IDialogActionListener listener) {
		this.listener = listener;
		return this;
	}

	public void setState(State state) {
		this.state = state;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a restore overwrites the fields; a saved null state leaves First in place.
		if (savedInstanceState != null) {
			placement = savedInstanceState.getString("confirm_email_placement");
			State savedState = (State) savedInstanceState.getSerializable("confirm_email_state");
			if (savedState != null) {
				state = savedState;
			}
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("confirm_email_placement", placement);
		outState.putSerializable("confirm_email_state", state);
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		// Adds the dialog by hand so that it gets a back-stack entry. commitAllowingStateLoss lets
		// it show even after the host has saved its state; an IllegalStateException from the
		// transaction is caught, and the dialog then does not appear.
		try {
			FragmentTransaction fragmentTransaction = manager.beginTransaction();
			fragmentTransaction.add(this, tag);
			fragmentTransaction.addToBackStack(null);
			backStackId = fragmentTransaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// An inclusive pop down to the recorded entry removes the entry added by show; resetting
		// the id to -1 stops a second dismiss from popping again.
		if (backStackId >= 0 && getFragmentManager() != null) {
			getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			backStackId = -1;
		}
	}
}
