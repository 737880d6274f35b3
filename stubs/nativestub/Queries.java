/*
 * Stand-in for the native library (libditto), which can't be had: queries. Query text and sort
 * expressions are compiled and evaluated by commons-jexl3 over a document's map, a missing field
 * being null (an order comparison with it is false), not an error. A query selects the matching
 * documents of a read transaction, sorts them by the order definitions, skips the offset and
 * keeps the limit.
 */
package nativestub;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import live.ditto.swig.ffi.Ditto_OrderDefinition;
import live.ditto.swig.ffi.Ditto_QueryFilter;
import nativestub.Documents.Doc;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.JexlFeatures;

public final class Queries {
    /** Expressions only: no assignments, loops, lambdas, method calls, new or pragmas. */
    private static final JexlEngine JEXL = new JexlBuilder()
        .features(new JexlFeatures().sideEffect(false).sideEffectGlobal(false).loops(false).lambda(false)
            .methodCall(false).newInstance(false).pragma(false).annotation(false).script(false))
        .strict(false).safe(true).silent(false).create();

    private Queries() {
    }

    /** A document's map as JEXL variables: every name is defined, a.b walks nested maps, missing is null. */
    private record Variables(Map<String, Object> value) implements JexlContext {
        @Override
        public Object get(String name) {
            Object at = value;
            for (String key : name.split("\\.", -1)) {
                at = at instanceof Map<?, ?> map ? map.get(key) : null;
            }
            return at;
        }

        @Override
        public boolean has(String name) {
            return true;
        }

        @Override
        public void set(String name, Object v) {
            throw new UnsupportedOperationException("Queries don't assign");
        }
    }

    /** A compiled query or sort expression. */
    record Expr(String text, JexlExpression compiled) {
        /** The value over a document's map; null when evaluation fails. */
        Object eval(Map<String, Object> value) {
            try {
                return compiled.evaluate(new Variables(value));
            } catch (JexlException e) {
                return null;
            }
        }

        boolean matches(Map<String, Object> value) {
            return Boolean.TRUE.equals(eval(value));
        }
    }

    /** A sort key: the address of its projection expression and its direction. */
    static final class Order {
        volatile long projection;
        volatile int direction;

        Order copy() {
            Order copy = new Order();
            copy.projection = projection;
            copy.direction = direction;
            return copy;
        }
    }

    /** The rest of a query's results. */
    private record Filter(Iterator<Doc> docs) {
    }

    /** The documents that match, sorted by the orders (stable), from offset on, at most limit (-1: all). */
    static List<Doc> select(Collection<Doc> docs, Expr query, List<Order> orders, int limit, long offset) {
        Comparator<Doc> byOrders = (a, b) -> 0;
        for (Order order : orders) {
            Expr projection = Handles.get(order.projection, Expr.class);
            if (projection == null) continue;
            Comparator<Doc> key = (a, b) -> compare(projection.eval(a.value), projection.eval(b.value));
            byOrders = byOrders.thenComparing(order.direction == Constants.QUERY_SORT_DIRECTION_ASCENDING_get() ? key : key.reversed());
        }
        Stream<Doc> hits = docs.stream().filter(doc -> query.matches(doc.value)).sorted(byOrders).skip(Math.max(0, offset));
        return (limit >= 0 ? hits.limit(limit) : hits).toList();
    }

