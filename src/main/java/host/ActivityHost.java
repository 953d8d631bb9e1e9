package host;

/** The app's Fragment base (androidx Fragment) under another name: see fragment.BaseFragment. */
public class ActivityHost extends fragment.ActivityHost {
}
