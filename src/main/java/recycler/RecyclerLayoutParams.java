package recycler;

/** RecyclerView.LayoutParams; insetsDirty asks for the item decorations' insets again. */
public class RecyclerLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public boolean insetsDirty = true;

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
