package session;

/** Something whose pending data flush writes out. */
public interface FlushTarget {
    void flush();
}
