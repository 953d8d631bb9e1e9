package androidx.lifecycle;

/** androidx.lifecycle's LifecycleRegistry under its shrunk name: d is handleLifecycleEvent. */
public class v_2 extends LifecycleRegistry {
    public v_2(LifecycleOwner provider) {
        super(provider);
    }

    public void d(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
