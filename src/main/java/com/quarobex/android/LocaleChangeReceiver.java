package com.quarobex.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LocaleChangeReceiver extends BroadcastReceiver {

    public UpdateTimestamps owner;
    public LLog log;

    public LocaleChangeReceiver(UpdateTimestamps owner, LLog log) {
        this.owner = owner;
        this.log = log;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("Locale change detected.");
        // Every broadcast received here, whatever its intent, asks the owner to invalidate for a
        // full update.
        owner.invalidateForFullUpdate(false);
    }

}
