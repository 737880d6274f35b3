/*
 * Robolectric tests cover attachments in a collection. They create attachments from a file or a
 * stream, store the token in a document, fetch it back and cancel fetches. collection() opens a
 * licensed kit in a fresh directory and records it, so closeKits closes every kit after each test.
 * stored() inserts a value and reads its token back from the document. fetch() returns the first
 * status delivered to a queue, waiting up to 5 s.
 */
package live.ditto

import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DittoAttachmentTest {
    private val kits = mutableListOf<DittoKit>()

    @After
    fun closeKits() = kits.forEach { it.close() }

    /**
     * Because the default directory is new on each call, two calls give two separate kits with
     * separate stores.
     */
    private fun collection(dir: File = Licensed.newDir()) = Licensed.kit(dir).also { kits.add(it) }.store.collection("c")

    /** The token read back from a document that holds [value] in "f". */
    private fun stored(collection: DittoCollection, value: Any): DittoAttachmentToken =
        collection.findByID(collection.insert(mapOf("f" to value))).exec()!!.get("f").attachmentToken!!

    /** Fetches the token and gives the first status. */
    private fun fetch(collection: DittoCollection, token: DittoAttachmentToken): Pair<DittoAttachmentStatus, DittoAttachmentFetcher> {
        val statuses = LinkedBlockingQueue<DittoAttachmentStatus>()
        val fetcher = collection.fetchAttachment(token) { statuses.add(it) }
        // The fetcher is returned alongside the status so the caller can stop it. If no status
        // arrives within 5 s, the test fails with "no status".
        return (statuses.poll(5, TimeUnit.SECONDS) ?: error("no status")) to fetcher
    }

    private fun file(bytes: ByteArray) = File.createTempFile("source", null).apply { deleteOnExit(); writeBytes(bytes) }

    @Test
    fun attachmentFromAFileIsFetchedWithItsBytesAndMetadata() {
        // Byte i is (i·7) mod 256, for example 259 mod 256 = 3 at index 37, so shifted or
        // truncated copies don't match.
        val bytes = ByteArray(100_000) { (it * 7).toByte() }
        val source = file(bytes)
        val collection = collection()
        val attachment = collection.newAttachment(source.path, mapOf("name" to "photo.jpg"))!!
        assertArrayEquals(bytes, attachment.getData())
        // Creating an attachment from a path leaves the source file's bytes as they were.
        assertArrayEquals(bytes, source.readBytes())
        attachment.close()

        // Fetching in the kit that holds the data completes with the attachment, which is checked
        // through four reads: bytes, metadata, stream and copied file.
        val (status, fetcher) = fetch(collection, stored(collection, attachment))
        val fetched = (status as DittoAttachmentStatus.Completed).attachment
        assertArrayEquals(bytes, fetched.getData())
        assertEquals(mapOf("name" to "photo.jpg"), fetched.metadata)
        assertArrayEquals(bytes, fetched.getInputStream().use { it.readBytes() })
        val copy = File(Licensed.newDir(), "copy")
        fetched.copyToPath(copy.path)
        assertArrayEquals(bytes, copy.readBytes())
        fetched.close()
        // A second close must not throw.
        fetched.close()
        fetcher.stop()
    }

    @Test
    fun attachmentFromAStreamMovesItsCopyIn() {
        val dir = Licensed.newDir()
        val collection = collection(dir)
        // Counts files starting with ditto_temp_attachment in the system temp directory, so a
        // stream copy left behind would raise the count.
        val temps = { File(System.getProperty("java.io.tmpdir")).list()!!.count { it.startsWith("ditto_temp_attachment") } }
        val before = temps()
        val attachment = collection.newAttachment(ByteArrayInputStream("streamed".toByteArray()), mapOf("k" to "v"))!!
        // The count is unchanged after creation, so the streamed copy left no file in the temp
        // directory.
        assertEquals(before, temps())
        assertEquals("streamed", String(attachment.getData()))
        assertEquals(mapOf("k" to "v"), attachment.metadata)
        val other = collection.newAttachment(file("other".toByteArray()).path)!!
        assertFalse(attachment.id.contentEquals(other.id))
        // Two different contents give two distinct ids and two files in the kit's attachments
        // directory.
        assertEquals(2, File(dir, "attachments").list()!!.size)
        // A path that doesn't exist gives null rather than an exception.
        assertNull(collection.newAttachment(File(dir, "missing").path))
    }

    @Test
    fun attachmentNotHeldHereIsIncompleteWithTheLengthItsDocumentGives() {
        val here = collection()
        val attachment = here.newAttachment(file(ByteArray(42)).path)!!
        val elsewhere = collection()
        // The document reaches the other instance, not the file: sync is not rebuilt.
        val document = here.findByID(here.insert(mapOf("f" to attachment))).exec()!!.get("f").map!!
        val (status, fetcher) = fetch(elsewhere, stored(elsewhere, document))
        status as DittoAttachmentStatus.Incomplete
        // 0 of 42 bytes: the total comes from the document even though nothing has been
        // downloaded.
        assertEquals(0L to 42L, status.downloadedBytes to status.totalBytes)
        fetcher.stop()
    }

    @Test
    fun fetcherStoppedDroppedOrOfAClosedKitGetsNoStatus() {
        val collection = collection()
        val token = stored(collection, collection.newAttachment(file(ByteArray(3)).path)!!)
        val closing = collection()
        val statuses = LinkedBlockingQueue<String>()
        val fetchers = mutableListOf<DittoAttachmentFetcher>()
        // The first fetch's callback sets up four further fetches at once: stopped, dropped,
        // belonging to a closed kit, and a normal one. Only the last should report anything.
        fetchers += collection.fetchAttachment(token) {
            // Callbacks come one at a time, so these are cancelled before their status is due.
            fetchers += collection.fetchAttachment(token) { statuses.add("stopped") }.also { it.stop() }
            val dropped = collection.fetchAttachment(token) { statuses.add("dropped") }
            // Deleting the inner fetcher directly releases it without calling stop.
            DittoAttachmentFetcher::class.java.getDeclaredField("internalAttachmentFetcher")
                .apply { isAccessible = true }.get(dropped).let { (it as InternalAttachmentFetcher).delete() }
            fetchers += closing.fetchAttachment(token) { statuses.add("closed") }
            // kits.last() is the kit behind closing, added by the second collection() call.
            kits.last().close()
            fetchers += collection.fetchAttachment(token) { statuses.add("later") }
        }
        assertEquals("later", statuses.poll(5, TimeUnit.SECONDS))
        // Another 200 ms with nothing in the queue shows that none of the other three callbacks
        // ran.
        assertNull(statuses.poll(200, TimeUnit.MILLISECONDS))
    }
}
