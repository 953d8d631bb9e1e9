package editor;

/** Ad stand-in (no ad or consent SDK here; no ad ever loads): the consent-gathered callback; kind is its code. */
public final class UMPOnConsentListener {
    public final int kind;

    public UMPOnConsentListener(int kind) {
        this.kind = kind;
    }
}
