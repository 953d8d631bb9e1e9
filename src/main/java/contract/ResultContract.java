package contract;

/** ActivityContract under the name the image editor gives it. */
public final class ResultContract extends ActivityContract {
    public ResultContract(int kind) {
        super(kind);
    }
}
