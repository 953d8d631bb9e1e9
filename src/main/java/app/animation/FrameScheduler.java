package app.animation;

import java.util.ArrayList;

import app.binding.ViewBinding;
import app.collection.IndexedMap;
import app.editor.DispatchRunnable;
import app.preview.ColorPreviewHolder;

/**
 * androidx.dynamicanimation's AnimationHandler: the running animations, their start delays, the
 * duration-scale listener, the frame scheduler and the per-frame runnable.
 */
public final class FrameScheduler {
    public Provider provider;
    public final ArrayList animations = new ArrayList();
    public final IndexedMap delays = new IndexedMap();
    public boolean listDirty;
    public ViewBinding scaleListenerHolder;
    public ColorPreviewHolder choreographerHolder;
    public DispatchRunnable frameRunnable;
    public float durationScale = 1.0f;

    /** The frame callback dispatcher: owner is the handler it belongs to. */
    public static final class Provider {
        public Object owner;
    }
}
