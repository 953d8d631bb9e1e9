package fetch;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/** Glide AssetUriLoader's AssetFetcherFactory: createAssetFetcher is buildFetcher. */
public interface FetcherSource {
    DataFetcher createAssetFetcher(AssetManager assetManager, String assetPath);
}
