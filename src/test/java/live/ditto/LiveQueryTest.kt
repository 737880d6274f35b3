/*
 * Tests live queries on a licensed store. observe and observeLocal send an Initial event with the
 * current results, then Update events that carry the old results and index lists for insertions,
 * deletions, updates and moves; findByID observation sends one document and its previous state.
 * Callbacks run on another thread, so each event is handed to the test thread through a blocking
 * queue and waited for with a timeout. The last tests read subscription counts from the core's
 * debug log and compare queriesHash values for sets of live queries.
 */
package live.ditto

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import live.ditto.Licensed.withStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveQueryTest {
    /** Events arrive on a core thread: each is waited for with a bounded timeout. */
    private class Events<T> {
        /**
         * Filled by the observer callbacks on the core's thread and drained by the test thread.
         */
        val queue = LinkedBlockingQueue<T>()
        /**
         * Waits up to 5 s; a missing event fails the test instead of hanging it.
         */
        fun next(): T = queue.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("No event")
        /**
         * Asserts that no event arrives within 300 ms.
         */
        fun none() = assertNull(queue.poll(300, TimeUnit.MILLISECONDS))
    }

    private fun ids(docs: List<DittoDocument>) = docs.map { it.id }

    @Test
    fun observeSendsTheInitialResultsThenEachChange() = withStore { store ->
        val cars = store.collection("cars")
        // Only a (1999) and b (2005) match the Honda query; c is a Ford.
        cars.insert(mapOf("make" to "Honda", "year" to 1999), "a")
        cars.insert(mapOf("make" to "Honda", "year" to 2005), "b")
        cars.insert(mapOf("make" to "Ford", "year" to 2003), "c")
        val events = Events<Pair<List<DittoDocument>, DittoLiveQueryEvent>>()
        // Results are sorted by year ascending, so the order of events' index lists follows year.
        val live = cars.find("make == 'Honda'").sort("year", DittoSortDirection.Ascending).observe { docs, event -> events.queue.put(docs to event) }
        assertEquals("cars" to "make == 'Honda'", live.collectionName to live.query)

        // The first event holds the results as they stand when observe is called.
        val (initial, first) = events.next()
        assertEquals(listOf("a", "b"), ids(initial))
        assertEquals(DittoLiveQueryEvent.Initial, first)

        // Casts the next event to Update, so an Initial event or a missing one fails the test.
        fun update(): Pair<List<String>, DittoLiveQueryEvent.Update> = events.next().let { (docs, event) -> ids(docs) to event as DittoLiveQueryEvent.Update }
        // e (2001) sorts between a (1999) and b (2005): new results [a, e, b], insertion index 1,
        // old results [a, b].
        cars.insert(mapOf("make" to "Honda", "year" to 2001), "e")
        update().let { (docs, event) ->
            assertEquals(listOf("a", "e", "b"), docs)
            assertEquals(listOf("a", "b"), ids(event.oldDocuments))
            assertEquals(listOf(listOf(1), listOf(), listOf()), listOf(event.insertions, event.deletions, event.updates))
        }
        // b moves from 2005 to 2006 and stays last, so only an update at index 2 is reported, and
        // the old documents still hold 2005.
        cars.findByID("b").update { it["year"].set(2006) }
        update().let { (docs, event) ->
            assertEquals(listOf("a", "e", "b"), docs)
            assertEquals(listOf(2), event.updates)
            assertEquals(2005, event.oldDocuments[2].value["year"])
            assertTrue(event.insertions.isEmpty() && event.deletions.isEmpty() && event.moves.isEmpty())
        }
        // A write that leaves the results as they were sends nothing, so the next event is the removal's.
        cars.insert(mapOf("make" to "Ford", "year" to 2000), "f")
        // Removing a from [a, e, b] gives deletion index 0 against the old results.
        cars.findByID("a").remove()
        update().let { (docs, event) ->
            assertEquals(listOf("e", "b"), docs)
            assertEquals(listOf(0), event.deletions)
            assertTrue(event.insertions.isEmpty() && event.updates.isEmpty() && event.moves.isEmpty())
        }
        // e moving to 2020 reorders [e, b] into [b, e]: the update index 1 is e's new position,
        // and one move is reported.
        cars.findByID("e").update { it["year"].set(2020) }
        update().let { (docs, event) ->
            assertEquals(listOf("b", "e"), docs)
            assertEquals(listOf(1), event.updates)
            assertEquals(listOf(DittoLiveQueryMove(1, 0)), event.moves)
            assertEquals(listOf("e", "b"), ids(event.oldDocuments))
        }
        live.stop()
    }

    @Test
    fun observeLocalAppliesSortLimitAndOffset() = withStore { store ->
        val cars = store.collection("cars")
        listOf(1999, 2005, 2010).forEach { cars.insert(mapOf("year" to it), "y$it") }
        val events = Events<List<String>>()
        // Descending years give [2010, 2005, 1999]; offset 1 and limit 1 keep y2005. After 2020 is
        // added the list is [2020, 2010, 2005, 1999], so y2010.
        val live = cars.findAll().sort("year", DittoSortDirection.Descending).offset(1).limit(1)
            .observeLocal(object : DittoLiveQueryCallback {
                override fun update(docs: List<DittoDocument>, event: DittoLiveQueryEvent) = events.queue.put(ids(docs))
            })
        assertEquals(listOf("y2005"), events.next())
        cars.insert(mapOf("year" to 2020), "y2020")
        assertEquals(listOf("y2010"), events.next())
        live.stop()
    }

    @Test
    fun findByIDObservesOneDocument() = withStore { store ->
        val cars = store.collection("cars")
        val events = Events<Pair<Any?, DittoSingleDocumentLiveQueryEvent>>()
        // Observed before x exists: the initial event has no document and no old document.
        val live = cars.findByID("x").observe { doc, event -> events.queue.put(doc?.value?.get("year") to event) }
        events.next().let { (year, event) -> assertEquals(Triple(null, true, null), Triple(year, event.isInitial, event.oldDocument)) }
        cars.insert(mapOf("year" to 1999), "x")
        // The insert of x is not initial and has no old document.
        events.next().let { (year, event) -> assertEquals(Triple(1999, false, null), Triple(year, event.isInitial, event.oldDocument)) }
        // A write to another document sends no event, so the next one is x's update.
        cars.insert(mapOf("year" to 2001), "other")
        cars.findByID("x").update { it["year"].set(2005) }
        events.next().let { (year, event) -> assertEquals(2005 to 1999, year to event.oldDocument!!.value["year"]) }
        cars.findByID("x").remove()
        // After removal the document is null and the old document holds 2005.
        events.next().let { (year, event) -> assertEquals(null to 2005, year to event.oldDocument!!.value["year"]) }
        live.stop()
    }

    @Test
    fun stopEndsEvents() = withStore { store ->
        val cars = store.collection("cars")
        val events = Events<DittoLiveQueryEvent>()
        val live = cars.findAll().observeLocal { _, event -> events.queue.put(event) }
        assertEquals(DittoLiveQueryEvent.Initial, events.next())
        live.stop()
        // A second stop is allowed.
        live.stop()
        cars.insert(mapOf("year" to 1999), "a")
        events.none()
    }

    /** No public API shows subscriptions; the core logs each count at debug level. */
    @Test
    fun subscriptionsAreCountedByCollectionAndQuery() {
        // Debug level lets the core's per-query subscription log lines be captured.
        val printed = Licensed.printedWhile(LogLevel.DEBUG) {
            withStore { store ->
                val cars = store.collection("cars")
                // Expected counts in order: 1 and 2 for the subscribes, 1 after first closes, 2
                // while observe holds its own subscription, 1 after stop, 0 after second closes.
                val first = cars.find("year > 2000").subscribe()
                val second = cars.find("year > 2000").subscribe()
                first.close()
                cars.find("year > 2000").observe { _, _ -> }.stop()
                second.close()
            }
        }
        // Keeps the last word of each matching log line, the count.
        val counts = printed.lines().filter { it.contains("Subscriptions to cars 'year > 2000'") }.map { it.substringAfterLast(' ') }
        assertEquals(listOf("1", "2", "1", "2", "1", "0"), counts)
    }

    @Test
    fun queriesHashIsEqualForEqualQueries() = withStore { store ->
        fun live(collection: String, query: String) = store.collection(collection).find(query).observeLocal { _, _ -> }
        val a = live("cars", "year > 2000")
        val b = live("bikes", "year > 2000")
        // The same queries as a and b in the other order, as new live query objects.
        val same = arrayOf(live("bikes", "year > 2000"), live("cars", "year > 2000"))
        // The hash of [cars, bikes] must equal that of [bikes, cars], so order and object identity
        // do not count.
        assertEquals(store.queriesHash(arrayOf(a, b)), store.queriesHash(same))
        assertEquals(store.queriesHashMnemonic(arrayOf(a, b)), store.queriesHashMnemonic(same))
        // The mnemonic is four groups of five lowercase letters joined by hyphens.
        assertTrue(Regex("([a-z]{5}-){3}[a-z]{5}").matches(store.queriesHashMnemonic(same)))
        val other = arrayOf(live("cars", "year > 2000"), live("cars", "year > 2001"))
        // Changing one query's text changes both the hash and the mnemonic.
        assertNotEquals(store.queriesHash(arrayOf(a, b)), store.queriesHash(other))
        assertNotEquals(store.queriesHashMnemonic(arrayOf(a, b)), store.queriesHashMnemonic(other))
        (same + other + a + b).forEach { it.stop() }
    }
}
