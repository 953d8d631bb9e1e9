package fragment;

/** The app's Fragment base (androidx Fragment) under another name: see BaseFragment. */
public class ActivityHost extends BaseFragment {
}
