package recorder.engine;

/** Where the screen recording is: ScreenRecorder.state holds it for the whole app. */
public enum RecordState {
    RECORDING,
    PAUSED,
    STOPPED
}
