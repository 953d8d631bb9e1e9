package property;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** A View property picked by code: 6 = transition alpha (Float), 7 = clip bounds (Rect). */
public final class IndexedProperty extends Property<View, Object> {
    public final int code;

    public IndexedProperty(int code, Class type, String name) {
        super(type, name);
        this.code = code;
    }

    @Override
    public Object get(View view) {
        return code == 6 ? (Object) view.getTransitionAlpha() : view.getClipBounds();
    }

    @Override
    public void set(View view, Object value) {
        if (code == 6) {
            view.setTransitionAlpha((Float) value);
        } else {
            view.setClipBounds((Rect) value);
        }
    }
}
