package components;

/** Firebase's ComponentFactory: createComponent builds a component from the container. */
public interface InstanceFactory {
    Object createComponent(Container container);
}
