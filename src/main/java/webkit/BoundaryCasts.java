package webkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass: a proxy of the interface over the handler. */
public final class BoundaryCasts {
    public static Object castTo(Class iface, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class[]{iface}, handler);
    }
}
