package savedstate;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** androidx.navigation's NavBackStackEntry.SavedStateViewModel: holds a back stack entry's SavedStateHandle. */
public class HandleViewModel extends ViewModel {
    public final SavedStateHandle handle;

    public HandleViewModel(SavedStateHandle handle) {
        this.handle = handle;
    }
}
