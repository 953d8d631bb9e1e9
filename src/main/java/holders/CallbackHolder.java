package holders;

import widget.MenuCallbackHolder;

/** The item-click listener an action bar sets on its Toolbar; target is that action bar (actionbar.PacketType). */
public final class CallbackHolder implements MenuCallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
