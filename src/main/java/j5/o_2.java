package j5;

import android.content.Context;

/** A loader over a context. code is not read. */
public final class o_2 implements s_2 {
    public final Context context;
    public final int code;

    public o_2(Context context, int code) {
        this.context = context;
        this.code = code;
    }
}
