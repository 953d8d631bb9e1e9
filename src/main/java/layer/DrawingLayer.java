package layer;

/** Lottie's BaseLayer, whose constructor is not public: here only the type that ContentFactory names. */
public abstract class DrawingLayer {
}