    /** null, then booleans, numbers and strings, each in their own order; other values tie. */
    static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) return byKind;
        if (a instanceof Boolean x) return x.compareTo((Boolean) b);
        if (a instanceof Number x) return Double.compare(x.doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String x) return x.compareTo((String) b);
        return 0;
    }

    private static int kind(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    // Compiling

    public static int ditto_query_compile(String text, long exprSlot) {
        if (text == null || text.isBlank()) return Constants.QUERY_COMPILE_RESULT_QUERY_COMPILE_INVALID_INPUT_get();
        try {
            Handles.write(exprSlot, Handles.put(new Expr(text, JEXL.createExpression(text))));
            return Constants.QUERY_COMPILE_RESULT_QUERY_COMPILE_SUCCESS_get();
        } catch (JexlException e) {
            Documents.fail(Documents.FAILED, e.getMessage());
            return Constants.QUERY_COMPILE_RESULT_QUERY_COMPILE_COMPILE_FAILED_get();
        }
    }

    public static void ditto_query_free(long expr) {
        if (Handles.get(expr, Expr.class) != null) Handles.free(expr);
    }

    // Order definitions and their arrays (the array keeps copies); expression arrays (addresses)

    public static long new_Ditto_OrderDefinition() {
        return Handles.put(new Order());
    }

    public static void Ditto_OrderDefinition_projection_set(long order, Ditto_OrderDefinition self, long expr) {
        Order o = Handles.get(order, Order.class);
        if (o != null) o.projection = expr;
    }

    public static void Ditto_OrderDefinition_direction_set(long order, Ditto_OrderDefinition self, int direction) {
        Order o = Handles.get(order, Order.class);
        if (o != null) o.direction = direction;
    }

    public static void delete_Ditto_OrderDefinition(long order) {
        if (Handles.get(order, Order.class) != null) Handles.free(order);
    }

    public static long new_Ditto_OrderDefinitionArray(int count) {
        return Handles.put(new Order[Math.max(0, count)]);
    }

    public static void Ditto_OrderDefinitionArray_setitem(long array, Ditto_OrderDefinition arrayProxy, int index, long order, Ditto_OrderDefinition orderProxy) {
        Order[] orders = Handles.get(array, Order[].class);
        Order o = Handles.get(order, Order.class);
        if (orders != null && o != null && index >= 0 && index < orders.length) orders[index] = o.copy();
    }

    public static void delete_Ditto_OrderDefinitionArray(long array, Ditto_OrderDefinition arrayProxy) {
        if (Handles.get(array, Order[].class) != null) Handles.free(array);
    }

    /** The first count entries of an order definition array that were set. */
    static List<Order> orders(long array, long count) {
        Order[] orders = Handles.get(array, Order[].class);
        return orders == null ? List.of() : Stream.of(orders).limit(count).filter(o -> o != null).toList();
    }

    public static long new_Ditto_ExpressionHandleArray(int count) {
        return Handles.put(new long[Math.max(0, count)]);
    }

    public static void Ditto_ExpressionHandleArray_setitem(long array, int index, long expr) {
        long[] exprs = Handles.get(array, long[].class);
        if (exprs != null && index >= 0 && index < exprs.length) exprs[index] = expr;
    }

    public static void delete_Ditto_ExpressionHandleArray(long array) {
        if (Handles.get(array, long[].class) != null) Handles.free(array);
    }

    // Running queries

    public static int ditto_read_transaction_query(long ditto, String collection, long readTxn, long expr,
                                                   long orderArray, Ditto_OrderDefinition orderProxy, long orderCount,
                                                   int limit, long offset, long filterSlot) {
        Store.ReadTxn txn = Handles.get(readTxn, Store.ReadTxn.class);
        Expr query = Handles.get(expr, Expr.class);
        if (txn == null) return Documents.fail(Documents.BAD_TXN, "No read transaction");
        if (query == null) return Documents.fail(Documents.FAILED, "No compiled query");
        List<Doc> docs = select(txn.documents(collection).values(), query, orders(orderArray, orderCount), limit, offset);
        Handles.write(filterSlot, Handles.put(new Filter(docs.iterator())));
        return 0;
    }

    /** Writes a fresh copy of the next document and returns 0; at the end writes 0, frees the filter and returns 1. */
    public static int ditto_query_filter_next(long filter, Ditto_QueryFilter self, long docSlot) {
        Filter f = Handles.get(filter, Filter.class);
        if (f == null || !f.docs().hasNext()) {
            Handles.write(docSlot, 0L);
            if (f != null) Handles.free(filter);
            return 1;
        }
        Handles.write(docSlot, Handles.put(f.docs().next().copy()));
        return 0;
    }
}
