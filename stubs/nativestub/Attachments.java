/*
 * Stand-in for the native library (libditto), which can't be had: attachments. A new attachment is
 * copied or moved into the instance's directory under the SHA-256 of its bytes, which is its id;
 * a handle names one such file. A resolve reports, on a core thread after it returns, Completed
 * (with a new handle) when the file is held here, else Incomplete with none of the length that the
 * instance's documents give it, as sync is not rebuilt. Cancelling, deleting the observer or freeing the instance stops its callbacks.
 */
package nativestub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import live.ditto.swig.ffi.AttachmentObserverRust;
import live.ditto.swig.ffi.dittoffiJNI;
import nativestub.Documents.Doc;

public final class Attachments {
    private static final AtomicLong NEXT_TOKEN = new AtomicLong(1);
    private static final Map<Long, Resolve> RESOLVES = new ConcurrentHashMap<>();
    private static final ExecutorService CORE = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "attachments-core");
        thread.setDaemon(true);
        return thread;
    });

    private Attachments() {
    }

    /** What an attachment handle names: a complete attachment file. */
    static final class Held {
        final File file;

        Held(File file) {
            this.file = file;
        }
    }

    /** One resolve, until it is cancelled; its callbacks run holding its lock. */
    static final class Resolve {
        final Instance instance;
        final long ditto;
        final long observer;
        final byte[] id;
        boolean cancelled;

        Resolve(Instance instance, long ditto, long observer, byte[] id) {
            this.instance = instance;
            this.ditto = ditto;
            this.observer = observer;
            this.id = id;
        }

        /** Marks it cancelled (waiting for a callback in progress); true, for removeIf. */
        synchronized boolean cancel() {
            cancelled = true;
            return true;
        }
    }

    /** An instance's attachments: their directory; freeing the instance cancels its resolves. */
    static final class Area {
        final File dir;

        Area(Instance instance) {
            dir = new File(instance.dir, "attachments");
            instance.onFree(() -> RESOLVES.values().removeIf(r -> r.instance == instance && r.cancel()));
        }
    }

    private static File fileOf(Instance instance, byte[] id) {
        StringBuilder hex = new StringBuilder();
        for (byte b : id) hex.append(String.format("%02x", b));
        return new File(instance.part(Area.class, Area::new).dir, hex.toString());
    }

    /** Copies (COPY) or moves (MOVE) the file in; writes its id, length and a handle. 0 = OK. */
    public static long ditto_new_attachment_from_file(long ditto, String sourcePath, int fileOperation,
            long idSlot, long idLenSlot, long lenSlot, long handleSlot) {
        Instance instance = Instance.of(ditto);
        if (instance == null || sourcePath == null) return -1;
        File source = new File(sourcePath);
        File dir = instance.part(Area.class, Area::new).dir;
        File temp = null;
        try {
            dir.mkdirs();
            temp = File.createTempFile("incoming", null, dir);
            int copy = Constants.ATTACHMENT_FILE_OPERATION_COPY_get();
            if (fileOperation == copy) {
                Files.copy(source.toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else if (fileOperation == copy + 1) {
                Files.move(source.toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                throw new IOException("unknown file operation " + fileOperation);
            }
            byte[] id = sha256(temp);
            File file = fileOf(instance, id);
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            Handles.write(idSlot, Handles.put(id));
            Handles.write(idLenSlot, (long) id.length);
            Handles.write(lenSlot, BigInteger.valueOf(file.length()));
            Handles.write(handleSlot, Handles.put(new Held(file)));
            return 0;
        } catch (IOException e) {
            if (temp != null) temp.delete();
            return 1;
        }
    }

    private static byte[] sha256(File file) throws IOException {
        try (DigestInputStream in = new DigestInputStream(Files.newInputStream(file.toPath()), MessageDigest.getInstance("SHA-256"))) {
            in.transferTo(OutputStream.nullOutputStream());
            return in.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static String ditto_get_complete_attachment_path(long ditto, long attachment) {
        Held held = Handles.get(attachment, Held.class);
        return held == null ? null : held.file.getAbsolutePath();
    }

    /** Frees the handle (not the file); a second call, or 0, does nothing. */
    public static void ditto_free_attachment_handle(long attachment) {
        if (Handles.get(attachment, Held.class) != null) Handles.free(attachment);
    }

    public static int AttachmentObserverRust_resolve_attachment(long cptr, AttachmentObserverRust self, long ditto, byte[] id, long cancelTokenSlot) {
        Instance instance = Instance.of(ditto);
        if (instance == null || id == null) return -1;
        instance.part(Area.class, Area::new);
        long token = NEXT_TOKEN.getAndIncrement();
        Resolve resolve = new Resolve(instance, ditto, cptr, id.clone());
        RESOLVES.put(token, resolve);
        Handles.write(cancelTokenSlot, token);
        CORE.execute(() -> deliver(resolve));
        return 0;
    }

    public static int AttachmentObserverRust_resolve_attachmentSwigExplicitAttachmentObserverRust(long cptr, AttachmentObserverRust self, long ditto, byte[] id, long cancelTokenSlot) {
        return AttachmentObserverRust_resolve_attachment(cptr, self, ditto, id, cancelTokenSlot);
    }

    private static void deliver(Resolve resolve) {
        synchronized (resolve) {
            Object target = Directors.target(resolve.observer);
            if (resolve.cancelled || !(target instanceof AttachmentObserverRust)) return;
            AttachmentObserverRust observer = (AttachmentObserverRust) target;
            File file = fileOf(resolve.instance, resolve.id);
            try {
                if (file.isFile()) {
                    dittoffiJNI.SwigDirector_AttachmentObserverRust_completedEventHandler(observer, Handles.put(new Held(file)));
                } else {
                    dittoffiJNI.SwigDirector_AttachmentObserverRust_incompletedEventHandler(observer, BigInteger.ZERO, BigInteger.valueOf(knownLength(resolve)));
                }
            } catch (RuntimeException e) {
                Instance.ditto_log(Constants.C_LOG_LEVEL_ERROR_get(), "Attachment status handler failed: " + e);
            }
        }
    }

    /** The length that the instance's documents give the attachment (_len beside its _id), else 0. */
    private static long knownLength(Resolve resolve) {
        Store store = Store.of(resolve.ditto);
        if (store == null) return 0;
        for (NavigableMap<String, Doc> docs : store.collections()) {
            for (Doc doc : docs.values()) {
                long len = lengthIn(doc.value, resolve.id);
                if (len >= 0) return len;
            }
        }
        return 0;
    }

    private static long lengthIn(Object value, byte[] id) {
        if (value instanceof Map<?, ?> map && "ditto_attachment".equals(map.get("_type"))
                && map.get("_id") instanceof byte[] bytes && Arrays.equals(bytes, id) && map.get("_len") instanceof Number len) {
            return len.longValue();
        }
        Collection<?> children = value instanceof Map<?, ?> map ? map.values() : value instanceof List<?> list ? list : List.of();
        for (Object child : children) {
            long len = lengthIn(child, id);
            if (len >= 0) return len;
        }
        return -1;
    }

    /** 0 when the token was a resolve of this id on this instance; no callbacks follow it. */
    public static long ditto_cancel_resolve_attachment(long ditto, byte[] id, long cancelToken) {
        Resolve resolve = RESOLVES.get(cancelToken);
        if (resolve == null || resolve.instance != Instance.of(ditto) || !Arrays.equals(resolve.id, id)) return -1;
        RESOLVES.remove(cancelToken);
        resolve.cancel();
        return 0;
    }

    /** Cancels what a deleted observer was waiting for (called by Directors.delete_AttachmentObserverRust). */
    static void observerDeleted(long cptr) {
        RESOLVES.values().removeIf(r -> r.observer == cptr && r.cancel());
    }
}
