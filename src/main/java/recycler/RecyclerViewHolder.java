package recycler;

import android.view.View;

import java.util.List;

/**
 * RecyclerView.ViewHolder under another name: see app.recycler.RecyclerViewHolder. position, flags (2
 * update, 8 removed, 128 ignored, 1024 no payloads) and payloads are as the adapter-update roles keep them.
 */
public class RecyclerViewHolder extends app.recycler.RecyclerViewHolder {
    public int position;
    public int flags;
    public List payloads;
    public List unmodifiablePayloads;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
