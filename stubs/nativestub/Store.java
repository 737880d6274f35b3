/*
 * Stand-in for the native library (libditto), which can't be had: the document store of an
 * instance. Collections of documents ordered by id; read transactions see the committed state of
 * their start (on a thread with an open write transaction, with its changes over it), write
 * transactions keep their changes apart and apply them on commit, which writes the whole store to
 * one CBOR file in the instance's directory and then tells the commit listeners.
 */
package nativestub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import live.ditto.swig.ffi.Ditto_CollectionNames;
import nativestub.Documents.Doc;

public final class Store {
    private static final String FILE = "store.cbor";
    private static final NavigableMap<String, Doc> NONE = Collections.emptyNavigableMap();

    private final File file;
    /** Collection name to documents by id; each commit makes new maps, so a snapshot never changes. */
    private volatile Map<String, NavigableMap<String, Doc>> committed;
    /** The write transaction that a thread holds open: that thread's read transactions see its changes. */
    private final ThreadLocal<WriteTxn> open = new ThreadLocal<>();
    /** Told the names of the collections whose documents a commit changed, after it is on disk. */
    final List<Consumer<Set<String>>> commitListeners = new CopyOnWriteArrayList<>();

    private Store(Instance instance) {
        file = new File(instance.dir, FILE);
        committed = load(file);
    }

    /** The store of a live instance, or null. */
    static Store of(long ditto) {
        Instance instance = Instance.of(ditto);
        return instance == null ? null : instance.part(Store.class, Store::new);
    }

    /** The committed documents of a collection by id (empty if there is none); never changed. */
    NavigableMap<String, Doc> documents(String collection) {
        return committed.getOrDefault(collection, NONE);
    }

    /** The committed documents of every collection; never changed. */
    Collection<NavigableMap<String, Doc>> collections() {
        return committed.values();
    }

    /** A read transaction: the committed state when it began, with the changes of its thread's open write transaction over it. */
    record ReadTxn(Map<String, NavigableMap<String, Doc>> snapshot) {
        NavigableMap<String, Doc> documents(String collection) {
            return snapshot.getOrDefault(collection, NONE);
        }
    }

    /** A write transaction: its changes by collection and id (null: removed), over the committed state. */
    static final class WriteTxn {
        final Store store;
        final Map<String, Map<String, Doc>> changes = new LinkedHashMap<>();

        WriteTxn(Store store) {
            this.store = store;
        }

        Doc current(String collection, String id) {
            Map<String, Doc> changed = changes.getOrDefault(collection, Map.of());
            return changed.containsKey(id) ? changed.get(id) : store.documents(collection).get(id);
        }

        void put(String collection, String id, Doc doc) {
            changes.computeIfAbsent(collection, k -> new LinkedHashMap<>()).put(id, doc);
        }
    }

    /** Applies changes to the committed state and the file, then tells the listeners; false if the file can't be written. */
    boolean apply(Map<String, Map<String, Doc>> changes) {
        synchronized (this) {
            Map<String, NavigableMap<String, Doc>> next = over(committed, changes);
            try {
                save(next);
            } catch (IOException e) {
                return false;
            }
            committed = Collections.unmodifiableMap(next);
        }
        Set<String> changed = new HashSet<>();
        changes.forEach((collection, docs) -> {
            if (!docs.isEmpty()) changed.add(collection);
        });
        if (!changed.isEmpty()) commitListeners.forEach(listener -> listener.accept(changed));
        return true;
    }

    /** A new state: changes (null: removed) over a state, which stays as it is. */
    private static Map<String, NavigableMap<String, Doc>> over(Map<String, NavigableMap<String, Doc>> state, Map<String, Map<String, Doc>> changes) {
        Map<String, NavigableMap<String, Doc>> next = new TreeMap<>(state);
        changes.forEach((collection, docs) -> {
            NavigableMap<String, Doc> merged = new TreeMap<>(next.getOrDefault(collection, NONE));
            docs.forEach((id, doc) -> {
                if (doc == null) merged.remove(id); else merged.put(id, doc);
            });
            next.put(collection, Collections.unmodifiableNavigableMap(merged));
        });
        return next;
    }

    // The file: {collection: {id: {"value": map, "defaults": [path, ...]}}}

