package j5;

/** A loader that t_2 factories build. */
public interface s_2 {
}
