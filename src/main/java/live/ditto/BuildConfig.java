package live.ditto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "live.ditto";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "all";
    public static final int VERSION_CODE = 250000305;
    public static final String VERSION_NAME = "0.3.5";
}
