package w6;

import android.content.Context;

/** Ad stand-in (no ad ever loads): AdLoader, with its context (a) and its load service (b), which loads nothing. */
public final class d_2 {
    public final Context a;
    public final d_2 b = this;

    public d_2(Context context) {
        this.a = context;
    }

    public void q0(Object request) {
    }
}
