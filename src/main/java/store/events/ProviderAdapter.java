/*
 * General-purpose adapter around one delegate object whose real type is fixed by the constructor
 * used. Each method casts the delegate to the type it needs, so only the methods matching that
 * type work, and any other throws ClassCastException. Roles shown here include an accessibility
 * node provider, an atomic store-state flow, a content-info builder and a WebView provider factory
 * wrapper. It can also act as a session writer flushed on demand and as a provider of the package
 * name.
 */
package store.events;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderCompat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.webkit.WebView;

import app.common.FactoryAdapter;

import checks.KotlinChecks;

import clip.ContentDescriptor;

import kotlin.NoWhenBranchMatchedException;
import com.google.android.gms.internal.ads.ku1;

import content.ContentBuilder;
import content.ContentPayload;

import flow.AtomicStateFlow;
import flow.internal.NullSymbols;

import inject.InstanceFactory;
import inject.ValueProvider;

import input.InputContentApi25;

import markers.Marker;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import session.FlushTarget;
import session.SessionWriter;

import state.DataState;
import state.EmptyState;
import state.FailedState;
import state.FinalState;
import state.StoreState;

import support.EmptyDelegate;

import webkit.BoundaryCasts;

public class ProviderAdapter implements InstanceFactory, ContentBuilder, FactoryAdapter, FlushTarget {
    public final Object delegate;

    /**
     * Kind 3 picks a node provider by API level (26 and up, or older), kind 9 an AtomicStateFlow
     * starting at EmptyState, and every other kind an EmptyDelegate.
     */
    public ProviderAdapter(int kind) {
        switch (kind) {
            case 3:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new NodeProviderApi26(this);
                    return;
                } else {
                    this.delegate = new NodeProviderCompat(this);
                    return;
                }
            case 9:
                this.delegate = new AtomicStateFlow(EmptyState.INSTANCE);
                return;
            default:
                this.delegate = new EmptyDelegate();
                return;
        }
    }

    @Override
    public void flush() {
        SessionWriter writer = (SessionWriter) this.delegate;
        // Nothing pending means nothing to commit; otherwise it commits and then resets, in that
        // order.
        if (writer.pending != null) {
            writer.commit();
            writer.reset();
        }
    }

    @Override
    public String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * Always null here, as is getRightItem; onRequestAction always reports false.
     */
    public NodeInfo getLeftItem(int virtualViewId) {
        return null;
    }

    public NodeInfo getRightItem(int focus) {
        return null;
    }

    /**
     * Valid only for the kind 9 delegate.
     */
    public StoreState getState() {
        return (StoreState) ((AtomicStateFlow) this.delegate).getValue();
    }

    @Override
    public void setUri(Uri uri) {
        ku1.x((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public ContentPayload build() {
        // Builds the platform ContentInfo and wraps it twice, so callers get a ContentPayload.
        return new ContentPayload(new ContentInfoWrapper(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public void setFlags(int flags) {
        ku1.w((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw result is cast to the boundary interface through BoundaryCasts; getProfileStore
        // and getStatics do the same.
        return (WebViewProviderBoundaryInterface) BoundaryCasts.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryCasts.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryCasts.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public Object get() {
        Context context = (Context) ((ValueProvider) this.delegate).get();
        String packageName = context.getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name is turned into an explicit NullPointerException rather than
        // returned.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public boolean onRequestAction(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    /**
     * Lock-free update: read the state, choose the next one, and retry until compareAndSet still
     * sees the value read. Failed or empty states are replaced outright, and data only by a higher
     * version. With current version 3, a new version 2 keeps version 3, while a new version 4
     * wins. A FinalState is never replaced, and any other state type throws.
     */
    public void updateState(StoreState newState) {
        AtomicStateFlow stateFlow = (AtomicStateFlow) this.delegate;
        Object current;
        Object next;
        do {
            current = stateFlow.getValue();
            StoreState currentState = (StoreState) current;
            next = currentState;
            // Failed and empty states are always replaced; data only by a newer version.
            if (!(next instanceof FailedState) && !KotlinChecks.areEqual(next, EmptyState.INSTANCE)) {
                if (!(next instanceof DataState)) {
                    if (!(next instanceof FinalState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (newState.version > currentState.version) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            Marker nullMarker = NullSymbols.NULL;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!stateFlow.compareAndSet(current, next));
    }

    @Override
    public void setExtras(Bundle bundle) {
        ku1.y((ContentInfo.Builder) this.delegate, bundle);
    }

    /**
     * Uses the given object as is; the caller decides which methods are usable.
     */
    public ProviderAdapter(Object obj) {
        this.delegate = obj;
    }

    public ProviderAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // API 25 and up uses InputContentApi25; older releases use a ContentDescriptor.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentApi25(uri, clipDescription, uri2);
        } else {
            this.delegate = new ContentDescriptor(uri, clipDescription, uri2, 16);
        }
    }

    public ProviderAdapter(ClipData clipData, int source) {
        this.delegate = ku1.o(clipData, source);
    }
}
