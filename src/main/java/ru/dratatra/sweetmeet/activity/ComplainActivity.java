/*
 * Lists the complaint reasons for one kind of reported content and sends the tapped reason to the
 * server. The content kind comes from the intent and selects one reason array. That same array
 * supplies the list labels through getComplaintName and, on a tap, the reason code by list
 * position. The request is sent without waiting for a reply: the screen shows a confirmation,
 * returns RESULT_OK and closes at once.
 */
package ru.dratatra.sweetmeet.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class ComplainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Reason codes are sent as the request's type parameter. Each content kind has its own range,
	 * so the same reason, such as spam, has a different code for each kind.
	 */
	private static final int COMPLAINT_PHOTO_PORN = 0;
	private static final int COMPLAINT_PHOTO_SPAM = 1;
	private static final int COMPLAINT_PHOTO_DRUGS_SUIC = 2;
	private static final int COMPLAINT_PHOTO_LAW_VIOL = 3;
	private static final int COMPLAINT_PHOTO_OBSCENE = 4;

	private static final int COMPLAINT_MOTTO_SPAM = 5;
	private static final int COMPLAINT_MOTTO_DRUGS_SUIC = 6;
	private static final int COMPLAINT_MOTTO_LAW_VIOL = 7;
	private static final int COMPLAINT_MOTTO_OBSCENE = 8;

	private static final int COMPLAINT_NAME_SPAM = 9;
	private static final int COMPLAINT_NAME_DRUGS_SUIC = 10;
	private static final int COMPLAINT_NAME_LAW_VIOL = 11;
	private static final int COMPLAINT_NAME_OBSCENE = 12;

	private static final int COMPLAINT_MSG_SPAM = 13;
	private static final int COMPLAINT_MSG_FRAUD = 14;
	private static final int COMPLAINT_MSG_LAW_VIOL = 15;
	private static final int COMPLAINT_MSG_ETHNIC_HAT = 16;

	private static final int COMPLAINT_CHAT_MSG_SPAM = 17;
	private static final int COMPLAINT_CHAT_MSG_FRAUD = 18;
	private static final int COMPLAINT_CHAT_MSG_LAW_VIOL = 19;
	private static final int COMPLAINT_CHAT_MSG_ETHNIC_HAT = 20;
	private static final int COMPLAINT_CHAT_MSG_OFFENCE = 21;
	private static final int COMPLAINT_CHAT_MSG_PORN = 22;
	private static final int COMPLAINT_CHAT_MSG_DRUGS_SUIC = 23;
	private static final int COMPLAINT_CHAT_MSG_TERROR = 24;

	/**
	 * Content kinds passed in PARAM_COMPLAIN_TYPE; getTypes has no list for TYPE_MSG, so that
	 * value, like any unknown one, yields an empty list.
	 */
	public static final int TYPE_PHOTO = 0;
	public static final int TYPE_MOTTO = 1;
	public static final int TYPE_NAME = 2;
	public static final int TYPE_MSG = 3;
	public static final int TYPE_CHAT_MSG = 4;

	public static final String PARAM_USER = "ComplainActivity.PARAM_USER";
	public static final String PARAM_COMPLAIN_TYPE = "ComplainActivity.PARAM_COMPLAIN_TYPE";
	public static final String PARAM_FROM_PROFILE = "ComplainActivity.PARAM_FROM_PROFILE";
	public static final String PARAM_OBJECT_ID = "ComplainActivity.PARAM_OBJECT_ID";
	public static final String PARAM_MESSAGE_TEXT = "ComplainActivity.PARAM_MESSAGE_TEXT";

	public static final int REQUEST_CODE = 12894;

	/**
	 * Array order is the order shown on screen and the index onItemClick uses.
	 */
	private static final int[] complaintPhoto = new int[] {
			COMPLAINT_PHOTO_PORN, COMPLAINT_PHOTO_SPAM, COMPLAINT_PHOTO_DRUGS_SUIC,
			COMPLAINT_PHOTO_LAW_VIOL, COMPLAINT_PHOTO_OBSCENE
	};

	private static final int[] complaintMotto = new int[] {
			COMPLAINT_MOTTO_SPAM, COMPLAINT_MOTTO_DRUGS_SUIC, COMPLAINT_MOTTO_LAW_VIOL,
			COMPLAINT_MOTTO_OBSCENE
	};

	private static final int[] complaintName = new int[] {
			COMPLAINT_NAME_SPAM, COMPLAINT_NAME_DRUGS_SUIC, COMPLAINT_NAME_LAW_VIOL,
			COMPLAINT_NAME_OBSCENE
	};

	/**
	 * Not in numeric order: position 0 shows the offence reason and sends 21, while position 1
	 * sends 17.
	 */
	private static final int[] complaintChatMsg = new int[] {
			COMPLAINT_CHAT_MSG_OFFENCE,
			COMPLAINT_CHAT_MSG_SPAM,
			COMPLAINT_CHAT_MSG_PORN,
			COMPLAINT_CHAT_MSG_FRAUD,
			COMPLAINT_CHAT_MSG_LAW_VIOL,
			COMPLAINT_CHAT_MSG_ETHNIC_HAT,
			COMPLAINT_CHAT_MSG_DRUGS_SUIC,
			COMPLAINT_CHAT_MSG_TERROR
	};

	private UserModel mUser;
	private int mComplaintType;
	private boolean mFromProfile;
	/**
	 * Id of the reported object, 0 when the intent has none; in that case it is left out of the
	 * request.
	 */
	public long mObjectId;
	/**
	 * Reported message text, or null; when set, it is shown after the user name in the toolbar
	 * subtitle.
	 */
	public String mMessageText;

	/**
	 * Rebuilds the code-to-string map on each call, and several codes share one label. A code with
	 * no entry, such as the COMPLAINT_MSG_* codes, gets an empty label.
	 */
	private String getComplaintName(int type) {
		Map<Integer, Integer> names = new HashMap<>();
		names.put(COMPLAINT_PHOTO_PORN, R.string.complaint_type_porn);
		names.put(COMPLAINT_PHOTO_SPAM, R.string.complaint_type_spam);
		names.put(COMPLAINT_PHOTO_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
		names.put(COMPLAINT_PHOTO_LAW_VIOL, R.string.complaint_type_law_viol);
		names.put(COMPLAINT_PHOTO_OBSCENE, R.string.complaint_type_obscene);

		names.put(COMPLAINT_MOTTO_SPAM, R.string.complaint_type_spam);
		names.put(COMPLAINT_MOTTO_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
		names.put(COMPLAINT_MOTTO_LAW_VIOL, R.string.complaint_type_law_viol);
		names.put(COMPLAINT_MOTTO_OBSCENE, R.string.complaint_type_obscene);

		names.put(COMPLAINT_NAME_SPAM, R.string.complaint_type_spam);
		names.put(COMPLAINT_NAME_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
		names.put(COMPLAINT_NAME_LAW_VIOL, R.string.complaint_type_law_viol);
		names.put(COMPLAINT_NAME_OBSCENE, R.string.complaint_type_obscene);

		names.put(COMPLAINT_CHAT_MSG_SPAM, R.string.complaint_type_spam);
		names.put(COMPLAINT_CHAT_MSG_FRAUD, R.string.complaint_type_fraud);
		names.put(COMPLAINT_CHAT_MSG_LAW_VIOL, R.string.complaint_type_law_viol);
		names.put(COMPLAINT_CHAT_MSG_ETHNIC_HAT, R.string.complaint_type_ethnic);
		names.put(COMPLAINT_CHAT_MSG_OFFENCE, R.string.complaint_type_offence);
		names.put(COMPLAINT_CHAT_MSG_PORN, R.string.complaint_type_porn);
		names.put(COMPLAINT_CHAT_MSG_DRUGS_SUIC, R.string.complaint_type_drugs_suic);
		names.put(COMPLAINT_CHAT_MSG_TERROR, R.string.complaint_type_terror);

		if (names.containsKey(type)) {
			Resources resources = getResources();
			int stringId = names.get(type);

			return resources.getString(stringId);
		}

		return "";
	}

	/**
	 * Picks the reason array for mComplaintType; the static arrays are returned directly, so
	 * callers must not change them.
	 */
	private int[] getTypes() {
		switch (mComplaintType) {
			case TYPE_PHOTO:
				return complaintPhoto;

			case TYPE_MOTTO:
				return complaintMotto;

			case TYPE_NAME:
				return complaintName;

			case TYPE_CHAT_MSG:
				return complaintChatMsg;
		}

		return new int[] { };
	}

	@Override
	public int getLayoutResource() {
		return R.layout.activity_complain;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUser = getIntent().getParcelableExtra(PARAM_USER);
		// A missing type falls back to TYPE_PHOTO; the user extra must be present, because its
		// name is read just below.
		mComplaintType = getIntent().getIntExtra(PARAM_COMPLAIN_TYPE, TYPE_PHOTO);
		mFromProfile = getIntent().getBooleanExtra(PARAM_FROM_PROFILE, false);
		mObjectId = getIntent().getLongExtra(PARAM_OBJECT_ID, 0);
		mMessageText = getIntent().getStringExtra(PARAM_MESSAGE_TEXT);

		String username = mUser.getName();
		// With message text the subtitle reads name, colon, space, text; without it the subtitle
		// is just the name.
		String subtitle = (mMessageText != null) ? (username + ": " + mMessageText) : username;
		getToolbar().setSubtitle(subtitle);

		mDrawerToggle.setDrawerIndicatorEnabled(false);

		ListView listView = findViewById(R.id.listComplainTypes);

		int[] types = getTypes();
		String[] names = new String[types.length];
		// Labels come from the same array that onItemClick indexes, which keeps list position and
		// reason code aligned.
		for (int i = 0; i < types.length; ++i) {
			names[i] = getComplaintName(types[i]);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.adapter_item_complaint, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
		// Position i maps back through getTypes(); with TYPE_NAME, position 2 sends code 11.
		int complaintType = getTypes()[i];

		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("uid", mUser.getId());
		parameters.put("type", complaintType);
		// Only positive ids are sent, so the default 0 leaves the parameter out.
		if (mObjectId > 0) {
			parameters.put("object_id", mObjectId);
		}

		// Sent without a callback; the confirmation toast and RESULT_OK follow whatever the reply
		// turns out to be.
		new OapiRequest("support.sendClaim", parameters)
				.send();

		Toast.makeText(this, R.string.complain_sended, Toast.LENGTH_SHORT).show();

		setResult(Activity.RESULT_OK);
		finish();
	}

}
