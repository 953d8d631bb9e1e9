package ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): the ad request's builder; kind is the SDK's own code. */
public final class AdRequestBuilder {
    public final int kind;

    public AdRequestBuilder(int kind) {
        this.kind = kind;
    }
}
