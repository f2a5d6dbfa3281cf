package com.quarobex.android;

/**
 * Information about the Quarobex library build.
 */
public final class BuildInfo {

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // FIELDS                                                                                  */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    /**
     * Indicates whether this is a debug build.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * The package name of the library.
     */
    public static final String PACKAGE_NAME = "com.quarobex.android.androidx";

    /**
     * The package name of the library.
     *
     * @deprecated Same value as {@link #PACKAGE_NAME}.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.quarobex.android.androidx";

    /**
     * Indicates whether it's debug or release build.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The name of the flavor used to build.
     */
    public static final String FLAVOR = "";

    /**
     * The version code of the library.
     */
    public static final int VERSION_CODE = 101000;

    /**
     * The version name of the library.
     */
    public static final String VERSION_NAME = "1.1.0";

}
