/*
 * Runs one strings update in the background. It either sends an authenticated, conditional GET to
 * the server, following at most one redirect, or takes data from a debug provider when one is set.
 * A successful body is passed to the key-value store, after which the response ETag and the
 * success time are saved and the listener is told the update finished. A 304 records the success
 * time and reports that no update was needed, while any thrown error records the failure time and
 * reports an error code. All inputs arrive in a single TaskParams object, and the finally block
 * releases the connections and the data stream.
 */
package com.quarobex.android;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes one TaskParams, publishes no progress and returns no result; outcomes reach callers only
 * through the listener, the store and the shared flags.
 */
public final class StringsDownloadTask extends AsyncTask<StringsDownloadTask.TaskParams, Void, Void> {


    public StringsDownloadTask() {
    }

    /**
     * The stored property takes priority over the bundled asset quarobex.etag, whose content is
     * trimmed. Returns null when neither exists, and then no If-None-Match header is sent.
     */
    private String loadEtag(Context context, KeyValueStore store, LLog log) {
        String result = store.getProperty(QuarobexConstants.PREF_ETAG);

        if (result == null) {
            try {
                result = StreamUtils.readString(context.getAssets().open(QuarobexConstants.ETAG_FILE_NAME)).trim();
                log.info("Obtained etag from assets: " + result);
            } catch (IOException e) {
                log.warn("Cannot open quarobex.etag from assets.");
            }
        } else {
            log.info("Obtained etag from properties: " + result);
        }

        return result;
    }

    private void saveEtag(KeyValueStore store, String etag) {
        store.setProperty(QuarobexConstants.PREF_ETAG, etag);
    }

