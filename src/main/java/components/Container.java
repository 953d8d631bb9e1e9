package components;

import java.util.Set;

/** Firebase's ComponentContainer: instancesOf is setOf, every registered instance of a type. */
public interface Container {
    Set instancesOf(Class type);
}
