package d7;

import android.content.Context;

/** Ad stand-in (no ad SDK here; no ad ever loads): the ads SDK entry; e = initialize, which does nothing. */
public final class i2_2 {
    private static final i2_2 INSTANCE = new i2_2();

    public static i2_2 d() {
        return INSTANCE;
    }

    public void e(Context context, Object listener) {
    }
}
