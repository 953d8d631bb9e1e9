package listener;

import app.editor.ShapeOptionsFragment;
import app.media.ColorSelectListener;

/**
 * Colour-row listener picked by code; target is the sheet it serves. 1: the shape sheet's colours
 * close the sheet and become the brush colour.
 */
public final class ItemClickListener implements ColorSelectListener {
    public final int code;
    public final Object target;

    public ItemClickListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onColorSelected(int color) {
        ShapeOptionsFragment fragment = (ShapeOptionsFragment) this.target;
        if (fragment.editorActivity != null) {
            fragment.dismiss();
            fragment.editorActivity.setBrushColor(color);
        }
    }
}
