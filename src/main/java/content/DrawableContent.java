package content;

import com.airbnb.lottie.animation.content.Content;

/** Lottie's Content. */
public interface DrawableContent extends Content {
}
