/*
 * Processes newly typed text into emoji spans, but only after EmojiCompat has finished loading.
 * beforeTextChanged and afterTextChanged do nothing.
 */
package emoji;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/** emoji2's EmojiTextWatcher: once EmojiCompat has loaded, typed text is processed into emoji spans. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips layout-editor previews, non-Spannable text, an unconfigured EmojiCompat, and edits
        // that remove more than they insert. For example, replacing 3 characters with 1 gives
        // before 3 and count 1, so nothing is processed.
        if (editText.isInEditMode() || before > count || !(s instanceof Spannable) || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        // While loading is still running or has failed, the text stays plain. This watcher does
        // not retry it later.
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Only the inserted range, from start to start+count, is scanned. Integer.MAX_VALUE
            // sets no limit on how many emoji are replaced.
            emojiCompat.process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
