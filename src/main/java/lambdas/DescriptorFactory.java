package lambdas;

/** Builds the descriptor of one JSON element kind; code is the merged-class id (3 to 7). */
public final class DescriptorFactory {
    public final int code;

    public DescriptorFactory(int code) {
        this.code = code;
    }
}
