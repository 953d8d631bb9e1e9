/*
 * Sets up the whiteboard screen. It reads brush size, alpha and colour from the private "PREFS"
 * store, applies them to the DrawingView, and wires the eraser, colour, redo, undo, clear and
 * brush buttons to listeners that receive this fragment. The colour and brush listeners share one
 * SharedPreferences editor.
 */
package com.android.screen.recorder.fragments;

import app.editor.ActionClickListener;
import app.editor.ViewClickDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.screen.recorder.drawing.DrawingView;
import com.spectrem.android.screen.recorder.free.R;

import fragment.BaseFragment;

import listeners.WhiteboardUndoListener;

public class WhiteboardFragment extends BaseFragment {

    public DrawingView drawingView;
    /**
     * Read from "brushSize", with a default of 10 when unset.
     */
    public int brushSize;
    /**
     * Brush alpha, read from "brushOpaque", with a default of 255 when unset.
     */
    public int brushOpaque;
    /**
     * Starts at 0 and is replaced in onCreateView by the stored colour or Color.BLACK.
     */
    public int brushColor = 0;
    /**
     * false at creation and not changed anywhere in this class.
     */
    public boolean eraserOn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_whiteboard, container, false);
        drawingView = view.findViewById(R.id.drawingView);
        LinearLayout mainLayout = view.findViewById(R.id.buttons);

        // Initialize
        SharedPreferences preferences = requireActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Applying an editor with no changes writes nothing new. The editor object is kept and
        // passed to two listeners below.
        editor.apply();


        brushSize = preferences.getInt("brushSize", 10);
        brushOpaque = preferences.getInt("brushOpaque", 255);

        //saved color
        brushColor = preferences.getInt("brushColor", Color.BLACK);

        // Colour, size and alpha are pushed to the view before any button listener is attached.
        drawingView.setBrushColor(brushColor);

        drawingView.setSizeForBrush(brushSize);
        drawingView.setBrushAlpha(brushOpaque);

        ImageButton brushMode = view.findViewById(R.id.brush);

        ImageButton eraser = view.findViewById(R.id.eraser);
        eraser.setOnClickListener(new ActionClickListener(7, this, eraser));


        ImageButton color = view.findViewById(R.id.colors);
        color.setOnClickListener(new ActionClickListener(8, this, editor));

        ImageButton redo = view.findViewById(R.id.redo);
        // One listener class serves redo, undo and clear, told apart by the second argument: 0, 1
        // and 2.
        redo.setOnClickListener(new WhiteboardUndoListener(this, 0));

        ImageButton undo = view.findViewById(R.id.undo);
        undo.setOnClickListener(new WhiteboardUndoListener(this, 1));

        ImageButton clear = view.findViewById(R.id.clear);
        clear.setOnClickListener(new WhiteboardUndoListener(this, 2));

        brushMode.setOnClickListener(new ViewClickDispatcher(this, preferences, editor, 4));

        return view;
    }


}