    @Override
    public Void doInBackground(TaskParams... paramsList) {
        // With zero or several parameter sets the task returns at once, before
        // stringsUpdateStarted, so the listener hears nothing at all.
        if (paramsList.length != 1) {
            // exactly one parameter set is expected
            return null;
        }

        final TaskParams params = paramsList[0];
        final Context context = params.getContext();
        final KeyConfig keyConfig = params.getKeyConfig();
        final KeyValueStore store = params.getPropertiesStore();
        final Platform platform = params.getPlatform();
        final UpdateListener listener = params.getListener();
        final LLog log = params.getLog();
        final UpdateTimestamps timestamps = params.getTimestamps();
        final AbstractQuarobexImpl quarobexImpl = params.getQuarobexImpl();

        HttpURLConnection connection = null;
        HttpURLConnection redirectConnection = null;
        InputStream dataStream = null;

        // Started fires before any work, and a finished, not-necessary or failed callback follows,
        // except when the debug provider returns false from getDataFromUpdate, in which case no
        // outcome callback is made.
        listener.stringsUpdateStarted();
        log.info("Downloading data...");

        try {
            String etag = null;
            boolean processData = false;

            if (Quarobex.getDebugProvider() == null) {
                // no debug provider, download from server

                log.info("Connecting (1) to " + QuarobexConstants.BASE_URL + QuarobexConstants.PLATFORM_NAME);
                // The endpoint is the base URL with the platform name appended directly; no
                // separator is added here.
                connection = (HttpURLConnection) new URL(QuarobexConstants.BASE_URL + QuarobexConstants.PLATFORM_NAME).openConnection();

                connection.setRequestMethod("GET");
                // 30 * 1000 ms gives 30 seconds each for connecting and for waiting on data.
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setDoInput(true);
                connection.setDoOutput(false);
                // Redirects are followed by hand, and only one hop. The second request carries
                // none of the Authorization or X-Quarobex headers, and anything other than 200
                // from it becomes an error.
                connection.setInstanceFollowRedirects(false);

                // The read key goes in as a bearer token; the package name, certificate SHA-1 and
                // the user ID from getOrCreateUserId identify the caller.
                connection.addRequestProperty(QuarobexConstants.HEADER_AUTHORIZATION, "bearer " + keyConfig.getReadKey());
                connection.addRequestProperty(QuarobexConstants.HEADER_PACKAGE, platform.getPackageName());
                connection.addRequestProperty(QuarobexConstants.HEADER_CERTIFICATE, platform.getCertificateSha1());
                connection.addRequestProperty(QuarobexConstants.HEADER_USER, platform.getOrCreateUserId());
                // The server answers 426 when it considers this version too old.
                connection.addRequestProperty(QuarobexConstants.HEADER_VERSION, String.valueOf(BuildInfo.VERSION_CODE));

                // Sending the previous ETag as If-None-Match lets the server reply 304 when the
                // data has not changed, which skips the download.
                final String oldEtag = loadEtag(context, store, log);
                if (oldEtag != null) {
                    connection.addRequestProperty(QuarobexConstants.HEADER_IF_NONE_MATCH, oldEtag);
                }

                // getResponseCode sends the request; network failures thrown here end in the catch
                // block with code 900.
                final int statusCode = connection.getResponseCode();
                switch (statusCode) {
                    case 200:
                        log.info("Strings update (1) successfully downloaded. Processing data...");
                        quarobexImpl.setUpdateDownloaded(true);
                        processData = true;
                        break;
                    case 301:
                    case 302:
                    case 303:
                    case 307:
                        // redirect needed
                        final String redirectUrl = connection.getHeaderField("Location");

                        log.info("Connecting (2) to " + redirectUrl);
                        redirectConnection = (HttpURLConnection) new URL(redirectUrl).openConnection();

                        redirectConnection.setRequestMethod("GET");
                        redirectConnection.setConnectTimeout(30 * 1000);
                        redirectConnection.setReadTimeout(30 * 1000);
                        redirectConnection.setDoInput(true);
                        redirectConnection.setDoOutput(false);
                        redirectConnection.setInstanceFollowRedirects(false);

                        final int redirectStatusCode = redirectConnection.getResponseCode();
                        // Only 200 is accepted from the redirect target; any other status,
                        // including a further redirect, becomes a DownloadException carrying that
                        // status.
                        if (redirectStatusCode != HttpURLConnection.HTTP_OK) {
                            throw new DownloadException(redirectStatusCode,
                                    "[ERROR " + redirectStatusCode + "] Cannot download strings update. Problem occurred while accesing storage engine.");
                        }

                        log.info("Strings update (2) successfully downloaded. Processing data...");
                        quarobexImpl.setUpdateDownloaded(true);
                        processData = true;
                        break;
                    case 304:
                        log.info("Strings are up to date.");

                        // A 304 counts as a successful check: the flag is set and the success time
                        // stored, as after a processed update, but no data is read and the stored
                        // ETag is left unchanged.
                        Quarobex.updateChecked = true;
                        // store new update time
                        store.setLastUpdateTime(timestamps.getSuccessTime());

                        quarobexImpl.setUpdateDownloaded(false);
                        listener.stringsUpdateNotNecessary();
                        break;
                    case 400:
                        // Each known error status maps to a DownloadException whose error code
                        // equals the HTTP status, so listeners can tell, for example, 401 from
                        // 403.
                        throw new DownloadException(400, "[ERROR 400] Cannot download strings update. The request is malformed. Please contact us for help with this issue.");
                    case 401:
                        throw new DownloadException(401, "[ERROR 401] Cannot download strings update. Invalid read key. Please check your read key in Gradle script.");
                    case 403:
                        throw new DownloadException(403, "[ERROR 403] Cannot download strings update. This app is not allowed to download update - invalid package name or certificate fingerprint.");
                    case 404:
                        throw new DownloadException(404, "[ERROR 404] Cannot download strings update. Update file not found, have you already uploaded and published you translations?");
                    case 409:
                        throw new DownloadException(409, "[ERROR 409] Cannot download strings update. The app has already used free downloads and the payment is needed to keep the service operational.");
                    case 426:
                        throw new DownloadException(426, "[ERROR 426] Cannot download strings update. Quarobex library used in this app is too old, please update to newer version.");
                    case 429:
                        throw new DownloadException(429, "[ERROR 429] Cannot download strings update. Too many requests to Quarobex servers.");
                    default:
                        // Other statuses, such as 500, pass through unchanged as the error code.
                        throw new DownloadException(statusCode, "[ERROR " + statusCode + "] Cannot download strings update. Unknown error occurred while processing the download request. Please contact us for help with this issue.");
                }

                if (processData) {
                    // The ETag is always read from the first response, even when the body comes
                    // from the redirect target.
                    etag = connection.getHeaderField(QuarobexConstants.HEADER_ETAG);
                    if (redirectConnection != null) {
                        dataStream = redirectConnection.getInputStream();
                    } else {
                        dataStream = connection.getInputStream();
                    }
                }
            } else {
                // data supplied by debug provider

                etag = Quarobex.getDebugProvider().getDataEtag();

                // The debug provider's ETag is taken even when no data is supplied, but it is
                // saved only if data is processed.
                if (Quarobex.getDebugProvider().getDataFromUpdate()) {
                    processData = true;
                    dataStream = Quarobex.getDebugProvider().getData(context, false);
                }

                // simulated delay
                Thread.sleep(Quarobex.getDebugProvider().getPreUpdateInterval());
            }

            if (processData) {
                // The flag is set before processing, so it stays true even if processUpdate later
                // throws.
                Quarobex.updateChecked = true;

                try {
                    // actual processing in store
                    store.processUpdate(dataStream);
                    // The ETag is stored only after processUpdate returns normally, so a failed
                    // update leaves the old ETag in place and the next request does not get a 304
                    // for data that was never stored.
                    if (etag != null) {
                        saveEtag(store, etag);
                    }

                    // store new update time
                    store.setLastUpdateTime(timestamps.getSuccessTime());

                    listener.stringsUpdateFinished();
                    // This timestamps object is the same one read earlier through getTimestamps;
                    // it is marked updated only after the listener callback returns.
                    params.getTimestamps().setUpdated(true);
                    log.info("Strings update successfully processed.");
                } catch (IOException e) {
                    // Only an IOException from the store becomes 903; other runtime errors from
                    // processing fall to the outer catch and are reported as 900.
                    throw new DownloadException(903, "[ERROR 903] Cannot process downloaded strings update - unable to process received data or invalid checksum.", e);
                }
            }

        } catch (Throwable ex) {
            // store new update time
            store.setLastUpdateTime(timestamps.getFailureTime());

            // 900 is the fallback for any failure that is not a DownloadException, such as a
            // timeout, a bad URL or an interrupted sleep in debug mode; a DownloadException
            // supplies the HTTP status or 903.
            int errorCode = 900;
            if (ex instanceof DownloadException) {
                DownloadException dex = (DownloadException) ex;
                errorCode = dex.getErrorCode();
                log.warn(dex.getMessage(), ex);
            } else {
                log.warn("Cannot download strings update.", ex);
            }
            listener.stringsUpdateFailed(errorCode);
        } finally {
            // The data stream is closed before the connections are disconnected; each step
            // swallows its own exception, so one failure does not skip the rest.
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (Exception e) {/* NOOP */}
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {/* NOOP */}
            }
            if (redirectConnection != null) {
                try {
                    redirectConnection.disconnect();
                } catch (Exception e) {/* NOOP */}
            }
        }

