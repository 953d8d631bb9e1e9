package lifecycle;

/** ProfileInstaller's DiagnosticsCallback: logCompressedProfile is a diagnostic, onProfileResult a result. */
public interface LifecycleHook {
    void logCompressedProfile();

    void onProfileResult(int code, Object data);
}