    private void save(Map<String, NavigableMap<String, Doc>> state) throws IOException {
        Map<String, Map<String, Object>> out = new TreeMap<>();
        state.forEach((collection, docs) -> {
            Map<String, Object> entries = new LinkedHashMap<>();
            docs.forEach((id, doc) -> entries.put(id, Map.of("value", doc.value, "defaults", new ArrayList<>(doc.defaults))));
            out.put(collection, entries);
        });
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), Documents.encode(out));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, NavigableMap<String, Doc>> load(File file) {
        Map<String, NavigableMap<String, Doc>> state = new TreeMap<>();
        if (!file.exists()) return state;
        try {
            Map<String, Map<String, Map<String, Object>>> in = (Map<String, Map<String, Map<String, Object>>>) Documents.decode(Files.readAllBytes(file.toPath()));
            in.forEach((collection, docs) -> {
                NavigableMap<String, Doc> byID = new TreeMap<>();
                docs.forEach((id, entry) -> byID.put(id, new Doc(id, (Map<String, Object>) entry.get("value"),
                    new HashSet<>((List<List<Object>>) entry.get("defaults")))));
                state.put(collection, Collections.unmodifiableNavigableMap(byID));
            });
        } catch (IOException | RuntimeException e) {
            Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "The store in " + file + " can't be read: " + e);
        }
        return state;
    }

    // Collections

    /** The names a ditto_collections call saw, and the current one. */
    static final class Names {
        final List<String> names;
        int current = -1;

        Names(List<String> names) {
            this.names = names;
        }
    }

    /** Makes the collection if it is not there yet. */
    public static int ditto_collection(long ditto, String name) {
        Store store = of(ditto);
        if (store == null) return Documents.fail(Documents.FAILED, "No instance");
        if (store.committed.containsKey(name)) return 0;
        return store.apply(Map.of(name, Map.of())) ? 0 : Documents.fail(Documents.FAILED, "The store can't be written");
    }

    public static int ditto_collections(long ditto, long namesSlot) {
        Store store = of(ditto);
        if (store == null) return Documents.fail(Documents.FAILED, "No instance");
        Handles.write(namesSlot, Handles.put(new Names(new ArrayList<>(store.committed.keySet()))));
        return 0;
    }

    /** Moves to the next name: 1 while there is one, then 0. */
    public static int ditto_collections_next(long names, Ditto_CollectionNames self) {
        Names n = Handles.get(names, Names.class);
        if (n == null || n.current + 1 >= n.names.size()) return 0;
        n.current++;
        return 1;
    }

    public static void ditto_collections_free(long names, Ditto_CollectionNames self) {
        if (Handles.get(names, Names.class) != null) Handles.free(names);
    }

    public static String get_collection_name(long names, Ditto_CollectionNames self) {
        Names n = Handles.get(names, Names.class);
        return n == null || n.current < 0 || n.current >= n.names.size() ? null : n.names.get(n.current);
    }

    // Transactions

    public static int ditto_read_transaction(long ditto, long txnSlot) {
        Store store = of(ditto);
        if (store == null) return Documents.fail(Documents.FAILED, "No instance");
        WriteTxn writing = store.open.get();
        Handles.write(txnSlot, Handles.put(new ReadTxn(writing == null ? store.committed : over(store.committed, writing.changes))));
        return 0;
    }

    public static void ditto_read_transaction_free(long txn) {
        if (Handles.get(txn, ReadTxn.class) != null) Handles.free(txn);
    }

    public static int ditto_write_transaction(long ditto, long txnSlot) {
        Store store = of(ditto);
        if (store == null) return Documents.fail(Documents.FAILED, "No instance");
        WriteTxn txn = new WriteTxn(store);
        store.open.set(txn);
        Handles.write(txnSlot, Handles.put(txn));
        return 0;
    }

    public static int ditto_write_transaction_commit(long txn) {
        WriteTxn t = Handles.get(txn, WriteTxn.class);
        if (t == null) return Documents.fail(Documents.BAD_TXN, "No open write transaction");
        end(txn, t);
        return t.store.apply(t.changes) ? 0 : Documents.fail(Documents.FAILED, "The store can't be written");
    }

    public static void ditto_write_transaction_rollback(long txn) {
        WriteTxn t = Handles.get(txn, WriteTxn.class);
        if (t != null) end(txn, t);
    }

    /** Frees the handle; the thread that holds the transaction open no longer reads through it. */
    private static void end(long txn, WriteTxn t) {
        Handles.free(txn);
        if (t.store.open.get() == t) t.store.open.remove();
    }

    // Documents in collections

    /** A fresh copy of the committed document, or NOT_FOUND. */
    public static int ditto_collection_get(long ditto, String collection, String id, long readTxn, long docSlot) {
        ReadTxn txn = Handles.get(readTxn, ReadTxn.class);
        if (txn == null) return Documents.fail(Documents.BAD_TXN, "No read transaction");
        Doc doc = txn.documents(collection).get(id);
        if (doc == null) return Documents.fail(Documents.NOT_FOUND, "No document " + id + " in " + collection);
        Handles.write(docSlot, Handles.put(doc.copy()));
        return 0;
    }

    public static int ditto_collection_insert(long ditto, String collection, long writeTxn, long document, long idSlot) {
        WriteTxn txn = Handles.get(writeTxn, WriteTxn.class);
        Doc doc = Handles.get(document, Doc.class);
        if (txn == null) return Documents.fail(Documents.BAD_TXN, "No open write transaction");
        if (doc == null) return Documents.fail(Documents.FAILED, "No document");
        txn.put(collection, doc.id, Documents.merge(txn.current(collection, doc.id), doc));
        Handles.write(idSlot, doc.id);
        return 0;
    }

    public static int ditto_collection_update(long ditto, String collection, long writeTxn, long document) {
        WriteTxn txn = Handles.get(writeTxn, WriteTxn.class);
        Doc doc = Handles.get(document, Doc.class);
        if (txn == null) return Documents.fail(Documents.BAD_TXN, "No open write transaction");
        if (doc == null) return Documents.fail(Documents.FAILED, "No document");
        txn.put(collection, doc.id, doc.copy());
        return 0;
    }

    /** Removal and eviction both take the document out of the local store; true if it was there. */
    private static int drop(String collection, long writeTxn, String id, long existedSlot) {
        WriteTxn txn = Handles.get(writeTxn, WriteTxn.class);
        if (txn == null) return Documents.fail(Documents.BAD_TXN, "No open write transaction");
        boolean existed = txn.current(collection, id) != null;
        if (existed) txn.put(collection, id, null);
        Handles.write(existedSlot, existed);
        return 0;
    }

    public static int ditto_collection_remove(long ditto, String collection, long writeTxn, String id, long removedSlot) {
        return drop(collection, writeTxn, id, removedSlot);
    }

    public static int ditto_collection_evict(long ditto, String collection, long writeTxn, String id, long evictedSlot) {
        return drop(collection, writeTxn, id, evictedSlot);
    }
}
