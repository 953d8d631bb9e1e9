package app.floating;

/** Owner of an open floating menu; a tap on the blur backdrop closes the menu through it. */
public interface MenuController {
    void onClose();
}
