/*
 * Two shape choices that can be written to a Parcel as the constant's name; CREATOR rebuilds them
 * when reading.
 */
package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum ShapeKind implements Parcelable {
    CIRCLE,
    SQUARE;

    public static final Creator<ShapeKind> CREATOR = new ShapeKindCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writing the name means renaming a constant changes the parcelled value.
        dest.writeString(this.name());
    }
}
