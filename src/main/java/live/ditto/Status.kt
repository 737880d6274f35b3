/*
 * Receives transport condition changes from the native layer and forwards them to the DittoKit
 * instance's callback, and decodes the transport diagnostics JSON. The instance is reached through
 * a weak reference, so this object does not keep it alive. Events arriving after it has been
 * collected are dropped. Diagnostics are parsed with a Kotlin-aware Jackson mapper, and decoding
 * failures surface as DittoKit transport errors.
 */
package live.ditto

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.io.IOException
import java.lang.ref.WeakReference
import live.ditto.swig.ffi.ConditionSource
import live.ditto.swig.ffi.SWIGTYPE_p_Ditto
import live.ditto.swig.ffi.StatusRust
import live.ditto.swig.ffi.TransportCondition
import live.ditto.swig.ffi.dittoffi

public class Status(public val ditto: WeakReference<DittoKit>) : StatusRust() {
  /**
   * The mapper is only built the first time getTransportDiagnostics is called.
   */
  private val objectMapper: ObjectMapper by lazy {
    ObjectMapper().registerKotlinModule()
  }
  override fun transportConditionDidChange(source: ConditionSource, condition: TransportCondition?) {
    // Each early return drops the event silently: a null condition, a collected DittoKit or one
    // with no callback, and a source with no DittoConditionSource mapping.
    condition ?: return
    val delegate = ditto.get()?.callback ?: return
    val sourceCondition = DittoConditionSource.fromConditionSource(source) ?: return
    delegate.transportConditionDidChange(DittoTransportCondition.fromTransportCondition(condition), sourceCondition)
  }
  public fun getTransportDiagnostics(ditto_raw: SWIGTYPE_p_Ditto): TransportDiagnostics {
    val json = dittoffi.ditto_transports_diagnostics(ditto_raw)
    try {
      // readValue takes its target type, TransportDiagnostics, from the function's return type.
      return objectMapper.readValue(json)
    } catch (e: IOException) {
      throw DittoKitError.transportError(
        DittoKitError.TransportErrorReason.failedToDecodeTransportDiagnostics(e))
    } catch (e: JsonParseException) {
      throw DittoKitError.transportError(
        DittoKitError.TransportErrorReason.failedToDecodeTransportDiagnostics(e))
    } catch (e: JsonMappingException) {
      throw DittoKitError.transportError(
        DittoKitError.TransportErrorReason.failedToDecodeTransportDiagnostics(e))
    }
  }
}
