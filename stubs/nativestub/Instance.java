/*
 * Stand-in for the native library (libditto), which can't be had: the instance. Module version,
 * uninitialised and initialised instances (site ID cached in the instance's directory), status and
 * presence registration, the licence check (which always refuses: no key exists) and logging.
 */
package nativestub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import live.ditto.swig.ffi.dittoffiJNI;

public final class Instance {
    private static final String SITE_ID_FILE = "site_id";
    private static volatile String sdkVersion = "";
    private static volatile boolean loggingEnabled;
    private static volatile int minimumLogLevel = Constants.C_LOG_LEVEL_ERROR_get();

    /** An instance made by uninitialized_ditto_make, not yet claimed. */
    static final class Uninitialized {
        final File dir;

        Uninitialized(File dir) {
            this.dir = dir;
        }
    }

    final File dir;
    final long siteID;
    final String appName;
    final String certificateConfig;
    volatile String deviceName = "";
    volatile long status;
    volatile long presence;
    private volatile boolean freed;
    private final Map<Class<?>, Object> parts = new ConcurrentHashMap<>();
    private final List<Runnable> onFree = new CopyOnWriteArrayList<>();

    private Instance(File dir, long siteID, String appName, String certificateConfig) {
        this.dir = dir;
        this.siteID = siteID;
        this.appName = appName;
        this.certificateConfig = certificateConfig;
    }

    /** The live instance behind a handle, or null for 0, a freed or an unknown handle. */
    static Instance of(long handle) {
        Instance instance = Handles.get(handle, Instance.class);
        return instance == null || instance.freed ? null : instance;
    }

    /** The state an area of the core keeps for this instance, made on first use. */
    @SuppressWarnings("unchecked")
    <T> T part(Class<T> type, Function<Instance, T> make) {
        return (T) parts.computeIfAbsent(type, k -> make.apply(this));
    }

    /** Runs when the instance is freed, to stop what an area runs for it. */
    void onFree(Runnable action) {
        onFree.add(action);
    }

    /** Reports a transport condition to the instance's StatusRust, if it has one. */
    void reportCondition(int source, int condition) {
        Object target = Directors.target(status);
        if (target != null && !freed) {
            dittoffiJNI.SwigDirector_StatusRust_transportConditionDidChange((live.ditto.swig.ffi.StatusRust) target, source, condition);
        }
    }

    /** Sends the current presence to the instance's PresenceRust, if it has one. */
    void reportPresence() {
        Object target = Directors.target(presence);
        if (target != null && !freed) {
            dittoffiJNI.SwigDirector_PresenceRust_presenceV1Callback((live.ditto.swig.ffi.PresenceRust) target, presenceJson());
        }
    }

    /** The JSON list of peers; an area that tracks peers registers it as a part. */
    String presenceJson() {
        PresenceSource source = (PresenceSource) parts.get(PresenceSource.class);
        return source == null ? "[]" : source.presenceJson();
    }

    /** What an area that knows the peers provides for presence. */
    interface PresenceSource {
        String presenceJson();
    }

    // Module and version

    public static void ditto_init_sdk_version(int platform, int language, String semver) {
        sdkVersion = semver;
    }

    public static String ditto_get_sdk_version() {
        return "SDK " + sdkVersion + " (stand-in core)";
    }

    /** The message of the last failure on this thread, or null. */
    public static String ditto_error_message() {
        return Documents.lastError();
    }

    // Instances

    public static long uninitialized_ditto_make(String workingDir, long mapSize) {
        File dir = new File(workingDir);
        dir.mkdirs();
        return Handles.put(new Uninitialized(dir));
    }

    public static long uninitialized_ditto_get_site_id(long uninit) {
        Uninitialized u = Handles.get(uninit, Uninitialized.class);
        return u == null ? 0 : cachedSiteID(u.dir);
    }

    public static long ditto_make_development(long uninit, long siteID, String appName) {
        Uninitialized u = (Uninitialized) Handles.free(uninit);
        if (u == null) return 0;
        cacheSiteID(u.dir, siteID);
        return Handles.put(new Instance(u.dir, siteID, appName, null));
    }

