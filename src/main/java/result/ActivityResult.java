package result;

import android.content.Intent;

/**
 * androidx ActivityResult (final there) with the result code and the returned Intent as fields, as
 * the result callbacks read them.
 */
public final class ActivityResult {
    public final int resultCode;

    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
