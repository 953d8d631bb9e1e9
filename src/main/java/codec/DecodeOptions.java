package codec;

/** Glide's Options (a final class there): the decode options handed to a transcoder. */
public final class DecodeOptions {
}
