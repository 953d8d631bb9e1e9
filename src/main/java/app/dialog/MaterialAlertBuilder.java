/*
 * Builds AlertDialogs whose window background is a Material shape drawable. The constructor works
 * in a context themed by the materialAlertDialogTheme overlay. It reads the four background
 * insets, the fill colour and, on API 28 and later, the platform dialog corner radius, then keeps
 * the finished shape and insets in two fields. create wraps the shape in an InsetDrawable as the
 * window background. It also installs an OutsideTouchListener given the same insets, so touches on
 * the inset margin count as outside the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.spectrem.android.screen.recorder.free.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.appcompat.view.ContextThemeWrapper;

import dialog.ThemeChecks;

public final class MaterialAlertBuilder extends AlertDialog.Builder {

    public final MaterialShapeDrawable backgroundShape;
    public final Rect backgroundInsets;

    public MaterialAlertBuilder(Context context) {
        // Both helpers resolve materialAlertDialogTheme from the caller's context. The first wraps
        // that context with it and the Material overlay; the second passes the same theme id to
        // AlertDialog.Builder.
        super(resolveThemedContext(context), resolveOverlayThemeResId(context));
        Context dialogContext = getContext();
        Resources.Theme theme = dialogContext.getTheme();
        int[] noTextAppearances = new int[0];
        // The theme checks run before any attribute is read from the dialog context.
        ThemeChecks.checkCompatibleTheme(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int[] dialogAttrs = R.styleable.MaterialAlertDialog;
        ThemeChecks.checkTextAppearance(dialogContext, null, dialogAttrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, noTextAppearances);
        TypedArray attributes = dialogContext.obtainStyledAttributes(null, dialogAttrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Indexes into R.styleable.MaterialAlertDialog; each inset falls back to its default dimension.
        int insetStart = attributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = attributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = attributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = attributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled at once; the colour is read later from a second TypedArray.
        attributes.recycle();
        int layoutDirection = dialogContext.getResources().getConfiguration().getLayoutDirection();
        // Start and end are mapped to left and right by layout direction, where 1 is
        // right-to-left: with start 24 and end 16, RTL gives left 16 and right 24.
        Rect rect = new Rect(layoutDirection == 1 ? insetEnd : insetStart, insetTop, layoutDirection == 1 ? insetStart : insetEnd, insetBottom);
        this.backgroundInsets = rect;
        TypedValue surfaceValue = MaterialAttributes.resolveTypedValueOrThrow(dialogContext, R.attr.colorSurface, MaterialAlertBuilder.class.getCanonicalName());
        int surfaceResId = surfaceValue.resourceId;
        // A colour resource is resolved through the context; otherwise data holds the colour value
        // itself.
        int color = surfaceResId != 0 ? dialogContext.getColor(surfaceResId) : surfaceValue.data;
        TypedArray obtainStyledAttributes = dialogContext.obtainStyledAttributes(null, dialogAttrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Index 4 holds the background colour; when it is absent, the surface colour is used.
        int backgroundColor = obtainStyledAttributes.getColor(4, color);
        obtainStyledAttributes.recycle();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(dialogContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The elevation overlay is set up here, and the elevation itself is taken from the window
        // in create.
        shapeDrawable.initializeElevationOverlay(dialogContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Only a dimension that is not negative is applied, to all four corners; otherwise the
            // style's corner shape stays.
            if (typedValue.type == TypedValue.TYPE_DIMENSION && dimension >= 0.0f) {
                ShapeAppearanceModel.Builder shapeBuilder = shapeDrawable.getShapeAppearanceModel().toBuilder();
                shapeBuilder.setTopLeftCornerSize(dimension);
                shapeBuilder.setTopRightCornerSize(dimension);
                shapeBuilder.setBottomRightCornerSize(dimension);
                shapeBuilder.setBottomLeftCornerSize(dimension);
                shapeDrawable.setShapeAppearanceModel(shapeBuilder.build());
            }
        }
        this.backgroundShape = shapeDrawable;
    }

    private static Context resolveThemedContext(Context context) {
        TypedValue themeValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
		// 0 means no overlay theme, and then no extra ContextThemeWrapper is added.
		int overlayTheme = themeValue == null ? 0 : themeValue.data;
        Context baseContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return overlayTheme != 0 ? new ContextThemeWrapper(baseContext, overlayTheme) : baseContext;
    }

    private static int resolveOverlayThemeResId(Context context) {
        TypedValue themeValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        // Returns the same id that resolveThemedContext uses, or 0 when the attribute is absent.
        return themeValue == null ? 0 : themeValue.data;
    }

    /**
     * Sets the positive button on the builder itself.
     */
    public final void setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        // Returns nothing, unlike the builder's own setters, so the call cannot be chained.
        super.setPositiveButton(text, onClickListener);
    }

    /**
     * Sets the negative button on the builder itself.
     */
    public final void setButtonDirect(String text, DialogInterface.OnClickListener onClickListener) {
		super.setNegativeButton(text, onClickListener);
    }

    @Override 
    public final AlertDialog create() {
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable shapeDrawable = this.backgroundShape;
        if (shapeDrawable != null) {
            // Copies the decor view's elevation onto the shape so its elevation overlay matches
            // the window.
            shapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.backgroundInsets;
        // Insetting the background leaves a transparent margin between the window edge and the
        // dialog shape.
        InsetDrawable insetDrawable = new InsetDrawable(shapeDrawable, rect.left, rect.top, rect.right, rect.bottom);
        window.setBackgroundDrawable(insetDrawable);
        // The listener gets the same insets so its content bounds line up with the drawn
        // background.
        decorView.setOnTouchListener(new OutsideTouchListener(dialog, rect));
        return dialog;
    }
}
