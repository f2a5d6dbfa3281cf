package com.quarobex.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceGroup;
import android.view.MenuInflater;
import android.widget.PopupMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Quarobex library main interface. Provides methods for initialization, configuration and activation of the library.
 */
public class Quarobex {

    /**
     * Package and service class of the developer companion app. init binds to exactly this
     * component when the package is installed.
     */
    private static final String DEVELOPER_PACKAGE = "com.quarobex.android.developer";
    private static final String DEVELOPER_SERVICE_NAME = DEVELOPER_PACKAGE + ".UpdateService";

    @SuppressWarnings("WeakerAccess")
    public static class VERSION_110 {}

    /**
     * Set by the first init and never replaced afterwards. Until then most getters below return
     * null or false, and locale and transformer calls are kept in static fields.
     */
    public static AbstractQuarobexImpl impl;
    public static Context appContext;

    public static KeyConfig keyConfig = new KeyConfig();

    /**
     * Holds one StringsLoaded method per registered context. Access is guarded by synchronizing on
     * the map itself, and each entry keeps its context reachable until unregisterReceiver removes
     * it.
     */
    public static HashMap<Context, Method> annotatedMethods = new HashMap<>();

    public static DebugProvider debugProvider = null;

    public static Handler handler = null;
    public static Messenger developerMessenger = null;
    public static Messenger replyMessenger = null;

    public static QuarobexListener listener = null;

    /**
     * Transformers registered before impl or its platform exists are queued here instead of being
     * dropped.
     */
    public static List<QuarobexViewTransformer> pendingTransformers = new ArrayList<>();

    public static boolean enabled = true;
    public static boolean statsEnabled = true;

    /**
     * Holds the arguments of forceLocale calls made before init. getCurrentLocale returns
     * forcedLocale while impl is null.
     */
    public static Locale forcedLocale = null;
    public static boolean forcedLocaleFlag = false;

    public static boolean updateChecked = false;
    public static volatile boolean developerConnected = false;
    public static boolean developerFound = false;

    public static boolean quarobexPrefixEnabled = false;

    /**
     * These are defaults, and preconfigure overwrites each of them unless preconfigureLocked is
     * set. largeCacheSize is 256 * 1024 = 262144.
     */
    public static int dayUpdateInterval = 86400;
    public static int hourUpdateInterval = 14400;
    public static int dayStatsInterval = 86400;
    public static int hourStatsInterval = 14400;
    public static int retryCount = 0;
    public static int retryDelay = 300;
    public static int smallCacheSize = 2048;
    public static int largeCacheSize = 256 * 1024;
    public static boolean cacheEnabled = true;
    public static boolean secondaryConfigEnabled = false;
    public static boolean debugFlag = false;
    public static boolean verboseFlag = false;

    /**
     * When true, preconfigure leaves every value above unchanged. Nothing in this class sets it.
     */
    public static boolean preconfigureLocked = false;

    /**
     * Enables or disables the Quarobex prefix.
     */
    public static void addQuarobexPrefix(boolean enabled) {
        Quarobex.quarobexPrefixEnabled = enabled;
    }

    /**
     * Provides the messenger that receives replies from the developer application.
     * @return Reply messenger used for communication with developer application.
     */
    public static Messenger getReplyMessenger() {
        return replyMessenger;
    }

    /**
     * Provides the handler used to post messages to the developer application.
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * Provides the messenger of the developer application connection.
     * @return Developer messenger used for communication with developer application.
     */
    public static Messenger getDeveloperMessenger() {
        return developerMessenger;
    }

    /**
     * Provides {@link MenuInflater} that correctly translate text within {@link android.view.MenuItem} entries.
     * @param menu {@link PopupMenu} instance.
     * @return {@link MenuInflater} instance that handles {@link android.view.MenuItem} translations.
     */
    public static MenuInflater createMenuInflater(PopupMenu menu) {
        // Returns null for a null menu and before init, because the inflater is built on
        // appContext rather than on the menu's own context.
        if (menu == null) {
            return null;
        } else {
            if (appContext == null) {
                return null;
            } else {
                return new QuarobexMenuInflater(appContext, menu.getMenuInflater());
            }
        }
    }

    /**
     * Provides internal Quarobex implementation.
     * @return Quarobex implementation.
     */
    public static AbstractQuarobexImpl getImpl() {
        return impl;
    }

