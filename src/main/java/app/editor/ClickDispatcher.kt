/*
 * Routes every click to one of several actions: actionId picks a branch, and each branch casts
 * target to the type that branch expects. A mismatched pair therefore fails with a
 * ClassCastException at click time. The branches cover finishing the add-text dialog, picking a
 * preview colour, starting or stopping a live stream, removing an editor view, swapping floating
 * overlay menus and panels, starting a screenshot, clearing or toggling text fields, and
 * navigating up. The dispatcher holds no state beyond the two constructor values, so one instance
 * can serve repeated clicks.
 */
package app.editor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.callbacks.IndexedClickCallback
import app.dispatch.ServiceCallback
import app.floating.BlurMenu
import app.floating.FloatingPanel
import app.floating.RecordingPanel
import app.helpers.ToastHelper
import app.media.MainListAdapter
import app.recording.RecordingState
import app.recording.RecordingStatus
import app.state.SelectionState
import com.android.screen.recorder.ScreenShotActivity
import com.android.screen.recorder.colorpicker.ColorPickerView
import com.android.screen.recorder.fragments.LiveFragment
import com.android.screen.recorder.service.StreamingService
import com.google.android.material.card.MaterialCardView
import com.spectrem.android.screen.recorder.free.R
import recorder.overlay.CaptureOverlay
import recorder.overlay.OverlayManager
import recorder.overlay.RecordOverlay
import recorder.overlay.RecordStarter
import preview.ColorPreviewHolder
import java.util.Stack

/**
 * actionId is fixed at construction and is compared again on every click; target must be the type
 * that the chosen branch casts to.
 */
class ClickDispatcher(val actionId: Int, val target: Any) : View.OnClickListener {

    /**
     * Id 12 matches no numbered branch, so it falls to the else branch, which casts target to
     * HostNavController.
     */
    constructor(navController: navhost.HostNavController, configuration: navhost.AppBarConfiguration) : this(12, navController)

