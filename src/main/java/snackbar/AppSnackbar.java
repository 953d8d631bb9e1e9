package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Material's Snackbar as the editor builds it around its content layout: view is the snackbar's
 * layout, duration the length asked for, and managerCallback shows it through material's show()
 * for the duration the manager hands it.
 */
public final class AppSnackbar extends BaseTransientBottomBar<AppSnackbar> {
    /** The theme attributes that make Snackbar use the Material content layout. */
    public static final int[] CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final ViewGroup view = (ViewGroup) getView();
    public int duration;
    public final AccessibilityManager accessibilityManager;
    public final SnackbarCallback managerCallback = length -> {
        setDuration(length);
        show();
    };

    public AppSnackbar(Context context, ViewGroup parent, View content,
            com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
