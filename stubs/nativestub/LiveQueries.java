/*
 * Stand-in for the native library (libditto), which can't be had: live queries, subscriptions and
 * the queries hash. A live query keeps its collection, compiled query, order, limit and offset and
 * the results it last sent. Its initial event, and a run after each commit that touches its
 * collection, are queued on the instance's event thread, in commit order; a run that finds other
 * results sends the new and previous documents and the indexes of insertions and updates (in the new
 * list), deletions (in the old list) and moves (old, new): the documents still there whose order
 * among each other changed, all but a longest run that kept its order. Subscriptions are counted by
 * (collection, query) and each change of a count is logged at debug level; replicating documents
 * between peers, which would read them, is not rebuilt.
 */
package nativestub;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;
import live.ditto.swig.ffi.Ditto_OrderDefinition;
import live.ditto.swig.ffi.LiveQueryHandlerRust;
import live.ditto.swig.ffi.dittoffiJNI;
import nativestub.Documents.Doc;

public final class LiveQueries {
    private final Store store;
    private final ExecutorService events = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "live-queries");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Long, Live> queries = new ConcurrentHashMap<>();
    private final Map<List<String>, Integer> subscriptions = new HashMap<>();
    private long nextID = 1;

    /** A registered live query; last is only touched on the event thread. */
    private static final class Live {
        final long context;
        final String collection;
        final Queries.Expr query;
        final List<Queries.Order> orders;
        final int limit;
        final long offset;
        List<Doc> last = List.of();
        volatile boolean stopped;

        Live(long context, String collection, Queries.Expr query, List<Queries.Order> orders, int limit, long offset) {
            this.context = context;
            this.collection = collection;
            this.query = query;
            this.orders = orders;
            this.limit = limit;
            this.offset = offset;
        }
    }

    /** A vector of document handles or of indexes; freeing it leaves the documents alone. */
    private record Vec(long[] items) {
    }

    private LiveQueries(Instance instance, Store store) {
        this.store = store;
        Consumer<Set<String>> listener = this::committed;
        store.commitListeners.add(listener);
        instance.onFree(() -> {
            store.commitListeners.remove(listener);
            queries.keySet().forEach(this::stop);
            events.shutdown();
        });
    }

    /** The live queries of a live instance, or null. */
    private static LiveQueries of(long ditto) {
        Instance instance = Instance.of(ditto);
        Store store = Store.of(ditto);
        return instance == null || store == null ? null : instance.part(LiveQueries.class, i -> new LiveQueries(i, store));
    }

    private synchronized long register(long context, LiveQueryHandlerRust handler, Live live) {
        long id = nextID++;
        queries.put(id, live);
        Directors.Retainable_retain(context, handler);
        queue(live, true);
        return id;
    }

    private synchronized void committed(Set<String> collections) {
        queries.values().stream().filter(live -> collections.contains(live.collection)).forEach(live -> queue(live, false));
    }

    /** Queues a run over the collection as committed now; callers hold the lock, so runs keep commit order. */
    private void queue(Live live, boolean initial) {
        Collection<Doc> docs = store.documents(live.collection).values();
        try {
            events.execute(() -> run(live, docs, initial));
        } catch (RejectedExecutionException e) {
            // The instance was freed.
        }
    }

    private void stop(long id) {
        Live live = queries.remove(id);
        if (live == null) return;
        live.stopped = true;
        Directors.Retainable_release(live.context, null);
    }

    private void run(Live live, Collection<Doc> docs, boolean initial) {
        if (live.stopped) return;
        List<Doc> now = Queries.select(docs, live.query, live.orders, live.limit, live.offset);
        List<Doc> before = live.last;
        live.last = now;
        if (initial) {
            send(live, now, true, List.of(), List.of(), List.of(), List.of(), List.of());
            return;
        }
        Map<String, Integer> oldAt = new HashMap<>();
        for (int i = 0; i < before.size(); i++) oldAt.put(before.get(i).id, i);
        Set<String> newIDs = new HashSet<>();
        now.forEach(doc -> newIDs.add(doc.id));
        List<Long> insertions = new ArrayList<>(), deletions = new ArrayList<>(), updates = new ArrayList<>(), moves = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!newIDs.contains(before.get(i).id)) deletions.add((long) i);
        }
        List<int[]> kept = new ArrayList<>();
        for (int j = 0; j < now.size(); j++) {
            Integer i = oldAt.get(now.get(j).id);
            if (i == null) {
                insertions.add((long) j);
                continue;
            }
            kept.add(new int[] {i, j});
            Doc was = before.get(i), is = now.get(j);
            if (was != is && !Arrays.equals(Documents.encode(was.value), Documents.encode(is.value))) updates.add((long) j);
        }
        Set<Integer> inOrder = longestIncreasing(kept.stream().mapToInt(pair -> pair[0]).toArray());
        for (int k = 0; k < kept.size(); k++) {
            if (!inOrder.contains(k)) moves.addAll(List.of((long) kept.get(k)[0], (long) kept.get(k)[1]));
        }
        if (insertions.isEmpty() && deletions.isEmpty() && updates.isEmpty() && moves.isEmpty()) return;
        send(live, now, false, before, insertions, deletions, updates, moves);
    }

    /** Positions in seq of a longest strictly increasing subsequence. */
    private static Set<Integer> longestIncreasing(int[] seq) {
        int[] ends = new int[seq.length], previous = new int[seq.length];
        int length = 0;
        for (int k = 0; k < seq.length; k++) {
            int low = 0, high = length;
            while (low < high) {
                int middle = (low + high) >>> 1;
                if (seq[ends[middle]] < seq[k]) low = middle + 1; else high = middle;
            }
            previous[k] = low > 0 ? ends[low - 1] : -1;
            ends[low] = k;
            if (low == length) length++;
        }
        Set<Integer> positions = new HashSet<>();
        for (int k = length > 0 ? ends[length - 1] : -1; k >= 0; k = previous[k]) positions.add(k);
        return positions;
    }

    /** Calls the handler with fresh document handles, unless the query stopped or its handler is closing. */
    private void send(Live live, List<Doc> docs, boolean initial, List<Doc> old,
                      List<Long> insertions, List<Long> deletions, List<Long> updates, List<Long> moves) {
        if (live.stopped || !(Directors.target(live.context) instanceof LiveQueryHandlerRust handler)) return;
        try {
            dittoffiJNI.SwigDirector_LiveQueryHandlerRust_eventHandler(handler, documents(docs), docs.size(), initial,
                documents(old), old.size(), indexes(insertions), insertions.size(), indexes(deletions), deletions.size(),
                indexes(updates), updates.size(), indexes(moves), moves.size());
        } catch (Throwable t) {
            Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "A live query handler failed: " + t);
        }
    }

    /** A vector of fresh copies, or 0 for none. */
    private static long documents(List<Doc> docs) {
        return docs.isEmpty() ? 0 : Handles.put(new Vec(docs.stream().mapToLong(doc -> Handles.put(doc.copy())).toArray()));
    }

    private static long indexes(List<Long> indexes) {
        return indexes.isEmpty() ? 0 : Handles.put(new Vec(indexes.stream().mapToLong(Long::longValue).toArray()));
    }

    private synchronized void subscribe(String collection, String query, int change) {
        int count = subscriptions.getOrDefault(List.of(collection, query), 0) + change;
        if (count < 0) return;
        if (count == 0) subscriptions.remove(List.of(collection, query)); else subscriptions.put(List.of(collection, query), count);
        Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get() + 3, "Subscriptions to " + collection + " '" + query + "': " + count);
    }

    // Live queries

    public static int LiveQueryHandlerRust_submitLiveQuerySwigExplicitLiveQueryHandlerRust(
            long cptr, LiveQueryHandlerRust self, long ditto, String collection, long expr, long orderArray,
            Ditto_OrderDefinition orderProxy, long orderCount, int limit, long offset, long idSlot) {
        LiveQueries all = of(ditto);
        Queries.Expr query = Handles.get(expr, Queries.Expr.class);
        if (all == null) return Documents.fail(Documents.FAILED, "No instance");
        if (query == null) return Documents.fail(Documents.FAILED, "No compiled query");
        Live live = new Live(cptr, collection, query, Queries.orders(orderArray, orderCount), limit, offset);
        Handles.write(idSlot, all.register(cptr, self, live));
        return 0;
    }

    public static void ditto_live_query_stop(long ditto, long id) {
        LiveQueries all = of(ditto);
        if (all != null) all.stop(id);
    }

    public static long get_document_at_index(long documents, long index) {
        Vec vec = Handles.get(documents, Vec.class);
        return vec == null || index < 0 || index >= vec.items.length ? 0 : vec.items[(int) index];
    }

    public static long get_unsigned_long_int_at_index(long indexes, long index) {
        return get_document_at_index(indexes, index);
    }

    public static void ditto_vec_documents_free(long documents, long count) {
        if (Handles.get(documents, Vec.class) != null) Handles.free(documents);
    }

    public static void ditto_vec_usizes_free(long indexes, long count) {
        ditto_vec_documents_free(indexes, count);
    }

    // Subscriptions

    public static void ditto_add_subscription(long ditto, String collection, String query) {
        LiveQueries all = of(ditto);
        if (all != null) all.subscribe(collection, query, 1);
    }

    public static void ditto_remove_subscription(long ditto, String collection, String query) {
        LiveQueries all = of(ditto);
        if (all != null) all.subscribe(collection, query, -1);
    }

    // Queries hash: SHA-256 of the sorted (collection, query text) pairs, its first 8 bytes

    private static Long hash(String[] collections, long exprArray, long count) {
        long[] exprs = Handles.get(exprArray, long[].class);
        if (exprs == null || collections == null || count > Math.min(exprs.length, collections.length)) return null;
        Set<String> pairs = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            Queries.Expr expr = Handles.get(exprs[i], Queries.Expr.class);
            if (expr == null) return null;
            pairs.add(collections[i] + "\u0000" + expr.text());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.join("\u0001", pairs).getBytes(StandardCharsets.UTF_8));
            return ByteBuffer.wrap(digest).getLong();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int ditto_queries_hash(long ditto, String[] collections, long exprArray, long count, long hashSlot) {
        Long hash = hash(collections, exprArray, count);
        if (hash == null) return Documents.fail(Documents.FAILED, "No compiled query");
        Handles.write(hashSlot, new BigInteger(Long.toUnsignedString(hash)));
        return 0;
    }

    /** The hash as four pronounceable five-letter words, one per 16 bits (consonant, vowel, ...). */
    public static int ditto_queries_hash_mnemonic(long ditto, String[] collections, long exprArray, long count, long mnemonicSlot) {
        Long hash = hash(collections, exprArray, count);
        if (hash == null) return Documents.fail(Documents.FAILED, "No compiled query");
        String consonants = "bdfghjklmnprstvz", vowels = "aiou";
        List<String> words = new ArrayList<>();
        for (int shift = 48; shift >= 0; shift -= 16) {
            int bits = (int) (hash >>> shift) & 0xFFFF;
            words.add("" + consonants.charAt(bits >> 12) + vowels.charAt(bits >> 10 & 3) + consonants.charAt(bits >> 6 & 15)
                + vowels.charAt(bits >> 4 & 3) + consonants.charAt(bits & 15));
        }
        Handles.write(mnemonicSlot, String.join("-", words));
        return 0;
    }
}
