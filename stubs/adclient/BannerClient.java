package adclient;

import android.os.Bundle;

/** Ad stand-in (no ad SDK here; no ad ever loads): sends ad requests; sendRequest's result future gives the ad. */
public abstract class BannerClient {
    public Object requestContext;

    public abstract Request sendRequest(Object context, Object a, String format, Object b, Object c, int d, Object e, Bundle extras, Object f);

    /** A sent request: future completes with the ad. */
    public abstract static class Request {
        public Future future;
    }

    /** The result of a request: await blocks until it is there. */
    public abstract static class Future {
        public abstract Object await();
    }
}
