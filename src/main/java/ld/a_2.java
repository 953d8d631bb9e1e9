package ld;

/** kotlin IntProgression: x is its last element. */
public class a_2 {
    public final int x;

    public a_2(int last) {
        this.x = last;
    }
}
