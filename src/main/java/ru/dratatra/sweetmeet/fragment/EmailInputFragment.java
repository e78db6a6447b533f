/*
 * Collects an email address and sends it to the server with "user.changeUnconfirmedEmail", in one
 * of two modes set by the argument flag. In first-entry mode a successful reply moves on to the
 * confirmation screen; in change mode it pops back to the previous screen. onCreate reads the flag
 * into mIsEmailChange, and onCreateView and onViewCreated use it to pick the title and hint text.
 * The reply callback holds the fragment only through a weak reference, checks isAdded before
 * touching views, and updates the shared current-user record before navigating.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.settings.SettingsAppFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;

public class EmailInputFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Used both as the argument key and as the saved-state key; onCreate reads only the arguments.
     */
    private static final String PARAM_EMAIL_CHANGE = "EmailInputFragment.PARAM_EMAIL_CHANGE";

    private EditText mEmailEditTExt;
    private View mConfirmButton;
    /**
     * Stays false when no argument is given, which means first-entry mode.
     */
    private boolean mIsEmailChange;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_email_input;
    }

    public static EmailInputFragment newInstance(boolean isEmailChange)
    {
        EmailInputFragment ret = new EmailInputFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_EMAIL_CHANGE, isEmailChange);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(PARAM_EMAIL_CHANGE))
        {
            mIsEmailChange = getArguments().getBoolean(PARAM_EMAIL_CHANGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // First-entry mode uses the same title as the confirmation screen.
        int titleRes = mIsEmailChange ? R.string.new_email_title : R.string.confirm_email_title;
        String title = getResources().getString(titleRes);
        getActivity().setTitle(title);

        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mConfirmButton = view.findViewById(R.id.confirm_btn);
        mConfirmButton.setOnClickListener(this);
        mEmailEditTExt = (EditText) view.findViewById(R.id.inputEmail);

        UserModelCurrent user = CurrentUserManager.getInstance().get();
        // The field is prefilled only when the user's address is not the default one; otherwise it
        // starts empty.
        if (!user.isDefaultEmail())
        {
            mEmailEditTExt.setText(user.getEmail());
        }

        // текст подсказки зависит от того, меняется ли адрес
        TextView infoText =(TextView) view.findViewById(R.id.text);
        int titleRes = mIsEmailChange ? R.string.input_new_email_to_exit : R.string.input_email_to_exit;
        infoText.setText(getResources().getString(titleRes));

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putBoolean(PARAM_EMAIL_CHANGE, mIsEmailChange);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v)
    {
        Statistic.getInstance().clearOnScreen();
        switch (v.getId())
        {
            case R.id.confirm_btn:
                final String email = mEmailEditTExt.getText().toString();

                if (email.length() < 5)
                {
                    Toast.makeText(getActivity(), R.string.empty_field, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Re-enabled at the end of either callback, unless the fragment is gone by then.
                mConfirmButton.setEnabled(false);

                // A weak reference lets a pending request stop holding the fragment once the user
                // leaves the screen.
                final WeakReference<EmailInputFragment> fragmentRef = new WeakReference<>(this);

                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("email", email);
                params.put("adv_id", "");
                params.put("v", 3);
                OapiRequest request = new OapiRequest("user.changeUnconfirmedEmail", params);
                request.send(new OapiRequest.OapiCallback()
                {
                    @Override
                    public void onSuccess(@NonNull JsonElement response)
                    {
                        EmailInputFragment frag = fragmentRef.get();
                        if (frag == null || !frag.isAdded())
                        {
                            return;
                        }

                        boolean status = response.getAsJsonObject().get("status").getAsBoolean();
                        String text = response.getAsJsonObject().get("text").getAsString();

                        // A false status still counts as success when the server text is "email
                        // already approved".
                        if (status || "email already approved".equals(text))
                        {
                            UserModelCurrent curUser = CurrentUserManager.getInstance().get();
                            // The address is stored in the current user before navigating, because
                            // the confirmation screen reads it from there when its view is built.
                            curUser.setEmail(email);
                            CurrentUserManager.getInstance().set(curUser);

                            if (frag.mIsEmailChange)
                            {
                                // Change mode returns to the screen that pushed this one, i.e. the
                                // confirmation screen.
                                frag.getActivity().getSupportFragmentManager().popBackStack();
                            }
                            else
                            {
                                frag.pushFragment(EmailConfirmFragment.newInstance(false));
                            }
                        }
                        else
                        {
                            Toast.makeText(frag.getActivity(), R.string.error_email, Toast.LENGTH_SHORT).show();
                        }

                        frag.mConfirmButton.setEnabled(true);
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error)
                    {

                        EmailInputFragment frag = fragmentRef.get();
                        if (frag == null || !frag.isAdded())
                        {
                            return;
                        }

                        // An "email is approved" error means the address is already confirmed: the
                        // user is marked approved and the settings screen is opened instead of
                        // showing an error.
                        if (error != null && error.getMessage().equals("email is approved"))
                        {
                            UserModelCurrent curUser = CurrentUserManager.getInstance().get();
                            curUser.setEmailApproved(true);
                            CurrentUserManager.getInstance().set(curUser);
                            frag.pushFragment(SettingsAppFragment.newInstance(true));
                        }
                        else
                        {
                            Toast.makeText(frag.getActivity(), R.string.error_email, Toast.LENGTH_SHORT).show();
                        }

                        frag.mConfirmButton.setEnabled(true);
                    }
                });

                break;
        }
    }

    @Override
    public void onStop()
    {
        if (getView() != null)
        {
            // Hides the soft keyboard on stop, but only while a view exists to give a window
            // token.
            BaseUtils.hideKeyboard(getActivity(), getView().getWindowToken());
        }
        super.onStop();
    }

    /**
     * Replaces the content frame and adds to the back stack so Back returns here;
     * commitAllowingStateLoss lets a commit made from a network callback go through after state
     * was saved.
     */
    private void pushFragment(Fragment frag){
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.content_frame, frag, null);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
