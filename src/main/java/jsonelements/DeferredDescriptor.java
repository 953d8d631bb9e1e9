package jsonelements;

import lambdas.DescriptorFactory;

/** kotlinx.serialization.json's defer{}: a descriptor built later by its factory. */
public final class DeferredDescriptor {
    public final DescriptorFactory factory;

    public DeferredDescriptor(DescriptorFactory factory) {
        this.factory = factory;
    }
}
