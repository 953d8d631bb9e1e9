package fetch;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide's ModelLoader. */
public interface Fetcher extends ModelLoader {
}
