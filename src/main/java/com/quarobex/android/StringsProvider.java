package com.quarobex.android;

/**
 * Hands out the strings of the stored update, loaded again after each update or locale change.
 */
public final class StringsProvider {

    public AbstractQuarobexImpl impl;
    public volatile CurrentStrings currentStrings = null;

    public StringsProvider(AbstractQuarobexImpl impl) {
        this.impl = impl;
    }

    /**
     * Null while translation is disabled or no strings are loaded.
     */
    public CurrentStrings getCurrentStrings() {
        return Quarobex.isEnabled() ? currentStrings : null;
    }

    public void invalidate() {
        currentStrings = null;
    }

    /**
     * Loads the stored update and tells the listener and the registered contexts; forceUpdate also
     * asks the server for a new one.
     */
    public void reload(boolean forceUpdate) {
        boolean firstLaunch = currentStrings == null;
        boolean success = true;
        byte[] data = impl.getStorage().loadData();
        currentStrings = null;
        if (data != null) {
            try {
                currentStrings = new CurrentStrings(KeyValueStore.readContainer(data), impl);
            } catch (Exception e) {
                success = false;
                impl.getLog().warn("Cannot load stored strings.", e);
            }
        }
        impl.getListener().stringsLoaded(impl.isUpdateDownloaded(), firstLaunch);
        Quarobex.dispatchStringsLoaded(success, currentStrings != null);
        if (forceUpdate) {
            impl.getUpdateManager().forceUpdate();
        }
    }
}
