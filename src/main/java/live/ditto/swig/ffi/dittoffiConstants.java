/*
 * Reads three int constants from the native library through JNI getters. This happens once, when
 * the interface's fields are first initialized.
 */
package live.ditto.swig.ffi;

public interface dittoffiConstants {
  public final static int SEND_RESULT_ACCEPTED = dittoffiJNI.SEND_RESULT_ACCEPTED_get();
  public final static int SEND_RESULT_WAIT_FOR_READY = dittoffiJNI.SEND_RESULT_WAIT_FOR_READY_get();
  public final static int DITTO_LMDB_ENABLE = dittoffiJNI.DITTO_LMDB_ENABLE_get();
}