        return null;
    }

    /**
     * Carries the code later passed to stringsUpdateFailed: an HTTP status for server refusals, or
     * 903 for processing failures.
     */
    public static final class DownloadException extends Exception {

        public int errorCode;

        public DownloadException(int errorCode, String detailMessage) {
            super(detailMessage);
            this.errorCode = errorCode;
        }

        public DownloadException(int errorCode, String detailMessage, Exception e) {
            super(detailMessage, e);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Holds everything the task needs. The constructor order (context, keyConfig, listener,
     * quarobexImpl, platform, propertiesStore, timestamps, log) differs from the field order, so
     * callers must follow the parameter list.
     */
    public static final class TaskParams {

        public Context context;
        public KeyConfig keyConfig;
        public LLog log;
        public UpdateTimestamps timestamps;
        public Platform platform;
        public KeyValueStore propertiesStore;
        public UpdateListener listener;
        public AbstractQuarobexImpl quarobexImpl;

        public TaskParams(Context context, KeyConfig keyConfig, UpdateListener listener,
                          AbstractQuarobexImpl quarobexImpl,
                          Platform platform, KeyValueStore propertiesStore,
                          UpdateTimestamps timestamps, LLog log) {
            this.context = context;
            this.keyConfig = keyConfig;
            this.log = log;
            this.timestamps = timestamps;
            this.platform = platform;
            this.propertiesStore = propertiesStore;
            this.listener = listener;
            this.quarobexImpl = quarobexImpl;
        }

        public final KeyConfig getKeyConfig() {
            return keyConfig;
        }

        public final Context getContext() {
            return context;
        }

        public final UpdateTimestamps getTimestamps() {
            return timestamps;
        }

        public final AbstractQuarobexImpl getQuarobexImpl() {
            return quarobexImpl;
        }

        public final UpdateListener getListener() {
            return listener;
        }

        public final LLog getLog() {
            return log;
        }

        public final Platform getPlatform() {
            return platform;
        }

        public final KeyValueStore getPropertiesStore() {
            return propertiesStore;
        }
    }
}
