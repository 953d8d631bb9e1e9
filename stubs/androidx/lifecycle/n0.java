package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** androidx.lifecycle's SavedStateHandleSupport under its shrunk name: b is createSavedStateHandle. */
public final class n0 {
    public static SavedStateHandle b(CreationExtras extras) {
        return SavedStateHandleSupport.createSavedStateHandle(extras);
    }
}
