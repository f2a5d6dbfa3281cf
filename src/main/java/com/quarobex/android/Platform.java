/*
 * Wraps the Android context to give the rest of the library app facts and per-device values:
 * package name and version code (cached after the first lookup), signing-certificate SHA-1,
 * preferred locales, process name and a persistent user id. It also holds the ordered list of view
 * transformers. registerTransformer adds to that list and transformView runs each matching
 * transformer over a freshly inflated view. The cached fields and the transformer list are plain
 * public mutable state with no synchronization.
 */
package com.quarobex.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class Platform {

    /**
     * Null until getPackageName first runs; after that the value from the context is reused.
     */
    public String cachedPackageName = null;
    /**
     * -1 means "not known yet"; a failed lookup also leaves -1, so the next getVersionCode call
     * tries again.
     */
    public int cachedVersionCode = -1;

    public Context context;
    public LLog logger;
    public AbstractQuarobexImpl quarobexImpl;
    public KeyValueStore store;

    public Platform(Context context, AbstractQuarobexImpl quarobexImpl, KeyValueStore store, LLog logger) {
        this.quarobexImpl = quarobexImpl;
        this.context = context;
        this.logger = logger;
        this.store = store;
    }

    /**
     * Splits a dash inside the language into language and country, e.g. language "zh-TW" with an
     * empty country gives language "zh" and country "TW"; a country already set is kept and only
     * the language is cut.
     */
    private LocaleDefinition toLocaleDefinition(Locale locale) {

        String country = locale.getCountry();
        String language = locale.getLanguage();

        // A language may contain a dash; the part after it is used as country when none is set.
        if (language.contains("-")) {
            final int i = language.indexOf('-');
            if (country == null || country.length() == 0) {
                country = language.substring(i + 1);
            }
            language = language.substring(0, i);
        }
        // Locale.getScript exists only from API 21, so older devices get a null script.
        String script = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? locale.getScript() : null;
        return new LocaleDefinition(language, country, script);
    }

    /**
     * Formats bytes as upper-case hex pairs joined by colons, e.g. {0x0A, -1} gives "0A:FF".
     */
    private  String toColonSeparatedHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 3 - 1);
        for (int i = 0; i < bytes.length; i++) {
            // toHexString sign-extends negative bytes, so -1 becomes "ffffffff"; the checks below
            // pad one-digit results ("a" to "0a") and keep only the last two digits of long ones.
            String h = Integer.toHexString(bytes[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            stringBuilder.append(h.toUpperCase());
            if (i < (bytes.length - 1)) {
                stringBuilder.append(':');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads versionCode for the package name from getPackageName; it returns -1 when the package
     * is not found.
     */
    public final int getVersionCode() {
        if (cachedVersionCode == -1) {
            try  {
                cachedVersionCode = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            }
            catch(PackageManager.NameNotFoundException e)  {
                cachedVersionCode = -1;
            }
        }
        return cachedVersionCode;
    }

    /**
     * Transformers run in registration order, and each one gets the view the previous one
     * returned. isSupportedType is always asked about the original view, not the one being passed
     * along. A transformer that throws is logged and skipped, so the chain goes on with the last
     * good view.
     */
    public final View transformView(Context contextToUse, View view, AttributeSet attrs) {

        if (view == null) return null;

        View viewToTransform = view;
        for (QuarobexViewTransformer transformer : transformers) {
            if (transformer.isSupportedType(view)) {
                try {
                    viewToTransform = transformer.transform(contextToUse, viewToTransform, attrs);
                }
                catch(Exception ex) {
                    logger.warn("Cannot transform the view.", ex);
                }
            }
        }

        return viewToTransform;
    }

    /**
     * Returns the SHA-1 of the first signing certificate as colon-separated hex, or "" if any step
     * fails: package lookup, certificate factory, certificate parsing or hashing.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public final String getCertificateSha1() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo;

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if (packageInfo == null) {
                throw new IllegalStateException("PackageInfo cannot be null.");
            }
        }
        catch (Exception e) {
            logger.warn("Error occurred while getting package information.", e);
            return "";
        }


        // Only the first signature is used; an app signed by several certificates is identified by
        // that one alone.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf;

        try {
            cf = CertificateFactory.getInstance("X509");
            if (cf == null) {
                throw new IllegalStateException("CertificateFactory cannot be null.");
            }
        }
        catch (CertificateException e) {
            logger.warn("Error occurred while creating certificate factory.", e);
            return "";
        }

        X509Certificate c;

        try {
            c = (X509Certificate) cf.generateCertificate(input);
            if (c == null) {
                throw new IllegalStateException("X509Certificate cannot be null.");
            }
        }
        catch (CertificateException e) {
            logger.warn("Error occurred while creating x509 certificate.", e);
            return "";
        }

        String fingerprintString;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digest = messageDigest.digest(c.getEncoded());
            fingerprintString = toColonSeparatedHex(digest);
        }
        catch (Exception e) {
            logger.warn("Error occurred while encoding certificate with SHA1.", e);
            return "";
        }

        return fingerprintString;
    }

    /**
     * A forced locale from the implementation wins and is returned alone. On API 24+ the whole
     * system LocaleList is returned in its preference order. Older devices get only the default
     * locale.
     */
    public final List<LocaleDefinition> getLocales() {
        if (quarobexImpl.getForcedLocale() != null) {
            Locale locale = quarobexImpl.getForcedLocale();
            return Collections.singletonList(toLocaleDefinition(locale));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            List<LocaleDefinition> locales = new ArrayList<>();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(toLocaleDefinition(localeList.get(i)));
            }
            return locales;
        }
        else {
            return Collections.singletonList(toLocaleDefinition(Locale.getDefault()));
        }
    }

    public final String getPackageName() {
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }

    /**
     * Finds this process among the running processes by pid and replaces colons, so "app:remote"
     * becomes "app_remote". It returns "_" when no entry matches or when any exception occurs,
     * including a null process list.
     */
    public String getProcessName() {
        String processName = "_";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager)(context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName.replace(":", "_");
                    break;
                }
            }
        }
        catch(Exception ex) {
        }
        return processName;
    }

    /**
     * The first call stores a random UUID under PREF_USER_ID; later calls return that stored value
     * until the store loses it.
     */
    public final String getOrCreateUserId() {

        String userId = store.get(QuarobexConstants.PREF_USER_ID);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            store.put(QuarobexConstants.PREF_USER_ID, userId);
        }
        return userId;
    }

    /**
     * Order here is the order transformViews applies them, so earlier registrations see the view
     * first.
     */
    public List<QuarobexViewTransformer> transformers = new ArrayList<>();

    /**
     * Transformers whose shouldRegister is false are never added. contains() uses equals, so an
     * instance already registered is not added twice, though "Registering" is still logged.
     */
    public final void registerTransformer(QuarobexViewTransformer transformer) {
        if (transformer.shouldRegister()) {
            logger.info("Registering transformer " + transformer.getClass().getName());
            if (!transformers.contains(transformer)) {
                transformers.add(transformer);
            }
        }
        else {
            logger.info("Skipping unsupported transformer " + transformer.getClass().getName());
        }
    }

}
