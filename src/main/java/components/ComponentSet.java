package components;

/** Seven providers, in order, that buildResourceSet hands to a StateFactory. */
public final class ComponentSet {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
