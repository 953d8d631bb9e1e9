package snackbar;

/** Material's SnackbarManager.Callback as an AppSnackbar gives it: shows the snackbar for a duration. */
public interface SnackbarCallback {
    void show(int duration);
}
