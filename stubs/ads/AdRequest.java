package ads;

/** Ad stand-in (no ad SDK here; no ad ever loads): the banner ad request. */
public final class AdRequest {

    public AdRequest(AdRequestBuilder builder) {
    }
}
