package emoji;

/** emoji2's FontRequestEmojiCompatConfig: loader is its metadata loader. */
public final class FontResult {
    public Object loader;
}
