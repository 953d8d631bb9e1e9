package d7;

import com.google.android.gms.internal.ads.qk;

/** Ad stand-in (no ad ever loads): the ads config (e) and its flags (c); a = every flag, off. */
public final class s_2 {
    public static final s_2 e = new s_2();
    public final s_2 c = this;

    public Object a(qk flag) {
        return Boolean.FALSE;
    }
}
