/*
 * Debug screen for previewing VipStatusActivity in each VIP state. Each state button starts that
 * activity with the state name in the mock_vip_state extra, and one more button shows the
 * billing-unavailable dialog in place. The toolbar's up arrow acts as back.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class VipStatesDebugActivity extends ReferrerActivity  {

    /**
     * The string must be a state name that VipStatusActivity recognises; the six buttons pass
     * active_trial, active, pause_inactive, pause_active, hold and canceled.
     */
    private void startVipStateScreen(String mockString) {
        Intent vipStatusActivity = new Intent(this, VipStatusActivity.class);
        vipStatusActivity.putExtra("mock_vip_state", mockString);
        startActivityWithReferrer(vipStatusActivity);
    }

    /**
     * Runs after setContentView in onCreate, since every lookup below needs the inflated layout
     * and none of them is null-checked.
     */
    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button activeTrialBtn = findViewById(R.id.active_trial);
        activeTrialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("active_trial");
            }
        });

        Button activeBtn = findViewById(R.id.active);
        activeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("active");
            }
        });

        Button pauseInactiveBtn = findViewById(R.id.pause_inactive);
        pauseInactiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("pause_inactive");
            }
        });

        Button pauseActiveBtn = findViewById(R.id.pause_active);
        pauseActiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("pause_active");
            }
        });

        Button holdBtn = findViewById(R.id.hold);
        holdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("hold");
            }
        });

        Button canceledBtn = findViewById(R.id.canceled);
        canceledBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVipStateScreen("canceled");
            }
        });


        // Unlike the other buttons, this one starts no activity; it shows the billing-unavailable
        // message in an untitled dialog whose OK button only dismisses it.
        Button unavailableStatusBtn = findViewById(R.id.unavailable);
        unavailableStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialAlertDialogBuilder errorDialogBuilder = new MaterialAlertDialogBuilder(VipStatesDebugActivity.this);
                errorDialogBuilder
                        .setTitle(null)
                        .setMessage(SweetMeet.getAppContext().getString(R.string.vip_status_billing_services_unavailable))
                        .setPositiveButton(R.string.button_ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_states_debug);
        viewInit();
    }


    /**
     * Returns true for every item, marking each as handled; only the home (up) item has an effect,
     * calling onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }

        return true;
    }
}
