package ld;

/** kotlin IntRange first..last; code is the merged-class id. */
public final class c_2 extends a_2 {
    public c_2(int first, int last, int code) {
        super(last);
    }
}
