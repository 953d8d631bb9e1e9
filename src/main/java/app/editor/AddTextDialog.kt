/*
 * Shows a full-screen dialog for entering text. The text field is prefilled with the text and
 * colour from the dialog's arguments, and a horizontal colour list sits beside it. onViewCreated
 * fills the public fields and forces the soft keyboard open. A tap on the done view goes to
 * ClickDispatcher with DONE_ACTION. That handler reads inputField, inputMethodManager, colorCode
 * and textListener from this dialog, so those fields must be set before the done view can be
 * tapped.
 */
package app.editor

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.IndexedClickCallback
import app.media.MultiViewAdapter
import com.spectrem.android.screen.recorder.free.R

class AddTextDialog : DialogFragment() {

    companion object {
        /**
         * Selects branch 0 of ClickDispatcher.onClick, which hides the keyboard, dismisses this
         * dialog and reports the text.
         */
        const val DONE_ACTION = 0
    }

    /**
     * These fields stay null until onViewCreated runs, and ClickDispatcher dereferences them with
     * !!.
     */
    var inputField: EditText? = null
    var doneView: TextView? = null
    var inputMethodManager: InputMethodManager? = null
    /**
     * Holds the colour applied to the text and later passed to textListener; Bundle.getInt gives 0
     * when "extra_color_code" is absent.
     */
    var colorCode: Int = 0
    /**
     * Assigned from outside; while it is null, pressing done still hides the keyboard and
     * dismisses, but nothing is reported.
     */
    var textListener: UpdateListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.add_text_dialog, container,false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // MATCH_PARENT in both directions makes the dialog window fill the screen, and the
            // transparent background lets the inflated layout supply the visible backdrop.
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        inputField = view.findViewById(R.id.add_text_edit_text)
        inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        doneView = view.findViewById(R.id.add_text_done_tv)
        val addTextColorPickerRecyclerView: RecyclerView =
            view.findViewById(R.id.add_text_color_picker_recycler_view)!!
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        addTextColorPickerRecyclerView.layoutManager = layoutManager
        val colorPickerAdapter: MultiViewAdapter = MultiViewAdapter(activity)
        // The adapter's click binding is built with index 2 and this dialog as its target.
        colorPickerAdapter.binding = IndexedClickCallback(2, this)
        addTextColorPickerRecyclerView.adapter = colorPickerAdapter


        //Setting Input Text and Color
        val args = requireArguments()
        // requireArguments() throws IllegalStateException when the dialog was shown without
        // arguments.
        inputField!!.setText(args.getString("extra_input_text"))
        colorCode = args.getInt("extra_color_code")
        inputField!!.setTextColor(colorCode)

        //Setting Keyboard to Visible
        inputMethodManager!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        //OnClick For Done View
        doneView!!.setOnClickListener(ClickDispatcher(DONE_ACTION,this))
    }

}
