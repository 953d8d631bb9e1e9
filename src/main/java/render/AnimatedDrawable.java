package render;

import com.airbnb.lottie.LottieDrawable;

/** LottieDrawable. */
public class AnimatedDrawable extends LottieDrawable {
}
