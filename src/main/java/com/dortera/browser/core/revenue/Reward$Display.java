/*
 * Binds to the Area69 service through a RewardServiceConnection built from the "uuid" extra and
 * finishes with four long extras under keys I, R, X and C. A missing extra or failed bind finishes
 * at once with -1, -1, -1, -100.
 */
package com.dortera.browser.core.revenue;

import android.content.Intent;
import android.os.Bundle;

import reward.RewardServiceConnection;

import com.dortera.browser.R;

import base.BaseActivity;

import io.area69.Area69;

public class Reward$Display extends BaseActivity {
    public RewardServiceConnection connection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);

        String uuid = getIntent().getStringExtra("uuid");
        Intent intent = new Intent(getApplicationContext(), Area69.class);

        // The connection is assigned before bindService runs, so even after a failed bind it stays
        // set and onDestroy still unbinds it.
        if (uuid == null || !bindService(intent, connection = new RewardServiceConnection(this, uuid), BIND_AUTO_CREATE)) {
            finishWithResult(-1, -1, -1, -100);
        }
    }

    public final void finishWithResult(long initialTime, long finalTime, long expectedReward, long rewardId) {
        Intent result = new Intent();
        result.putExtra("I", initialTime);
        result.putExtra("R", finalTime);
        result.putExtra("X", expectedReward);
        result.putExtra("C", rewardId);
        
        // RESULT_OK is sent on every path, so the result code alone does not separate the early
        // exit from a normal finish.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RewardServiceConnection local = connection;
        if (local != null) {
            unbindService(local);
        }
    }
}