    /** Sign-in is not rebuilt: the config is kept and the cached site ID, or a new one, is used. */
    public static long ditto_make_production(long uninit, String certificateConfig) {
        Uninitialized u = (Uninitialized) Handles.free(uninit);
        if (u == null) return 0;
        long siteID = cachedSiteID(u.dir);
        if (siteID == 0) {
            siteID = 2 + (new SecureRandom().nextLong() >>> 1) % (0xFFFFFFFFL - 1);
            cacheSiteID(u.dir, siteID);
        }
        return Handles.put(new Instance(u.dir, siteID, "", certificateConfig));
    }

    public static long ditto_get_site_id(long handle) {
        Instance instance = of(handle);
        return instance == null ? 0 : instance.siteID;
    }

    public static int ditto_clear_site_id(long handle) {
        Instance instance = of(handle);
        if (instance == null) return -1;
        File file = new File(instance.dir, SITE_ID_FILE);
        return !file.exists() || file.delete() ? 0 : -1;
    }

    public static void ditto_set_device_name(long handle, String deviceName) {
        Instance instance = of(handle);
        if (instance != null) instance.deviceName = deviceName;
    }

    public static void ditto_free(long handle) {
        Instance instance = of(handle);
        if (instance == null) return;
        instance.freed = true;
        for (Runnable action : instance.onFree) {
            action.run();
        }
        Handles.free(handle);
    }

    private static long cachedSiteID(File dir) {
        try {
            return Long.parseLong(new String(Files.readAllBytes(new File(dir, SITE_ID_FILE).toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static void cacheSiteID(File dir, long siteID) {
        try {
            Files.write(new File(dir, SITE_ID_FILE).toPath(), Long.toString(siteID).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "Could not cache the site ID: " + e);
        }
    }

    // Status and presence

    public static void StatusRust_submit(long cptr, live.ditto.swig.ffi.StatusRust self, long handle) {
        Instance instance = of(handle);
        if (instance != null) instance.status = cptr;
    }

    public static void StatusRust_submitSwigExplicitStatusRust(long cptr, live.ditto.swig.ffi.StatusRust self, long handle) {
        StatusRust_submit(cptr, self, handle);
    }

    public static void PresenceRust_submit(long cptr, live.ditto.swig.ffi.PresenceRust self, long handle) {
        Instance instance = of(handle);
        if (instance == null) return;
        instance.presence = cptr;
        PresenceRust_ditto_set(cptr, self, handle);
    }

    public static void PresenceRust_submitSwigExplicitPresenceRust(long cptr, live.ditto.swig.ffi.PresenceRust self, long handle) {
        PresenceRust_submit(cptr, self, handle);
    }

    public static void PresenceRust_requestUpdate(long cptr, live.ditto.swig.ffi.PresenceRust self) {
        Instance instance = of(PresenceRust_ditto_get(cptr, self));
        if (instance != null && instance.presence == cptr) instance.reportPresence();
    }

    public static void PresenceRust_requestUpdateSwigExplicitPresenceRust(long cptr, live.ditto.swig.ffi.PresenceRust self) {
        PresenceRust_requestUpdate(cptr, self);
    }

    private static final Map<Long, Long> PRESENCE_DITTO = new ConcurrentHashMap<>();

    public static void PresenceRust_ditto_set(long cptr, live.ditto.swig.ffi.PresenceRust self, long handle) {
        PRESENCE_DITTO.put(cptr, handle);
    }

    public static long PresenceRust_ditto_get(long cptr, live.ditto.swig.ffi.PresenceRust self) {
        return PRESENCE_DITTO.getOrDefault(cptr, 0L);
    }

    public static String ditto_presence_v1(long handle) {
        Instance instance = of(handle);
        return instance == null ? "[]" : instance.presenceJson();
    }

    // Licence: no key exists and none is made, so every licence is refused.

    public static int verify_license(String license) {
        try {
            Base64.getDecoder().decode(license.trim());
        } catch (IllegalArgumentException e) {
            return -3;
        }
        return -1;
    }

    // Logging

    public static void ditto_logger_init() {
    }

    public static void ditto_logger_enabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void ditto_logger_minimum_log_level(int level) {
        minimumLogLevel = level;
    }

    /** Writes the line to standard output when logging is on and the level is severe enough. */
    public static void ditto_log(int level, String message) {
        if (!loggingEnabled || level > minimumLogLevel) return;
        String[] names = {"ERROR", "WARNING", "INFO", "DEBUG", "VERBOSE"};
        int index = level - Constants.C_LOG_LEVEL_ERROR_get();
        System.out.println("[" + (index >= 0 && index < names.length ? names[index] : "LOG") + "] " + message);
    }
}
