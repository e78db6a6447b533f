/*
 * Shows a list of complaint reasons loaded from the server and, on a tap, reports and blocks the
 * user passed in the intent. onCreate reads that user, styles the status bar and calls viewInit.
 * viewInit builds the adapter before it starts the request, because the request callback fills
 * that adapter. Each tap sends a statistics event and an optional "support.sendClaim" request. It
 * then always sends "messages.addToBlacklist", returns the user's id as RESULT_OK and closes the
 * screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.complain.ComplainItemModel;
import ru.dratatra.sweetmeet.adapter.complain.ComplainListAdapter;
import ru.dratatra.sweetmeet.adapter.complain.OnComplainItemListener;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernComplainActivity extends BaseActivity implements OnComplainItemListener {

    /**
     * Intent extra key for the reported user; onItemClick reads userModel without a null check, so
     * callers must supply a parcelable UserModel under it.
     */
    public static final String PARAM_USER = "ModernComplainActivity.PARAM_USER";

    private UserModel userModel;
    private RecyclerView complainRv;
    private ComplainListAdapter adapter;
    private List<ComplainItemModel> items;

    /**
     * Starts with a fresh list on each call; the list is filled from the response and then handed
     * to the adapter in one addItems call.
     */
    private void requestComplainItems() {
        items = new ArrayList<>();

        new OapiRequest("support.getModernComplains").send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError) {
                // A failed request closes the screen rather than leaving an empty list with
                // nothing to pick.
                finish();
            }

            @Override
            public void onSuccess(@NonNull JsonArray response) {
                for (JsonElement element : response) {
                    if (!(element instanceof JsonObject)) {
                        continue;
                    }

                    JsonObject objectElement = element.getAsJsonObject();

                    // Entries missing either "type" or "text" are dropped.
                    if (objectElement.has("type") && objectElement.has("text")) {
                        String complainText = objectElement.get("text").getAsString();
                        // A JSON null type maps to -1: {"type":null,"text":"Spam"} becomes
                        // ComplainItemModel(-1, "Spam"), which onItemClick treats as block-only
                        // with no claim.
                        int type = objectElement.get("type") instanceof JsonNull ? -1 : objectElement.get("type").getAsInt();
                        items.add(new ComplainItemModel(type, complainText));
                    }
                }

                // Safe to touch adapter here only because viewInit assigns it before calling
                // requestComplainItems.
                adapter.addItems(items);
            }
        });
    }

    private void viewInit() {
        complainRv = findViewById(R.id.complain_rv);
        complainRv.setLayoutManager(new LinearLayoutManager(this));
        complainRv.setHasFixedSize(true);

        adapter = new ComplainListAdapter(this);
        complainRv.setAdapter(adapter);

        requestComplainItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.gray_1));

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userModel = getIntent().getParcelableExtra(PARAM_USER);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_complain_screen_show");

        viewInit();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_complain;
    }

    @Override
    public void onItemClick(int position, ComplainItemModel item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", item.getId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "complain_send", params);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        parameters.put("uid", userModel.getId());
        // Id -1 (a null type from the server) skips the claim and only blacklists the user.
        if(item.getId() != -1) {
            parameters.put("type", item.getId());

            new OapiRequest("support.sendClaim", parameters).send();

            // The same Parameters object is reused, so "type" is removed and the blacklist request
            // carries only "uid".
            parameters.remove("type");
        }

        new OapiRequest("messages.addToBlacklist", parameters).send();

        Intent intent = new Intent();
        // The caller gets the blocked user's id back in the result intent.
        intent.putExtra("uid", userModel.getId());
        setResult(RESULT_OK, intent);

        finish();
    }
}
