package navhost;

import androidx.lifecycle.ViewModel;

/** androidx.navigation's FragmentNavigator. */
public final class HostNavigator {
    /** FragmentNavigator's ClearEntryStateViewModel (internal there). */
    public static class EntryViewModel extends ViewModel {
    }
}
