/*
 * Holds the library's shared parts for one app and wires them in two steps that must come in
 * order. setContext builds storage, the platform with its view transformers, the statistics
 * reporter, the strings provider, the update timestamps and a locale-change receiver. setKeyConfig
 * then loads the strings and starts the first update and statistics checks, all of which use the
 * parts from setContext. Events reach the app's listener through the listener field. Subclasses
 * supply preference translation and any extra transformers.
 */
package com.quarobex.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Messenger;

import java.util.Locale;

/**
 * The library's working parts for one app; Quarobex installs one instance in init. Subclasses add
 * what depends on the app's view and preference classes.
 */
public abstract class AbstractQuarobexImpl {

    public Context context;
    public KeyConfig keyConfig;
    /**
     * The log is created at field initialisation, so it exists before setContext hands it to
     * storage and the platform.
     */
    public LLog log = new LLog();
    public KeyValueStore storage;
    public Platform platform;
    public Tracker tracker = new Tracker();
    public StatsReporter statsReporter;
    public StringsProvider stringsProvider;
    public UpdateTimestamps updateManager;
    public LocaleChangeReceiver updateReceiver;
    /**
     * Copied from Quarobex.forcedLocale in setContext and replaced by forceLocale afterwards.
     */
    public Locale forcedLocale;
    public boolean updateDownloaded = false;

    /**
     * Passes each event on to the listener set through Quarobex.setListener, if any.
     */
    public QuarobexListener listener = new QuarobexListener() {
        // Quarobex.listener is read on every call rather than captured, so a listener set or
        // cleared after init takes effect at once; with none set, the event is dropped.
        @Override
        public void missingKeyFound(Locale locale, String key) {
            if (Quarobex.listener != null) Quarobex.listener.missingKeyFound(locale, key);
        }

        @Override
        public void missingTextFound(QuarobexId id, Locale locale, String text) {
            if (Quarobex.listener != null) Quarobex.listener.missingTextFound(id, locale, text);
        }

        @Override
        public void stringsLoaded(boolean stringsChanged, boolean firstLaunch) {
            if (Quarobex.listener != null) Quarobex.listener.stringsLoaded(stringsChanged, firstLaunch);
        }

        @Override
        public void stringsUpdateFailed(int code) {
            if (Quarobex.listener != null) Quarobex.listener.stringsUpdateFailed(code);
        }

        @Override
        public void stringsUpdateFinished() {
            if (Quarobex.listener != null) Quarobex.listener.stringsUpdateFinished();
        }

        @Override
        public void stringsUpdateNotNecessary() {
            if (Quarobex.listener != null) Quarobex.listener.stringsUpdateNotNecessary();
        }

        @Override
        public void stringsUpdateStarted() {
            if (Quarobex.listener != null) Quarobex.listener.stringsUpdateStarted();
        }
    };

    public abstract boolean translateSpecificPreferences(Context context, Object preferences, int preferenceResId, String preferenceKey);

    /**
     * Called from setContext after the text view and toolbar transformers are registered and
     * before the pending ones.
     */
    public abstract void initializeSpecificTransformers(Platform platform, LLog log);

    /**
     * Builds the parts on the app's context; the transformers registered before init join the
     * platform's own.
     */
    public void setContext(Context context) {
        this.context = context;
        storage = new KeyValueStore(context, log);
        platform = new Platform(context, this, storage, log);
        // Registration order is text view, toolbar, subclass, then transformers queued before
        // init.
        platform.registerTransformer(new Transformers.TextViewTransformer());
        platform.registerTransformer(new Transformers.ToolbarViewTransformer());
        initializeSpecificTransformers(platform, log);
        for (QuarobexViewTransformer transformer : Quarobex.pendingTransformers) {
            platform.registerTransformer(transformer);
        }
        // Clearing the queue keeps these transformers from being registered a second time later.
        Quarobex.pendingTransformers.clear();
        forcedLocale = Quarobex.forcedLocale;
        // The reporter takes its enabled flag from Quarobex.statsEnabled at this moment.
        statsReporter = new StatsReporter(this);
        stringsProvider = new StringsProvider(this);
        updateManager = new UpdateTimestamps(this);
        updateReceiver = new LocaleChangeReceiver(updateManager, log);
        // The receiver hands locale changes to the update timestamps built just above.
        context.registerReceiver(updateReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    /**
     * init hands the key config over last, so the stored strings load and the first update and
     * statistics checks run here.
     */
    public void setKeyConfig(KeyConfig keyConfig) {
        // The key config is set before the reload, because constructing CurrentStrings reads
        // impl.getKeyConfig().
        this.keyConfig = keyConfig;
        stringsProvider.reload(false);
        updateManager.checkForUpdate();
        // This runs after the reload because checkForReport picks the day interval only when
        // strings are loaded.
        statsReporter.checkForReport();
    }

    public KeyConfig getKeyConfig() {
        return keyConfig;
    }

    public Context getContext() {
        return context;
    }

    public LLog getLog() {
        return log;
    }

    public KeyValueStore getStorage() {
        return storage;
    }

    public Platform getPlatform() {
        return platform;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public StringsProvider getStringsProvider() {
        return stringsProvider;
    }

    public UpdateTimestamps getUpdateManager() {
        return updateManager;
    }

    public LocaleChangeReceiver getUpdateReceiver() {
        return updateReceiver;
    }

    public QuarobexListener getListener() {
        return listener;
    }

    public Locale getForcedLocale() {
        return forcedLocale;
    }

    public boolean isUpdateDownloaded() {
        return updateDownloaded;
    }

    public void setUpdateDownloaded(boolean updateDownloaded) {
        this.updateDownloaded = updateDownloaded;
    }

    public void setDeveloperMessenger(Messenger messenger) {
        Quarobex.setDeveloperMessenger(messenger);
    }

    /**
     * Forces the locale; with reload the strings are picked again for it.
     */
    public void forceLocale(Locale locale, boolean reload, boolean fromApi) {
        // Without reload, the strings already loaded stay until the next reload.
        forcedLocale = locale;
        if (reload) {
            stringsProvider.reload(false);
        }
    }

    public void invalidate() {
        stringsProvider.invalidate();
    }

    public Context wrapContext(Context context, Context hostContext, boolean isActivity) {
        // The hostContext is passed to the wrapper together with this instance.
        return new WrappedContext(context, hostContext, this);
    }
}
