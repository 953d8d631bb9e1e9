package launcher;

/** The launcher an activity registers with an ActivityContract (see ui.PickerContext.registerForActivityResult). */
public final class ResultLauncher extends host.ActivityResultLauncher {
    public ResultLauncher(androidx.activity.result.ActivityResultLauncher delegate) {
        super(delegate);
    }
}
