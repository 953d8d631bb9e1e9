package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.screen.ShapeKind;

/**
 * Merged Parcelable.Creator; kind picks the type it creates. 18 = ShapeKind, written as its name.
 */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            default:
                return ShapeKind.valueOf(source.readString());
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            default:
                return new ShapeKind[size];
        }
    }
}
