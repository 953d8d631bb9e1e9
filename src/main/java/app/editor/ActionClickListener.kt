package app.editor

import android.content.Intent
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
import app.editor2.DelegatingHandler
import ja.burhanrashid52.photoeditor.PhotoEditorView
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
 * Runs one of several click behaviours picked by action. target and argument are cast to the types
 * that branch expects, so a mismatch throws ClassCastException on click.
 */
class ActionClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    // Used by recording list items; the holder itself is not kept
    constructor(target: MainListAdapter, holder: VideoViewHolder, argument: String) : this(5, target, argument)

    /**
     * Any action other than 0 to 7, negative values included, falls through to the whiteboard
     * brush colour dialog.
     */
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val T = target as ToolPanel
                val holder = argument as ToolViewHolder
                val editor = T.editor
                // The tool comes from the panel item at the holder's b() index, and that item must
                // be a ToolItem.
                val tool = (T.items.get(holder.b()) as ToolItem).tool
                when(tool) {
                    ToolType.BRUSH -> {
                        // The brush may be null. The shape builder and bottom sheet are still set
                        // up in that case.
                        val brush = editor.photoEditor.A as qc.e_2?
                        if (brush != null) {
                            brush.z = true
                            brush.C = false
                            brush.visibility = View.VISIBLE
                        }
                        editor.mShapeBuilder = rc.g_2()
                        editor.photoEditor.b(editor.mShapeBuilder)
                        editor.mTxtCurrentTool.text = "Shape"
                        editor.showBottomSheet(editor.mShapeBSFragment)
                    }
                    ToolType.TEXT -> {
                        // The text listener is attached to the dialog after it is shown, and it is
                        // always handed the editor.
                        MediaUtils.showTextInputDialog(editor, "", editor.getColor(R.color.white)).textEditorListener =
                            DelegatingHandler(1, editor)
                    }
                    ToolType.ERASER -> {
                        val brush = editor.photoEditor.A as qc.e_2?
                        if (brush != null) {
                            brush.z = true
                            brush.C = true
                        }
                        editor.mTxtCurrentTool.text = "Eraser"
                    }
                    ToolType.FILTER -> {
                        editor.mTxtCurrentTool.text = "Filter"
                        editor.showFilters(true)
                    }
                    ToolType.EMOJI -> {
                        editor.showBottomSheet(editor.mEmojiBSFragment)
                    }
                    ToolType.STICKER -> {
                        editor.showBottomSheet(editor.mStickerBSFragment)
                    }
                }
            }
            // Before the emoji is placed, the brush gets z = false and C = true, the same C value
            // as the eraser tool.
            1-> {
                var draw=false
                var erase=true
                val fragment = target as EmojiPickerDialog
                val holder = argument as EmojiViewHolder
                val editor = fragment.editorActivity
                if (editor != null) {
                    val text = EmojiPickerDialog.emojiList.get(holder.b()) as String
                    val core = editor.photoEditor
                    val brush = core.A as qc.e_2?
                    if (brush != null) {
                        brush.z = draw
                        brush.C = erase
                    }
                    val listener =
                        qc.m_2(
                            core.x as PhotoEditorView,
                            core.z as ImageView,
                            true,
                            core.D as ImageEditorActivity,
                            core.y as o8.m2_2
                        )
                    val photoEditorView = core.x as PhotoEditorView
                    val viewState = core.y as o8.m2_2
                    val builder =
                        qc.f_2(
                            photoEditorView.context,
                            R.layout.view_photo_editor_text,
                            qc.b0_2.EMOJI,
                            core.E as qc.b_2,
                            0
                        )
                    // The value built from the view and its state is stored on the touch listener
                    // before that listener is attached to the builder's view.
                    listener.F = builder.a(photoEditorView, viewState)
                    builder.c.setOnTouchListener(listener)
                    val textView = builder.e as TextView?
                    if (textView != null) {
                        // Emoji are shown as text at 56sp.
                        textView.textSize = 56.0f
                        textView.text = text
                    }
                    core.a(builder)
                    editor.mTxtCurrentTool.text = "Emoji"
                }
                // c0() runs even when the picker has no editor, so the click always reaches it.
                fragment.c0()
            }
            2 -> {
                val T = target as ToolPanel
                val holder = argument as FilterViewHolder
                val editor = T.editor
                val filter =
                    (T.items.get(holder.b()) as Pair<*, *>).second as qc.r_2
                (editor.photoEditor.x as PhotoEditorView).setFilterEffect(filter)
            }
            3 -> {
                val E = target as StickerFragment
                val view = argument as StickerViewHolder
                if (E.editorActivity != null) {
                    val context = E.W()
                    // This local shadows the listener's own target property inside this branch.
                    val target = StickerTarget(E)
                    val sticker = StickerFragment.stickerList[view.b()]
                    Glide.with(context).asBitmap().load(sticker).into(target)
                }
                // As with emojis, c0() is called whether or not an editor was present.
                E.c0()
            }
            4 -> {
                val adapter = target as MultiViewAdapter
                val holder = argument as ColorItemViewHolder
                val listener = adapter.onColorPickerClickListener as ColorSelectListener
                val colors = adapter.items
                // Position of the holder within its own adapter, or -1
                var position = -1
                // A position is only taken when the holder's s is the same object as its
                // RecyclerView's current adapter and F finds it there. Otherwise position stays
                // -1.
                if (holder.s != null) {
                    val recyclerView = holder.r
                    if (recyclerView != null) {
                        val ownerAdapter = recyclerView.adapter
                        if (ownerAdapter != null) {
                            val found = holder.r.F(holder)
                            if (found != -1 && holder.s === ownerAdapter) {
                                position = found
                            }
                        }
                    }
                }
                // Colour items are stored as Number and narrowed to an Int colour.
                listener.onColorSelected((colors.get(position) as Number).toInt())
            }
            5 -> {
                val adapter = target as MainListAdapter
                val recording = argument as String
                val actions = adapter.actions as RecordingsRefreshListener
                val T = actions.fragment
                val dialog = x8.e_2(T.W(), R.style.bottomSheet)
                dialog.setContentView(
                    LayoutInflater.from(T.W())
                        .inflate(R.layout.recordings_bottom_sheet_layout, null)
                )
                (dialog.findViewById<View>(R.id.video_play) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(T, recording,0)
                )
                (dialog.findViewById<View>(R.id.video_trim) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(T, recording,1)
                )
                (dialog.findViewById<View>(R.id.video_share) as MaterialButton?)!!.setOnClickListener(
                    RecordingItemClickListener(T, recording,2)
                )
                (dialog.findViewById<View>(R.id.video_delete) as MaterialButton?)!!.setOnClickListener(
                    ViewClickDispatcher(T, recording, dialog, 2)
                )
                dialog.show()
            }
            6 -> {
                val T = target as ScreenshotsFragment
                val screenshot = argument as String
                val intent = Intent(T.W(), ImageEditorActivity::class.java)
                // The editor gets the screenshot's content URI from a file view intent, typed as
                // any image.
                intent.setDataAndType(
                    MediaUtils.createFileViewIntent(T.W(), screenshot).getData(),
                    "image/*"
                )
                T.b0(intent, null)
            }
            7-> {
                val whiteboardFragment = target as WhiteboardFragment
                val v = argument as ImageButton
                // Each click flips the flag. The button's look is switched to match it.
                whiteboardFragment.eraserOn = !whiteboardFragment.eraserOn
                if (whiteboardFragment.eraserOn) {
                    // Erasing paints with white instead of removing strokes.
                    whiteboardFragment.drawingView.setBrushColor(Color.WHITE)
                    v.background = whiteboardFragment.t().getDrawable(R.drawable.eraser_enabled)
                } else {
                    // Turning the eraser off restores the fragment's saved brushColor.
                    whiteboardFragment.drawingView.setBrushColor(whiteboardFragment.brushColor)
                    v.setBackgroundColor(whiteboardFragment.t().getColor(android.R.color.transparent))
                }
            }
            else -> {
                val whiteboardFragment = target as WhiteboardFragment
                val sharedPref = argument as SharedPreferences.Editor

                // Create a material dialog for picking brush color
                val context = whiteboardFragment.W()
                val title = context.getString(R.string.material_dialog_title)
                val okText = context.getString(R.string.material_dialog_positive_button)
                val cancelText = context.getString(R.string.material_dialog_negative_button)
                // The current brush colour is passed around as a hex string. It seeds both the
                // dialog params and the picker.
                val initialColor = ColorUtils.toHex(whiteboardFragment.brushColor)
                val colorPickCallback = ColorPickCallback(2, whiteboardFragment, sharedPref)
                val colorDialogParams = ColorDialogParams(context, title, okText, cancelText, colorPickCallback, initialColor)
                val alertDialog = e9.b_2(context)
                val alertParams = alertDialog.y as i.d_2
                alertParams.d = title
                alertDialog.C(cancelText, null)
                val customView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
                alertParams.q = customView
                val colorPickerView = customView.findViewById<ColorPickerView>(R.id.colorPicker)
                val colorView = customView.findViewById<MaterialCardView>(R.id.colorView)
                val savedColorsRV = customView.findViewById<RecyclerView>(R.id.recentColorsRV)
                val initColor: Int
                // When od.l_2.R returns true for the string, grey_500 is used and the string is
                // not parsed.
                if (!od.l_2.R(initialColor)) {
                    initColor = Color.parseColor(initialColor)
                } else {
                    initColor = context.getColor(R.color.grey_500)
                }
                colorView.setCardBackgroundColor(initColor)
                colorPickerView.setColor(initColor)
                // Moving the picker updates the preview card.
                colorPickerView.setColorListener(CompositeFunction(0, colorView))

                // Set up the RecyclerView for recent colors
                val editorUtils = DelegatingHandler(context)
                // This same DelegatingHandler is passed to the OK handler, so loading and later
                // updates of recent colours go through one instance.
                val recentColors = editorUtils.loadRecentColors()
                val mainListAdapter = MainListAdapter(recentColors)
                mainListAdapter.shapeKind = ShapeKind.SQUARE
                // A tap on a recent colour goes to both the picker and the preview card.
                mainListAdapter.actions = ColorPreviewHolder(6, colorPickerView, colorView)
                val layoutManager = FlexboxLayoutManager(context)
                savedColorsRV.setLayoutManager(layoutManager)
                savedColorsRV.setAdapter(mainListAdapter)

                // Set up logic for the dialog buttons
                alertDialog.D(
                okText, MultiActionClickListener(colorPickerView, colorDialogParams, editorUtils, 0))
                val dialog = alertDialog.i()
                // alert is read before show(), but its buttons are only touched after show(). A
                // null button is skipped.
                val alert = dialog.C
                dialog.show()
                // Button colours can only be changed once the dialog is shown
                val buttonColor1 = dialog.context.getColor(R.color.positiveButtonTextColor)
                alert.i
                    ?.setTextColor(buttonColor1)
                val buttonColor2 = dialog.context.getColor(R.color.negativeButtonTextColor)
                alert.l
                    ?.setTextColor(buttonColor2)
            }
        }
    }
}
