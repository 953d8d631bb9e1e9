package animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/** Lottie's LottieResult: the parsed composition in value, or null with the failure in exception. */
public final class AnimationComposition {
    public final LottieComposition value;
    public final Throwable exception;

    public AnimationComposition(LottieResult<LottieComposition> result) {
        this.value = result.getValue();
        this.exception = result.getException();
    }
}
