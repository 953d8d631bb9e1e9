package ui;

import androidx.activity.result.ActivityResultCallback;

import base.BasePickerActivity;
import contract.ActivityContract;
import launcher.ResultLauncher;

/** The editor's and viewer's activity base: AppCompatActivity under another name. */
public class PickerContext extends BasePickerActivity {
    /** A value the editor's dialog listeners read before acting (0); it changes nothing. */
    public static final int DEFAULT_INT_VALUE = 0;

    /** registerForActivityResult for the app's contracts, with androidx's launcher as a ResultLauncher. */
    public final ResultLauncher registerForActivityResult(ActivityContract contract, ActivityResultCallback<Object> callback) {
        return new ResultLauncher(super.registerForActivityResult(contract, callback));
    }
}
