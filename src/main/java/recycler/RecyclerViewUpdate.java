package recycler;

/** One adapter update: cmd 1 add, 2 remove, 4 update, 8 move, over itemCount items from positionStart. */
public final class RecyclerViewUpdate {
    public int cmd;
    public int positionStart;
    public int itemCount;
}
