/*
 * Exposes the shared VideoOnly media-type instance so picker requests can be limited to videos.
 */
package picker;

import androidx.activity.result.contract.ActivityResultContracts;

/** PickVisualMedia.VideoOnly (videos only) under another name. */
public final class VideoMediaType {
    public static final ActivityResultContracts.PickVisualMedia.VideoOnly INSTANCE = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
}
