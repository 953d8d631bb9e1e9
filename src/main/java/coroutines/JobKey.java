package coroutines;

/** kotlinx.coroutines' Job.Key: KEY is the key of the job element. */
public final class JobKey {
    public static final ElementKey KEY = new ElementKey() {
    };
}
