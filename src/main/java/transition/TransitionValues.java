/*
 * Holds the captured property values of one view for a transition, keyed by name in a map, along
 * with a list of targets. Two instances are equal when they refer to the same view object and have
 * equal value maps. Targets play no part in equality or hashing.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import util.ToStringHelper;

public final class TransitionValues {
    public final View view;
    public final ArrayList targets = new ArrayList();
    public final HashMap values = new HashMap();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            View view = transitionValues.view;
            // The view is compared by identity and the map by content.
            if (this.view == view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals: the same view and equal maps give the same hash. A null view throws
        // here.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public final String toString() {
        String stringBuilder = "TransitionValues@" +
                Integer.toHexString(hashCode()) +
                ":\n";
        // Output is a header line, a view line and a values line, then one indented key: value
        // line per entry.
        String printableString = ToStringHelper.addLine((stringBuilder + "    view = " + this.view + "\n"), "    values:");
        HashMap hashMap = this.values;
        // Keys are cast to String, so a key of any other type throws ClassCastException while
        // printing.
        for (String addLine : (Set<String>) hashMap.keySet()) {
            printableString = printableString + "    " + addLine + ": " + hashMap.get(addLine) + "\n";
        }
        return printableString;
    }
}
