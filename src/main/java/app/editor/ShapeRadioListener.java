/*
 * Turns the checked radio button of the shapes dialog into a shape and sets it on the fragment's
 * editorActivity, which has to be non-null whenever a button is checked.
 */
package app.editor;

import android.widget.RadioGroup;

import com.spectrem.android.screen.recorder.free.R;

/**
 * RadioGroup listener that passes the chosen shape to the editor of ShapeOptionsFragment.
 */
public final class ShapeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ShapeOptionsFragment fragment;

    public ShapeRadioListener(ShapeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any unmatched id, including the -1 a RadioGroup reports when it is cleared, selects the
        // default shape.
        switch (checkedId) {
            case R.id.rectRadioButton:
                fragment.editorActivity.setShape(shapes.ShapeTypes.RECTANGLE);
                break;
            case R.id.ovalRadioButton:
                fragment.editorActivity.setShape(shapes.ShapeTypes.OVAL);
                break;
            case R.id.lineRadioButton:
                fragment.editorActivity.setShape(shapes.ShapeTypes.LINE);
                break;
            case R.id.arrowRadioButton:
                // Arrow is the only case that builds a new shape object on each selection; the
                // others pass shared constants.
                fragment.editorActivity.setShape(new shapes.ArrowShape());
                break;
            default:
                fragment.editorActivity.setShape(shapes.ShapeTypes.DEFAULT);
                break;
        }
    }
}
