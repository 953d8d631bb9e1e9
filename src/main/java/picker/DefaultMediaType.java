package picker;

import androidx.activity.result.contract.ActivityResultContracts;

/** PickVisualMedia.ImageAndVideo (images and videos) under another name. */
public final class DefaultMediaType {
    public static final ActivityResultContracts.PickVisualMedia.ImageAndVideo INSTANCE = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
}
