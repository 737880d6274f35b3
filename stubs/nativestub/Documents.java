/*
 * Stand-in for the native library (libditto), which can't be had: documents. A document is a CBOR
 * map (read and written with Jackson CBOR, which keeps shortest-form integers, float widths and
 * byte strings) held as a Map that includes its "_id". Paths take the SDK's form (a.b[0]['x-y'],
 * with \' for a quote and \\ for a backslash in a bracketed key).
 * Each document handle is its own copy, freed by its owner; stored documents are never changed.
 */
package nativestub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToIntFunction;

public final class Documents {
    static final ObjectMapper CBOR = new ObjectMapper(new CBORFactory());
    /** LMDB's MDB_NOTFOUND, the code the SDK's LMDBErrorCode.NotFound stands for. */
    static final int NOT_FOUND = -30798;
    /** LMDB's MDB_BAD_TXN: the transaction is unknown, committed or rolled back. */
    static final int BAD_TXN = -30782;
    static final int FAILED = -1;
    /** What a path reaches when nothing is there (a stored null is a value). */
    static final Object ABSENT = new Object();
    private static final ThreadLocal<String> LAST_ERROR = new ThreadLocal<>();

    private Documents() {
    }

    /** A document: its id, its value and the paths whose values are defaults (the empty path: all). */
    static final class Doc {
        final String id;
        final Map<String, Object> value;
        final Set<List<Object>> defaults;

        Doc(String id, Map<String, Object> value, Set<List<Object>> defaults) {
            this.id = id;
            this.value = value;
            this.defaults = defaults;
        }

        @SuppressWarnings("unchecked")
        Doc copy() {
            return new Doc(id, (Map<String, Object>) deepCopy(value), new HashSet<>(defaults));
        }

        /** A default write may go to the path: nothing is there, or what is there is a default. */
        boolean yields(List<Object> path) {
            return at(value, path) == ABSENT || defaults.stream().anyMatch(mark -> startsWith(path, mark));
        }

        /** Records the path as written with a default (0) or a real timestamp. */
        void written(List<Object> path, boolean isDefault) {
            if (isDefault) {
                defaults.add(List.copyOf(path));
            } else {
                defaults.removeIf(mark -> startsWith(path, mark) || startsWith(mark, path));
            }
        }
    }

    /** What an insert leaves: a real document replaces the stored one, a default one fills only what yields. */
    static Doc merge(Doc stored, Doc incoming) {
        if (stored == null || !incoming.defaults.contains(List.of())) return incoming.copy();
        Doc doc = stored.copy();
        incoming.value.forEach((key, v) -> {
            List<Object> path = List.of(key);
            if (!key.equals("_id") && doc.yields(path)) {
                doc.value.put(key, deepCopy(v));
                doc.written(path, true);
            }
        });
        return doc;
    }

    // CBOR and values

    static Object decode(byte[] cbor) throws IOException {
        return CBOR.readValue(cbor, Object.class);
    }

