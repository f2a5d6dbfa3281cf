package com.quarobex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LocaleChangeReceiver extends BroadcastReceiver {

    public UpdateTimestamps updateManager;
    public LLog log;

    public LocaleChangeReceiver(UpdateTimestamps updateManager, LLog log) {
        this.updateManager = updateManager;
        this.log = log;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("Locale change detected.");
        // Every broadcast received here, whatever its intent, asks the update manager to invalidate
        // for a full update.
        updateManager.invalidateForFullUpdate(false);
    }

}
