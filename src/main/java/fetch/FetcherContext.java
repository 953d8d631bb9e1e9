package fetch;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Glide's MultiModelLoaderFactory: build gives the loader from a model class to a data class. */
public final class FetcherContext {
    public final MultiModelLoaderFactory factory;

    public FetcherContext(MultiModelLoaderFactory factory) {
        this.factory = factory;
    }

    public ModelLoader build(Class modelClass, Class dataClass) {
        return factory.build(modelClass, dataClass);
    }
}
