package app.editor;

import android.media.projection.MediaProjection;

/**
 * No callback is overridden, so every MediaProjection event does nothing here.
 */
public final class ProjectionCallback extends MediaProjection.Callback {
}
