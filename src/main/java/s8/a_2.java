package s8;

/** Material's styleables under their shrunk names: j = MaterialAlertDialog. */
public final class a_2 {
    public static final int[] j = com.google.android.material.R.styleable.MaterialAlertDialog;
}
