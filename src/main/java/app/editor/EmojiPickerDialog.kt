/*
 * Shows emoji in a bottom sheet as a five-column grid. The emoji list is built once, when the
 * companion object is first used, from a string array of "U+" code points. setupDialog inflates
 * the sheet layout, attaches sheetCallback when the sheet uses BottomSheetBehavior, makes the
 * sheet container transparent and fills the grid.
 */
package app.editor

import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.screen.recorder.App
import com.android.screen.recorder.ImageEditorActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.spectrem.android.screen.recorder.free.R

class EmojiPickerDialog : dialogs.BaseDialogFragment() {

    lateinit var editorActivity: ImageEditorActivity

    val sheetCallback = StickerSheetCallback(0, this)

    companion object {
        // Each entry is a code point written as "U+XXXX"; entries that do not parse become empty strings
        val emojiList = {
            val context = App.instance
            val emojis = ArrayList<String>()
            context.resources.getStringArray(R.array.photo_editor_emoji).forEach {
                try {
                    // Example: "U+1F600" becomes "1F600", which is 128512; Character.toChars
                    // returns two chars for a code point above 0xFFFF.
                    val emoji = it.substring(2).toInt(16)
                    emojis.add(String(Character.toChars(emoji)))
                } catch (e: NumberFormatException) {
                    emojis.add("")
                }
            }
            emojis
        }()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView =
            View.inflate(context, R.layout.fragment_bottom_sticker_emoji_dialog, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the bottom sheet container, and its layout params hold the
        // sheet behavior.
        val layoutParams =
            ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = layoutParams.behavior

        // The callback is attached only when the parent's behavior is a BottomSheetBehavior;
        // otherwise sheet events go unobserved.
        if (behavior is BottomSheetBehavior<*>) {
            val bottomSheetBehavior: BottomSheetBehavior<*> = behavior
            bottomSheetBehavior.setBottomSheetCallback(sheetCallback)
        }
        (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        val rvEmoji = contentView.findViewById<RecyclerView>(R.id.rvEmoji)!!
        rvEmoji.layoutManager = GridLayoutManager(context, 5)
        rvEmoji.adapter = EmojiAdapter(this, 0)
        rvEmoji.setHasFixedSize(true)
        // The cache holds as many item views as there are emoji, so scrolled-off cells are kept
        // rather than rebound.
        rvEmoji.setItemViewCacheSize(emojiList.size)
    }
}
