package r6;

/** androidx.navigation-ui's AppBarConfiguration under its shrunk name (navigation-ui is not part of this build); ClickDispatcher does not read it. */
public final class e_2 {
}
