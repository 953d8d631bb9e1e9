/*
 * Routes clicks from the photo editor, the recordings list, the screenshots list and the
 * whiteboard through one listener, picking a branch by the integer action code given at
 * construction. Each branch casts target and argument to the types that code expects, so a
 * listener built with a mismatched trio throws ClassCastException on click. The editor branches
 * read the clicked holder's position, look up an item in a list and drive the photo editor. The
 * other branches open a sheet, start an activity, toggle the whiteboard eraser or build a colour
 * picker dialog.
 */
package app.editor

import android.content.Intent
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.ColorPickCallback
import com.android.screen.recorder.ImageEditorActivity
import com.android.screen.recorder.colorpicker.ColorPickerView
import com.android.screen.recorder.fragments.ScreenshotsFragment
import com.android.screen.recorder.fragments.WhiteboardFragment
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.spectrem.android.screen.recorder.free.R
import dialogs.ColorDialogParams
import editor.ToolsAdapter
import app.dialog.MaterialAlertBuilder
import app.sheet.SheetDialog
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import shape.ShapeBuilder
import app.media.ColorItemViewHolder
import app.media.ColorSelectListener
import app.media.MainListAdapter
import app.media.MultiViewAdapter
import app.media.VideoViewHolder
import app.screen.CompositeFunction
import app.screen.MultiActionClickListener
import app.screen.ShapeKind
import preview.ColorPreviewHolder
import listeners.RecordingItemClickListener
import listeners.RecordingsRefreshListener
import util.ColorUtils

/**
 * action selects the branch in onClick: codes 0 to 7 each have their own branch, and every other
 * value falls to the brush colour dialog, so an unknown code opens that dialog rather than doing
 * nothing.
 */
class ActionClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    // Used by recording list items; the holder itself is not kept
    constructor(target: MainListAdapter, holder: VideoViewHolder, argument: String) : this(5, target, argument)

    /**
     * view is never read; each branch works only from action, target and argument, so one listener
     * behaves the same whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when(action) {
            // Branch 0 expects the tools adapter and the clicked ToolViewHolder, and it reads the
            // editor activity from the adapter.
            0 -> {
                val adapter = target as ToolsAdapter
                val holder = argument as ToolViewHolder
                val editor = adapter.editor
                // The tool comes from the panel item at the holder's boundPosition() index, and that item must
                // be a ToolItem.
                val tool = (adapter.items.get(holder.boundPosition()) as ToolItem).type
                when(tool) {
                    ToolType.BRUSH -> {
                        editor.photoEditor.setBrushDrawingMode(true)
                        // A fresh ShapeBuilder replaces any earlier one each time the brush is
                        // picked, before the shape options sheet opens.
                        editor.shapeBuilder = ShapeBuilder()
                        editor.photoEditor.b(editor.shapeBuilder)
                        editor.txtCurrentTool.text = "Shape"
                        editor.showBottomSheet(editor.shapeOptionsFragment)
                    }
                    ToolType.TEXT -> {
                        // The dialog starts with an empty string and white as its colour, and a
                        // DelegatingHandler with code 1 wrapping the editor becomes its
                        // textListener to receive the entered text.
                        MediaUtils.showTextInputDialog(editor, "", editor.getColor(R.color.white)).textListener =
                            DelegatingHandler(1, editor)
                    }
                    ToolType.ERASER -> {
                        // Unlike the brush, the eraser opens no sheet; only the editor mode and
                        // the tool label change.
                        editor.photoEditor.brushEraser()
                        editor.txtCurrentTool.text = "Eraser"
                    }
                    ToolType.FILTER -> {
                        editor.txtCurrentTool.text = "Filter"
                        editor.showFilters(true)
                    }
                    ToolType.EMOJI -> {
                        // Emoji and sticker only open their sheets here and leave the tool label
                        // alone; the emoji label is set later, in branch 1, when one is picked.
                        editor.showBottomSheet(editor.emojiBSFragment)
                    }
                    ToolType.STICKER -> {
                        editor.showBottomSheet(editor.stickerBSFragment)
                    }
                }
            }
            // addEmoji turns brush drawing off before the emoji is placed.
            1-> {
                // Branch 1 expects the emoji picker and its clicked holder; the emoji string comes
                // from the static emojiList at the holder's bound position.
                val fragment = target as EmojiPickerDialog
                val holder = argument as EmojiViewHolder
                val editor = fragment.editorActivity
                // editorActivity may be null, and then no emoji is added.
                if (editor != null) {
                    val text = EmojiPickerDialog.emojiList.get(holder.boundPosition()) as String
                    editor.photoEditor.addEmoji(text)
                    editor.txtCurrentTool.text = "Emoji"
                }
                // dismiss() runs even when the picker has no editor, so the click always reaches it.
                fragment.dismiss()
            }
            2 -> {
                val adapter = target as ToolsAdapter
                val holder = argument as FilterViewHolder
                val editor = adapter.editor
                // Each filter panel item is an android.util.Pair whose second value is the
                // PhotoFilter; the first value is not used here.
                val filter =
                    (adapter.items.get(holder.boundPosition()) as Pair<*, *>).second as PhotoFilter
                editor.photoEditor.setFilterEffect(filter)
            }
            3 -> {
                val fragment = target as StickerFragment
                val holder = argument as StickerViewHolder
                if (fragment.editorActivity != null) {
                    val context = fragment.requireContext()
                    // This local target shadows the listener's target property inside the block;
                    // Glide loads the sticker as a bitmap and delivers it to this StickerTarget,
                    // which is built around the fragment.
                    val target = StickerTarget(fragment)
                    val sticker = StickerFragment.stickerList[holder.boundPosition()]
                    Glide.with(context).asBitmap().load(sticker).into(target)
                }
                // As with emojis, dismiss() is called whether or not an editor was present.
                fragment.dismiss()
            }
            4 -> {
                val adapter = target as MultiViewAdapter
                val holder = argument as ColorItemViewHolder
                // The adapter's binding must be a ColorSelectListener, and its items must be
                // numbers. The value at the clicked position is narrowed with toInt, so a Long
                // 0xFFFF0000 arrives as -65536.
                val listener = adapter.binding as ColorSelectListener
                val colors = adapter.items
                // Position of the holder within its own adapter, or -1
                val position = holder.bindingAdapterPosition
                listener.onColorSelected((colors.get(position) as Number).toInt())
            }
            5 -> {
                // Branch 5 builds a bottom sheet for the single recording string passed as
                // argument. The adapter's actions must be a RecordingsRefreshListener, whose
                // fragment supplies the context and owns the item listeners.
                val adapter = target as MainListAdapter
                val recording = argument as String
                val actions = adapter.actions as RecordingsRefreshListener
                val fragment = actions.fragment
                val dialog = SheetDialog(fragment.requireContext(), R.style.bottomSheet)
                dialog.setContentView(
                    LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.recordings_bottom_sheet_layout, null)
                )
                (dialog.findViewById<View>(R.id.video_play) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(fragment, recording,0)
                )
                (dialog.findViewById<View>(R.id.video_trim) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(fragment, recording,1)
                )
                (dialog.findViewById<View>(R.id.video_share) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(fragment, recording,2)
                )
                (dialog.findViewById<View>(R.id.video_delete) as MaterialButton?)!!.setOnClickListener(
                    ViewClickDispatcher(fragment, recording, dialog, 2)
                )
                // A new sheet and new listeners are created on every click.
                dialog.show()
            }
            6 -> {
                val fragment = target as ScreenshotsFragment
                val screenshot = argument as String
                // The file-view intent is built only for its data Uri, which is then set with the
                // image MIME type on an explicit intent to ImageEditorActivity.
                val intent = Intent(fragment.requireContext(), ImageEditorActivity::class.java)
                intent.setDataAndType(
                    MediaUtils.createFileViewIntent(fragment.requireContext(), screenshot).getData(),
                    "image/*"
                )
                // The options bundle is null, so the activity starts with default options.
                fragment.startActivity(intent, null)
            }
            7-> {
                val whiteboardFragment = target as WhiteboardFragment
                val button = argument as ImageButton
                // The eraser works by switching the brush to white. Turning it off restores
                // brushColor, which is stored separately and not changed by this branch.
                whiteboardFragment.eraserOn = !whiteboardFragment.eraserOn
                if (whiteboardFragment.eraserOn) {
                    whiteboardFragment.drawingView.setBrushColor(Color.WHITE)
                    // The button shows the eraser_enabled drawable while erasing and a transparent
                    // background otherwise, so its look follows eraserOn.
                    button.background = whiteboardFragment.requireContext().getDrawable(R.drawable.eraser_enabled)
                } else {
                    whiteboardFragment.drawingView.setBrushColor(whiteboardFragment.brushColor)
                    button.setBackgroundColor(whiteboardFragment.requireContext().getColor(android.R.color.transparent))
                }
            }
            else -> {
                // Every code not matched above lands here. target must be the whiteboard fragment
                // and argument a SharedPreferences editor, which is only handed to
                // ColorPickCallback with code 2 and is never written in this branch.
                val whiteboardFragment = target as WhiteboardFragment
                val sharedPref = argument as SharedPreferences.Editor

                // Create a material dialog for picking brush color
                val context = whiteboardFragment.requireContext()
                val title = context.getString(R.string.material_dialog_title)
                val okText = context.getString(R.string.material_dialog_positive_button)
                val cancelText = context.getString(R.string.material_dialog_negative_button)
                // The current brushColor is turned into a hex string here and parsed back to an
                // int below; colorDialogParams also carries it, along with the texts and the
                // callback.
                val initialColor = ColorUtils.toHex(whiteboardFragment.brushColor)
                val colorPickCallback = ColorPickCallback(2, whiteboardFragment, sharedPref)
                val colorDialogParams = ColorDialogParams(context, title, okText, cancelText, colorPickCallback, initialColor)
                val dialogBuilder = MaterialAlertBuilder(context)
                dialogBuilder.setTitle(title)
                dialogBuilder.setNegativeButton(cancelText, null)
                val customView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
                dialogBuilder.setView(customView)
                // All three views must exist in dialog_color_picker; the !! turns a missing id
                // into an immediate NullPointerException.
                val colorPickerView = customView.findViewById<ColorPickerView>(R.id.colorPicker)!!
                val colorView = customView.findViewById<MaterialCardView>(R.id.colorView)!!
                val savedColorsRV = customView.findViewById<RecyclerView>(R.id.recentColorsRV)!!
                val initColor: Int
                // When the string is blank, grey_500 is used and the string is
                // not parsed.
                if (!initialColor.isBlank()) {
                    initColor = Color.parseColor(initialColor)
                } else {
                    initColor = context.getColor(R.color.grey_500)
                }
                // The preview card and the picker both start at the same colour, so the dialog
                // opens with them in agreement.
                colorView.setCardBackgroundColor(initColor)
                colorPickerView.setColor(initColor)
                // CompositeFunction with code 0 wraps the preview card and becomes the picker's
                // listener, so later picker changes reach the card through it.
                colorPickerView.setColorListener(CompositeFunction(0, colorView))

                // Set up the RecyclerView for recent colors
                val colorStore = DelegatingHandler(context)
                val recentColors = colorStore.loadRecentColors()
                val mainListAdapter = MainListAdapter(recentColors)
                // Here items is set to a ShapeKind value and actions to a ColorPreviewHolder with
                // code 6 that holds the picker and the card, so this adapter instance runs with a
                // different setup from the one in branch 5.
                mainListAdapter.items = ShapeKind.SQUARE
                mainListAdapter.actions = ColorPreviewHolder(6, colorPickerView, colorView)
                // FlexboxLayoutManager wraps items onto new rows by default, so the recent
                // swatches flow across lines instead of forming one long row.
                val layoutManager = FlexboxLayoutManager(context)
                savedColorsRV.setLayoutManager(layoutManager)
                savedColorsRV.setAdapter(mainListAdapter)

                // Set up logic for the dialog buttons
                dialogBuilder.setPositiveButton(
                okText, MultiActionClickListener(colorPickerView, colorDialogParams, colorStore, 0))
                // OK is wired to MultiActionClickListener with the picker, the dialog params, the
                // store and code 0. Cancel gets no listener of its own.
                val dialog = dialogBuilder.create()
                // Its buttons are only touched after show(). A null button is skipped.
                dialog.show()
                // Button colours can only be changed once the dialog is shown
                val positiveColor = dialog.context.getColor(R.color.positiveButtonTextColor)
                // The colours are resolved through the dialog's own context, so any theme the
                // dialog carries applies to them.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.setTextColor(positiveColor)
                val negativeColor = dialog.context.getColor(R.color.negativeButtonTextColor)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    ?.setTextColor(negativeColor)
            }
        }
    }
}
