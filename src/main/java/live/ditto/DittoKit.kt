package live.ditto

import android.os.Build
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import kotlin.random.nextLong
import live.ditto.android.AndroidDittoKitDependencies
import live.ditto.android.DittoAndroidLogger
import live.ditto.ffi.FfiResource
import live.ditto.swig.ffi.Language
import live.ditto.swig.ffi.Platform
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent
import live.ditto.swig.ffi.dittoffi

/**
 * The core API to interact with the Ditto SDK. Use this API to get an instance
 * of the associated [DittoStore] and to start and stop syncing.
 *
 * @param dependencies [DittoKitDependencies]
 * @param identity End-developers may choose the identity under which they may sync with other DittoKit instances
 */
class DittoKit @JvmOverloads constructor(
    val dependencies: DittoKitDependencies,
    identity: DittoIdentity = DittoIdentity.Development(),
    dbConfig: DittoDBConfig = DittoDBConfig(),
) : Closeable {

    companion object {
        private const val TAG = "DittoKit"

        @JvmStatic
        var deviceName: String = Build.MODEL

        @JvmStatic
        public var logger: DittoLogger
            get() = DittoLog.logger
            set(newValue) {
                DittoLog.logger = newValue
            }

        @JvmStatic
        public var loggingEnabled: Boolean
            get() = DittoLog.loggingEnabled
            set(newValue) {
                DittoLog.loggingEnabled = newValue
            }

        @JvmStatic
        var minimumLogLevel: LogLevel
            get() = DittoLog.minimumLogLevel
            set(newValue) {
                DittoLog.minimumLogLevel = newValue
            }
    }

    private var dittoHandle: SWIGTYPE_p_Ditto? = null
    private val status: Status
    private val presence: PresenceManager
    private val _store: DittoStore
    val siteID: Long

    // MARK: - Observers

    /**
     * Set this callback to be informed of transport condition changes in subsystems.
     */
    @JvmField
    var callback: DittoKitCallback? = null

    /**
     * Used to check if the Client has been activated which means:
     * It can be started iff [activated] is true.
     * All operations can safely be performed once it is `true`.
     */
    var activated = false
        private set

    /**
     * The [DittoStore] of this instance; only available once [activated] is true.
     */
    val store: DittoStore get() =
        if (!activated) {
            throw RuntimeException(
                "You must call `setAccessLicense` on your `DittoKit` instance with a valid license before you can start it.",
            )
        } else {
            _store
        }

    // MARK: - Transport specific member variables
    private var mdnsPlatform: MdnsPlatform? = null
    private var mdnsTransportID: Long? = null
    private var bleManager: DittoBluetoothManager? = null
    private val staticTcpClients: ConcurrentHashMap<String, SWIGTYPE_p_TransportHandle_StaticTcpClientPlatformEvent> = ConcurrentHashMap()

    // MARK: - Initializers

    /**
     * Create a new DittoKit instance.
     *
     * @param dependencies [DittoKitDependencies].
     */
    init {
        try {
            // A missing native library is only printed here, not rethrown, so construction
            // continues and the failure shows up at the first native call below.
            dependencies.loadLibrary("ditto", BuildConfig.VERSION_NAME)
        } catch (_: UnsatisfiedLinkError) {
            println("[ERROR] Load ditto library failed")
        }

        initSdkVersion()

        // Logging state is pushed to the native side before ditto_logger_init, so native logging
        // starts with the current DittoLog settings.
        dittoffi.ditto_logger_enabled(DittoLog.loggingEnabled)
        dittoffi.ditto_logger_minimum_log_level(DittoLog.minimumLogLevel.toCLogLevel())
        dittoffi.ditto_logger_init()
        // On Android this replaces any logger assigned through the companion before construction.
        if (dependencies is AndroidDittoKitDependencies) {
            DittoLog.logger = DittoAndroidLogger
        }
        // Create the data directory if it doesn't already exist.
        val dittoDir = dependencies.persistenceDirectory()
        dependencies.ensureDirectoryExists(dittoDir)
        DittoLog.d(TAG, "DittoKit directory $dittoDir")

        // Clients always create uninitialized_ditto.It has a site id, but no identity.
        val uninitDitto = dittoffi.uninitialized_ditto_make(dittoDir, dbConfig.mapSize.toLong())

        // Look up the site ID that was generated on first run.
        val cachedSiteID = dittoffi.uninitialized_ditto_get_site_id(uninitDitto)
            .takeIf { it != 0L }

        // Claims an UninitializedDitto, builds a Ditto object from it, and
        // returns that Ditto object with an ID assigned by the caller.
        val handle = when (identity) {
            is DittoIdentity.Development -> {
                val appNameToUse = identity.appName ?: ""
                // Precedence is explicit ID, then cached ID, then random. The random range is 2 to
                // 4294967295 inclusive, so a generated ID is never 0 or 1 and always fits in an
                // unsigned 32-bit value.
                val siteIDToUse = identity.siteID
                    ?: cachedSiteID
                    ?: Random.nextLong(2..UInt.MAX_VALUE.toLong())

                dittoffi.ditto_make_development(
                    uninitDitto,
                    siteIDToUse,
                    appNameToUse,
                )
            }

            is DittoIdentity.Production -> {
                dittoffi.ditto_make_production(
                    uninitDitto,
                    identity.certificateConfig,
                )
            }
        }

        // Read back from the native instance because the Production branch supplies no site ID
        // here.
        siteID = dittoffi.ditto_get_site_id(handle).also { DittoLog.v(TAG, "DittoKit site ID $it") }
        dittoHandle = handle

        _store = DittoStore(
            siteID,
            handle,
        )

        // The weak reference keeps the status object from holding this instance reachable, so
        // finalize can still run.
        status = Status(WeakReference(this))
        status.submit(dittoHandle)
        presence = PresenceManager()
        presence.submit(dittoHandle)
    }

    /**
     * Calling close more than once is harmless: later calls see a null handle and skip both stop
     * and ditto_free. stop runs first so transports are torn down while the handle is still valid.
     */
    override fun close() {
        val handle = dittoHandle
        if (handle != null) {
            stop()
            dittoffi.ditto_free(handle)
        }
        dittoHandle = null
    }

    /**
     * This only logs. It never frees the native handle, so close must be called explicitly.
     */
    protected fun finalize() {
        if (dittoHandle != null) {
            DittoLog.e(
                TAG,
                "DittoKit has been finalized without being closed. Remember to call close when finished with DittoKit instances, otherwise you'll leak resources.",
            )
        }
    }

    /**
     * Start a DittoKit synchronization session.
     *
     * @param transports: the transports to start. Defaults to
     * [DittoTransports.WiFi] and [DittoTransports.Bluetooth]
     */
    @JvmOverloads
    fun start(transports: Set<DittoTransports> = mutableSetOf(DittoTransports.WiFi, DittoTransports.Bluetooth)) {
        if (!activated) {
            throw RuntimeException("You must call setAccessLicense on your `DittoKit` instance before you can start it.")
        }
        // After close, start does nothing.
        val dittoHandle = this.dittoHandle ?: return

        dittoffi.ditto_set_device_name(dittoHandle, deviceName)

        // TCP servers for every requested transport start in this first pass, before mDNS,
        // Bluetooth or static clients in the second pass.
        for (transport in transports) {
            when (transport) {
                is DittoTransports.WiFiFixedPort -> {
                    // [::] is the IPv6 wildcard on the given port. Plain WiFi passes null and
                    // leaves the binding to the native side.
                    val binding = "[::]:${transport.port}"
                    dittoffi.ditto_start_tcp_server(dittoHandle, binding)
                }

                is DittoTransports.WiFi -> {
                    dittoffi.ditto_start_tcp_server(dittoHandle, null)
                }

                else -> {}
            }
        }

        for (transport in transports) {
            when (transport) {
                is DittoTransports.WiFi, is DittoTransports.WiFiFixedPort -> {
                    // Created once even when both WiFi and WiFiFixedPort are requested. It stays
                    // retained through FfiResource until stop releases it.
                    if (mdnsPlatform == null) {
                        val mdnsPlat = MdnsPlatform()
                        FfiResource.retain(mdnsPlat)
                        mdnsPlatform = mdnsPlat

                        if (dependencies is AndroidDittoKitDependencies) {
                            mdnsPlat.setContext(dependencies.context())
                        }
                        mdnsPlat.addMdnsServerAdvertiser(dittoHandle)
                    }
                    // The ID is kept so stop can take this transport offline and remove it.
                    if (mdnsTransportID == null) {
                        mdnsTransportID = mdnsPlatform!!.addMdnsClientTransport(dittoHandle).also {
                            DittoLog.d(TAG, "mDNSTransportID $it")
                        }
                    }
                }

                is DittoTransports.Bluetooth -> {
                    // Bluetooth is only created with Android dependencies. Otherwise bleManager
                    // stays null and the calls below do nothing.
                    if (bleManager == null && dependencies is AndroidDittoKitDependencies) {
                        bleManager = DittoBluetoothManager(dependencies.context(), dittoHandle)
                    }
                    bleManager?.bleStartedByDittoKit = true
                    bleManager?.start()
                }

                is DittoTransports.Server -> {
                    // Keyed by address so stop can find and free the handle for a given Server
                    // transport. A second start with the same address keeps the client it has.
                    staticTcpClients.computeIfAbsent(transport.address) {
                        dittoffi.ditto_add_static_tcp_client(dittoHandle, it)
                    }
                }
            }
        }
    }

    /**
     * Stops syncing with other DittoKit instance.
     */
    fun stop() {
        // The default set covers WiFi and Bluetooth only, so static TCP client handles are freed
        // here separately and the map is emptied.
        stop(mutableSetOf(DittoTransports.WiFi, DittoTransports.Bluetooth))
        staticTcpClients.forEach { _, handle ->
            dittoffi.static_tcp_client_free_handle(handle)
        }
        staticTcpClients.clear()
    }

    /**
     * WiFi teardown order: advertiser, TCP server, mDNS transport offline and then removed, then
     * the platform closed and released. Both fields are reset to null so a later start rebuilds
     * them.
     */
    fun stop(transports: Set<DittoTransports>) {
        for (transport in transports) {
            when (transport) {
                is DittoTransports.WiFi, is DittoTransports.WiFiFixedPort -> {
                    dittoffi.ditto_remove_mdns_advertiser(dittoHandle)
                    dittoffi.ditto_stop_tcp_server(dittoHandle)
                    if (mdnsTransportID != null) {
                        dittoffi.ditto_transport_go_offline(dittoHandle, mdnsTransportID!!)
                        dittoffi.ditto_remove_transport(dittoHandle, mdnsTransportID!!)
                        mdnsTransportID = null
                    }
                    val mdns = mdnsPlatform
                    if (mdns != null) {
                        mdns.close()
                        FfiResource.release(mdns)
                        mdnsPlatform = null
                    }
                }

                is DittoTransports.Bluetooth -> {
                    // The manager is closed and dropped, so the next start creates a new one.
                    bleManager?.let {
                        it.bleStartedByDittoKit = false
                        it.stop()
                        it.close()
                        bleManager = null
                    }
                }

                is DittoTransports.Server -> {
                    staticTcpClients.remove(transport.address)?.let {
                        dittoffi.static_tcp_client_free_handle(it)
                    }
                }
            }
        }
    }

    /**
     * Set the access license key string which enables starting this instance.
     *
     * @param license: the base 64 encoded access license key string sent to you
     */
    fun setAccessLicense(license: String) {
        // 0 means valid. -1, -2 and -3 have specific messages, and any other code is reported as
        // unknown. On failure activated keeps its previous value.
        val res = dittoffi.verify_license(license)
        if (res != 0) {
            val errMessage = when (res) {
                -1 -> "Invalid signature"
                -2 -> "License has expired"
                -3 -> "Invalid base 64 provided"
                else -> "An unknown error occurred"
            }
            throw RuntimeException("Error verifying access license: $errMessage")
        }
        // Nothing here resets this to false, so one successful license check enables start for the
        // life of the instance.
        activated = true
        DittoLog.i(TAG, "Successfully activated DittoKit")
    }

    fun getTransportDiagnostics(): TransportDiagnostics {
        // Throws after close because the handle is null then.
        return status.getTransportDiagnostics(dittoHandle!!)
    }

    fun clearSiteID() {
        // Any nonzero result is a failure and surfaces as an identity error.
        if (0 != dittoffi.ditto_clear_site_id(dittoHandle)) {
            DittoLog.e(TAG, "Unable to clear site ID")
            throw DittoKitError.identityError(DittoKitError.IdentityErrorReason.unableToClearSiteID)
        }
    }

    fun refreshPermissions() {
        // Does nothing when Bluetooth has not been started.
        bleManager?.bluetoothPlatform?.refreshPermissions()
    }

    fun observePeers(handler: ((List<RemotePeer>) -> Unit)): PeersObserver {
        return presence.observePeers(handler)
    }

    /**
     * Queried from the native side on every access.
     */
    val sdkVersion: String
        get() = dittoffi.ditto_get_sdk_version()

    private fun initSdkVersion() {
        dittoffi.ditto_init_sdk_version(
            Platform.PLATFORM_ANDROID,
            Language.LANGUAGE_UNKNOWN,
            BuildConfig.VERSION_NAME,
        )
    }
}