    static byte[] encode(Object value) {
        try {
            return CBOR.writeValueAsBytes(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Object deepCopy(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            map.forEach((k, v) -> copy.put(k, deepCopy(v)));
            return copy;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            list.forEach(v -> copy.add(deepCopy(v)));
            return copy;
        }
        return value;
    }

    /** Sets the message ditto_error_message gives and returns the code. */
    static int fail(int code, String message) {
        LAST_ERROR.set(message);
        return code;
    }

    static String lastError() {
        return LAST_ERROR.get();
    }

    // Paths

    /** The steps of a path (String keys, Integer indices), or null when it is not well formed. */
    static List<Object> parse(String path) {
        List<Object> steps = new ArrayList<>();
        int i = 0;
        int n = path == null ? 0 : path.length();
        while (i < n) {
            char c = path.charAt(i);
            int end;
            if (path.startsWith("['", i)) {
                // A quoted key ends at its first unescaped quote; a backslash takes the next character as it is.
                StringBuilder key = new StringBuilder();
                end = i + 2;
                while (end < n && path.charAt(end) != '\'') {
                    if (path.charAt(end) == '\\') end++;
                    if (end < n) key.append(path.charAt(end++));
                }
                if (!path.startsWith("']", end)) return null;
                steps.add(key.toString());
                i = end + 2;
            } else if (c == '[') {
                end = path.indexOf(']', i);
                try {
                    steps.add(Integer.parseInt(path.substring(i + 1, Math.max(end, i + 1))));
                } catch (NumberFormatException e) {
                    return null;
                }
                i = end + 1;
            } else {
                if ((c == '.') == steps.isEmpty()) return null; // every key but the first follows a dot
                if (c == '.') i++;
                end = i;
                while (end < n && path.charAt(end) != '.' && path.charAt(end) != '[') end++;
                if (end == i) return null;
                steps.add(path.substring(i, end));
                i = end;
            }
        }
        return steps.isEmpty() ? null : steps;
    }

    static boolean startsWith(List<Object> path, List<Object> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    static Object child(Object container, Object step) {
        if (container instanceof Map<?, ?> map && step instanceof String key) {
            return map.containsKey(key) ? map.get(key) : ABSENT;
        }
        if (container instanceof List<?> list && step instanceof Integer index) {
            return index >= 0 && index < list.size() ? list.get(index) : ABSENT;
        }
        return ABSENT;
    }

    /** What the path reaches from the root, or ABSENT. */
    static Object at(Object root, List<Object> path) {
        Object value = root;
        for (Object step : path) {
            if (value == ABSENT) break;
            value = child(value, step);
        }
        return value;
    }

    /** The map or list holding the path's last step, made on the way when create is set; null if none. */
    @SuppressWarnings("unchecked")
    static Object parent(Map<String, Object> root, List<Object> path, boolean create) {
        Object container = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = child(container, path.get(i));
            if (next == ABSENT && create && container instanceof Map && path.get(i) instanceof String key) {
                next = path.get(i + 1) instanceof Integer ? new ArrayList<>() : new LinkedHashMap<>();
                ((Map<String, Object>) container).put(key, next);
            }
            if (!(next instanceof Map || next instanceof List)) return null;
            container = next;
        }
        return container;
    }

    /** Puts the value at a key, at an index in range or one past the end; false when it can't. */
    @SuppressWarnings("unchecked")
    static boolean put(Object container, Object step, Object value) {
        if (container instanceof Map && step instanceof String key) {
            ((Map<String, Object>) container).put(key, value);
            return true;
        }
        if (container instanceof List && step instanceof Integer index) {
            List<Object> list = (List<Object>) container;
            if (index == list.size()) return list.add(value);
            if (index < 0 || index > list.size()) return false;
            list.set(index, value);
            return true;
        }
        return false;
    }

    // Documents

    public static int ditto_document_new_cbor(byte[] cbor, String id, long siteID, long docSlot) {
        return newDocument(cbor, id, false, docSlot);
    }

    public static int ditto_document_new_cbor_with_timestamp(byte[] cbor, String id, long siteID, long timestamp, long docSlot) {
        return newDocument(cbor, id, timestamp == 0, docSlot);
    }

    @SuppressWarnings("unchecked")
    private static int newDocument(byte[] cbor, String id, boolean isDefault, long docSlot) {
        Object decoded;
        try {
            decoded = decode(cbor);
        } catch (IOException e) {
            return fail(FAILED, "The document is not CBOR: " + e.getMessage());
        }
        if (!(decoded instanceof Map)) return fail(FAILED, "A document must be a CBOR map");
        Map<String, Object> value = (Map<String, Object>) decoded;
        Object given = id != null ? id : value.get("_id");
        if (given != null && !(given instanceof String)) return fail(FAILED, "A document's _id must be a string");
        String docID = given != null ? (String) given : UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> withID = new LinkedHashMap<>();
        withID.put("_id", docID);
        value.remove("_id");
        withID.putAll(value);
        Set<List<Object>> defaults = new HashSet<>();
        if (isDefault) defaults.add(List.of());
        Handles.write(docSlot, Handles.put(new Doc(docID, withID, defaults)));
        return 0;
    }

    public static String ditto_document_id(long document) {
        Doc doc = Handles.get(document, Doc.class);
        return doc == null ? null : doc.id;
    }

    /** Frees a handle; freeing twice (finalizers may) is harmless. */
    public static void ditto_document_free(long document) {
        if (Handles.get(document, Doc.class) != null) Handles.free(document);
    }

    public static byte[] ditto_document_cbor(long document, long lenSlot) {
        Doc doc = Handles.get(document, Doc.class);
        byte[] cbor = encode(doc == null ? Map.of() : doc.value);
        Handles.write(lenSlot, (long) cbor.length);
        return cbor;
    }

    /** The CBOR of the value at the path; an empty array when nothing is there. */
    public static byte[] ditto_document_get_cbor(long document, String path, long lenSlot) {
        Doc doc = Handles.get(document, Doc.class);
        List<Object> steps = parse(path);
        Object value = doc == null || steps == null ? ABSENT : at(doc.value, steps);
        byte[] cbor = value == ABSENT ? new byte[0] : encode(value);
        Handles.write(lenSlot, (long) cbor.length);
        return cbor;
    }

    // Mutations: each changes only the document behind the handle.

    /** One change at the last step of a path, given the container that holds it. */
    private interface Change {
        int apply(Object container, Object step, Object current);
    }

    private static int change(long document, String path, boolean isDefault, boolean create, Change change) {
        Doc doc = Handles.get(document, Doc.class);
        List<Object> steps = parse(path);
        if (doc == null) return fail(FAILED, "No document");
        if (steps == null) return fail(FAILED, "Not a path: " + path);
        if (steps.get(0).equals("_id")) return fail(FAILED, "A document's _id can't be changed");
        if (isDefault && !doc.yields(steps)) return 0;
        Object container = parent(doc.value, steps, create);
        if (container == null) return fail(NOT_FOUND, "Nothing holds " + path);
        Object step = steps.get(steps.size() - 1);
        int result = change.apply(container, step, child(container, step));
        if (result == 0) doc.written(steps, isDefault);
        return result;
    }

    /** Runs the change with the value that the CBOR holds. */
    private static int withValue(byte[] cbor, ToIntFunction<Object> then) {
        try {
            return then.applyAsInt(decode(cbor));
        } catch (IOException e) {
            return fail(FAILED, "The value is not CBOR: " + e.getMessage());
        }
    }

    private static int set(long document, String path, byte[] cbor, boolean createPath, boolean isDefault) {
        return withValue(cbor, value -> change(document, path, isDefault, createPath, (container, step, current) ->
            put(container, step, value) ? 0 : fail(FAILED, "Can't set " + path)));
    }

    public static int ditto_document_set_cbor(long document, String path, byte[] cbor, boolean createPath) {
        return set(document, path, cbor, createPath, false);
    }

    public static int ditto_document_set_cbor_with_timestamp(long document, String path, byte[] cbor, boolean createPath, long timestamp) {
        return set(document, path, cbor, createPath, timestamp == 0);
    }

    /** Removing what isn't there leaves the document as it is. */
    public static int ditto_document_remove(long document, String path) {
        return change(document, path, false, false, (container, step, current) -> {
            if (current == ABSENT) return 0;
            if (container instanceof Map<?, ?> map) map.remove(step);
            if (container instanceof List<?> list) list.remove((int) (Integer) step);
            return 0;
        });
    }

    /** The value becomes a counter (a double) that starts from the number that was there, or 0. */
    private static int replaceWithCounter(long document, String path, boolean isDefault) {
        return change(document, path, isDefault, true, (container, step, current) ->
            put(container, step, current instanceof Number n ? n.doubleValue() : 0.0) ? 0 : fail(FAILED, "Can't set " + path));
    }

    public static int ditto_document_replace_with_counter(long document, String path) {
        return replaceWithCounter(document, path, false);
    }

    public static int ditto_document_replace_with_counter_with_timestamp(long document, String path, long timestamp) {
        return replaceWithCounter(document, path, timestamp == 0);
    }

    public static int ditto_document_increment_counter(long document, String path, double amount) {
        return change(document, path, false, false, (container, step, current) ->
            current instanceof Number n && put(container, step, n.doubleValue() + amount) ? 0 : fail(NOT_FOUND, "No counter at " + path));
    }

    /** Appends to the array at the path, making the array when nothing is there. */
    @SuppressWarnings("unchecked")
    public static int ditto_document_push_cbor(long document, String path, byte[] cbor) {
        return withValue(cbor, value -> change(document, path, false, true, (container, step, current) -> {
            if (current == ABSENT) return put(container, step, new ArrayList<>(List.of(value))) ? 0 : fail(FAILED, "Can't push at " + path);
            if (!(current instanceof List)) return fail(FAILED, "No array at " + path);
            ((List<Object>) current).add(value);
            return 0;
        }));
    }

    /** Takes the last element of the array at the path; its CBOR goes to a buffer that ditto_cbor_value reads. */
    public static int ditto_document_pop_cbor(long document, String path, long bytesSlot, long lenSlot) {
        return change(document, path, false, false, (container, step, current) -> {
            if (!(current instanceof List<?> list) || list.isEmpty()) return fail(NOT_FOUND, "No element to pop at " + path);
            byte[] cbor = encode(list.remove(list.size() - 1));
            Handles.write(bytesSlot, Handles.put(cbor));
            Handles.write(lenSlot, (long) cbor.length);
            return 0;
        });
    }

    /** Inserts into an array before the index (or at its end), or sets a key that is not there yet. */
    @SuppressWarnings("unchecked")
    public static int ditto_document_insert_cbor(long document, String path, byte[] cbor) {
        return withValue(cbor, value -> change(document, path, false, true, (container, step, current) -> {
            if (container instanceof List && step instanceof Integer index && index >= 0 && index <= ((List<Object>) container).size()) {
                ((List<Object>) container).add(index, value);
                return 0;
            }
            return current == ABSENT && container instanceof Map && put(container, step, value) ? 0 : fail(FAILED, "Can't insert at " + path);
        }));
    }

    /** The first len bytes of the buffer whose address the slot holds; empty when there is none. */
    public static byte[] ditto_cbor_value(long bytesSlot, long len) {
        byte[] bytes = Handles.deref(bytesSlot, byte[].class);
        return bytes == null ? new byte[0] : Arrays.copyOf(bytes, (int) Math.min(len, bytes.length));
    }
}
