/*
 * Shows the screen that tells the user a confirmation message went to their stored address. One
 * click handler offers four actions: open a mail app or webmail, reveal a "no mail" hint block,
 * ask the server to resend the message, or push the address-input screen in change mode. goToMail
 * tries an installed mail client only when a device account matches the address, and otherwise
 * opens a webmail URL derived from the domain. The hint block and the mail button swap places
 * through paired animations that share the view fields set in onViewCreated, so those methods must
 * run only after the view exists.
 */
package ru.dratatra.sweetmeet.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;

public class EmailConfirmFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Argument key that newInstance writes into the fragment's arguments so the flag survives
     * re-creation by the framework.
     */
    private static final String PARAM_EMAIL_IS_CONFIRM = "EmailConfirmFragment.PARAM_EMAIL_IS_CONFIRM";

    /**
     * Faded out and set GONE while the hint block is shown, then made visible and faded back in
     * when the block is hidden.
     */
    private View mMailButton;
    /**
     * Disabled while a resend request is in flight; only showNoMailBlock turns it back on, so
     * after a response it stays off until the hint block is opened again.
     */
    private View mResendButton;
    /**
     * Its visibility is the flag both animation methods test, which keeps a repeated show or hide
     * from restarting an animation.
     */
    private View mNoMailBlock;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_email_confirm;
    }

    public static EmailConfirmFragment newInstance(boolean emailIsConfirm)
    {
        EmailConfirmFragment ret = new EmailConfirmFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_EMAIL_IS_CONFIRM, emailIsConfirm);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        String title = getResources().getString(R.string.confirm_email_title);
        // getActivity is assumed non-null here because onCreateView runs only while the fragment
        // is attached.
        getActivity().setTitle(title);


        return v;
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState)
    {
        // отображаем в тексте введенный пользователем мыла
        TextView sendedToEmail = (TextView) view.findViewById(R.id.sended_to_email);
        // The address is read once, when the view is built; a later change to the current user
        // shows up only after the view is created again.
        sendedToEmail.setText(CurrentUserManager.getInstance().get().getEmail());

        mMailButton = view.findViewById(R.id.mail_btn);
        mMailButton.setOnClickListener(this);

        mNoMailBlock = view.findViewById(R.id.no_mail_block);
        View noMailBtn = view.findViewById(R.id.no_mail_btn);
        noMailBtn.setOnClickListener(this);

        View changeMailBtn = view.findViewById(R.id.change_email_btn);
        changeMailBtn.setOnClickListener(this);

        mResendButton = view.findViewById(R.id.resend_btn);
        mResendButton.setOnClickListener(this);

        // установим в тексть no_mail_check_address мыло пользователя и выделим его жирным
        TextView noMail = (TextView)view.findViewById(R.id.no_mail_check_address);
        String startText = noMail.getText().toString();
        int spanStart = startText.length();
        String endText = startText + " " + CurrentUserManager.getInstance().get().getEmail();
        Spannable spanText = new SpannableString(endText);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking on the
        // bold or white style.
        spanText.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sm_white)), spanStart, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noMail.setText(spanText);
    }

    @Override
    public void onClick(View v)
    {
        Statistic.getInstance().clearOnScreen();
        switch (v.getId())
        {
            case R.id.mail_btn:
                goToMail();
                break;

            case R.id.no_mail_btn:
                // по тапу на "нет почты"  показываем текст "проверьте адрес" + "изменить адрес"
                showNoMailBlock();
                break;

            case R.id.resend_btn:
                // нажатие на "отправить ещё раз"
                OapiRequest request = new OapiRequest("meeting.reSendConfirmEmail");
                // Disabled before sending so repeated taps cannot queue duplicate resend requests.
                mResendButton.setEnabled(false);
                request.send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(@NonNull JsonElement response)
                    {
                        // The callback can arrive after the fragment has left its activity;
                        // getActivity is then null, so the toast and the animation are skipped.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), R.string.email_sended, Toast.LENGTH_SHORT).show();
                        // On success and on error alike the hint block slides away and the mail
                        // button comes back.
                        hideNoMailBlock();
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), R.string.email_send_error, Toast.LENGTH_SHORT).show();
                        hideNoMailBlock();
                    }
                });
                break;

            case R.id.change_email_btn:
                // true selects change mode; on success the input screen pops the back stack and
                // returns here.
                pushFragment(EmailInputFragment.newInstance(true));
                break;
        }
    }

    /*
            переходим в почтовый клиент пользователя
            если на устройстве есть гугловский аккаунт с тем самым адресом, пробуем открыть
            нативный почтовый клиент через intent
            во всех остальных случаях открываем веб-почту, отталкиваясь от домена в его мыле
         */
    private void goToMail()
    {
        // Returns early only when a native client was opened; a matching account with no
        // launchable client still falls through to webmail.
        String email = CurrentUserManager.getInstance().get().getEmail();

        if (isHasAccountInMailClient(email))
        {
            boolean openSuccessful = openNativeMailClient(email);
            if (openSuccessful)
            {
                return;
            }
        }

        String url = getSiteUrlByEmail(email);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityWithReferrer(intent);
    }

    private String getSiteUrlByEmail(String email)
    {
        String url;
        // Matching uses contains, not an exact suffix, and is case-sensitive, so the first branch
        // whose domain text appears wins; an address in another case, e.g. with an upper-case
        // domain, reaches the fallback branch.
        if (email.contains("@mail.ru") || email.contains("@mail.ua") || email.contains("@bk.ru") ||
                email.contains("@inbox.ru") || email.contains("@list.ru"))
        {
            url = "http://touch.mail.ru";
        }
        else if (email.contains("@gmail.com") || email.contains("@googlemail.com"))
        {
            url = "http://gmail.com";
        }
        else if (email.contains("@yandex.ru") || email.contains("@ya.ru"))
        {
            url = "http://mail.yandex.ru";
        }
        else if (email.contains("@yandex.com"))
        {
            url = "http://mail.yandex.com";
        }
        else if (email.contains("@rambler.ru") || email.contains("@lenta.ru") || email.contains("@myrambler.ru") || email.contains("@autorambler.ru") || email.contains("@ro.ru") || email.contains("@r0.ru"))
        {
            url = "http://mail-pda.rambler.ru";
        }
        else if (email.contains("@yahoo.com"))
        {
            url = "https://login.yahoo.com/config/login_verify2";
        }
        else if (email.contains("@hotmail.com"))
        {
            url = "https://hotmail.com";
        }
        else if (email.contains("@msn.com"))
        {
            url = "https://msn.com";
        }
        else if (email.contains("@tut.by"))
        {
            url = "http://mail.tut.by";
        }
        else
        {
            // если  домен вообще непонятно какой
            // берем само мыло от @ и дальше
            String emailDomain = email.substring(email.lastIndexOf("@") + 1);
            url = "http://" + emailDomain;
        }

        return url;
    }

    private boolean openNativeMailClient(String talastchnihEmail)
    {
        // The mailto: VIEW intent is used only to discover which apps handle mail; it is never
        // launched itself.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));

        final PackageManager pm = getActivity().getPackageManager();
        // Flags 0 returns every activity that can handle the intent, not only the default.
        final List<ResolveInfo> mailClients = pm.queryIntentActivities(emailIntent, 0);
        if (mailClients.size() > 0)
        {
            // The first resolved client becomes the chooser's main target; the others are added
            // below as extra initial intents.
            ResolveInfo best = mailClients.get(0);
            final String packageName = best.activityInfo.packageName;

            Intent openClientIntent = pm.getLaunchIntentForPackage(packageName);
            if (openClientIntent == null)
            {
                return false;
            }
            // The user's address is passed as an extra on the launch intent of the main client
            // only.
            openClientIntent.putExtra(Intent.EXTRA_EMAIL, talastchnihEmail);

            Intent openInChooser = Intent.createChooser(openClientIntent, getString(R.string.mail_client_chooser_title));
            if (openInChooser == null)
            {
                return false;
            }

            List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
            // Starts at 1 because index 0 is already the chooser's main target.
            for (int index = 1; index < mailClients.size(); index++)
            {
                ResolveInfo client = mailClients.get(index);
                final String pack = client.activityInfo.packageName;
                Intent intent = pm.getLaunchIntentForPackage(pack);
                // Clients without a launcher entry are left out of the chooser.
                if (intent == null) continue;
                LabeledIntent li = new LabeledIntent(intent, pack, client.loadLabel(pm), client.icon);
                intentList.add(li);
            }
            LabeledIntent[] mailClientsInExtra = intentList.toArray(new LabeledIntent[intentList.size()]);

            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, mailClientsInExtra);

            startActivityWithReferrer(openInChooser);

            // true means the chooser was started, whatever the user then picks or cancels.
            return true;
        }

        return false;
    }

    private void showNoMailBlock()
    {
        if (mNoMailBlock.getVisibility() != View.VISIBLE)
        {
            mNoMailBlock.setVisibility(View.VISIBLE);
            // This is the only place in the screen where the resend button is re-enabled.
            mResendButton.setEnabled(true); // на всякий случай включим кнопку отправки еще раз

            WindowManager wm = getActivity().getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Density converts the 100 dp offset to pixels: at density 2.0 the block starts 200 px
            // lower and slides up to 0.
            float dennsity = metrics.density;

            ObjectAnimator no_mail_anim = ObjectAnimator.ofFloat(mNoMailBlock, "alpha", 0f, 1f);
            ObjectAnimator no_mail_translate_anim = ObjectAnimator.ofFloat(mNoMailBlock, "translationY", 100 * dennsity, 0f);
            // A single target value animates from the button's current alpha down to 0.
            ObjectAnimator button_anim = ObjectAnimator.ofFloat(mMailButton,  "alpha", 0f);
            button_anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation){}
                @Override
                public void onAnimationCancel(Animator animation){}
                @Override
                public void onAnimationRepeat(Animator animation){}
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE after the fade so the hidden button no longer takes space or receives
                    // taps.
                    mMailButton.setVisibility(View.GONE);
                }
            });
            button_anim.setDuration(200);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(300);
            animSet.playTogether(no_mail_anim, no_mail_translate_anim, button_anim);
            animSet.start();
        }
    }

    private void hideNoMailBlock()
    {
        if (mNoMailBlock.getVisibility() == View.VISIBLE)
        {
            // Mirrors showNoMailBlock: the block fades and slides down by 100 dp while the mail
            // button fades in.
            WindowManager wm = getActivity().getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float dennsity = metrics.density;

            // The button must be VISIBLE before its fade-in starts from 0, or the animation would
            // not be seen.
            mMailButton.setVisibility(View.VISIBLE);

            ObjectAnimator no_mail_anim = ObjectAnimator.ofFloat(mNoMailBlock, "alpha", 0f);
            ObjectAnimator no_mail_translat_anim = ObjectAnimator.ofFloat(mNoMailBlock, "translationY", 100 * dennsity);
            ObjectAnimator button_anim = ObjectAnimator.ofFloat(mMailButton, "alpha", 0f, 1f);
            button_anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation){}
                @Override
                public void onAnimationCancel(Animator animation){}
                @Override
                public void onAnimationRepeat(Animator animation){}
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The block is set GONE only when the animation ends, so it stays visible
                    // while it fades and slides out.
                    mNoMailBlock.setVisibility(View.GONE);
                }
            });
            button_anim.setDuration(200);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(300);
            animSet.playTogether(no_mail_anim, no_mail_translat_anim, button_anim);
            animSet.start();
        }
    }

    private boolean isHasAccountInMailClient(String userEmail)
    {
        // Returns true as soon as one account whose type contains "com.google" has a name equal to
        // the address ignoring case, e.g. "User@X" matches "user@x".
        AccountManager am = (AccountManager)getActivity().getSystemService(Context.ACCOUNT_SERVICE);
        Account [] accounts = am.getAccounts();

        for (Account account : accounts)
        {
            if (account.type.contains("com.google"))
            {
                if (account.name.equalsIgnoreCase(userEmail))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the content frame and adds to the back stack so Back returns here;
     * commitAllowingStateLoss lets the commit go through even after state was saved, at the cost
     * that the change can be lost when the activity is restored.
     */
    private void pushFragment(Fragment frag){
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.content_frame, frag, null);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
