/*
 * Debug screen listing stored tracker stat items, largest key first, in a RecyclerView under a
 * toolbar with an up button. Each entry is wrapped in its own one-entry map so that one adapter
 * position maps to one item. Tapping a row copies that item's text to the clipboard and shows a
 * toast.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.PndTrackerAdsDebugAdapter;
import ru.dratatra.sweetmeet.utils.loggin.debug.DebugStatItem;
import ru.dratatra.sweetmeet.utils.loggin.debug.DebugStatProvider;
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration;

public class PndTrackerAdsDebugActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tracker_ads_debug);
        viewInit();
    }

    private void viewInit(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar was set from the toolbar on the line above, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new SimpleDividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.default_item_divider)));
        // Reverse ordering puts larger keys first, e.g. keys 5, 9, 7 are listed as 9, 7, 5.
        TreeMap<Long, DebugStatItem> data = new TreeMap<>(Collections.reverseOrder());
        data.putAll(DebugStatProvider.getInstance().getData());

        // One single-entry TreeMap per item, keeping the sorted order as list positions.
        List<TreeMap<Long, DebugStatItem>> adapterData = new ArrayList<>();
        for (Map.Entry<Long, DebugStatItem> i :data.entrySet()){
            TreeMap<Long, DebugStatItem> item = new TreeMap<>();
            item.put(i.getKey(), i.getValue());
            adapterData.add(item);
        }
        PndTrackerAdsDebugAdapter adapter = new PndTrackerAdsDebugAdapter(adapterData, new PndTrackerAdsDebugAdapter.OnClick() {
            @Override
            public void onClick(int position) {
                TreeMap<Long, DebugStatItem> item = adapterData.get(position);
                // The map holds one entry, so this copies and toasts once per tap.
                for (Map.Entry<Long, DebugStatItem> s :item.entrySet()) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is labelled "log" and holds the item's toString text.
                    ClipData clip = ClipData.newPlainText("log", s.getValue().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(SweetMeet.getAppContext(), "Copied to clipboard", Toast.LENGTH_LONG).show();
                }
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are consumed; only home does
        // anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly after the default back handling.
        finish();
    }
}