    /**
     * Needed for the unchecked casts to List, ArrayList and Stack in the branches below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {

        when (actionId) {
            //AddTextDialog
            0 -> {
                target as AddTextDialog
                // The clicked view's window token is used to hide the keyboard before dismissing;
                // the field is still readable after dismiss.
                target.inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 0)
                target.dismiss()
                val inputText = target.inputField!!.text.toString()
                // Only an empty string is skipped: "" gives no callback, while "  " is not empty
                // and is reported with colorCode.
                if (TextUtils.isEmpty(inputText).not()) {
                    target.textListener?.onUpdate(target.colorCode, inputText)
                }
            }

            //Date picker
            1 ->{
                (target as com.google.android.material.datepicker.n_2).i0()
            }

            //MainListAdapter
            2 -> {
                target as MainListAdapter
                // The view's tag must be an Int index; any other tag type throws here.
                val index = v.getTag() as Int

                val colors = target.context as List<*>
                // An index at or past the list size does nothing, so a list of 3 colours ignores a
                // tag of 3.
                if (index < colors.size) {
                    val hex =
                        (if (index < colors.size) colors[index] else target.defaultColor) as String
                    (target.actions as ColorPreviewHolder?)?.run {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // read; "#FF0000" gives opaque red, and that value is pushed to both the
                        // picker and the preview card.
                        val color = Color.parseColor(hex)
                        (picker as ColorPickerView).setColor(color)
                        (preview as MaterialCardView).setCardBackgroundColor(color)
                    }
                }
            }

            //LiveFragment
            3 -> {
                target as LiveFragment
                // Requesting RECORD_AUDIO does not stop the branch; the checks below run in the
                // same click.
                if (ContextCompat.checkSelfPermission(
                        target.requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    target.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                val instance = StreamingService.instance
                // A click while streaming acts as stop: the icon is reset, the stream stops, a
                // toast shows, and the URL check below is skipped.
                if (instance != null && instance.streamController?.isStreaming == true) {
                    target.startStopButton.setImageResource(R.drawable.ic_baseline_stream_24)
                    instance.stopStream()
                    ToastHelper(
                        target.requireContext(),
                        true
                    ).show()
                    return
                }

                val url = target.urlInput.text
                // An empty URL shows an error on the layout and starts nothing; url!! throws if
                // the field's text is null.
                if (url!!.toString().isEmpty()) {
                    target.urlLayout.error = "Please Enter Server Url"
                    return
                }

                // With no service instance nothing starts; the screen capture consent intent's
                // result goes to captureLauncher.
                instance?.run {
                    // The stop icon is shown before the capture consent screen opens, because the
                    // stream only starts later in captureLauncher's result.
                    if (streamController?.isStreaming != true) {
                        target.startStopButton.setImageResource(R.drawable.ic_round_stop_24)
                        target.captureLauncher.launch(streamController?.projectionManager?.createScreenCaptureIntent())
                    }
                }
            }

            //Remove an added view from the editor
            4 -> {
                target as photo.Graphic
                // Nothing happens when graphicManager is null or the view is no longer listed, so
                // a second click on the same view does nothing.
                target.graphicManager?.run {
                    val view = target.rootView
                    val addedViews = viewState.addedViews as ArrayList<View>
                    if (addedViews.contains(view)){
                        photoEditorView.removeView(view)
                        addedViews.remove(view)
                        (viewState.redoViews as Stack<View>).push(view)
                        onPhotoEditorListener?.onViewRemoved(target.viewType, addedViews.size)
                    }
                }
            }

            //OverlayManager
            5 -> {
                target as OverlayManager
                val context = target.context
                val overlay = target.windowHelper
                // With no window helper the click is ignored; otherwise the old menu and panels
                // are hidden before new ones are built, so only one set is shown.
                if (overlay != null) {
                    target.hideMenu()
                    target.hidePanels()
                    target.menu = BlurMenu(context, SelectionState(19, target))
                    target.windowHelper!!.run {
                        // The panel's side follows the overlay position: on a 1080-pixel-wide
                        // screen, x = 300 is below 540 and fills primaryPanel, while x = 700 fills
                        // secondaryPanel.
                        if (layoutParams.x < target.metrics.widthPixels / 2) {
                            target.primaryPanel = FloatingPanel(context, layoutParams, DelegatingHandler(25,  target))
                        } else {
                            target.secondaryPanel = FloatingPanel(context, layoutParams, ServiceCallback(28,  target))
                        }
                    }
                }
            }

            //RecordOverlay
            6 -> {
                target as RecordOverlay
                val context = target.context
                val recorder = target.recorder
                // Both windowHelper and recorder must exist; if either is missing, nothing is
                // hidden or rebuilt.
                if (target.windowHelper == null || recorder == null) return

                target.hideMenu()
                target.hidePanels()
                // A new BlurMenu is stored in overlayHandle, built with a RecordStarter for this
                // overlay.
                target.overlayHandle = BlurMenu(context, RecordStarter(target))
                target.windowHelper!!.run {
                    // A null token removes every pending callback and message before hide() runs.
                    handler.removeCallbacksAndMessages(null)
                    hide()
                }
                target.windowHelper!!.run {
                    // Same left/right test as branch 5; the panel is given the recorder's duration
                    // passed through its toString to MediaUtils.formatDuration.
                    if (layoutParams.x < target.metrics.widthPixels / 2) {
                        target.panelInfo = RecordingPanel(
                            context, layoutParams,
                            MediaUtils.formatDuration(recorder.duration.toString()), IndexedClickCallback(29,  target)
                        )
                    } else {
                        target.floatingMenu = RecordingPanel(
                            context, layoutParams,
                            MediaUtils.formatDuration(recorder.duration.toString()), DelegatingHandler(26, target)
                        )
                    }
                }
                return
            }

            //CaptureOverlay
            7 -> {
                target as CaptureOverlay
                // The menu is hidden on every click, but the screenshot activity starts only when
                // the recording state is not RECORDING.
                target.hideMenu()
                if (RecordingStatus.currentState != RecordingState.RECORDING) {
                    val context = target.context
                    MediaUtils.startActivitySafely(context, Intent(context, ScreenShotActivity::class.java).apply {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }

            //BlurMenu
            8 -> {
                val blurMenu = target as BlurMenu
                // Closing is handed to the menu's owner rather than done by the menu itself.
                blurMenu.owner.onClose()
            }

            //Clear text
            9 -> {
                target as textfield.ClearTextEndIconDelegate
                // With a null editText nothing is cleared and the icon is not refreshed.
                target.editText?.apply {
                    text?.clear()
                    target.refreshIconState()
                }
            }

            10->{
                target as textfield.DropdownMenuEndIconDelegate
               // Dropdown showing and hiding is handled entirely by the delegate.
               target.showHideDropdown()
            }

            //Password visibility toggle
            11->{
                target as textfield.PasswordToggleEndIconDelegate
                target.editText?.apply {
                    // selectionEnd is read before the swap so the cursor can be put back
                    // afterwards.
                    val selection = selectionEnd
                    // Toggles between masked and plain text: a PasswordTransformationMethod is
                    // removed, and any other state, including null, becomes masked.
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    // selectionEnd is -1 when the field has no selection, and then the cursor is
                    // not set.
                    if (selection >= 0) {
                        setSelection(selection)
                    }
                    target.refreshIconState()
                }
            }

            //Navigate up
            else ->{
                // Navigate up: with exactly one destination on the back stack, a new task is
                // launched, either for a parent graph or for a rebuilt deep link stack; otherwise
                // the current destination is popped.
                target as navhost.HostNavController
                val activity = target.hostActivity
                // When destinationCountOnBackStack() returns 1, up relaunches a task instead of popping the back stack.
                if (target.destinationCountOnBackStack() == 1) {
                    val extras = activity?.intent?.extras
                    // This path runs when the launching intent carries no deep link ids; this
                    // includes a missing activity or missing extras.
                    if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                        val current = target.currentDestination!!
                        var destinationId = current.id
                        var parent = current.parent
                        // Relaunch up to the first parent whose start destination is not the current one
                        while (parent != null) {
                            // Example: current A sits in graph G whose start is A, so the walk
                            // moves to G's parent P; if P's start is not G, the task is relaunched
                            // at P. If the root is reached first, nothing happens.
                            if (parent.startDestinationId != destinationId) {
                                val args = bundleOf()
                                // The launching intent is always passed on; when its data matches
                                // a deep link in the graph, the matched arguments, with the
                                // destination's defaults added, are passed too.
                                if (activity != null && activity.intent != null && activity.intent.data != null) {
                                    val deepLinkIntent = activity.intent
                                    args.putParcelable("android-support-nav:controller:deepLinkIntent", deepLinkIntent)
                                    val graph = target.graph
                                    val request = activity.intent
                                    val match = graph.matchDeepLink(
                                        NavDeepLinkRequest(request.data, request.action, request.type),
                                    )
                                    if (match?.matchingArgs != null) {
                                        val matchingArgs = match.destination.addInDefaultArgs(match.matchingArgs)
                                        if (matchingArgs != null) {
                                            args.putAll(matchingArgs)
                                        }
                                    }
                                }
                                val builder = navhost.DeepLinkBuilder(target)
                                val destinations = builder.destinations as ArrayList<Any>
                                // The builder's destination list is replaced with just the parent
                                // found by the walk.
                                destinations.clear()
                                destinations.add(navhost.DeepLinkDestination(parent.id, null))
                                if (builder.graph != null) {
                                    builder.fillInIntent()
                                }
                                (builder.intent as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                                // The new task stack is started before this activity finishes, so
                                // the app is not left without an activity.
                                builder.createTaskStackBuilder().startActivities()
                                activity?.finish()
                                return
                            }
                            destinationId = parent.id
                            parent = parent.parent
                        }
                        return
                    }
                    if (target.handledDeepLink) {
                        // These !! hold on this path, because reaching it means the deep link id
                        // array was found in the intent extras above.
                        val intent = activity!!.intent
                        val deepLinkExtras = intent.extras!!
                        val deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                        val ids = deepLinkIds.toList()
                        val deepLinkArgs =
                            deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                        // At least two ids are needed, for example a graph and its leaf; a single
                        // id does nothing.
                        if (ids.size >= 2) {
                            var leafDestinationId = ids.last()
                            if (deepLinkArgs != null) {
                                deepLinkArgs.last()
                            }
                            val leafDestination = navhost.DestinationFinder.findDestination(leafDestinationId, target.graph, null, false)
                            // When the leaf id names a graph, the comparison uses that graph's
                            // start destination instead.
                            if (leafDestination is NavGraph) {
                                leafDestinationId = leafDestination.findStartDestination().id
                            }
                            val current = target.currentDestination
                            // The stack is rebuilt only while the deep link's target is the
                            // destination shown.
                            if (current != null && leafDestinationId == current.id) {
                                val builder = navhost.DeepLinkBuilder(target)
                                val args = bundleOf()
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                                val extrasBundle = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                                if (extrasBundle != null) {
                                    args.putAll(extrasBundle)
                                }
                                (builder.intent as Intent).putExtra("android-support-nav:controller:deepLinkExtras", args)
                                // Each id is paired with the argument bundle at the same index, or
                                // with no arguments when deepLinkArgs is null.
                                ids.forEachIndexed { index, id ->
                                    (builder.destinations as ArrayList<Any>).add(navhost.DeepLinkDestination(id, deepLinkArgs?.get(index)))
                                    if (builder.graph != null) {
                                        builder.fillInIntent()
                                    }
                                }
                                builder.createTaskStackBuilder().startActivities()
                                activity.finish()
                            }
                        }
                    }
                } else if (!target.currentBackStack.value.isEmpty()){
                    val currentDestination = target.currentDestination!!
                    target.popBackStack(currentDestination.id, true, false)
                }
                return
            }
        }

    }

}
