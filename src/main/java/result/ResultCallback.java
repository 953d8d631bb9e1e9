package result;

import androidx.activity.result.ActivityResultCallback;

/** androidx ActivityResultCallback under another name: onResult is onActivityResult. */
public interface ResultCallback extends ActivityResultCallback<Object> {

    void onResult(Object o);

    @Override
    default void onActivityResult(Object o) {
        onResult(o);
    }
}
