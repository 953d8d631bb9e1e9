package lambdas;

/** Builds the descriptor of one JSON element kind; code (3 to 7) is not read. */
public final class DescriptorFactory {
    public final int code;

    public DescriptorFactory(int code) {
        this.code = code;
    }
}
