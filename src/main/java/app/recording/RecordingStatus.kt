package app.recording

import recorder.engine.RecordState
import recorder.engine.ScreenRecorder

/** The recorder's state under the names ClickDispatcher reads. */
typealias RecordingState = RecordState

object RecordingStatus {
    val currentState: RecordState get() = ScreenRecorder.state
}
