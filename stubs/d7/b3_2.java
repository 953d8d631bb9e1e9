package d7;

import android.content.Context;

/** Ad stand-in (no ad ever loads): turns a request into what the loader sends. */
public final class b3_2 {

    public static e2_2 a(Context context, e2_2 request) {
        return request;
    }
}
