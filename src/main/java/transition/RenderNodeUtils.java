/*
 * Static helpers that create and configure android.graphics.RenderNode layers, plus one that moves
 * the recorder service into the foreground. Each method forwards to a single platform call, and
 * RenderNode itself needs API 29.
 */
package transition;

import android.app.Notification;
import android.graphics.RenderNode;

import com.android.screen.recorder.service.RecorderService;

public abstract class RenderNodeUtils {

    public static RenderNode createMainLayer() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void enableOverlappingRendering(RenderNode layer) {
        // With overlapping rendering on, alpha is applied to the layer as a whole rather than to
        // each drawn item.
        layer.setHasOverlappingRendering(true);
    }

    public static void setNodeAlpha(RenderNode layer, float alpha) {
        layer.setAlpha(alpha);
    }

    public static void setNodePosition(RenderNode layer, int width, int height) {
        // Anchors the node at the origin, so width 200 and height 100 give bounds (0,0)-(200,100).
        layer.setPosition(0, 0, width, height);
    }

    public static void setNodeBounds(RenderNode layer, int left, int top, int right, int bottom) {
        layer.setPosition(left, top, right, bottom);
    }

    public static void startRecorderForeground(RecorderService service, Notification notification) {
        // The notification id must be non-zero for startForeground. A fixed id means repeated
        // calls reuse one notification.
        service.startForeground(1001, notification, 32);
    }
}
