/*
 * A two-argument function whose behaviour depends on kind, with target holding the object that
 * behaviour works on. Kind 0 paints a card with the colour given as the first argument. Kind 1
 * searches a text from a start index for the earliest place where any string in the target list
 * matches, and returns the index and the match length, or null if nothing matches. Any other kind
 * folds one coroutine context element into a running count while checking that a flow emission
 * comes from the collector's own context.
 */
package app.screen;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import text.TextOps;
import kotlin.text.StringsKt;

import coroutines.ChildHandle;
import coroutines.Job;
import coroutines.JobSupport;

import kotlin.Pair;
import kotlin.Unit;

import coroutines.ScopeCoroutine;

public final class CompositeFunction implements Function2 {
    /**
     * Picks the branch in invoke and so fixes what type target must have: a MaterialCardView for
     * 0, a List of String for 1, a flow.SafeCollector otherwise.
     */
    public final int kind;

    public final Object target;

    public CompositeFunction(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                MaterialCardView cardView = (MaterialCardView) target;

                // The boxed colour is unboxed, so a null first argument throws
                // NullPointerException.
                int color = (int) arg1;

                String str = (String) arg2;

                // The string argument is otherwise ignored, but a null one still throws here.
                Intrinsics.checkNotNullParameter(str, "<unused var>");

                cardView.setCardBackgroundColor(color);

                return Unit.INSTANCE;
            case 1:
                List listOfStrings = (List) target;
                CharSequence charSequence = (CharSequence) arg1;

                int currentPos = (int) arg2;

                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                Pair match;
                // A single delimiter goes straight to TextOps.indexOf; lists of any other size
                // take the position-by-position scan below.
                if (listOfStrings.size() == 1) {
                    Iterator iterator = listOfStrings.iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("List is empty.");
                    }

                    Object single = iterator.next();

                    if (iterator.hasNext()) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }

                    String delimiter = (String) single;
                    int indexOf = TextOps.indexOf(charSequence, delimiter, currentPos, 4);
                    match = indexOf >= 0 ? new Pair(Integer.valueOf(indexOf), delimiter) : null;
                } else {
                    // A negative start is clamped to 0; a start past the text end makes the range
                    // empty, and the scan returns null.
                    int position = currentPos < 0 ? 0 : currentPos;
                    int length = charSequence.length();

                    // IntRange includes both ends, so position equal to the length is also tried,
                    // where only an empty candidate can match.
                    IntProgression range = new IntRange(position, length);

                    boolean isString = charSequence instanceof String;
                    int last = range.getLast();
                    Pair found = null;
                    // The two loops differ only in that a String text uses the String overload of
                    // regionMatches; both compare case-sensitively.
                    if (isString) {
                        while (true) {
                            if (position <= last) {
                                // At each position the candidates are tried in list order and the
                                // first match wins. A candidate that would run past the text end
                                // does not match there.
                                Iterator candidates = listOfStrings.iterator();
                                Object element;
                                while (true) {
                                    if (candidates.hasNext()) {
                                        element = candidates.next();
                                        String candidate = (String) element;

                                        if (StringsKt.regionMatches(candidate, 0, (String) charSequence, position, candidate.length(), false)) {
                                            break;
                                        }
                                    } else {
                                        element = null;
                                        break;
                                    }
                                }

                                String matched = (String) element;
                                if (matched != null) {
                                    found = new Pair(Integer.valueOf(position), matched);

                                    break;
                                } else if (position == last) {
                                    break;
                                } else {
                                    position++;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        while (true) {
                            if (position <= last) {
                                Iterator candidates = listOfStrings.iterator();
                                Object element;
                                while (true) {
                                    if (candidates.hasNext()) {
                                        element = candidates.next();
                                        String candidate = (String) element;

                                        if (StringsKt.regionMatches(candidate, 0, charSequence, position, candidate.length(), false)) {
                                            break;
                                        }
                                    } else {
                                        element = null;
                                        break;
                                    }
                                }
                                String matched = (String) element;
                                if (matched != null) {
                                    found = new Pair(Integer.valueOf(position), matched);
                                    break;
                                } else if (position == last) {
                                    break;
                                } else {
                                    position++;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    match = found;
                }
                // The matched string is replaced by its length: the "xab" example returns (1, 2).
                return match == null ? null : new Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
            default:

                // The fold counts elements of the emission context that equal the collector's,
                // with the count as the first argument.
                flow.SafeCollector collector = (flow.SafeCollector) target;
                int count = (int) arg1;

                coroutines.KeyedElement element = (coroutines.KeyedElement) arg2;
                coroutines.ElementKey key = element.getKey();
                coroutines.KeyedElement collectElement = collector.collectContext.get(key);
                // For the job key, the emitting job is walked up through ScopeCoroutine parents until it
                // reaches the collector's job or a non-ScopeCoroutine job. Ending anywhere else means
                // emission from another coroutine, and it throws.
                if (key == coroutines.JobKey.KEY) {
                    Job collectJob = (Job) collectElement;

                    Job emissionJob = (Job) element;
                    while (true) {
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        } else if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                            break;
                        } else {
                            ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                            // The parent comes through the JobSupport field updater; a missing
                            // handle ends the walk with null.
                            ChildHandle parentHandle = (ChildHandle) JobSupport.parentHandleUpdater.get(scopeCoroutine);
                            emissionJob = parentHandle != null ? parentHandle.getParent() : null;
                        }
                    }

                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());

                    }

                    // The job element is counted only when the collector has a job. With no job on
                    // either side the walk ends at null, nothing throws, and the count stays the
                    // same.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatch sets the count to Integer.MIN_VALUE, and each later call adds at
                    // most one, so it stays negative for any realistic context size.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
        }

    }
}
