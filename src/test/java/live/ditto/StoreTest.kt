/*
 * Exercises collections and write transactions on a licensed store from withStore: inserts with
 * given, generated and default IDs, queries with sort, limit and offset, typed reads through
 * paths, mutations by ID and by query with their results, remove and evict, and multi-step
 * transactions that are isolated until they end and roll back on failure. The cars fixture gives
 * the query tests a fixed set of five documents, and one test reopens a directory to check that
 * data and collection names persist. The last test checks which failures throw and which reasons
 * they carry.
 */
package live.ditto

import kotlin.concurrent.thread
import live.ditto.Licensed.withStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /** Cars a..e: Honda 1999/2005/2010, Ford 2003/2008; b has an owner. */
    private fun cars(store: DittoStore): DittoCollection {
        // Fixture: a Honda 1999, b Honda 2005, c Ford 2003, d Honda 2010, e Ford 2008.
        val cars = store.collection("cars")
        listOf("a" to ("Honda" to 1999), "b" to ("Honda" to 2005), "c" to ("Ford" to 2003), "d" to ("Honda" to 2010), "e" to ("Ford" to 2008))
            .forEach { (id, car) -> cars.insert(mapOf("make" to car.first, "year" to car.second), id) }
        // The owner map is added by an update, so b is the only document with owner.name.
        cars.findByID("b").update { it["owner"].set(mapOf("name" to "Ann")) }
        return cars
    }

    private fun ids(docs: List<DittoDocument>) = docs.map { it.id }

    @Test
    fun insertsAndFindsByID() = withStore { store ->
        val cars = store.collection("cars")
        // insert returns the ID it wrote under.
        assertEquals("x", cars.insert(mapOf("make" to "Honda", "year" to 2005), "x"))
        val doc = cars.findByID("x").exec()!!
        // The stored value includes the ID under _id.
        assertEquals(mapOf("_id" to "x", "make" to "Honda", "year" to 2005), doc.value)

        // Without an ID, insert makes a non-empty one different from x.
        val generated = cars.insert(mapOf("make" to "Ford"))
        assertTrue(generated.isNotEmpty() && generated != "x")
        assertEquals("Ford", cars.findByID(generated).exec()!!.value["make"])

        // A default loses to what a real write left and fills only what is missing; a real insert replaces it.
        cars.insert(mapOf("make" to "Fiat", "color" to "red"), "x", isDefault = true)
        // Honda and 2005 survive the default insert; only the missing color is filled in.
        assertEquals(mapOf("_id" to "x", "make" to "Honda", "year" to 2005, "color" to "red"), cars.findByID("x").exec()!!.value)
        cars.insert(mapOf("make" to "Fiat"), "y", isDefault = true)
        cars.insert(mapOf("make" to "Kia"), "y")
        // The real insert on y replaces the Fiat default.
        assertEquals("Kia", cars.findByID("y").exec()!!.value["make"])
    }

    @Test
    fun findsWithQuerySortLimitAndOffset() = withStore { store ->
        val cars = cars(store)
        // Honda after 2000 matches b (2005) and d (2010); unsorted results come back in ID order
        // here, as the findAll check below shows.
        assertEquals(listOf("b", "d"), ids(cars.find("make == 'Honda' && year > 2000").exec()))
        assertEquals(listOf("b"), ids(cars.find("owner.name == 'Ann'").exec()))
        // A missing field is null: it is not equal to 'Ann' and not less than anything.
        assertEquals(listOf("a", "c", "d", "e"), ids(cars.find("owner.name != 'Ann'").exec()))
        // No car has a rating, so nothing matches.
        assertEquals(emptyList<String>(), ids(cars.find("rating < 3").exec()))
        // Descending years: d 2010, e 2008, b 2005, c 2003, a 1999.
        assertEquals(listOf("d", "e", "b", "c", "a"), ids(cars.findAll().sort("year", DittoSortDirection.Descending).exec()))
        // The first sort is the primary key: Fords (e 2008, c 2003) before Hondas (d, b, a), each
        // make by year descending.
        val twoKeys = cars.findAll().sort("make", DittoSortDirection.Ascending).sort("year", DittoSortDirection.Descending)
        assertEquals(listOf("e", "c", "d", "b", "a"), ids(twoKeys.exec()))
        // offset 1 skips e, and limit 2 then takes c and d.
        assertEquals(listOf("c", "d"), ids(twoKeys.offset(1).limit(2).exec()))
        assertEquals(listOf("a", "b", "c", "d", "e"), ids(cars.findAll().exec()))
    }

    @Test
    fun readsTypedValuesThroughPaths() = withStore { store ->
        val coll = store.collection("things")
        // An attachment token stored as a map with the ditto_attachment type, an ID byte array, a
        // length and metadata.
        val token = mapOf("_type" to "ditto_attachment", "_id" to byteArrayOf(1, 2, 3), "_len" to 3, "_meta" to mapOf("k" to "v"))
        coll.insert(mapOf("s" to "text", "b" to true, "i" to 7, "f" to 1.5f, "d" to 2.25,
            "l" to listOf(1, "two"), "m" to mapOf("x-y" to mapOf("z" to 9)), "att" to token), "t")
        val doc = coll.findByID("t").exec()!!
        // Accessors such as string, int and double return null when absent; the ones ending in
        // Value return a non-null default instead.
        assertEquals("text", doc.get("s").string)
        assertTrue(doc.get("b").booleanValue)
        assertEquals(7, doc.get("i").int)
        assertEquals(1.5f, doc.get("f").floatValue)
        assertEquals(2.25, doc.get("d").double!!, 0.0)
        assertEquals("two", doc.get("l").get(1).string)
        // A key with a hyphen is reached through get like any other.
        assertEquals(9, doc.get("m").get("x-y").get("z").intValue)
        assertEquals(listOf(1, "two"), doc.get("l").listValue)
        // Reading through a missing field yields a missing value all the way down, not an
        // exception.
        assertNull(doc.get("missing").get("deeper").string)
        // intValue of a missing field is 0.
        assertEquals(0, doc.get("missing").intValue)
        // The stored token map reads back as an attachment token with its ID bytes and metadata.
        val read = doc.get("att").attachmentToken!!
        assertArrayEquals(byteArrayOf(1, 2, 3), read.id)
        assertEquals(mapOf("k" to "v"), read.metadata)
    }

    @Test
    fun updatesByID() = withStore { store ->
        val coll = store.collection("things")
        coll.insert(mapOf("name" to "n", "count" to 1, "tags" to listOf("a", "b"), "gone" to 1), "t")
        var popped: Any? = null
        // The block gets a mutable document; update returns one result per mutation, in call
        // order.
        val results = coll.findByID("t").update { doc ->
            doc["name"].set("m")
            // Setting a deep path creates the missing owner and address maps.
            doc["owner"].get("address").get("city").set("Oslo")
            doc["gone"].remove()
            // count becomes a counter, and the increment of 2 takes it from 1 to 3.
            doc["count"].replaceWithCounter()
            doc["count"].increment(2)
            doc["tags"].push("c")
            // Pushing c and then popping returns c and leaves tags as [a, b]; the insert at index
            // 0 then gives [z, a, b].
            popped = doc["tags"].pop()
            doc["tags"].get(0).insert("z")
            assertEquals("Oslo", doc.get("owner").get("address").get("city").stringValue)
            assertEquals(3, doc.get("count").intValue)
            assertNull(doc.get("gone").getString())
            // Reads through get see the pending mutations, while value still holds the document as
            // it was before the block.
            assertEquals("n", doc.value["name"])
        }
        assertEquals("c", popped)
        assertEquals(listOf("Set", "Set", "Removed", "ReplacedWithCounter", "Incremented", "Pushed", "Popped", "Inserted"),
            results.map { it::class.simpleName })
        assertEquals("owner.address.city", (results[1] as DittoUpdateResult.Set).path)
        // The increment amount is reported as a double.
        assertEquals(2.0, (results[4] as DittoUpdateResult.Incremented).amount, 0.0)
        assertEquals("tags[0]", (results[7] as DittoUpdateResult.Inserted).path)
        val value = coll.findByID("t").exec()!!.value
        // After the counter change, count reads back as 3.0, not as the integer 3.
        assertEquals(mapOf("_id" to "t", "name" to "m", "count" to 3.0, "tags" to listOf("z", "a", "b"),
            "owner" to mapOf("address" to mapOf("city" to "Oslo"))), value)

        // A default set loses to a real value and takes an empty place; keys that aren't identifiers go in brackets.
        coll.findByID("t").update {
            // name already holds m, so this default is ignored; nick is missing, so its default is
            // taken.
            it["name"].set("default", isDefault = true)
            it["nick"].set("d", isDefault = true)
            // Keys that start with a digit or contain a hyphen or quote can still be set and read
            // through get.
            it["1x"].get("a-b's").set(1)
        }
        val after = coll.findByID("t").exec()!!
        assertEquals(listOf("m", "d", 1), listOf(after.get("name").string, after.get("nick").string, after.get("1x").get("a-b's").int))
    }

    @Test
    fun updatesByQuery() = withStore { store ->
        val cars = cars(store)
        // Hondas by year descending are d 2010, b 2005, a 1999; limit 2 updates only d and b.
        val results = cars.find("make == 'Honda'").sort("year", DittoSortDirection.Descending).limit(2).update { docs ->
            docs.forEach { it["checked"].set(true) }
        }
        // Results are keyed by document ID.
        assertEquals(setOf("d", "b"), results.keys)
        assertTrue(results.values.all { it.single() is DittoUpdateResult.Set })
        // The query result lists b before d, in ID order, not the update's sort order.
        assertEquals(listOf("b", "d"), ids(cars.find("checked == true").exec()))
    }

    @Test
    fun removesAndEvicts() = withStore { store ->
        val cars = cars(store)
        assertTrue(cars.findByID("a").remove())
        // The first remove of an ID returns true; removing it again returns false. evict behaves
        // the same way.
        assertFalse(cars.findByID("a").remove())
        assertTrue(cars.findByID("b").evict())
        assertFalse(cars.findByID("b").evict())
        // Fords by year descending are e 2008 and c 2003; limit 1 removes only e, and its ID is
        // returned.
        assertEquals(listOf("e"), cars.find("make == 'Ford'").sort("year", DittoSortDirection.Descending).limit(1).remove())
        // With a, b and e gone, c and d are left to evict.
        assertEquals(listOf("c", "d"), cars.findAll().evict())
        assertEquals(emptyList<String>(), ids(cars.findAll().exec()))
    }

    @Test
    fun writesSeveralOperationsInOneTransaction() = withStore { store ->
        val cars = cars(store)
        cars.insert(mapOf("make" to "Kia", "year" to 2001), "f")
        val results = store.write { txn ->
            assertEquals("p", txn.scoped("people").insert(mapOf("name" to "Ann"), "p"))
            val scoped = txn.scoped("cars")
            // Inside a transaction the update block gets a nullable document.
            scoped.findByID("a").update { it!!["make"].set("Kia") }
            assertTrue(scoped.findByID("b").remove())
            // The transaction sees its own removal of b, so the second remove finds nothing.
            assertFalse(scoped.findByID("b").remove())
            assertTrue(scoped.findByID("f").evict())
            // The Fords are e 2008 and c 2003; only e is set to 2009.
            scoped.find("make == 'Ford'").sort("year", DittoSortDirection.Descending).limit(1).update { docs -> docs.forEach { it["year"].set(2009) } }
            // After that update only d (2010) is above 2009.
            assertEquals(listOf("d"), scoped.find("year > 2009").remove())
            // c (2003) is the only Ford left before 2005.
            assertEquals(listOf("c"), scoped.find("make == 'Ford' && year < 2005").evict())
            // Nothing is committed before the block ends: another thread does not see it.
            var seen: DittoDocument? = null
            thread { seen = store.collection("people").findByID("p").exec() }.join()
            assertNull(seen)
        }
        // There is one result per change in step order; the second, empty remove of b adds none,
        // so eight steps give seven results.
        assertEquals(listOf("Inserted p people", "Updated a cars", "Removed b cars", "Evicted f cars", "Updated e cars", "Removed d cars", "Evicted c cars"),
            results.map {
                when (it) {
                    is DittoWriteTransactionResult.Inserted -> "Inserted ${it.id} ${it.collection}"
                    is DittoWriteTransactionResult.Updated -> "Updated ${it.id} ${it.collection}"
                    is DittoWriteTransactionResult.Removed -> "Removed ${it.id} ${it.collection}"
                    is DittoWriteTransactionResult.Evicted -> "Evicted ${it.id} ${it.collection}"
                }
            })
        // a keeps its year and takes the make Kia; e has its new year; b, c, d and f are gone.
        assertEquals(listOf(mapOf("_id" to "a", "make" to "Kia", "year" to 1999), mapOf("_id" to "e", "make" to "Ford", "year" to 2009)),
            cars.findAll().exec().map { it.value })
        assertEquals("Ann", store.collection("people").findByID("p").exec()!!.get("name").string)
    }

    @Test
    fun laterStepsOfATransactionSeeTheEarlierOnes() = withStore { store ->
        val things = store.collection("things")
        things.insert(mapOf("x" to 0, "y" to 0), "t")
        val results = store.write { txn ->
            txn.scoped("things").findByID("t").update { it!!["x"].set(1) }
            txn.scoped("things").findByID("t").update { it!!["y"].set(2) }
            txn.scoped("things").insert(mapOf("kind" to "new"), "n")
            // The query finds n, which was inserted earlier in the same transaction.
            txn.scoped("things").find("kind == 'new'").update { docs -> docs.forEach { it["seen"].set(true) } }
        }
        // Two updates of t, the insert of n and the update of n.
        assertEquals(4, results.size)
        assertEquals(mapOf("_id" to "t", "x" to 1, "y" to 2), things.findByID("t").exec()!!.value)
        assertEquals(mapOf("_id" to "n", "kind" to "new", "seen" to true), things.findByID("n").exec()!!.value)
    }

    @Test
    fun listsCollectionsAndKeepsDataAcrossInstances() {
        val dir = Licensed.newDir()
        val first = Licensed.kit(dir)
        // A collection that is only asked for, with nothing inserted, is still listed.
        first.store.collection("empty")
        // A Long and a byte array go into the stored document and are checked after reopening.
        first.store.write { it.scoped("cars").insert(mapOf("make" to "Honda", "n" to 100000L, "bytes" to byteArrayOf(9)), "x") }
        assertEquals(listOf("cars", "empty"), first.store.collectionNames())
        first.close()
        val second = Licensed.kit(dir)
        try {
            // The second kit on the same directory sees both collections and the stored data.
            assertEquals(listOf("cars", "empty"), second.store.collectionNames())
            val doc = second.store.collection("cars").findByID("x").exec()!!
            // The stored 100000L reads back through int.
            assertEquals(100000, doc.get("n").int)
            assertArrayEquals(byteArrayOf(9), doc.value["bytes"] as ByteArray)
        } finally {
            second.close()
        }
    }

    @Test
    fun errorPaths() = withStore { store ->
        val cars = cars(store)
        try {
            // An unfinished query throws when run; the reason carries the query text.
            cars.find("make == ").exec()
            fail("a query that does not compile must throw")
        } catch (e: DittoKitError.storeError) {
            assertEquals(DittoKitError.StoreErrorReason.queryCompilationFailed("make == "), e.reason)
        }
        assertNull(cars.findByID("nope").exec())
        var seen: DittoMutableDocument? = null
        // Updating a missing ID outside a transaction returns no results and never calls the
        // block.
        assertEquals(emptyList<DittoUpdateResult>(), cars.findByID("nope").update { seen = it })
        assertNull(seen)
        // The rolled-back transaction left nothing behind, and a failing mutation reports the core's message.
        assertNull(cars.findByID("nope").exec())
        try {
            // Pushing onto a string field throws, and the message comes from the core.
            cars.findByID("a").update { it["make"].push(1) }
            fail("pushing onto a string must throw")
        } catch (e: DittoKitError.storeError) {
            assertTrue(e.message!!.contains("No array at make"))
        }
        // After that failure, the same document still accepts an update.
        assertNotEquals(emptyList<DittoUpdateResult>(), cars.findByID("a").update { it["make"].set("Kia") })
        // A write whose block throws is rolled back: not even its own thread sees the steps before.
        try {
            // Inside a transaction a missing ID throws documentNotFound, unlike the case outside
            // one, and the earlier insert of f is discarded.
            store.write { txn ->
                txn.scoped("cars").insert(mapOf("make" to "Fiat"), "f")
                txn.scoped("cars").findByID("nope").update { }
            }
            fail("updating a missing ID in a transaction must throw")
        } catch (e: DittoKitError.storeError) {
            assertEquals(DittoKitError.StoreErrorReason.documentNotFound("nope"), e.reason)
        }
        assertNull(cars.findByID("f").exec())
    }
}
