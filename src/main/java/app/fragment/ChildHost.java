/*
 * Restores a fragment view's saved state by passing a bundle through its Controller to the wrapped
 * SavedStateRegistryController.
 */
package app.fragment;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryController;

/** androidx FragmentViewLifecycleOwner: controller restores its saved state. */
public final class ChildHost {
    public Controller controller;

    /** Its SavedStateRegistryController; restoreSaveState is performRestore. */
    public static final class Controller {
        public final SavedStateRegistryController registryController;

        public Controller(SavedStateRegistryController registryController) {
            this.registryController = registryController;
        }

        public void restoreSaveState(Bundle savedState) {
            // savedState may be null when there is no earlier state to restore.
            registryController.performRestore(savedState);
        }
    }
}
