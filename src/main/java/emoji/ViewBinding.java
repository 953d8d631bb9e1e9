package emoji;

import android.text.TextWatcher;
import android.widget.EditText;

/** emoji2's EmojiEditTextHelper internals: the edit text and the emoji text watcher added to it. */
public final class ViewBinding {
    public EditText editText;
    public TextWatcher textWatcher;
}