    /**
     * Provides application context.
     * @return Application context instance.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * These setters return the value they store. The developer-app connection callback in init
     * calls them.
     */
    public static Handler setHandler(Handler handler) {
        Quarobex.handler = handler;
        return handler;
    }

    public static Messenger setDeveloperMessenger(Messenger messenger) {
        Quarobex.developerMessenger = messenger;
        return messenger;
    }

    public static Messenger setReplyMessenger(Messenger messenger) {
        Quarobex.replyMessenger = messenger;
        return messenger;
    }

    /**
     * Any exception is swallowed, including the IllegalArgumentException Android throws for a
     * receiver that was never registered, so repeated calls do not fail.
     */
    public static void unregisterDeveloperReceiver() {
        try {
            if (impl != null && impl.getUpdateReceiver() != null && appContext != null) {
                appContext.unregisterReceiver(impl.getUpdateReceiver());
            }
        } catch (Exception e) {
            // unable to unregister receiver
        }
    }

    /**
     * Forces specific locale through the library.
     * @param locale Locale to be displayed through the Quarobex library.
     * @param reload Flag passed along with the forced locale.
     */
    public static void forceLocale(Locale locale, boolean reload) {
        // After init the call goes straight to the implementation with a third argument of true.
        // Before init the values are only stored, and getCurrentLocale reads them back.
        if (impl != null) {
            impl.forceLocale(locale, reload, true);
        } else {
            forcedLocale = locale;
            forcedLocaleFlag = reload;
        }
    }

    /**
     * Forces reload of strings.
     */
    public static void forceReload() {
        // Does nothing before init or while the provider or storage is missing. The storage is
        // emptied and the implementation invalidated before reload(true) runs.
        if (impl != null && impl.getStringsProvider() != null && impl.getStorage() != null) {
            impl.getStorage().clear();
            impl.invalidate();
            impl.getStringsProvider().reload(true);
        }
    }

