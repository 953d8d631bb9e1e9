package result;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * androidx PickVisualMediaRequest with its settings as fields. option (picker.DefaultOption) is the
 * picker's default tab, which activity 1.8.0 always opens and takes no setting for.
 */
public final class MediaPickRequest {
    public ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType;
    public Object option;

    public PickVisualMediaRequest toRequest() {
        return new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
    }
}
