package emoji;

import java.util.concurrent.Executor;

/** emoji2's FontRequestMetadataLoader, as a MetadataRepoLoader: executor, guarded by lock, runs the font load. */
public abstract class EmojiFontLoader extends app.emoji.EmojiFontLoader implements EmojiLoader {
    public Executor executor;
}
