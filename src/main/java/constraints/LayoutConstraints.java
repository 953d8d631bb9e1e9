package constraints;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * ConstraintLayout's ConstraintSet under another name: copyFrom is clone, and connect without a
 * target view ties a side to the parent's.
 */
public class LayoutConstraints extends ConstraintSet {

    public void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void connect(int viewId, int side, int parentSide) {
        connect(viewId, side, PARENT_ID, parentSide);
    }
}
