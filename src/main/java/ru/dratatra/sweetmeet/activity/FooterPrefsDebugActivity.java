/*
 * Debug screen that lists cached preference entries in a RecyclerView with dividers. For each
 * entry whose value is a String, Integer, Long or Boolean, it shows the key, the cached value and,
 * in parentheses, the value SharedPrefs currently holds for that key. Entries of any other value
 * type are left out. The home button goes back through onBackPressed.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.FooterPrefsDebugAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration;

public class FooterPrefsDebugActivity extends AppCompatActivity {

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.default_item_divider)));

        // Iterates over a HashMap copy of the cached map, so the order of rows is not defined.
        Map<?, ?> map = new HashMap<>(SweetMeet.getCachedPrefsProvider().getMap());
        ArrayList<String> list = new ArrayList<>();

        for (Map.Entry<?, ?> entry: map.entrySet()) {
            if (entry.getValue() instanceof String) {
                // For example, key "k" with cached "a" and stored "b" becomes "k: a (b)"; the key
                // is cast to String for the SharedPrefs lookup.
                list.add(String.format(Locale.getDefault(), "%s: %s (%s)", entry.getKey(), entry.getValue(),
                        SharedPrefs.getInstance().getString((String) entry.getKey())));
            }
            if (entry.getValue() instanceof Integer) {
                list.add(String.format(Locale.getDefault(), "%s: %s (%d)", entry.getKey(), entry.getValue(),
                        SharedPrefs.getInstance().getInt((String) entry.getKey())));
            }
            if (entry.getValue() instanceof Long) {
                list.add(String.format(Locale.getDefault(), "%s: %s (%d)", entry.getKey(), entry.getValue(),
                        SharedPrefs.getInstance().getLong((String) entry.getKey())));
            }
            if (entry.getValue() instanceof Boolean) {
                list.add(String.format(Locale.getDefault(), "%s: %s (%s)", entry.getKey(), entry.getValue(),
                        SharedPrefs.getInstance().getBoolean((String) entry.getKey())));
            }
        }

        rv.setAdapter(new FooterPrefsDebugAdapter(list));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footer_prefs_debug);
        viewInit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Every menu item is reported as handled, not only home.
        return true;
    }
}
