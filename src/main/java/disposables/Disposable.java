package disposables;

/** Something that can be stopped, such as a bus subscription. */
public interface Disposable {
    void dispose();
}
