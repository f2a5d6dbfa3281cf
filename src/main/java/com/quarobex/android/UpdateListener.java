package com.quarobex.android;

/**
 * Told how one strings update went; StringsDownloadTask calls it from its background thread.
 */
public interface UpdateListener {
    void stringsUpdateStarted();
    void stringsUpdateNotNecessary();
    void stringsUpdateFinished();
    void stringsUpdateFailed(int code);
}