    /**
     * Provides current {@link QuarobexLocale} in format used internally by the Quarobex SDK.
     * @return Current Quarobex locale.
     */
    public static QuarobexLocale getCurrentQuarobexLocale() {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            return impl.getStringsProvider().getCurrentStrings().getQuarobexLocale();
        } else {
            return null;
        }
    }

    /**
     * Provides current {@link Locale}.
     * @return Current standard Locale.
     */
    public static Locale getCurrentLocale() {
        // Before init this returns the forced locale, which may be null. After init it returns
        // null until current strings exist, even if a locale was forced earlier.
        if (impl != null) {
            if (impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
                return impl.getStringsProvider().getCurrentStrings().getLocale();
            } else {
                return null;
            }
        } else {
            return forcedLocale;
        }
    }

    /**
     * Provides currently registered {@link DebugProvider} instance.
     * @return Registered DebugProvider instance.
     */
    public static DebugProvider getDebugProvider() {
        return debugProvider;
    }

    /**
     * Provides the list of availabel {@link QuarobexLocale}.
     * @return List of available Quarobex locales.
     */
    public static List<QuarobexLocale> getLocales() {
        // Each missing step yields null rather than an exception: no impl, no provider, no current
        // strings, or a locale list that reports itself unavailable.
        if (impl == null) {
            return null;
        } else if (impl.getStringsProvider() == null) {
            return null;
        } else if (impl.getStringsProvider().getCurrentStrings() == null) {
            return null;
        } else if (!impl.getStringsProvider().getCurrentStrings().getLocaleList().isAvailable()) {
            return null;
        } else {
            return impl.getStringsProvider().getCurrentStrings().getLocaleList().getLocales();
        }
    }

    /**
     * Provides instance of {@link QuarobexMenuInflater}.
     * @param context {@link Context} instance.
     * @return {@link QuarobexMenuInflater} instance.
     */
    public static MenuInflater getMenuInflater(Context context) {
        // Unlike createMenuInflater, this builds on the given context and does not depend on init
        // having run.
        if (context == null) {
            return null;
        } else {
            return new QuarobexMenuInflater(context);
        }
    }

    /**
     * Provides {@link Uri} of the Quarobex project.
     * @return Quarobex project URL
     */
    public static Uri getProjectUri() {
        // Also null when the project id is empty. Otherwise the id replaces the {projectId}
        // placeholder of the template.
        if (impl == null) {
            return null;
        } else if (impl.getStringsProvider() == null) {
            return null;
        } else if (impl.getStringsProvider().getCurrentStrings() == null) {
            return null;
        } else if (impl.getStringsProvider().getCurrentStrings().getProjectId().isEmpty()) {
            return null;
        } else {
            return Uri.parse(QuarobexConstants.PROJECT_URL_TEMPLATE.replace("{projectId}", impl.getStringsProvider().getCurrentStrings().getProjectId()));
        }
    }

    /**
     * Provide countable text with specific identifier.
     * @param context {@link Context} instance.
     * @param stringResId Identifier of the countable text.
     * @param quantity Number of the countable elements.
     * @return Countable text.
     */
    public static String getQuantityString(Context context, int stringResId, int quantity) {
        // All getters below share this lookup order: the Quarobex translation first, then the
        // platform resources when there are no current strings or the lookup returns null. context
        // must not be null, since its resources are read without a check.
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            String result = impl.getStringsProvider().getCurrentStrings().getQuantityString(context.getResources(), stringResId, quantity);
            if (result != null) {
                return result;
            }
        }
        // A LocalizedResources instance is unwrapped to its base resources for the fallback, so
        // the untranslated platform value is read instead of going through the wrapper again.
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getQuantityString(stringResId, quantity);
        } else {
            return context.getResources().getQuantityString(stringResId, quantity);
        }
    }

    /**
     * Provide formatted countable text with specific identifier.
     * @param context {@link Context} instance.
     * @param stringResId Identifier of the countable text.
     * @param quantity Number of the countable elements.
     * @param formatArgs Argements that are placed in the text wildcards.
     * @return Formatted countable text.
     */
    public static String getQuantityString(Context context, int stringResId, int quantity, Object... formatArgs) {
        // The format arguments go to both paths, so the translated text and the fallback are
        // formatted with the same values.
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            String result = impl.getStringsProvider().getCurrentStrings().getQuantityString(context.getResources(), stringResId, quantity, formatArgs);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getQuantityString(stringResId, quantity, formatArgs);
        } else {
            return context.getResources().getQuantityString(stringResId, quantity, formatArgs);
        }
    }

    /**
     * Provide countable {@link CharSequence} with specific identifier.
     * @param context {@link Context} instance.
     * @param resId Identifier of the countable text.
     * @param quantity Number of the countable elements.
     * @return Countable text.
     */
    public static CharSequence getQuantityText(Context context, int resId, int quantity) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            CharSequence result = impl.getStringsProvider().getCurrentStrings().getQuantityText(context.getResources(), resId, quantity);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getQuantityText(resId, quantity);
        } else {
            return context.getResources().getQuantityText(resId, quantity);
        }
    }

    /**
     * Provide {@link String} with specific identifier.
     * @param context {@link Context} instance.
     * @param stringResId Identifier of the text.
     * @return Text.
     */
    public static String getString(Context context, int stringResId) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            String result = impl.getStringsProvider().getCurrentStrings().getString(context.getResources(), stringResId);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getString(stringResId);
        } else {
            return context.getResources().getString(stringResId);
        }
    }

    /**
     * Provide formatted {@link String} with specific identifier.
     * @param context {@link Context} instance.
     * @param stringResId Identifier of the text.
     * @param formatArgs Argements that are placed in the text wildcards.
     * @return Formated text.
     */
    public static String getString(Context context, int stringResId, Object... formatArgs) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            String result = impl.getStringsProvider().getCurrentStrings().getString(context.getResources(), stringResId, formatArgs);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getString(stringResId, formatArgs);
        } else {
            return context.getResources().getString(stringResId, formatArgs);
        }
    }

    /**
     * Provide array of {@link String} with specific identifier.
     * @param context {@link Context} instance.
     * @param stringResId Identifier of the text.
     * @return Array of {@link String} instances.
     */
    public static String[] getStringArray(Context context, int stringResId) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            // Translations come back as CharSequence. toString turns each element into a plain
            // String and drops any styling spans.
            CharSequence[] result = impl.getStringsProvider().getCurrentStrings().getTextArray(context.getResources(), stringResId);
            if (result != null) {
                String[] stringResult = new String[result.length];
                for (int i = 0; i < result.length; i++) {
                    stringResult[i] = result[i].toString();
                }
                return stringResult;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getStringArray(stringResId);
        } else {
            return context.getResources().getStringArray(stringResId);
        }
    }

    /**
     * Provide {@link CharSequence} with specific identifier.
     * @param context {@link Context} instance.
     * @param resId Identifier of the text.
     * @return Formated text.
     */
    public static CharSequence getText(Context context, int resId) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            CharSequence result = impl.getStringsProvider().getCurrentStrings().getText(context.getResources(), resId);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getText(resId);
        } else {
            return context.getResources().getText(resId);
        }
    }

    /**
     * Provide {@link CharSequence} with specific identifier.
     * @param context {@link Context} instance.
     * @param resId Identifier of the text.
     * @param def Default value if the provided identifier cannot be resolved to the real text.
     * @return Formated text.
     */
    public static CharSequence getText(Context context, int resId, CharSequence def) {
        // def is used only by the platform fallback. A missing Quarobex translation falls through
        // rather than returning def directly.
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            CharSequence result = impl.getStringsProvider().getCurrentStrings().getText(context.getResources(), resId);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getText(resId, def);
        } else {
            return context.getResources().getText(resId, def);
        }
    }

    /**
     * Provide array of {@link CharSequence} with specific identifier.
     * @param context {@link Context} instance.
     * @param resId Identifier of the text.
     * @return Array of {@link CharSequence} instances.
     */
    public static CharSequence[] getTextArray(Context context, int resId) {
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            CharSequence[] result = impl.getStringsProvider().getCurrentStrings().getTextArray(context.getResources(), resId);
            if (result != null) {
                return result;
            }
        }
        if (context.getResources() instanceof LocalizedResources) {
            return ((LocalizedResources)context.getResources()).getBaseResources().getTextArray(resId);
        } else {
            return context.getResources().getTextArray(resId);
        }
    }

    /**
     * Initialize Quarobex library.
     * @param context {@link Context} instance.
     * @param impl Platform specific implementation.
     * @param readApiKey Quarobex read key.
     */
    public static void init(Context context, AbstractQuarobexImpl impl, String readApiKey) {
        // Delegates with null tags, which the four-argument init turns into an empty
        // string.
        init(context, impl, readApiKey, null);
    }

    /**
     * Initialize Quarobex library.
     * @param context {@link Context} instance.
     * @param impl Platform specific implementation.
     * @param readApiKey Quarobex read key.
     * @param tags Space-separated tags, e.g. "b:release"; keys that need other tags are left out.
     *             Treated as empty when null.
     */
    public static void init(Context context, AbstractQuarobexImpl impl, String readApiKey, String tags) {
        // All checks run before any state changes, so a rejected call leaves keyConfig and impl
        // untouched.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        } else if (readApiKey == null) {
            throw new IllegalArgumentException("Read key cannot be null.");
        } else if (impl == null) {
            throw new IllegalArgumentException("Quarobex implementation cannot be null.");
        } else {
            // The lowercased key and tags go into keyConfig only while it reports no value set, so a
            // repeated init never replaces them.
            if (!keyConfig.isReadKeySet()) {
                keyConfig.setReadKey(readApiKey.toLowerCase());
            }
            // Null tags become empty so that toLowerCase below cannot throw.
            if (tags == null) {
                tags = "";
            }
            if (!keyConfig.isTagsSet()) {
                keyConfig.setTags(tags.toLowerCase());
            }
            // Only the first init installs the implementation and looks for the developer app.
            // Later calls ignore their impl argument and only fill keyConfig values that are still
            // unset.
            if (Quarobex.impl == null) {
                // The application context is kept so the static field does not hold on to an
                // Activity. The given context is the fallback when no application context exists.
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }
                if (appContext != null) {
                    Quarobex.impl = impl;
                    impl.setContext(appContext);
                    Quarobex.impl.setKeyConfig(keyConfig);
                }

                // getPackageInfo throws NameNotFoundException when the developer package is
                // absent. That jumps to the catch and leaves developerFound false.
                try {
                    context.getPackageManager().getPackageInfo(DEVELOPER_PACKAGE, PackageManager.GET_ACTIVITIES);
                    Quarobex.developerFound = true;
                    Quarobex.impl.getLog().info("Developer app found, connecting...");
                    ServiceConnection serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            developerConnected = true;
                            // ServiceConnection callbacks run on the main thread, so this Handler
                            // is bound to the main looper and the messages below are sent from
                            // there.
                            Quarobex.setHandler(new Handler());
                            final Messenger messenger = new Messenger(service);
                            Quarobex.setDeveloperMessenger(messenger);
                            // Replies from the developer app arrive on replyMessenger and are
                            // handled by DeveloperMessageHandler.
                            Quarobex.setReplyMessenger(new Messenger(new DeveloperMessageHandler(Quarobex.getImpl(), Quarobex.getImpl().getLog())));

                            Quarobex.getImpl().getLog().info("Developer app found, connection successful.");

                            // Announces this package to the developer app every 500 ms, until this
                            // connection is lost or replaced.
                            new Thread(new Runnable() {
                                public void run() {
                                    while (developerConnected && Quarobex.getDeveloperMessenger() == messenger) {
                                        // Building and sending the message happen inside the
                                        // posted Runnable, on the handler's thread. This
                                        // background thread only paces the posts.
                                        Quarobex.getHandler().post(new Runnable() {
                                            public void run() {
                                                Message message = Message.obtain(null, 771, 0, 0);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("PACKAGE", Quarobex.getAppContext().getPackageName());

                                                message.setData(bundle);
                                                // replyTo lets the developer app answer through
                                                // replyMessenger.
                                                message.replyTo = Quarobex.getReplyMessenger();

                                                // Send failures are swallowed, and the next tick,
                                                // 500 ms later, tries again.
                                                try {
                                                    Quarobex.getDeveloperMessenger().send(message);
                                                } catch (Exception e) {
                                                    // nothing to do
                                                }
                                            }
                                        });

                                        try {
                                            Thread.sleep(500);
                                        } catch (Exception e) {
                                            // nothing to do
                                        }
                                    }
                                }
                            }).start();
                        }
                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // Only the flag is cleared, which ends the announcements. The handler and
                            // both messengers keep their last values.
                            developerConnected = false;
                        }
                    };

                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(DEVELOPER_PACKAGE, DEVELOPER_SERVICE_NAME));
                    // bindService returns false when the service cannot be bound. In that case
                    // developerFound stays true while developerConnected stays false.
                    if (!Quarobex.appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                        Quarobex.impl.getLog().warn("Developer app found, connection failed.");
                    }
                } catch (Exception e) {
                    // Reached when the package is missing and for any exception thrown while
                    // setting up the binding.
                    Quarobex.impl.getLog().info("Developer app cannot be found, not installing update receiver.");
                }
            }

        }
    }

    /**
     * Returns true if the translation is enabled.
     * @return true if the translation is enabled.
     */
    public static boolean isEnabled() {
        return Quarobex.enabled;
    }

    /**
     * Checks whether the current strings are fully translated or not.
     * @return true if the strings are fully translated.
     */
    public static boolean isFullyTranslated() {
        // Returns false before init or before current strings exist.
        if (impl != null && impl.getStringsProvider() != null && impl.getStringsProvider().getCurrentStrings() != null) {
            return impl.getStringsProvider().getCurrentStrings().isFullyTranslated();
        } else {
            return false;
        }
    }

    /**
     * Returns true if the sending of statistics is enabled.
     * @return true if the sending of statistics is enabled.
     */
    public static boolean isStatsEnabled() {
        return Quarobex.statsEnabled;
    }

    /**
     * Overrides the internal configuration value used by the library.
     * @param baseUrl New internal configuration value.
     */
    public static void overrideInternalConfiguration(String baseUrl) {
        QuarobexConstants.BASE_URL = baseUrl;
    }

    /**
     * Quarobex version of {@link PopupMenu#inflate(int)} routine.
     * @param popupMenu {@link PopupMenu} instance.
     * @param resId Resource identifier of the menu.
     */
    public static void popupMenuInflate(PopupMenu popupMenu, int resId) {
        // A null menu makes this a no-op. So does a null inflater, which createMenuInflater
        // returns before init.
        if (popupMenu == null) {
            // nothing to do
        } else {
            MenuInflater menuInflater = Quarobex.createMenuInflater(popupMenu);
            if (menuInflater != null) {
                menuInflater.inflate(resId, popupMenu.getMenu());
            }
        }
    }

    /**
     * Sets the library configuration values unless the configuration is locked.
     */
    public static void preconfigure(int dayUpdateInterval, int hourUpdateInterval, int dayStatsInterval, int hourStatsInterval,
                                    int retryCount, int retryDelay, int smallCacheSize, int largeCacheSize, boolean cacheEnabled, boolean secondaryConfig) {
        // All ten values are written together, so there is no partial update.
        if (!preconfigureLocked) {
            Quarobex.dayUpdateInterval = dayUpdateInterval;
            Quarobex.hourUpdateInterval = hourUpdateInterval;
            Quarobex.dayStatsInterval = dayStatsInterval;
            Quarobex.hourStatsInterval = hourStatsInterval;
            Quarobex.retryCount = retryCount;
            Quarobex.retryDelay = retryDelay;
            Quarobex.smallCacheSize = smallCacheSize;
            Quarobex.largeCacheSize = largeCacheSize;
            Quarobex.cacheEnabled = cacheEnabled;
            Quarobex.secondaryConfigEnabled = secondaryConfig;
        }
    }

    /**
     * Only methods declared by the context's own class are scanned, not inherited ones. If several
     * carry StringsLoaded, each put replaces the previous one, and getDeclaredMethods has no
     * defined order.
     */
    public static void registerReceiver(Context context) {
        synchronized (annotatedMethods) {
            try {
                Method[] methods = context.getClass().getDeclaredMethods();
                for (Method method : methods) {
                    if (method.getAnnotation(StringsLoaded.class) != null) {
                        annotatedMethods.put(context, method);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Registers {@link QuarobexViewTransformer} instance for text transformation of single types of views.
     * @param transformer {@link QuarobexViewTransformer} implementation.
     */
    public static void registerTransformer(QuarobexViewTransformer transformer) {
        // Before init, or while the platform is missing, the transformer is queued in
        // pendingTransformers.
        if (impl == null || impl.getPlatform() == null) {
            pendingTransformers.add(transformer);
        } else {
            impl.getPlatform().registerTransformer(transformer);
        }
    }

    /**
     * Registers {@link DebugProvider} instance for transformation of texts for purposes of debugging strings.
     * @param provider {@link DebugProvider} implementation.
     */
    public static void setDebugProvider(DebugProvider provider) {
        Quarobex.debugProvider = provider;
    }

    /**
     * Turns the translation process on and off.
     * @param enabled Flag indicating, if the translations are enabled or not.
     */
    public static void setEnabled(boolean enabled) {
        Quarobex.enabled = enabled;
    }

    /**
     * Register {@link QuarobexListener} for processing events.
     * @param listener {@link QuarobexListener} implementation.
     */
    public static void setListener(QuarobexListener listener) {
        Quarobex.listener = listener;
    }

    /**
     * Method allows for turning On and Off the reporting of statistics.
     * @param enabled Flag indicating, if the statistics is reported or not.
     */
    public static void setStatsEnabled(boolean enabled) {
        Quarobex.statsEnabled = enabled;
        // A reporter that already exists is updated immediately. Otherwise only the static flag
        // records the choice.
        if (impl != null && impl.getStatsReporter() != null) {
            impl.getStatsReporter().setEnabled(enabled);
        }
    }

    /**
     * Translates a group of preferences.
     * @param context {@link Context} instance.
     * @param preferences Group of preference elements.
     * @param preferenceResId Preference resource identifier.
     * @param preferenceKey Key of the preference to start from, or null for the whole group.
     */
    public static void translatePreferences(Context context, Object preferences, int preferenceResId, String preferenceKey) {
        // Nothing happens for a null context or null preferences, or before init.
        if (context == null) {
            return;
        }
        if (preferences == null) {
            return;
        }
        if (impl != null) {
            // The implementation gets the first chance. Only when it declines is a framework
            // android.preference.PreferenceGroup translated here, and other types are skipped.
            if (!impl.translateSpecificPreferences(context, preferences, preferenceResId, preferenceKey)) {
                if (preferences instanceof PreferenceGroup) {
                    PreferenceTranslator.translate(context, new PreferenceTranslator.PreferenceItem((PreferenceGroup) preferences), preferenceResId, preferenceKey, impl.getLog());
                }
            }
        }
    }

    /**
     * Removing the entry releases the map's reference to the context.
     */
    public static void unregisterReceiver(Context context) {
        synchronized (annotatedMethods) {
            annotatedMethods.remove(context);
        }
    }

    /**
     * Wrap {@link Context} instance into the Quarobex counterpart.
     * @param context {@link Context} instance.
     * @param hostActivity Context that requested the method.
     * @return Wrapped localizable Context.
     */
    public static Context wrapContext(Context context, Context hostActivity) {
        // Returns null if either argument is null. A context that is already wrapped is returned
        // as is, and before init the context is returned unwrapped.
        if (context == null || hostActivity == null) {
            return null;
        } else if (isInstanceOf(context, WrappedContext.class)) {
            return context;
        } else {
            if (impl == null) {
                return context;
            } else {
                // Each wrap rescans hostActivity for a StringsLoaded method and replaces its
                // entry.
                registerReceiver(hostActivity);
                // With a DebugProvider set, the context passes through invokeBeforeWrap before
                // wrapping.
                if (getDebugProvider() != null) {
                    impl.getLog().info("Invoking wrap with DebugProvider extension.");
                    return impl.wrapContext(getDebugProvider().invokeBeforeWrap(context), hostActivity, isInstanceOf(hostActivity, Activity.class));
                } else {
                    // The third argument tells the implementation whether the host is an Activity.
                    return impl.wrapContext(context, hostActivity, isInstanceOf(hostActivity, Activity.class));
                }
            }
        }
    }

    /**
     * Wraps {@link MenuInflater} insnace into the correct Quarobex counterpart.
     * @param context {@link Context} instance.
     * @param menuInflater {@link MenuInflater} to be wrapped.
     * @return Wrapped {@link MenuInflater} instance.
     */
    public static MenuInflater wrapMenuInflater(Context context, MenuInflater menuInflater) {
        if (context == null || menuInflater == null) {
            return null;
        } else if (isInstanceOf(menuInflater, QuarobexMenuInflater.class)) {
            return menuInflater;
        } else {
            return new QuarobexMenuInflater(context, menuInflater);
        }
    }

    /**
     * Wraps {@link Resources} instance into localizable Resources instance.
     * @param resources {@link Resources} instance to be wrapped.
     * @return Wrapped instance of {@link LocalizedResources}.
     */
    public static Resources wrapResources(Resources resources) {
        if (resources == null) {
            return null;
        } else if (isInstanceOf(resources, LocalizedResources.class)) {
            return resources;
        } else {
            if (impl == null) {
                return resources;
            } else {
                return new LocalizedResources(resources, impl, impl.getStringsProvider());
            }
        }
    }

    /**
     * Checks by class name whether the object's class or one of its superclasses is the given class.
     */
    public static boolean isInstanceOf(Object obj, Class cls) {
        // obj must not be null. Classes are compared by name, not identity, so a same-named class
        // from another class loader matches, and interfaces are never checked. For example,
        // against Resources.class an object of a direct Resources subclass matches on the second
        // class checked.
        Class objCls = obj.getClass();
        do {
            if (objCls.getName().equals(cls.getName())) {
                return true;
            }
            objCls = objCls.getSuperclass();
        } while (objCls != null);
        return false;
    }

    /**
     * Invokes the registered {@link StringsLoaded} methods that take no arguments or two booleans.
     */
    public static void dispatchStringsLoaded(boolean success, boolean available) {
        // Callbacks run on the calling thread while it holds the annotatedMethods lock. Register
        // and unregister calls from other threads wait until dispatch ends.
        Method method;
        Iterator<Map.Entry<Context, Method>> iterator = null;
        synchronized (annotatedMethods) {
            iterator = annotatedMethods.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Context, Method> entry = iterator.next();
                method = entry.getValue();
                // Only methods with no parameters or with exactly (boolean, boolean) are invoked.
                // Any other signature is skipped silently.
                if (method.getParameterTypes().length == 0) {
                    try {
                        // An exception from one callback is printed and does not stop the
                        // remaining ones.
                        method.invoke(entry.getKey());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                if (method.getParameterTypes().length == 2 && method.getParameterTypes()[0] == boolean.class && method.getParameterTypes()[1] == boolean.class) {
                    try {
                        method.invoke(entry.getKey(), success, available);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
