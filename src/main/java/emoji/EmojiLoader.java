package emoji;

import app.packages.FailureCallback;

/** emoji2's EmojiCompat.MetadataRepoLoader: load reports the metadata to the callback. */
public interface EmojiLoader {
    void load(FailureCallback callback);
}
