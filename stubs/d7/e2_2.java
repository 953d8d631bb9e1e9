package d7;

/** Ad stand-in (no ad ever loads): a built ad request. */
public final class e2_2 {
    public final d2_2 builder;

    public e2_2(d2_2 builder) {
        this.builder = builder;
    }
}
