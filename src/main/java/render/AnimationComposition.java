package render;

import com.airbnb.lottie.LottieComposition;

/** LottieComposition. */
public class AnimationComposition extends LottieComposition {
}
