package app.editor;

import android.content.Context;
import android.content.SharedPreferences;

import checker.ConnectChecker;
import com.android.screen.recorder.ImageEditorActivity;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One handler class serving several roles; code picks the role and target holds the object that
 * role works on. 1: the image editor's text dialog result (target is the ImageEditorActivity). 25: holds the OverlayManager for the left-side main menu. 26: holds the
 * RecordOverlay for the right-side recording panel. 40: a live stream's connection events, handed to
 * the StreamingService (target).
 */
public final class DelegatingHandler implements UpdateListener, ConnectChecker {
    public final int code;
    public final Object target;

    public DelegatingHandler(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    /** Code 1: the text from the text dialog is added to the image in its colour. */
    @Override
    public void onUpdate(int colorCode, String text) {
        ImageEditorActivity editor = (ImageEditorActivity) this.target;
        TextStyleBuilder style = new TextStyleBuilder();
        style.withTextColor(colorCode);
        editor.getPhotoEditor().addText(text, style);
    }

    /** The colour picker's store of recent colours ("recent_colors", a JSON array of hex strings). */
    public SharedPreferences preferences;

    /** The colour picker's recent-colours role; it has no code. */
    public DelegatingHandler(Context context) {
        this(-1, context);
        this.preferences = context.getSharedPreferences("colorpicker", Context.MODE_PRIVATE);
    }

    /** The recent colours, newest first; empty when none are stored. */
    public List<String> loadRecentColors() {
        ArrayList<String> colors = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString("recent_colors", "[]"));
            for (int i = 0; i < array.length(); i++) {
                colors.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return colors;
    }

    /** Code 40: the stream's connection events go to the StreamingService. */
    @Override
    public void onConnectionStarted(String url) {
        ((ConnectChecker) this.target).onConnectionStarted(url);
    }

    @Override
    public void onConnectionSuccess() {
        ((ConnectChecker) this.target).onConnectionSuccess();
    }

    @Override
    public void onConnectionFailed(String reason) {
        ((ConnectChecker) this.target).onConnectionFailed(reason);
    }

    @Override
    public void onConnectionLost(String reason) {
        ((ConnectChecker) this.target).onConnectionLost(reason);
    }

    @Override
    public void onDisconnect() {
        ((ConnectChecker) this.target).onDisconnect();
    }

    @Override
    public void onAuthError() {
        ((ConnectChecker) this.target).onAuthError();
    }
}
