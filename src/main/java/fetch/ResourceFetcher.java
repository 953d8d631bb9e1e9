/*
 * Adapts one of two Glide loaders to the Fetcher interface, and the constructor used decides
 * which. Each method passes its call straight to that loader.
 */
package fetch;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * Two Glide loaders in one: (code, AssetManager, source) is AssetUriLoader, (Resources, uriLoader)
 * is ResourceLoader. code is not read.
 */
public final class ResourceFetcher implements Fetcher {
    public final ModelLoader loader;

    public ResourceFetcher(int code, AssetManager assetManager, FetcherSource source) {
        // The method reference turns FetcherSource into the factory that AssetUriLoader calls to
        // make an asset fetcher for each path.
        this.loader = new AssetUriLoader(assetManager, source::createAssetFetcher);
    }

    public ResourceFetcher(Resources resources, ModelLoader uriLoader) {
        // ResourceLoader hands its loading work on to uriLoader.
        this.loader = new ResourceLoader(resources, uriLoader);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Both methods return exactly what the wrapped loader returns.
        return loader.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return loader.handles(model);
    }
}
