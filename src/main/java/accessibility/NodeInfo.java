/*
 * Wraps a platform node object so it can be used as an androidx accessibility node.
 */
package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** androidx AccessibilityNodeInfoCompat. */
public class NodeInfo extends AccessibilityNodeInfoCompat {
    public NodeInfo(Object info) {
        super(info);
    }
}
