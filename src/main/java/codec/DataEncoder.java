package codec;

import com.bumptech.glide.load.Encoder;

/** Glide's Encoder. */
public interface DataEncoder extends Encoder {
}
