/*
 * Carries out a dialog button press according to kind, casting the three captured objects to
 * whatever that action needs. The colour action sets the whiteboard brush, stores it in
 * preferences, and rewrites the recent-colours JSON list: one near-duplicate is dropped, the list
 * is capped and the new hex goes first. The delete actions remove the file, and for videos its
 * MediaStore row, then close the sheet and reload the fragment's list. The which argument is never
 * read.
 */
package app.screen;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.editor.ImageDialogClickListener;
import app.editor.DelegatingHandler;
import app.sheet.SheetDialog;

import callbacks.ColorPickCallback;

import dialogs.ColorDialogParams;

import com.android.screen.recorder.colorpicker.ColorPickerView;
import com.android.screen.recorder.fragments.RecordingsFragment;
import com.android.screen.recorder.fragments.ScreenshotsFragment;
import com.android.screen.recorder.fragments.WhiteboardFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import text.TextOps;

import org.json.JSONArray;

import util.ColorUtils;

/**
 * Dialog handler picked by kind. 0 applies a picked brush colour and records it in recent colours;
 * 2 deletes a screenshot from its sheet;
 * any other value deletes a recording through MediaStore.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * The types of first, second and third depend on kind; passing the wrong ones throws
     * ClassCastException in onClick.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ColorPickerView colorPickerView = (ColorPickerView) first;

                ColorDialogParams listenerHolder = (ColorDialogParams) second;
                DelegatingHandler colorHandler = (DelegatingHandler) third;

                int color = colorPickerView.getColor();

                String hexColor = ColorUtils.toHex(color);

                ColorPickCallback brushListener = (ColorPickCallback) listenerHolder.listener;
                WhiteboardFragment fragment = (WhiteboardFragment) brushListener.fragment;
                SharedPreferences.Editor edit = (SharedPreferences.Editor) brushListener.editor;
                fragment.brushColor = color;
                fragment.drawingView.setBrushColor(color);
                // The brush colour is saved through the callback's own editor; apply writes
                // asynchronously.
                edit.putInt("brushColor", color);
                edit.apply();
                // Copied into an ArrayList so that entries can be removed and inserted before the
                // list is saved again.
                ArrayList recentColors = new ArrayList(colorHandler.loadRecentColors());
                Iterator iterator = recentColors.iterator();
                int index = 0;
                // Find the first saved color within 50 per channel of the picked one
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        String savedHex = (String) next;

                        Intrinsics.checkNotNullParameter(savedHex, "color2");
                        // If TextOps.isBlank holds for a string, that colour counts as 0 instead of being
                        // parsed.
                        int pickedColor = TextOps.isBlank(hexColor) ? 0 : Color.parseColor(hexColor);
                        int savedColor = TextOps.isBlank(savedHex) ? 0 : Color.parseColor(savedHex);

                        int pickedRed = Color.red(pickedColor);

                        int pickedGreen = Color.green(pickedColor);

                        int pickedBlue = Color.blue(pickedColor);


                        int savedRed = Color.red(savedColor);
                        int savedGreen = Color.green(savedColor);
                        int savedBlue = Color.blue(savedColor);
                        // Each channel must be within 50 of the saved one. For example, picked
                        // (255,128,64) against saved (224,144,112) matches, because blue 64 lies
                        // within 62..162.
                        if (pickedRed >= savedRed - 50 && pickedRed <= savedRed + 50 && pickedGreen >= savedGreen - 50 &&
                                pickedGreen <= savedGreen + 50 && pickedBlue >= savedBlue - 50 && pickedBlue <= savedBlue + 50
                        ) {
                            break;
                        }
                        index++;
                    } else {
                        index = -1;
                        break;
                    }
                }
                // Only the first close colour is removed, so the new pick replaces it rather than
                // standing next to a near copy; later close colours stay.
                if (index >= 0) {
                    recentColors.remove(index);
                }
                // Dropping the oldest entry at ten or more keeps a list of ten at ten after the
                // insert; a list that is already longer keeps its size.
                if (recentColors.size() >= 10) {
                    recentColors.remove(recentColors.size() - 1);
                }
                // The newest colour goes to index 0, so the list runs from most to least recent.
                recentColors.add(0, hexColor);
                String finalArray = new JSONArray(recentColors).toString();
                Intrinsics.checkNotNullExpressionValue(finalArray, "toString(...)");
                // The recent colours go to the handler's preferences, through an editor separate
                // from the brush one.
                SharedPreferences.Editor fileEdit = ((SharedPreferences) colorHandler.preferences).edit();
                fileEdit.putString("recent_colors", finalArray);
                fileEdit.apply();
                return;
            case 2:
                ScreenshotsFragment screenshotsFragment = (ScreenshotsFragment) first;
                // The viewer's delete; once deleted, the sheet closes and the grid reloads.
                if (ImageDialogClickListener.deleteImage(screenshotsFragment.requireContext(), (String) second)) {
                    ((SheetDialog) third).dismiss();
                    // The grid reloads only after a successful delete; on failure the sheet stays
                    // open.
                    screenshotsFragment.loadScreenshots();
                }
                return;
            default:
                RecordingsFragment recordingsFragment = (RecordingsFragment) first;
                String videoPath = (String) second;

                SheetDialog bottomSheetDialog = (SheetDialog) third;

                // The video's MediaStore row is found by matching its _data column against the
                // absolute path.
                String[] projection = new String[]{"_id"};
                String[] selectionArgs = new String[]{new File(videoPath).getAbsolutePath()};

                Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = recordingsFragment.requireActivity().getContentResolver();
                Cursor query = resolver.query(baseUri, projection, "_data = ?", selectionArgs, null);
                if (query.moveToFirst()) {
                    int idIndex = query.getColumnIndexOrThrow(projection[0]);
                    // The content URI for the row is built from its _id.
                    Uri uriToDelete = ContentUris.withAppendedId(baseUri, query.getLong(idIndex));
                    try {
                        // The row is deleted first, then the file; the result of the file delete
                        // is not checked, so success is reported once the resolver call returns.
                        resolver.delete(uriToDelete, null, null);
                        File file = new File(videoPath);
                        file.delete();

                        Toast.makeText(recordingsFragment.requireContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        recordingsFragment.loadRecordings();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(recordingsFragment.requireContext(), "Error Deleting Video", Toast.LENGTH_SHORT).show();
                    }

                    // The sheet closes whether the delete succeeded or threw.
                    bottomSheetDialog.dismiss();
                } else if (new File(videoPath).delete()) {
                    // A file the media scanner has not indexed has no row: only the file goes.
                    Toast.makeText(recordingsFragment.requireContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    recordingsFragment.loadRecordings();
                    bottomSheetDialog.dismiss();
                } else {
                    // Neither a row nor a deletable file exists, so the sheet stays open.
                    Toast.makeText(recordingsFragment.requireContext(), "File Not found", Toast.LENGTH_SHORT).show();
                }

                query.close();
                return;

        }

    }
}
