/*
 * Exposes the shared ImageOnly media-type instance so picker requests can be limited to images.
 */
package picker;

import androidx.activity.result.contract.ActivityResultContracts;

/** PickVisualMedia.ImageOnly (images only) under another name. */
public final class ImageMediaType {
    public static final ActivityResultContracts.PickVisualMedia.ImageOnly INSTANCE = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
}
