/*
 * Stand-in for the native library (libditto), which can't be had: the native side of the director
 * classes (*Rust and Retainable). Each native object is a Director in the handle table that keeps
 * the Java object it was connected to, weakly or strongly as asked, a retain count that pins the
 * object while it is above 0, and the is_closing flag after which nothing is dispatched to it.
 */
package nativestub;

import java.lang.ref.WeakReference;

public final class Directors {
    private Directors() {
    }

    static final class Director {
        private WeakReference<Object> weak;
        private Object strong;
        private Object pinned;
        private int retains;
        volatile boolean closing;

        synchronized Object object() {
            if (strong != null) return strong;
            return weak == null ? null : weak.get();
        }

        synchronized void connect(Object object, boolean weakly) {
            weak = new WeakReference<>(object);
            strong = weakly ? null : object;
        }
    }

    /** The Java object behind a director pointer, or null once it is closing, deleted or collected. */
    static Object target(long cptr) {
        Director director = Handles.get(cptr, Director.class);
        return director == null || director.closing ? null : director.object();
    }

    static long create() {
        return Handles.put(new Director());
    }

    /**
     * The own flag that the director_connect methods pass is ignored in this stub, so only weak
     * decides how the object is held: one connected with own false and weak false stays strongly
     * held here, whereas SWIG's Java directors keep a weak global reference whenever the object is
     * not owned.
     */
    static void connect(Object object, long cptr, boolean weak) {
        Director director = Handles.get(cptr, Director.class);
        if (director != null) director.connect(object, weak);
    }

    static void changeOwnership(Object object, long cptr, boolean javaOwns) {
        connect(object, cptr, javaOwns);
    }

    public static void Retainable_retain(long cptr, live.ditto.swig.ffi.Retainable object) {
        Director director = Handles.get(cptr, Director.class);
        if (director == null) return;
        synchronized (director) {
            director.retains++;
            director.pinned = object;
        }
    }

    public static void Retainable_release(long cptr, live.ditto.swig.ffi.Retainable object) {
        Director director = Handles.get(cptr, Director.class);
        if (director == null) return;
        synchronized (director) {
            if (director.retains > 0 && --director.retains == 0) director.pinned = null;
        }
    }

    public static void Retainable_is_closing_set(long cptr, live.ditto.swig.ffi.Retainable object, boolean closing) {
        Director director = Handles.get(cptr, Director.class);
        if (director != null) director.closing = closing;
    }

    public static boolean Retainable_is_closing_get(long cptr, live.ditto.swig.ffi.Retainable object) {
        Director director = Handles.get(cptr, Director.class);
        return director == null || director.closing;
    }

    public static long new_Retainable() { return create(); }
    public static void delete_Retainable(long cptr) { Handles.free(cptr); }
    public static void Retainable_director_connect(live.ditto.swig.ffi.Retainable o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void Retainable_change_ownership(live.ditto.swig.ffi.Retainable o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_StatusRust() { return create(); }
    public static void delete_StatusRust(long cptr) { Handles.free(cptr); }
    public static long StatusRust_SWIGUpcast(long cptr) { return cptr; }
    public static void StatusRust_director_connect(live.ditto.swig.ffi.StatusRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void StatusRust_change_ownership(live.ditto.swig.ffi.StatusRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_PresenceRust() { return create(); }
    public static void delete_PresenceRust(long cptr) { Handles.free(cptr); }
    public static long PresenceRust_SWIGUpcast(long cptr) { return cptr; }
    public static void PresenceRust_director_connect(live.ditto.swig.ffi.PresenceRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void PresenceRust_change_ownership(live.ditto.swig.ffi.PresenceRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_LiveQueryHandlerRust() { return create(); }
    public static void delete_LiveQueryHandlerRust(long cptr) { Handles.free(cptr); }
    public static long LiveQueryHandlerRust_SWIGUpcast(long cptr) { return cptr; }
    public static void LiveQueryHandlerRust_director_connect(live.ditto.swig.ffi.LiveQueryHandlerRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void LiveQueryHandlerRust_change_ownership(live.ditto.swig.ffi.LiveQueryHandlerRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_MdnsPlatformRust() { return create(); }
    public static void delete_MdnsPlatformRust(long cptr) { Handles.free(cptr); }
    public static long MdnsPlatformRust_SWIGUpcast(long cptr) { return cptr; }
    public static void MdnsPlatformRust_director_connect(live.ditto.swig.ffi.MdnsPlatformRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void MdnsPlatformRust_change_ownership(live.ditto.swig.ffi.MdnsPlatformRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_GattRadioRust() { return create(); }
    public static void delete_GattRadioRust(long cptr) { Handles.free(cptr); }
    public static long GattRadioRust_SWIGUpcast(long cptr) { return cptr; }
    public static void GattRadioRust_director_connect(live.ditto.swig.ffi.GattRadioRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void GattRadioRust_change_ownership(live.ditto.swig.ffi.GattRadioRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }

    public static long new_AttachmentObserverRust() { return create(); }
    public static void delete_AttachmentObserverRust(long cptr) { Attachments.observerDeleted(cptr); Handles.free(cptr); }
    public static void AttachmentObserverRust_director_connect(live.ditto.swig.ffi.AttachmentObserverRust o, long cptr, boolean own, boolean weak) { connect(o, cptr, weak); }
    public static void AttachmentObserverRust_change_ownership(live.ditto.swig.ffi.AttachmentObserverRust o, long cptr, boolean take) { changeOwnership(o, cptr, take); }
}
