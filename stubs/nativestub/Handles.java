/*
 * Stand-in for the native library (libditto), which can't be had: the handle table. Native
 * "pointers" are ids into this table (0 is null); out-slots (new_*Handle / *_value / delete_*)
 * are cells in it. stubs/native forwards each dittoffiJNI native to a static method of this package.
 */
package nativestub;

import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Handles {
    private static final ConcurrentHashMap<Long, Object> TABLE = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** A cell that an out-parameter points at. */
    static final class Cell {
        volatile Object value;

        Cell(Object value) {
            this.value = value;
        }
    }

    private Handles() {
    }

    /** Stores an object and returns its id; null is stored as 0. */
    static long put(Object object) {
        if (object == null) return 0;
        long id = NEXT.getAndIncrement();
        TABLE.put(id, object);
        return id;
    }

    /** The object with this id, or null when there is none or it is of another type. */
    static <T> T get(long id, Class<T> type) {
        Object object = id == 0 ? null : TABLE.get(id);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** Forgets the id; freeing twice, or 0, is harmless. */
    static Object free(long id) {
        return id == 0 ? null : TABLE.remove(id);
    }

    static long cell(Object initial) {
        return put(new Cell(initial));
    }

    /** Writes into the cell behind a slot; a 0 or unknown slot is ignored. */
    static void write(long slot, Object value) {
        Cell cell = get(slot, Cell.class);
        if (cell != null) cell.value = value;
    }

    static Object read(long slot) {
        Cell cell = get(slot, Cell.class);
        return cell == null ? null : cell.value;
    }

    static long readId(long slot) {
        Object value = read(slot);
        return value instanceof Long ? (Long) value : 0L;
    }

    /** The object whose id is held in the cell behind a slot. */
    static <T> T deref(long slot, Class<T> type) {
        return get(readId(slot), type);
    }

    // Out-slots: each new_X is a zeroed cell, X_value reads it and delete_X frees only the cell (only
    // the slots the SDK deletes have a delete_X).

    public static long new_Ditto_DocumentHandle() { return cell(0L); }
    public static long Ditto_DocumentHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_DocumentHandle(long slot) { free(slot); }
    public static long new_Ditto_ExpressionHandle() { return cell(0L); }
    public static long Ditto_ExpressionHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_ExpressionHandle(long slot) { free(slot); }
    public static long new_Ditto_QueryFilterHandle() { return cell(0L); }
    public static long Ditto_QueryFilterHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_QueryFilterHandle(long slot) { free(slot); }
    public static long new_Ditto_CollectionNamesHandle() { return cell(0L); }
    public static long Ditto_CollectionNamesHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_CollectionNamesHandle(long slot) { free(slot); }
    public static long new_Ditto_ReadTransactionHandle() { return cell(0L); }
    public static long Ditto_ReadTransactionHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_ReadTransactionHandle(long slot) { free(slot); }
    public static long new_Ditto_WriteTransactionHandle() { return cell(0L); }
    public static long Ditto_WriteTransactionHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_WriteTransactionHandle(long slot) { free(slot); }
    public static long new_AttachmentHandleHandle() { return cell(0L); }
    public static long AttachmentHandleHandle_value(long slot) { return readId(slot); }
    public static long new_Ditto_BytesHandle() { return cell(0L); }
    public static void delete_Ditto_BytesHandle(long slot) { free(slot); }
    public static long new_Ditto_StringHandle() { return cell(null); }
    public static String Ditto_StringHandle_value(long slot) { return (String) read(slot); }
    public static void delete_Ditto_StringHandle(long slot) { free(slot); }
    public static long new_Ditto_CBORLengthHandle() { return cell(0L); }
    public static long Ditto_CBORLengthHandle_value(long slot) { return readId(slot); }
    public static void delete_Ditto_CBORLengthHandle(long slot) { free(slot); }
    public static long new_Ditto_LongLongHandle() { return cell(0L); }
    public static long Ditto_LongLongHandle_value(long slot) { return readId(slot); }
    public static long new_Ditto_ULongLongHandle() { return cell(BigInteger.ZERO); }
    public static BigInteger Ditto_ULongLongHandle_value(long slot) { return (BigInteger) read(slot); }
    public static void delete_Ditto_ULongLongHandle(long slot) { free(slot); }
    public static long new_Ditto_BoolHandle() { return cell(false); }
    public static boolean Ditto_BoolHandle_value(long slot) { return Boolean.TRUE.equals(read(slot)); }
    public static void delete_Ditto_BoolHandle(long slot) { free(slot); }

    /** Module setup: nothing to set up beyond the table itself. */
    public static void swig_module_init() {
    }
}
