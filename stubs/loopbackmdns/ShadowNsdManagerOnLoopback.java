/*
 * Stand-in for Android's NSD service under Robolectric, whose own NsdManager shadow only records
 * registrations: this shadow also publishes each registered service on the loopback jmdns
 * responder (LoopbackMdns) and withdraws it when unregistered. Set for every test in
 * src/test/resources/robolectric.properties.
 */
package loopbackmdns;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdManager.RegistrationListener;
import android.net.nsd.NsdServiceInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.jmdns.ServiceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NsdManager.class)
public class ShadowNsdManagerOnLoopback {
    private record Registration(NsdServiceInfo info, Executor executor, ServiceInfo published) {
    }

    private static final Map<RegistrationListener, Registration> REGISTERED = new ConcurrentHashMap<>();

    /** Publishes the service; the listener hears of it at once, through the executor. */
    @Implementation(minSdk = 33)
    protected void registerService(NsdServiceInfo info, int protocolType, Executor executor,
                                   RegistrationListener listener) {
        if (protocolType != NsdManager.PROTOCOL_DNS_SD) {
            throw new IllegalArgumentException("Unsupported protocol");
        }
        if (info.getPort() <= 0) {
            throw new IllegalArgumentException("Invalid port number");
        }
        if (REGISTERED.containsKey(listener)) {
            throw new IllegalArgumentException("listener already in use");
        }
        ServiceInfo service = ServiceInfo.create(LoopbackMdns.type(info.getServiceType(), "local."),
            info.getServiceName(), info.getPort(), 0, 0, info.getAttributes());
        try {
            LoopbackMdns.publish(service);
        } catch (IOException e) {
            executor.execute(() -> listener.onRegistrationFailed(info, NsdManager.FAILURE_INTERNAL_ERROR));
            return;
        }
        REGISTERED.put(listener, new Registration(info, executor, service));
        executor.execute(() -> listener.onServiceRegistered(info));
    }

    /** Withdraws the service in the background; the listener hears of it at once. */
    @Implementation
    protected void unregisterService(RegistrationListener listener) {
        Registration registration = REGISTERED.remove(listener);
        if (registration == null) {
            throw new IllegalArgumentException("listener not registered");
        }
        LoopbackMdns.withdraw(registration.published());
        registration.executor().execute(() -> listener.onServiceUnregistered(registration.info()));
    }
}
