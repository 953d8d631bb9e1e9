/*
 * Wraps a PhotoEditor built from a RecorderController's context, photo editor view, image view and
 * text pinch-scaling setting, and forwards each call to it. The calls cover brush and eraser
 * modes, emoji, text and image stickers, filters, undo, redo and saving to a file. b builds the
 * shape from a ShapeBuilder before setting it, and saveAsFile passes on the settings held inside a
 * SaveSettings.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import app.photo.SaveSettings;
import photo.RecorderController;
import shape.ShapeBuilder;

/**
 * The photo editor (ja.burhanrashid52 PhotoEditor) under another name, built from the
 * settings in a RecorderController. b sets the brush shape; the other members are the editor's
 * calls the app makes.
 */
public final class di0 {
    /**
     * Built once in the constructor, and every method calls this editor.
     */
    public final PhotoEditor editor;

    public di0(RecorderController builder) {
        PhotoEditor.Builder settings = new PhotoEditor.Builder(builder.context, builder.photoEditorView);
        settings.imageView = builder.imageView;
        settings.isTextPinchScalable = builder.isTextPinchScalable;
        // Only the image view and the pinch-scaling setting are copied onto the builder, so all
        // other builder options keep their defaults.
        editor = settings.build();
    }

    /** b = setShape. */
    public void b(ShapeBuilder shapeBuilder) {
        editor.setShape(shapeBuilder.build());
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        editor.setOnPhotoEditorListener(listener);
    }

    public boolean undo() {
        return editor.undo();
    }

    public boolean redo() {
        return editor.redo();
    }

    public boolean isCacheEmpty() {
        return editor.isCacheEmpty();
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        editor.setBrushDrawingMode(brushDrawingMode);
    }

    public void brushEraser() {
        editor.brushEraser();
    }

    public void addEmoji(String emoji) {
        editor.addEmoji(emoji);
    }

    public void addText(String text, TextStyleBuilder style) {
        editor.addText(text, style);
    }

    public void addImage(Bitmap image) {
        editor.addImage(image);
    }

    public void setFilterEffect(PhotoFilter filter) {
        editor.setFilterEffect(filter);
    }

    public void saveAsFile(String imagePath, SaveSettings saveSettings, PhotoEditor.OnSaveListener listener) {
        // Only saveSettings.settings reaches the editor, not the SaveSettings wrapper.
        editor.saveAsFile(imagePath, saveSettings.settings, listener);
    }
}
