/*
 * Billing-related helpers. They give readable names for billing response codes, short currency
 * symbols from app resources, and a purchase type guessed from SKU names. They also compute a
 * CRC32 checksum of a string and show a dialog saying billing is unavailable, which can close the
 * calling activity when dismissed.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.interfaces.IClosableActivity;

public class Billing {

    /**
     * Codes missing from the table, such as 3 or -1, come back as "unknown:3" or "unknown:-1".
     */
    public String getCodeString(int code) {
        String codeStr;
        switch (code) {
            case 0: codeStr = "ok"; break;
            case 1: codeStr = "user_canceled"; break;
            case 2: codeStr = "service_unavailable"; break;
            case 4: codeStr = "item_unavailable"; break;
            case 5: codeStr = "developer_error"; break;
            case -3: codeStr = "service_timeout"; break;
            case 6: codeStr = "error"; break;
            case 7: codeStr = "item_already_owned"; break;
            case 8: codeStr = "item_not_owned"; break;
            default: codeStr = String.format(Locale.ENGLISH, "unknown:%d", code);
        }
        return codeStr;
    }

    public static String getCurrencyShort(@Nullable String currencyCode) {
        // Null gives an empty string. EUR, RUB and USD map to localized short strings from
        // resources, and any other code, such as "GBP", is returned as given.
        if (currencyCode == null) {
            return "";
        }

        String result = currencyCode;

        Resources resources = SweetMeet.getAppContext().getResources();

        switch (currencyCode) {
            case "EUR":
                result = resources.getString(R.string.currency_short_eur);
                break;
            case "RUB":
                result = resources.getString(R.string.currency_short_rub);
                break;
            case "USD":
                result = resources.getString(R.string.currency_short_usd);
                break;
        }

        return result;
    }

    public String getTypeBySkuList(List<String> skuList) {
        // A single SKU containing "sub" anywhere marks the whole list as "subs", as with
        // ["coins_100", "vip_sub_month"]. An empty list, or one without that substring, yields
        // "inapp".
        String type = "inapp";
        for (String sku : skuList) {
            if (sku.contains("sub")) {
                type = "subs";
                break;
            }
        }
        return type;
    }

    public Long getCrc32(String data) {
        // Hashes the string's bytes in the platform default charset, so non-ASCII text depends on
        // that charset. The result is unsigned, in 0..4294967295.
        CRC32 crc32 = new CRC32();
        crc32.update(data.getBytes());
        return crc32.getValue();
    }

    public void showUnavailableBillingPopup(@Nullable Activity activity) {
        // A destroyed, finishing or reconfiguring activity cannot host a dialog, so the popup is
        // skipped and the activity is not closed.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            return;
        }
        MaterialAlertDialogBuilder billingUnavailBuilder = new MaterialAlertDialogBuilder(activity);
        billingUnavailBuilder.setMessage(SweetMeet.getAppContext().getString(R.string.vip_status_billing_services_unavailable));
        // The listener fires on any dismissal, not only the OK button, so pressing back or tapping
        // outside also closes an activity that implements IClosableActivity.
        billingUnavailBuilder.setPositiveButton(R.string.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity instanceof IClosableActivity)
                    ((IClosableActivity) activity).close();
            }
        });
        billingUnavailBuilder.create().show();
    }

    public void log(String data) {
    }
}
