package state;

import helpers.ChildTracker;
import providers.ComponentProvider;

/** Built from four component providers, two state sources and a ChildTracker, in that order. */
public final class StateFactory {
    public final ComponentProvider[] components;
    public final StateSource[] sources;
    public final ChildTracker tracker;

    public StateFactory(ComponentProvider first, ComponentProvider second, ComponentProvider third, ComponentProvider fourth, StateSource fifth, StateSource sixth, ChildTracker seventh) {
        this.components = new ComponentProvider[]{first, second, third, fourth};
        this.sources = new StateSource[]{fifth, sixth};
        this.tracker = seventh;
    }
}
