package com.quarobex.android;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Schedules the strings updates: a check is due once the update interval has passed since the last
 * one (the day interval while strings are loaded, the hour interval before), a failed check is tried
 * again after the retry delay up to the retry count, and forceUpdate checks at once. It hears how each
 * StringsDownloadTask went and passes it on to the listener; after a check the statistics may go.
 */
public final class UpdateTimestamps implements UpdateListener {

    public AbstractQuarobexImpl impl;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int failures = 0;
    public boolean updated = false;

    public UpdateTimestamps(AbstractQuarobexImpl impl) {
        this.impl = impl;
    }

    private long interval() {
        return impl.getStringsProvider().getCurrentStrings() != null ? Quarobex.dayUpdateInterval : Quarobex.hourUpdateInterval;
    }

    private boolean retryLeft() {
        return failures <= Math.min(Quarobex.retryCount, QuarobexConstants.MAX_RETRIES);
    }

    public long getSuccessTime() {
        failures = 0;
        return System.currentTimeMillis();
    }

    /**
     * While a retry is left, the time from which the next check is due after the retry delay.
     */
    public long getFailureTime() {
        failures++;
        long now = System.currentTimeMillis();
        return retryLeft() ? now - interval() + Quarobex.retryDelay : now;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void checkForUpdate() {
        if (System.currentTimeMillis() - impl.getStorage().getLastUpdateTime() >= interval()) {
            forceUpdate();
        }
    }

    public void forceUpdate() {
        new StringsDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new StringsDownloadTask.TaskParams(impl.getContext(), impl.getKeyConfig(), this, impl,
                        impl.getPlatform(), impl.getStorage(), this, impl.getLog()));
    }

    /**
     * The strings are picked again for the new locale, and the next check is due at once; dropEtag
     * makes it download the whole update.
     */
    public void invalidateForFullUpdate(boolean dropEtag) {
        if (dropEtag) {
            impl.getStorage().setProperty(QuarobexConstants.PREF_ETAG, null);
        }
        impl.getStringsProvider().reload(false);
        impl.getStorage().setLastUpdateTime(0);
        checkForUpdate();
    }

    @Override
    public void stringsUpdateStarted() {
        impl.getListener().stringsUpdateStarted();
    }

    @Override
    public void stringsUpdateNotNecessary() {
        impl.getListener().stringsUpdateNotNecessary();
        impl.getStatsReporter().checkForReport();
    }

    /**
     * The new strings are loaded on the main thread before the listener hears of them.
     */
    @Override
    public void stringsUpdateFinished() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                impl.getStringsProvider().reload(false);
                impl.getListener().stringsUpdateFinished();
                impl.getStatsReporter().checkForReport();
            }
        });
    }

    @Override
    public void stringsUpdateFailed(int code) {
        if (failures > 0 && retryLeft()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    forceUpdate();
                }
            }, Quarobex.retryDelay);
        }
        impl.getListener().stringsUpdateFailed(code);
    }
}
