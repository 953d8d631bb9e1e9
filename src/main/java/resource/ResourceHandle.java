package resource;

import com.bumptech.glide.load.engine.Resource;

/** Glide's Resource. */
public interface ResourceHandle<Z> extends Resource<Z> {
}
