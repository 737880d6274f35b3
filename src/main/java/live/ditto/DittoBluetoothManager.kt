/*
 * Keeps Ditto's BLE client and server transports in step with the Bluetooth adapter's state. A
 * broadcast receiver registered at construction schedules a restart shortly after the adapter
 * reports on, and tears the transports down when it starts turning off. A process lifecycle
 * observer is attached alongside it. start builds the shared BluetoothPlatform and adds any
 * missing transports only when bleStartedByDittoKit, inForeground and bleEnabled all hold. stop
 * takes each transport offline, removes it and releases the platform, and close must be called to
 * unregister the receiver and the observer.
 */
package live.ditto

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.lifecycle.ProcessLifecycleOwner
import live.ditto.ffi.FfiResource
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.dittoffi

class DittoBluetoothManager(
    val context: Context,
    val dittoHandle: SWIGTYPE_p_Ditto
) {
    companion object {
        const val TAG = "DittoBluetoothManager"
    }

    /**
     * Created by start and retained through FfiResource; stop closes and releases it, then nulls
     * it so the next start builds a fresh one.
     */
    internal var bluetoothPlatform: BluetoothPlatform? = null
    /**
     * Null means no client transport is registered; start adds one only while this is null, so
     * repeated start calls never add duplicates.
     */
    private var bleClientTransportID: Long? = null
    private var bleServerTransportID: Long? = null
    /**
     * Checked first in start; while false, start returns at once, including when it runs from a
     * delayed restart.
     */
    var bleStartedByDittoKit: Boolean = false
    private val lifecycleListener: AppLifecycleListener by lazy { AppLifecycleListener(this) }

    /**
     * Starts true; start does nothing while this is false.
     */
    var inForeground: Boolean = true

    /**
     * Seeded in init from the adapter's current state, then updated by the receiver on STATE_ON
     * and STATE_TURNING_OFF.
     */
    var bleEnabled: Boolean = false

    private var receiver: BroadcastReceiver? = null

    init {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // A missing extra yields ERROR, which matches no branch, so the broadcast is
                    // ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF -> {
                            DittoLog.i(TAG, "BluetoothAdapter STATE_OFF")
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            DittoLog.i(TAG, "BluetoothAdapter STATE_TURNING_ON")
                        }
                        BluetoothAdapter.STATE_ON -> {
                            DittoLog.i(TAG, "BluetoothAdapter STATE_ON")
                            this@DittoBluetoothManager.bleEnabled = true

                            val handler = Handler(context.mainLooper)
                            // start runs on the main looper 500 ms later rather than inline, and
                            // re-checks all its gates at that time.
                            handler.postDelayed({ start() }, 500)
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            DittoLog.i(TAG, "BluetoothAdapter STATE_TURNING_OFF")

                            // Cleared before stop, so a pending delayed start sees bleEnabled
                            // false and returns.
                            this@DittoBluetoothManager.bleEnabled = false
                            bluetoothPlatform?.reportDisabled()
                            stop()
                        }
                    }
                }
            }
        }

        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // A null adapter, as on a device without Bluetooth, leaves bleEnabled false.
        bleEnabled = bluetoothAdapter != null && bluetoothAdapter.state == BluetoothAdapter.STATE_ON
        
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(lifecycleListener)
        
        // Registered in init, so each instance stays registered with the context until close is
        // called.
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun close() {
        receiver?.let {
            context.unregisterReceiver(it)
            // Nulling the receiver makes a second close skip unregisterReceiver.
            receiver = null
        }
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.removeObserver(lifecycleListener)
    }

    fun stop() {
        DittoLog.d(TAG, "Stopping BLE systems")
        // Each transport goes offline before it is removed, then its ID is cleared so start can
        // add it again.
        bleClientTransportID?.let { transportID ->
            dittoffi.ditto_transport_go_offline(dittoHandle, transportID)
            dittoffi.ditto_remove_transport(dittoHandle, transportID)
            bleClientTransportID = null
        }
        bleServerTransportID?.let { transportID ->
            dittoffi.ditto_transport_go_offline(dittoHandle, transportID)
            dittoffi.ditto_remove_transport(dittoHandle, transportID)
            bleServerTransportID = null
        }

        // The platform is released only after both transports it created have been removed.
        bluetoothPlatform?.let { btPlatform ->
            btPlatform.close()
            FfiResource.release(btPlatform)
            bluetoothPlatform = null
        }
    }

    fun start() {
        if (!bleStartedByDittoKit){
            return
        }

        // For example, with inForeground false the method returns here and no platform or
        // transport is created.
        if (!inForeground || !bleEnabled){ return}

        DittoLog.d(TAG, "Starting BLE systems")

        if (bluetoothPlatform == null) {
            val btPlatform = BluetoothPlatform(this)
            FfiResource.retain(btPlatform)
            bluetoothPlatform = btPlatform
            // setContext is called only once, when the platform is first created.
            btPlatform.setContext(context)
        }

        if (bleClientTransportID == null) {
            bleClientTransportID = bluetoothPlatform?.addBleClientTransport(dittoHandle)
            DittoLog.d(TAG, "BLEClientTransportID $bleClientTransportID")
        }

        if (bleServerTransportID == null) {
            bleServerTransportID = bluetoothPlatform?.addBleServerTransport(dittoHandle)
            DittoLog.d(TAG, "BLEServerTransportID $bleServerTransportID")
        }
    }

    /**
     * Stops at once, then schedules start on the main looper 1000 ms later; start's gates decide
     * whether BLE actually comes back.
     */
    fun requestReset() {
        stop()
        val handler = Handler(context.mainLooper)
        handler.postDelayed({ start() }, 1000L)
    }
}
