package app.packages;

/** emoji2's EmojiCompat.MetadataRepoLoaderCallback: told the loaded metadata or the failure. */
public abstract class FailureCallback {
    public abstract void onLoaded(Object metadataRepo);

    public abstract void onFailed(Throwable throwable);
}
