package navhost;

/** Stands in for androidx.navigation-ui's AppBarConfiguration (navigation-ui is not part of this build); ClickDispatcher does not read it. */
public final class AppBarConfiguration {
}
