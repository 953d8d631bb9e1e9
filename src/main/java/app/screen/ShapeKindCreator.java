package app.screen;

import android.os.Parcel;
import android.os.Parcelable;

/** ShapeKind's Parcelable.Creator: a kind is written as its name. */
public final class ShapeKindCreator implements Parcelable.Creator<ShapeKind> {

    @Override
    public ShapeKind createFromParcel(Parcel source) {
        return ShapeKind.valueOf(source.readString());
    }

    @Override
    public ShapeKind[] newArray(int size) {
        return new ShapeKind[size];
    }
}
