package d7;

import java.util.HashSet;

/** Ad stand-in (no ad ever loads): the ad request being built; e = its test-device ids. */
public final class d2_2 {
    public final HashSet<String> e = new HashSet<>();
}
