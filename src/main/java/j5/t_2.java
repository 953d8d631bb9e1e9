package j5;

/** A loader factory: e builds a loader from the factory parameters. */
public interface t_2 {
    s_2 e(z_2 params);
}
