/*
 * A Kotlin Function1 whose behaviour is picked by kind, fixed at construction. Twenty branches
 * cover hex formatting, JSON descriptor and text building, a datastore corruption fallback,
 * context and view unwrapping, navigation graph lookups and view model creation. Each branch casts
 * its argument to the type it needs, so an instance must only receive that type; kinds 8 and 15
 * ignore the argument.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.SavedStateHandleSupport;

import com.spectrem.android.screen.recorder.free.R;

import coroutines.ContextElement;
import datastore.StoreCorruptionException;
import descriptors.DescriptorBuilder;
import jobs.JobElement;
import jsonelements.DeferredDescriptor;
import jsonelements.JsonValue;
import jsonprint.JsonQuoting;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lambdas.DescriptorFactory;
import navhost.HostNavigator;
import navigation.ControllerViewModel;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavigationController;
import savedstate.HandleViewModel;
import sessions.SessionConfigs;
import viewmodel.ViewModelExtras;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;

public final class MultiFunction implements Function1 {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                    // Masks to 0..255 so negative bytes still format as two hex digits, e.g.
                    // (byte) -1 gives ff and 10 gives 0a.
                    int i = ((byte) arg) & 0xFF;
                    return String.format("%02x", Arrays.copyOf(new Object[]{i}, 1));
            }
            case 1: {
                    DescriptorBuilder builder = (DescriptorBuilder) arg;
                    // Declares five elements, one per JSON value kind, in this order; each gets a
                    // DeferredDescriptor over a factory coded 3 through 7.
                    DescriptorFactory primitiveFactory = new DescriptorFactory(3);
                    DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(primitiveFactory));
                    DescriptorFactory nullFactory = new DescriptorFactory(4);
                    DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(nullFactory));
                    DescriptorFactory literalFactory = new DescriptorFactory(5);
                    DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(literalFactory));
                    DescriptorFactory objectFactory = new DescriptorFactory(6);
                    DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(objectFactory));
                    DescriptorFactory arrayFactory = new DescriptorFactory(7);
                    DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(arrayFactory));
                    return Unit.INSTANCE;
            }
            case 2: {
                    Map.Entry entry = (Map.Entry) arg;
                    StringBuilder builder = new StringBuilder();
                    // Builds key:value text with the key quoted and the value in its toString
                    // form.
                    JsonQuoting.appendQuoted((String) entry.getKey(), builder);
                    return builder.append(':').append((JsonValue) entry.getValue()).toString();
            }
            case 3: {
                    StoreCorruptionException ex = (StoreCorruptionException) arg;
                    // Logs the corruption and yields the default configs in place of the
                    // unreadable ones.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    return SessionConfigs.defaultConfigs;
            }
            case 4:
                    // True exactly when the argument is null.
                    return Boolean.valueOf(arg == null);
            case 5: {
                    ContextElement element = (ContextElement) arg;
                    // Narrows to JobElement, or null for any other element.
                    return element instanceof JobElement ? (JobElement) element : null;
            }
            case 6: {
                    Context context = (Context) arg;
                    // Steps one level into a wrapper: returns the base context, or null when arg
                    // is not a ContextWrapper or has no base.
                    ContextWrapper wrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                    Context base;
                    if (wrapper == null || (base = wrapper.getBaseContext()) == null) {
                        return null;
                    }
                    return base;
            }
            case 7: {
                    Context context = (Context) arg;
                    if (context instanceof ContextWrapper) {
                        // Same unwrapping as kind 6, returning getBaseContext as is.
                        return ((ContextWrapper) context).getBaseContext();
                    }
                    return null;
            }
            case 8:
                    // The argument is unused, and each call creates a fresh view model.
                    return new ControllerViewModel();
            case 9: {
                    Context context = (Context) arg;
                    // Identical to kind 6.
                    ContextWrapper wrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                    Context base;
                    if (wrapper == null || (base = wrapper.getBaseContext()) == null) {
                        return null;
                    }
                    return base;
            }
            case 10: {
                    Context context = (Context) arg;
                    // Returns the context only when it is itself an Activity; wrappers are not
                    // looked into here.
                    if (context instanceof Activity) {
                        return (Activity) context;
                    }
                    return null;
            }
            case 11: {
                    Destination destination = (Destination) arg;
                    // Returns the parent graph, or null when the destination has no parent.
                    DestinationGraph parentGraph = destination.parent;
                    return parentGraph;
            }
            case 12: {
                    Destination destination = (Destination) arg;
                    DestinationGraph graph = destination instanceof DestinationGraph ? (DestinationGraph) destination : null;
                    Object startNode = null;
                    if (graph != null) {
                        // Looks up the graph's start destination by its start id; destinations
                        // that are not graphs give null.
                        startNode = graph.findNode(graph.graphInfo.startId);
                    }
                    return startNode;
            }
            case 13: {
                    View child = (View) arg;
                    ViewParent parent = child.getParent();
                    // Returns the parent as a View, or null at the top of the hierarchy where the
                    // parent is not a View.
                    View view = parent instanceof View ? (View) parent : null;
                    return view;
            }
            case 14: {
                    View view = (View) arg;
                    Object tag = view.getTag(R.id.nav_controller_view_tag);
                    // The controller may be tagged directly or through a WeakReference, whose get
                    // returns null once the reference is cleared.
                    if (tag instanceof WeakReference) {
                        return ((WeakReference) tag).get();
                    }
                    if (tag instanceof NavigationController) {
                        return (NavigationController) tag;
                    }
                    return null;
            }
            case 15:
                    return new HostNavigator.EntryViewModel();
            case 16: {
                    ViewModelExtras initializer = (ViewModelExtras) arg;
                    // Creates the saved-state handle from the extras the factory passes in.
                    return new HandleViewModel(SavedStateHandleSupport.createSavedStateHandle(initializer));
            }
            case 17: {
                    Destination destination = (Destination) arg;
                    DestinationGraph parentGraph = destination.parent;
                    // Returns the parent only when this destination is its start destination, else
                    // null.
                    if (parentGraph == null || parentGraph.graphInfo.startId != destination.info.id) {
                        return null;
                    }
                    return parentGraph;
            }
            case 18: {
                    Destination destination = (Destination) arg;
                    DestinationGraph parentGraph = destination.parent;
                    // Same check as kind 17.
                    if (parentGraph == null || parentGraph.graphInfo.startId != destination.info.id) {
                        return null;
                    }
                    return parentGraph;
            }
            default: {
                    Destination destination = (Destination) arg;
                    // Fallback for any other kind: the destination's id.
                    return destination.info.id;
            }
        }
    }
}
