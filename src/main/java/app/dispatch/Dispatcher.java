/*
 * Dispatcher is one class that plays many roles: an int kind and a target object, both set once by
 * a constructor, decide which job an instance does, and most methods start by casting target to
 * the type their job needs. A method called on an instance whose target has another type throws
 * ClassCastException, so each caller must pair the constructor it uses with the methods it calls.
 * The roles shown here include starting a live stream from a screen-capture permission result,
 * routing menu panel events, keeping view-holder positions in step after list inserts, moves and
 * changes, parsing animation streams through a file cache, logging profile-install results,
 * querying a content provider and pushing events to session subscribers. The switch-based methods
 * (the int constructor, createFetcher, get and toString) read kind directly. Elsewhere kind is
 * only a tag. The static sharedInstance is the only state shared between instances.
 */
package app.dispatch;

import app.editor.PropertiesDialogFragment;
import app.editor.SurfaceTextureHolder;
import editor.StreamConfig;
import editor.StreamEncoder;
import app.editor.ProjectionCallback;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.android.screen.recorder.ImageEditorActivity;
import com.android.screen.recorder.fragments.LiveFragment;
import com.android.screen.recorder.service.StreamingService;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.fm1;
import executors.ExecutorShutdown;
import com.google.android.gms.internal.ads.ma_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.r71;
import com.google.android.gms.internal.ads.zw;
import com.spectrem.android.screen.recorder.free.R;

import actionbar.MenuDelegate;
import actionbar.MenuPanel;
import actionbar.PacketType;

import adclient.BannerClient;

import adlog.AdLog;

import adresult.BannerAd;

import animation.AnimationComposition;
import animation.AnimationParser;

import animlog.AnimationLog;

import banner.BannerLoader;

import callbacks.DispatchRunnable;
import callbacks.IndexedClickCallback;

import checker.ConnectChecker;

import components.ComponentSet;

import config.ConfigSource;

import constants.ConstantsHolder;

import disposables.Disposable;

import disposal.DisposalState;

import emoji.EditTextWatcher;
import emoji.EditableFactoryHolder;
import emoji.ViewBinding;

import encoder.AudioEncoder;
import encoder.EncoderClock;
import encoder.VideoEncoder;

import errors.NavigationHelper;

import event.Event;

import fetch.Fetcher;
import fetch.FetcherContext;
import fetch.FetcherFactory;
import fetch.FetcherSource;
import fetch.ResourceFetcher;

import fragment.BaseFragment;
import fragment.HostActivity;
import fragment.MenuProviderEntry;

import helpers.ChildTracker;

import holders.CallbackHolder;

import inject.ValueProvider;

import lifecycle.LifecycleHook;

import measurement.Resolver;
import measurement.ServiceOwner;
import measurement.Factory;
import measurement.ClientUtils;
import measurement.ChannelSession;
import measurement.Logger;
import measurement.CharCode;
import measurement.ServiceHost;
import measurement.CharCodeFactory;

import menu.PanelEntry;
import menu.MenuHost;
import menu.MenuPanelCallback;
import menu.MenuBuilder;
import menu.MenuState;
import menu.MenuCallbacks;

import observers.ServiceSubscription;

import overlay.OverlayCallback;

import app.media.ColorSelectListener;

import shared.CameraOverlay;

import prefs.PreferenceKeys;

import provider.ImageLoader;

import providers.ComponentProvider;

import recycler.RecyclerCache;
import recycler.RecyclerLayoutParams;
import recycler.RecyclerViewHolder;
import recycler.RecyclerViewUpdate;

import result.ActivityResult;
import result.ResultCallback;

import rtmp.RtmpConnectTask;
import rtmp.RtmpStreamer;
import rtmp.StreamController;

import rtsp.RtspConnectTask;
import rtsp.RtspStreamer;

import sink.EventSink;

import state.StateFactory;
import state.StateSource;

import stats.FrameStats;

import app.editor.DelegatingHandler;

import subjects.SessionBinder;
import subjects.SessionEntry;

import text.StringOps;
import text.TextOps;

import viewer.ProviderWrapper;
import viewer.ViewerHideTask;

import widget.CallbackMenuHolder;
import widget.MenuCallbackHolder;
import widget.PanelHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class Dispatcher implements ColorSelectListener, ImageLoader, BannerLoader, ma_2,
        MenuCallbacks, FetcherFactory, FetcherSource, ResultCallback, EventSink,
        OverlayCallback, r71, PanelHost, ServiceHost, MenuPanelCallback,
        LifecycleHook {
    /**
     * Read by the int constructor, createFetcher, get and toString to pick a branch. The other
     * methods ignore it and rely on target alone.
     */
    public final int kind;
    /**
     * The object every role delegates to. Its runtime type must match the role: for example,
     * RecyclerView for the list methods, LiveFragment for onStreamRequested, ContentProviderClient
     * (possibly null) for close and queryProvider.
     */
    public final Object target;

    /**
     * Null, empty or text longer than one character maps to CharCode.UNINITIALIZED, so "a" goes
     * through CharCodeFactory.fromChar('a') but "ab" and "" do not. TextUtils.isEmpty treats null
     * as empty, so null input does not throw.
     */
    public static Dispatcher forSingleChar(String text) {
        CharCode charCode = (TextUtils.isEmpty(text) || text.length() > 1) ?
                CharCode.UNINITIALIZED :
                CharCodeFactory.fromChar(text.charAt(0));
        return new Dispatcher(23, charCode);
    }

    /**
     * Lazily filled by getInstance. It is public and not final, so code outside this class can
     * also read or replace it.
     */
    public static Dispatcher sharedInstance;

    /**
     * The first call builds a kind 4 instance. Kind 4 falls into the int constructor's default
     * branch, so its target is a fresh SessionBinder, the type emitEvent expects. Later calls
     * return that same object.
     */
    public static Dispatcher getInstance() {
        if (sharedInstance == null) {
            Dispatcher s = new Dispatcher(4);
            sharedInstance = s;
        }
        return sharedInstance;
    }

    /**
     * Kind 18 gets an empty HashSet and every other kind a new SessionBinder. Both branches return
     * right after the assignment, so target is set exactly once, as a final field requires.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 18: {
                this.target = new HashSet<>();
                return;
            }
            default: {
                this.target = new SessionBinder();
                return;
            }
        }
    }

    /**
     * Kind 3 keeps the name from the config source as its target. A RemoteException is logged and
     * leaves the name null, so toString for this instance then returns null instead of a string.
     */
    public Dispatcher(ConfigSource configSource) {
        this.kind = 3;
        String name;
        try {
            name = configSource.getName();
        } catch (RemoteException e2) {
            AdLog.warn("", e2);
            name = null;
        }
        this.target = name;
    }

    /**
     * Target must be a ChannelSession. The logger is checked for initialisation before its tag is
     * read, and the answer comes from Log.isLoggable at DEBUG level for that tag.
     */
    public boolean isDebugLoggable() {
        Logger logger = ((ChannelSession) this.target).logger;
        ChannelSession.checkInitialized(logger);
        return Log.isLoggable(logger.getLogTag(), Log.DEBUG);
    }

    /**
     * Sends a "BANNER" request with a fresh empty Bundle and blocks the calling thread on
     * future.await() until the result is available, then casts it to BannerAd.
     */
    @Override
    public BannerAd a_6() {
        BannerClient bannerClient = (BannerClient) this.target;
        return (BannerAd) bannerClient.sendRequest(bannerClient.requestContext, null, "BANNER", null, null, 0, null, new Bundle(), null).future.await();
    }

    /**
     * The general-purpose constructor. The caller supplies both values and is responsible for
     * choosing a target whose type matches the methods it will later call.
     */
    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0. The cache becomes the target, which parseAnimation casts to ServiceCallback to write
     * and rename cache files.
     */
    public Dispatcher(ServiceCallback cache, Factory factory) {
        this.kind = 0;
        this.target = cache;
    }

    /**
     * Kind 24. The channel session becomes the target that isDebugLoggable reads its logger from.
     */
    public Dispatcher(ServiceOwner owner, ChannelSession channelSession) {
        this.kind = 24;
        this.target = channelSession;
    }

    /**
     * Kind 8. Wires the edit text to a new text watcher and installs a process-wide editable
     * factory, then keeps the pair in a ViewBinding as target.
     */
    public Dispatcher(EditText editText) {
        this.kind = 8;
        ViewBinding viewBinding = new ViewBinding();
        viewBinding.editText = editText;
        viewBinding.textWatcher = new EditTextWatcher(editText);
        editText.addTextChangedListener(viewBinding.textWatcher);
        // Double-checked creation: the outer test skips the lock once the factory exists, and the
        // inner test stops a second thread that passed the outer test at the same time from
        // building another one.
        if (EditableFactoryHolder.instance == null) {
            synchronized (EditableFactoryHolder.lock) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder holder = new EditableFactoryHolder();
                    try {
                        // Looks the class up without initialising it (second argument false). Any
                        // failure, including a missing class, is swallowed, which leaves
                        // watcherClass as it was while the factory is still created.
                        EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable th2) {
                        // the watcher class is optional; the factory works without it
                    }
                    // Assigned only after the lookup attempt, so later callers that skip the
                    // synchronized block find the watcher class already resolved or known to be
                    // absent.
                    EditableFactoryHolder.instance = holder;
                }
            }
        }
        // Every EditText passed to this constructor shares the same factory instance.
        editText.setEditableFactory(EditableFactoryHolder.instance);
        this.target = viewBinding;
    }

    /**
     * Kind 27. The client may be null when no provider answers the URI, and both close and
     * queryProvider test for that before using it.
     */
    public Dispatcher(Context context, Uri uri) {
        this.kind = 27;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Passes the listener straight on to the target.
     */
    @Override
    public final void b(na_2 listener) {
        ((zw) this.target).c(listener);
    }

    /**
     * Drops every callback and message posted with this menu as its token, which includes the
     * delayed runnable that scheduleMenuDispatch posts for it. The menu item is not used.
     */
    @Override
    public void cancelPendingMenuCallbacks(MenuBuilder menu, MenuItem menuItem) {
        ((MenuHost) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Kind 27 teardown. A null client is a no-op. Otherwise the client is closed if it is
     * AutoCloseable, shut down if it is an ExecutorService, and released in the remaining case.
     */
    @Override
    public final void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    ExecutorShutdown.close((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns, so this throw statement is never reached at run
            // time. The original Throwable, checked or not, propagates unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * A submenu is mapped to its root, and the panel holding that root is looked up. For a submenu
     * the delegate is told the panel closed and the panel is closed with true. For a root menu
     * closeAll is passed through. No matching panel means nothing happens.
     */
    @Override
    public void setMenuPanelOpen(MenuBuilder menu, boolean closeAll) {
        boolean isSubMenu;
        MenuDelegate delegate = (MenuDelegate) this.target;
        MenuBuilder rootMenu = menu.getRootMenu();
        if (rootMenu != menu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        if (isSubMenu) {
            menu = rootMenu;
        }
        MenuPanel[] menuPanelArr = delegate.panels;
        // A null panels array counts as empty, so the search loop is skipped and menuPanel stays
        // null.
        int length = menuPanelArr != null ? menuPanelArr.length : 0;
        MenuPanel menuPanel = null;
        for (int i = 0; i < length; i++) {
            MenuPanel candidate = menuPanelArr[i];
            // The first non-null panel whose menu is the same object as the root ends the search.
            // Identity, not equals, is compared.
            if (candidate != null && candidate.menu == menu) {
                menuPanel = candidate;
                break;
            }
        }
        if (menuPanel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(menuPanel.featureId, menuPanel, rootMenu);
                delegate.closePanel(menuPanel, true);
                return;
            }
            delegate.closePanel(menuPanel, closeAll);
        }
    }

    /**
     * Kind 12 treats target as an AssetManager and hands this Dispatcher to the fetcher as well.
     * Every other kind treats target as Resources and builds a Uri-to-InputStream fetcher from the
     * fetcher context.
     */
    @Override
    public Fetcher createFetcher(FetcherContext fetcherContext) {
        switch (this.kind) {
            case 12:
                return new ResourceFetcher(0, (AssetManager) this.target, this);
            default:
                return new ResourceFetcher((Resources) this.target, fetcherContext.build(Uri.class, InputStream.class));
        }
    }

    /** Kind 16 (LiveFragment's ActivityResultHandler): rtmp URLs get the RTMP controller, any other the RTSP one (protocol 1). */
    @Override
    public void onResult(Object result) {
        // All the work happens in onStreamRequested. The result object must be an ActivityResult,
        // because that method casts it.
        onStreamRequested(result);
    }

    /**
     * Runs on a screen-capture permission result. With RESULT_OK and a live StreamingService, it
     * builds a stream controller for the typed URL, prepares audio and video, starts capture into
     * a virtual display and starts the network connection. Any other result code shows a toast and
     * resets the button icon.
     */
    public void onStreamRequested(Object value) {
        int port;
        ActivityResult result = (ActivityResult) value;
        // Only RESULT_OK enters the setup. Every other result code skips straight to the toast at
        // the end.
        if (result.resultCode == Activity.RESULT_OK) {
            StreamingService streamingService = StreamingService.instance;
            // With no running service instance the method returns silently: no toast, no icon
            // change.
            if (streamingService != null) {
                LiveFragment liveFragment = (LiveFragment) this.target;
                Editable text = liveFragment.urlInput.getText();
                // Throws NullPointerException if the input field has no Editable.
                Objects.requireNonNull(text);
                String url = text.toString();
                int resultCode = result.resultCode;
                Intent intent = result.data;
                DelegatingHandler handler = streamingService.handler;
                // Endpoint and callback are stored on the service before prepareStream runs, so
                // they are in place for anything it does.
                streamingService.endpoint = url;
                streamingService.callback = liveFragment;
                streamingService.prepareStream();
                if (StringOps.startsWith(url, "rtmp")) {
                    streamingService.streamController = new StreamController(streamingService.getBaseContext(), (ConnectChecker) handler);
                    StreamController rtmpController = streamingService.streamController;
                    if (rtmpController != null) {
                        // The permission result code and Intent are parked on the controller,
                        // because MediaProjection is obtained from them further down.
                        rtmpController.resultCode = resultCode;
                        rtmpController.resultData = intent;
                    }
                } else {
                    streamingService.streamController = new StreamController(streamingService.getBaseContext(), handler, 1);
                    StreamController otherController = streamingService.streamController;
                    if (otherController != null) {
                        otherController.resultCode = resultCode;
                        otherController.resultData = intent;
                    }
                }
                StreamController createdController = streamingService.streamController;
                // A controller without a stream encoder throws here, so this path needs the GL
                // encoder. With one, the encoder is flagged running before anything starts.
                if (createdController != null) {
                    StreamEncoder streamEncoder = createdController.streamEncoder;
                    if (streamEncoder != null) {
                        streamEncoder.running = true;
                    } else {
                        throw new RuntimeException("You can't do it. You are not using Opengl");
                    }
                }
                StreamController runningController = streamingService.streamController;
                // An already streaming controller only gets a message. Control still falls through
                // to the camera preference check after the big block.
                if (runningController != null && runningController.streaming) {
                    streamingService.showMessage("Streaming Service is already running");
                } else {
                    // Audio is on unless the preference says false, and the source defaults to
                    // "Mic". "Both" prepares the microphone and adds internal audio only if that
                    // succeeded and the API level is at least 29. "Mic" prepares only the
                    // microphone. "Internal Audio" prepares only internal audio, and only on API
                    // 29+. Any other value prepares neither.
                    if (streamingService.getSharedPreferences(PreferenceKeys.getPreferencesName(streamingService), Context.MODE_PRIVATE).getBoolean("streaming_audio", true)) {
                        String source = streamingService.getSharedPreferences(PreferenceKeys.getPreferencesName(streamingService), Context.MODE_PRIVATE).getString("streaming_audio_source", "Mic");
                        boolean internalAudio = false;
                        if (source != null && source.equals("Both")) {
                            StreamController bothController = streamingService.streamController;
                            if (bothController != null && bothController.prepareMicrophone() && Build.VERSION.SDK_INT >= 29) {
                                StreamController internalController = streamingService.streamController;
                                if (internalController != null) {
                                    internalController.prepareInternalAudio();
                                }
                            }
                        } else {
                            // The preference is read again for each comparison instead of reusing
                            // source. All reads see the same key and default.
                            String string = streamingService.getSharedPreferences(PreferenceKeys.getPreferencesName(streamingService), Context.MODE_PRIVATE).getString("streaming_audio_source", "Mic");
                            if (string != null && string.equals("Mic")) {
                                StreamController micController = streamingService.streamController;
                                if (micController != null) {
                                    micController.prepareMicrophone();
                                }
                            } else {
                                String string2 = streamingService.getSharedPreferences(PreferenceKeys.getPreferencesName(streamingService), Context.MODE_PRIVATE).getString("streaming_audio_source", "Mic");
                                if (string2 != null && string2.equals("Internal Audio")) {
                                    internalAudio = true;
                                }
                                if (internalAudio && Build.VERSION.SDK_INT >= 29) {
                                    StreamController internalController = streamingService.streamController;
                                    if (internalController != null) {
                                        internalController.prepareInternalAudio();
                                    }
                                }
                            }
                        }
                    }
                    StreamController videoController = streamingService.streamController;
                    if (videoController != null) {
                        VideoEncoder videoEncoder = videoController.videoEncoder;
                        // Requests a fixed video setup. Afterwards the encoder's own width and
                        // height fields, not the literals, are copied to the stream encoder, so
                        // the stream encoder follows what the video encoder ended up with.
                        boolean prepared = videoEncoder.prepareVideo(854, 480, 60, 1228800, 0, 2, 13, -1, -1);
                        StreamEncoder streamEncoder2 = videoController.streamEncoder;
                        if (streamEncoder2 != null) {
                            streamEncoder2.videoWidth = videoEncoder.width;
                            streamEncoder2.videoHeight = videoEncoder.height;
                        }
                        // If video preparation fails, nothing is started and no message is shown.
                        // Control goes on to the camera check.
                        if (prepared) {
                            StreamController activeController = streamingService.streamController;
                            if (activeController != null) {
                                activeController.streaming = true;
                                int projectionCode = activeController.resultCode;
                                Intent projectionData = activeController.resultData;
                                // Throws when no permission Intent was stored on the controller,
                                // since MediaProjection cannot be created without it.
                                if (projectionData == null) {
                                    throw new RuntimeException("You need send intent data before startRecord or startStream");
                                }
                                VideoEncoder videoEncoder2 = activeController.videoEncoder;
                                // Set only while still zero, so whichever encoder starts first
                                // fixes one shared microsecond base (nanoTime divided by 1000) for
                                // both video and audio.
                                if (EncoderClock.startTimeUs == 0L) {
                                    EncoderClock.startTimeUs = System.nanoTime() / 1000L;
                                }
                                videoEncoder2.setActive(true);
                                videoEncoder2.prepare();
                                // The audio encoder starts only when the controller has audio
                                // enabled.
                                if (activeController.audioEnabled) {
                                    AudioEncoder audioEncoder = activeController.audioEncoder;
                                    if (EncoderClock.startTimeUs == 0L) {
                                        EncoderClock.startTimeUs = System.nanoTime() / 1000L;
                                    }
                                    audioEncoder.setActive(true);
                                    audioEncoder.prepare();
                                }
                                StreamEncoder streamEncoder3 = activeController.streamEncoder;
                                if (streamEncoder3 != null) {
                                    int streamFps = activeController.videoEncoder.fps;
                                    FrameStats frameStats = streamEncoder3.frameStats;
                                    frameStats.startMs = System.currentTimeMillis();
                                    // Integer division gives the frame interval: at 60 fps, 1000 /
                                    // 60 is 16 ms (16.67 truncated). An fps of 0 would throw
                                    // ArithmeticException.
                                    frameStats.targetIntervalMs = frameStats.frameIntervalMs = 1000 / streamFps;
                                    StreamEncoder encoderThread = activeController.streamEncoder;
                                    // Under the encoder's lock, the thread is created, flagged
                                    // started and launched. The caller then waits, ignoring
                                    // interrupts, for a permit on startSignal, so attachSurface
                                    // below runs only once that permit has been released.
                                    synchronized (encoderThread.lock) {
                                        Thread thread = encoderThread.thread = new Thread(encoderThread);
                                        encoderThread.started = true;
                                        thread.start();
                                        encoderThread.startSignal.acquireUninterruptibly();
                                    }
                                    activeController.streamEncoder.attachSurface(activeController.videoEncoder.surface);
                                }
                                StreamEncoder streamEncoder4 = activeController.streamEncoder;
                                // With a stream encoder the virtual display draws into the
                                // SurfaceTextureHolder's surface, the GL path. Without one it
                                // draws straight into the video encoder's input surface.
                                Surface surface2 = (streamEncoder4 != null ? ((SurfaceTextureHolder) streamEncoder4.surfaceHolder.target).surface : activeController.videoEncoder.surface);
                                // An existing MediaProjection is reused. A new one is made from
                                // the stored result only the first time.
                                if (activeController.mediaProjection == null) {
                                    activeController.mediaProjection = activeController.projectionManager.getMediaProjection(projectionCode, projectionData);
                                }
                                // Width and height are swapped for the display when rotation is
                                // 270, or when rotation is 90 and a stream encoder exists. So an
                                // 854x480 encoder at rotation 270 gets a 480x854 display. Both
                                // branches register a ProjectionCallback on the main looper and
                                // use density 320 with flags 0.
                                if ((activeController.streamEncoder != null && activeController.videoEncoder.rotation == 90) || activeController.videoEncoder.rotation == 270) {
                                    activeController.mediaProjection.registerCallback(new ProjectionCallback(), new Handler(Looper.getMainLooper()));
                                    MediaProjection mediaProjection = activeController.mediaProjection;
                                    VideoEncoder rotatedEncoder = activeController.videoEncoder;
                                    mediaProjection.createVirtualDisplay("Stream Display", rotatedEncoder.height, rotatedEncoder.width, 320, 0, surface2, null, null);
                                } else {
                                    activeController.mediaProjection.registerCallback(new ProjectionCallback(), new Handler(Looper.getMainLooper()));
                                    MediaProjection mediaProjection2 = activeController.mediaProjection;
                                    VideoEncoder uprightEncoder = activeController.videoEncoder;
                                    mediaProjection2.createVirtualDisplay("Stream Display", uprightEncoder.width, uprightEncoder.height, 320, 0, surface2, null, null);
                                }
                                if (activeController.audioEnabled) {
                                    // The microphone starts only after the virtual display exists,
                                    // and only when audio is enabled.
                                    activeController.microphone.start();
                                }
                                int protocol = activeController.protocol;
                                // The non-rtmp controller was built with protocol 1, so a nonzero
                                // value here selects the RTSP streamer and zero selects RTMP.
                                if (protocol != 0) {
                                    RtspStreamer rtspStreamer = (RtspStreamer) activeController.streamer;
                                    // An RTSP streamer already started ignores this call, so a
                                    // repeated request does not open a second connection.
                                    if (!rtspStreamer.started) {
                                        Matcher matcher = RtspStreamer.urlPattern.matcher(url);
                                        if (matcher.matches()) {
                                            String scheme = matcher.group(0);
                                            if (scheme == null) {
                                                scheme = "";
                                            }
                                            // Group 0 is the whole match, so a URL that starts
                                            // with "rtsps" marks the session secure.
                                            rtspStreamer.isSecure = StringOps.startsWith(scheme, "rtsps");
                                            String host = matcher.group(1);
                                            if (host == null) {
                                                host = "";
                                            }
                                            String portText = matcher.group(2);
                                            if (portText != null) {
                                                port = Integer.parseInt(portText);
                                            } else {
                                                // Without an explicit port, the default is 443 for a
                                                // secure session and 554 otherwise.
                                                port = rtspStreamer.isSecure ? 443 : 554;
                                            }
                                            String s = matcher.group(4);
                                            if (s == null || s.length() == 0) {
                                                s = "";
                                            } else {
                                                s = fm1.k("/", matcher.group(4));
                                            }
                                            String path = fm1.l("/", matcher.group(3), s);
                                            // started is set before the task is submitted, so a
                                            // new call during connecting is ignored. The
                                            // connection itself runs on a fresh single-thread
                                            // executor, off the calling thread.
                                            rtspStreamer.started = true;
                                            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                                            rtspStreamer.executor = newSingleThreadExecutor;
                                            if (newSingleThreadExecutor != null) {
                                                newSingleThreadExecutor.execute(new RtspConnectTask(rtspStreamer, host, port, path, 0));
                                            }
                                        } else {
                                            // A URL that does not fit the pattern clears started
                                            // and reports a connection failure with the expected
                                            // format.
                                            rtspStreamer.started = false;
                                            ConnectChecker rtspListener = rtspStreamer.listener;
                                            rtspListener.onConnectionFailed("Endpoint malformed, should be: rtsp://ip:port/appname/streamname");
                                        }
                                    }
                                } else {
                                    RtmpStreamer rtmpStreamer = (RtmpStreamer) activeController.streamer;
                                    VideoEncoder rtmpVideo = activeController.videoEncoder;
                                    int rotation = rtmpVideo.rotation;
                                    // At rotation 90 or 270 the stream config gets swapped
                                    // dimensions: an 854x480 encoder at rotation 90 is announced
                                    // as 480x854. Other rotations keep width and height as they
                                    // are.
                                    if (rotation != 90 && rotation != 270) {
                                        StreamConfig streamConfig = rtmpStreamer.config;
                                        streamConfig.width = rtmpVideo.width;
                                        streamConfig.height = rtmpVideo.height;
                                    } else {
                                        StreamConfig streamConfig = rtmpStreamer.config;
                                        streamConfig.width = rtmpVideo.height;
                                        streamConfig.height = rtmpVideo.width;
                                    }
                                    rtmpStreamer.config.fps = rtmpVideo.fps;
                                    if (!rtmpStreamer.started) {
                                        // The listener hears that the connection started before
                                        // the URL is checked, so a malformed URL produces
                                        // onConnectionStarted followed by onConnectionLost.
                                        rtmpStreamer.listener.onConnectionStarted(url);
                                        Matcher matcher2 = rtmpStreamer.urlPattern.matcher(url);
                                        if (matcher2.matches()) {
                                            String fullMatch = matcher2.group(0);
                                            if (fullMatch == null) {
                                                fullMatch = "";
                                            }
                                            rtmpStreamer.isSecure = StringOps.startsWith(fullMatch, "rtmps");
                                            StreamConfig hostConfig = rtmpStreamer.config;
                                            String host = matcher2.group(1);
                                            if (host == null) {
                                                host = "";
                                            }
                                            hostConfig.host = host;
                                            String portText = matcher2.group(2);
                                            // An explicit port wins. Otherwise the default is 443
                                            // for "rtmps" and 1935 for plain "rtmp".
                                            rtmpStreamer.config.port = portText != null ? Integer.parseInt(portText) : rtmpStreamer.isSecure ? 443 : 1935;
                                            StreamConfig appConfig = rtmpStreamer.config;
                                            String app = matcher2.group(3);
                                            if (app == null) {
                                                app = "";
                                            }
                                            String tail = matcher2.group(4);
                                            if (tail == null) {
                                                tail = "";
                                            }
                                            // When group 4 contains a slash, the part before the
                                            // slash found by TextOps.indexOf joins the app name.
                                            // With group 3 "live" and group 4 "sub/key", app
                                            // becomes "live/sub". With group 4 "key", app stays
                                            // "live".
                                            if (TextOps.contains(tail, "/")) {
                                                String substring = tail.substring(0, TextOps.indexOf(tail, "/", 0, 6));
                                                app = app + "/" + substring;
                                            }
                                            appConfig.app = app;
                                            StreamConfig streamNameConfig = rtmpStreamer.config;
                                            String streamName = matcher2.group(4);
                                            if (streamName == null) {
                                                streamName = "";
                                            }
                                            // The stream name is what follows that same slash:
                                            // "sub/key" gives "key", and "key" stays "key".
                                            if (TextOps.contains(streamName, "/")) {
                                                streamName = streamName.substring(TextOps.indexOf(streamName, "/", 0, 6) + 1);
                                            }
                                            streamNameConfig.stream = streamName;
                                            StreamConfig urlConfig = rtmpStreamer.config;
                                            String whole = matcher2.group(0);
                                            if (whole == null) {
                                                whole = "";
                                            }
                                            String wholeAgain = matcher2.group(0);
                                            if (wholeAgain == null) {
                                                wholeAgain = "";
                                            }
                                            String baseUrl = whole.substring(0, wholeAgain.length() - rtmpStreamer.config.stream.length());
                                            if (baseUrl.endsWith("/")) {
                                                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                                            }
                                            urlConfig.url = baseUrl;
                                            // Same pattern as RTSP: flag first, then connect on a
                                            // new single-thread executor so the caller does not
                                            // block on the network.
                                            rtmpStreamer.started = true;
                                            ExecutorService newSingleThreadExecutor2 = Executors.newSingleThreadExecutor();
                                            rtmpStreamer.executor = newSingleThreadExecutor2;
                                            if (newSingleThreadExecutor2 != null) {
                                                newSingleThreadExecutor2.execute(new RtmpConnectTask(rtmpStreamer, 1));
                                            }
                                        } else {
                                            rtmpStreamer.listener.onConnectionLost("Endpoint malformed, should be: rtmp://ip:port/appname/streamname");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached after a start attempt or the already-running message. The camera
                // preference opens the camera window, which the service closes with the stream.
                Context context = ((LiveFragment) this.target).requireContext();
                // The camera preference defaults to false. When it is on, a new CameraOverlay is
                // created with the fragment's context and stored on the service. This runs whether
                // or not streaming actually started above.
                if (context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), Context.MODE_PRIVATE).getBoolean("streaming_camera", false)) {
                    BaseFragment fragment = (LiveFragment) this.target;
                    streamingService.cameraOverlay = new CameraOverlay(fragment.requireContext(), true);
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when the result code is not RESULT_OK. The user is told no permission was
        // granted, and the button goes back to its idle icon.
        Toast.makeText(((LiveFragment) this.target).requireContext(), "No permissions available", Toast.LENGTH_SHORT).show();
        ((LiveFragment) this.target).startStopButton.setImageResource(R.drawable.ic_round_podcasts_24);
    }

    /**
     * Clears every pending message on the host handler (a null token matches all), then finds the
     * menu in the entry list. If the menu is found, a DispatchRunnable carrying the following
     * entry (null when the menu is last) is posted 200 ms from now, with the menu as token so
     * cancelPendingMenuCallbacks can drop it.
     */
    @Override
    public void scheduleMenuDispatch(MenuBuilder menu, MenuState state) {
        MenuHost menuHost = (MenuHost) this.target;
        Handler handler = menuHost.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuHost.entries;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((PanelEntry) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        // A menu missing from the list posts nothing, but the earlier clearing has already
        // happened.
        if (i != -1) {
            int i2 = i + 1;
            PanelEntry panelEntry = null;
            if (i2 < arrayList.size()) {
                panelEntry = (PanelEntry) arrayList.get(i2);
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeMillis is the clock postAtTime expects, so the delay is measured against
            // system uptime and not wall-clock time.
            handler.postAtTime(new DispatchRunnable(this, panelEntry, state, menu, 4), menu, uptimeMillis + 200L);
        }
    }

    @Override
    public Object get() {
        // Kind 17 builds a ChildTracker from the Context stored inside a nested Dispatcher. Kind
        // 19 returns its stored value as is. Every other kind asks a ValueProvider for a
        // ViewerHideTask and wraps it.
        switch (kind) {
            case 17: {
                // The target here must itself be a Dispatcher whose own target is a Context, for
                // example one built by the two-argument constructor.
                Context context = (Context) ((Dispatcher) this.target).target;
                Factory factory = new Factory(13);
                Resolver resolver = new Resolver(13);
                return new ChildTracker(context, factory, resolver, 22);
            }
            case 19:
                return this.target;
            default: {
                ViewerHideTask task = (ViewerHideTask) ((ValueProvider) this.target).get();
                return new ProviderWrapper(task);
            }
        }
    }

    @Override
    public void onColorSelected(int color) {
        // Acts only when the fragment still has its editor activity. The dialog is dismissed
        // first, then the brush colour is set. The field is null-checked again before use because
        // it is read a second time after dismiss.
        PropertiesDialogFragment fragment = (PropertiesDialogFragment) this.target;
        if (fragment.imageEditorActivity != null) {
            fragment.dismiss();
            ImageEditorActivity activity = fragment.imageEditorActivity;
            if (activity != null) {
                activity.setBrushColor(color);
            }
        }
    }

    @Override
    public Object buildResourceSet() {
        // The seven slots of the set are passed by position, so their order in the ComponentSet
        // must match the StateFactory parameters: four providers, two state sources, then the
        // child tracker.
        ComponentSet set = (ComponentSet) this.target;
        return new StateFactory((ComponentProvider) set.first, (ComponentProvider) set.second, (ComponentProvider) set.third, (ComponentProvider) set.fourth, (StateSource) set.fifth, (StateSource) set.sixth, (ChildTracker) set.seventh);
    }

    /**
     * Returns false when the action menu view has no click listener. Otherwise the toolbar's menu
     * providers are asked in order and the first that handles the item wins. If none handles it,
     * the toolbar's own listener forwards the item to the window callback with feature id 0. A
     * toolbar with no listener yields false.
     */
    @Override
    public boolean dispatchMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        boolean handled;
        CallbackMenuHolder holder = ((ActionMenuView) this.target).onMenuItemClickListener;
        if (holder != null) {
            Toolbar toolbar = (Toolbar) ((IndexedClickCallback) holder).target;
            // The providers live in a CopyOnWriteArrayList, so the iterator walks a snapshot and
            // is not disturbed if providers are added or removed while an item is handled.
            Iterator it = ((CopyOnWriteArrayList) toolbar.menuHostHelper.menuProviders).iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((MenuProviderEntry) it.next()).provider.handleMenuItem()) {
                        handled = true;
                        break;
                    }
                } else {
                    MenuCallbackHolder callbackHolder = toolbar.onMenuItemClickListener;
                    if (callbackHolder != null) {
                        handled = ((PacketType) ((CallbackHolder) callbackHolder).target).windowCallback.onMenuItemSelected(0, menuItem);
                    } else {
                        handled = false;
                    }
                    break;
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Kind 27 query with the fixed selection "query = ?", so selectionArgs must supply exactly the
     * one value for that placeholder. There is no sort order and no cancellation signal. A null
     * client or a RemoteException returns null, so callers must handle a null cursor.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e2) {
            Log.w("FontsProvider", "Unable to query the content provider", e2);
            return null;
        }
    }

    /**
     * Codes 9 and unknown values log an empty message. For 6, 7 and 8, data must be a Throwable or
     * null, because it is cast for the error log. The receiver's result code is set in every case.
     */
    @Override
    public void onProfileResult(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only the three failure codes go to the error log, with data as the attached Throwable.
        // The rest are debug lines, including the empty message for unknown codes.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public void onResponse(String str, int i, Throwable th2, byte[] bArr, Map map) {
        ((ClientUtils) this.target).handleResponse(str, i, th2, bArr, map);
    }

    /**
     * Tells the window callback that the support action bar menu opened, but only for a root menu,
     * while menus are visible, when a callback exists and the delegate is not busy. Submenus and
     * every other case are silently accepted, and the method always returns true.
     */
    @Override
    public boolean onPanelOpened(MenuBuilder menu) {
        MenuDelegate delegate = (MenuDelegate) this.target;
        if (menu == menu.getRootMenu() && delegate.menuVisible) {
            Window.Callback callback = delegate.window.getCallback();
            if (!(callback == null || delegate.menuBusy)) {
                callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            }
        }
        return true;
    }

    @Override
    public DataFetcher createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    /**
     * cmd values 1, 2, 4 and 8 map to added, removed, updated and moved. Any other value is
     * ignored. For a move, itemCount is passed as the second argument to onItemsMoved.
     */
    public void dispatchUpdate(RecyclerViewUpdate f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int i = f.cmd;
        if (i == 1) {
            recyclerView.layout.onItemsAdded(f.positionStart, f.itemCount);
        } else if (i == 2) {
            recyclerView.layout.onItemsRemoved(f.positionStart, f.itemCount);
        } else if (i == 4) {
            recyclerView.layout.onItemsUpdated(recyclerView, f.positionStart, f.itemCount);
        } else if (i == 8) {
            recyclerView.layout.onItemsMoved(f.positionStart, f.itemCount);
        }
    }

    /**
     * Returns a holder for the position only if it is neither removed nor hidden. A hidden match is
     * remembered while the loop keeps looking for a visible one. The final check still returns
     * null for it, so a hidden holder is never returned.
     */
    public RecyclerViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.childTracker.getChildCount();
        RecyclerViewHolder viewHolder = null;
        // Removed holders and holders for other positions are skipped.
        for (int index = 0; index < childCount; index++) {
            RecyclerViewHolder holder = RecyclerView.childViewHolder(recyclerView.childTracker.getChildAt(index));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                ChildTracker tracker = recyclerView.childTracker;
                View view = holder.itemView;
                // A holder that is not hidden is the answer and ends the loop at once. A hidden
                // one is only remembered while the search goes on.
                if (!((ArrayList) tracker.hiddenViews).contains(view)) {
                    viewHolder = holder;
                    break;
                }
                viewHolder = holder;
            }
        }
        if (viewHolder != null) {
            ChildTracker tracker2 = recyclerView.childTracker;
            View view2 = viewHolder.itemView;
            if (!((ArrayList) tracker2.hiddenViews).contains(view2)) {
                return viewHolder;
            }
        }
        return null;
    }

    /**
     * Picks a format from the content type or the URL path, and the query string is ignored for
     * the path test. "anim.lottie?v=2" is tested as "anim.lottie" and read as ZIP, a ".tgs" path
     * or gzip type is read as GZIP, and anything else, including a null content type, is read as
     * JSON.
     */
    public AnimationComposition parseAnimation(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        AnimationComposition composition;
        CacheFormat format;
        ServiceCallback cache = (ServiceCallback) this.target;
        if (contentType == null) {
            contentType = "application/json";
        }
        // Zip types and the ".lottie" suffix are tested first, so a zip content type wins even
        // when the path ends in ".tgs".
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
                AnimationLog.trace();
                format = CacheFormat.JSON;
                // With a cache key in hand, the stream is first written to the cache and parsed
                // back from that file. Without one, it is parsed directly and nothing is cached.
                if (cacheKey != null) {
                    // The cache key only decides whether caching happens. The file is written
                    // under a name derived from the URL and format, and its absolute path is then
                    // parsed with the URL as the cache name.
                    File file = cache.writeToCache(url, inputStream, format);
                    composition = AnimationParser.fromJsonStream(new FileInputStream(file.getAbsolutePath()), url);
                } else {
                    composition = AnimationParser.fromJsonStream(inputStream, null);
                }
            } else {
                AnimationLog.trace();
                format = CacheFormat.GZIP;
                if (cacheKey != null) {
                    File file = cache.writeToCache(url, inputStream, format);
                    // Cached GZIP data is stored as received and inflated when it is read back
                    // from the file.
                    composition = AnimationParser.fromJsonStream(new GZIPInputStream(new FileInputStream(file)), url);
                } else {
                    composition = AnimationParser.fromJsonStream(new GZIPInputStream(inputStream), null);
                }
            }
        } else {
            AnimationLog.trace();
            format = CacheFormat.ZIP;
            if (cacheKey != null) {
                File file = cache.writeToCache(url, inputStream, format);
                // ZIP parsing also needs the Context, which the JSON and GZIP paths do not use.
                composition = AnimationParser.fromZipStream(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                composition = AnimationParser.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        }
        // The temp file is promoted only after a successful parse (a non-null value). A failed
        // parse leaves it under its temp name.
        if (cacheKey != null && composition.value != null) {
            String tempName = ServiceCallback.cacheKey(url, format, true);
            File file = new File(cache.getCacheDir(), tempName);
            // The final name is the temp path with ".temp" removed. If renaming fails, only a
            // warning is logged, and the parsed composition is still returned.
            String finalPath = file.getAbsolutePath().replace(".temp", "");
            File file2 = new File(finalPath);
            boolean renameTo = file.renameTo(file2);
            AnimationLog.trace();
            if (!renameTo) {
                AnimationLog.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + file2.getAbsolutePath() + ".");
            }
        }
        return composition;
    }

    @Override
    public void onMenuPanelClosed(MenuBuilder menu) {
        // Forwards the close to the action menu view's callback when one is set. Otherwise nothing
        // happens.
        MenuPanelCallback callback = ((ActionMenuView) this.target).menuBuilderCallback;
        if (callback != null) {
            callback.onMenuPanelClosed(menu);
        }
    }

    @Override
    public String toString() {
        // Kind 3 reports the config name, which can be null. All other kinds use Object's default
        // form.
        switch (this.kind) {
            case 3:
                return (String) this.target;
            default:
                return super.toString();
        }
    }

    /**
     * Marks holders in [start, start + count) as needing an update. For example, start = 3 and count = 2 touches
     * positions 3 and 4. A null payload sets flag 1024, which stops payloads being collected for
     * that holder. A non-null payload is kept only while 1024 is unset.
     */
    public void markRangeChanged(int start, int count, Object payload) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.childTracker.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View child = recyclerView.childTracker.getChildAt(i3);
            RecyclerViewHolder holder = RecyclerView.childViewHolder(child);
            // Holders that report shouldIgnore are left untouched.
            if (holder != null && !holder.shouldIgnore()) {
                int i4 = holder.position;
                // The end bound is exclusive: count + start is the first position not changed.
                if (i4 >= start && i4 < count + start) {
                    // Flag 2 marks the holder for update. A payload-less change also sets 1024,
                    // and that bit blocks any later payload from being stored for the holder.
                    holder.addFlags(2);
                    if (payload == null) {
                        holder.addFlags(1024);
                    } else if ((1024 & holder.flags) == 0) {
                        // The payload list is created lazily, and an unmodifiable view of it is
                        // kept next to it, so the view always reflects later additions.
                        if (holder.payloads == null) {
                            ArrayList arrayList = new ArrayList();
                            holder.payloads = arrayList;
                            holder.unmodifiablePayloads = Collections.unmodifiableList(arrayList);
                        }
                        holder.payloads.add(payload);
                    }
                    ((RecyclerLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        RecyclerCache cache = recyclerView.recyclerCache;
        ArrayList arrayList2 = cache.cachedViews;
        // Walks the cache from the end, so if recycling an entry removes it from the list, the
        // indices still to be visited keep pointing at the same holders.
        for (int size = arrayList2.size() - 1; size >= 0; size--) {
            RecyclerViewHolder cachedHolder = (RecyclerViewHolder) arrayList2.get(size);
            if (cachedHolder != null) {
                int i5 = cachedHolder.position;
                if (i5 >= start && i5 < count + start) {
                    cachedHolder.addFlags(2);
                    cache.recycleCachedViewAt(size);
                }
            }
        }
        // The flag is set even when no holder fell in the range.
        recyclerView.itemsChanged = true;
    }

    public void stopPlayback() {
        ((HostActivity) this.target).controller.executePendingActions();
    }

    /**
     * Shifts every holder at or after position start by count. Inserting 2 items at 5 moves a holder at 7
     * to 9, and leaves one at 4 unchanged. Cached holders are shifted too, so they keep matching
     * adapter positions.
     */
    public void offsetRangeInserted(int start, int count) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.childTracker.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            RecyclerViewHolder holder = RecyclerView.childViewHolder(recyclerView.childTracker.getChildAt(i3));
            // Attached holders flagged shouldIgnore are skipped. Only a holder that really shifts
            // marks the structure changed.
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                holder.offsetPosition(count, false);
                recyclerView.state.structureChanged = true;
            }
        }
        ArrayList arrayList = recyclerView.recyclerCache.cachedViews;
        int size = arrayList.size();
        for (int i4 = 0; i4 < size; i4++) {
            RecyclerViewHolder cachedHolder = (RecyclerViewHolder) arrayList.get(i4);
            // Cached holders are shifted without a shouldIgnore test, so every cached holder at or
            // after start moves.
            if (cachedHolder != null && cachedHolder.position >= start) {
                cachedHolder.offsetPosition(count, false);
            }
        }
        // A layout pass is requested and the add/remove flag set every time, even when no holder
        // moved.
        recyclerView.requestLayout();
        recyclerView.itemsAddedOrRemoved = true;
    }

    /**
     * Moves the holder at position {@code from} to position {@code to} and shifts everything between
     * by one step.
     * Moving forward (from < to), for example from 2 to 5: the holder at 2 becomes 5, and holders at
     * 3..5 become 2..4. Moving backward shifts the ones between up by one. Bounds are inclusive on
     * both ends.
     */
    public void moveRange(int from, int to) {
        int start;
        int end;
        int offset;
        // Starts at -1 so the forward case (from < to) needs no assignment below. Only the backward
        // branch sets it to 1.
        int cachedOffset = -1;
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.childTracker.getChildCount();
        // Backward example, from 5 to 2: the range is 2..5 with offset +1. The holder at 5 moves
        // by 2 - 5 = -3 and ends at 2, and holders at 2..4 become 3..5.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i5 = 0; i5 < childCount; i5++) {
            // Unlike the insert and change passes, this loop moves every attached holder in range,
            // without a shouldIgnore test.
            RecyclerViewHolder holder = RecyclerView.childViewHolder(recyclerView.childTracker.getChildAt(i5));
            if (holder != null) {
                int i6 = holder.position;
                if (i6 >= start && i6 <= end) {
                    // The moved holder is recognised by its old position, and is therefore checked
                    // before the general one-step shift.
                    if (i6 == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(offset, false);
                    }
                    recyclerView.state.structureChanged = true;
                }
            }
        }
        ArrayList arrayList = recyclerView.recyclerCache.cachedViews;
        int cachedStart;
        int cachedEnd;
        // The cached pass repeats the range choice so cachedOffset matches offset: -1 forward, +1
        // backward.
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        int size = arrayList.size();
        for (int i7 = 0; i7 < size; i7++) {
            RecyclerViewHolder cachedHolder = (RecyclerViewHolder) arrayList.get(i7);
            if (cachedHolder != null) {
                int position = cachedHolder.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    // The moved item jumps by the full distance to - from. Every other cached holder
                    // in the range steps one place the opposite way.
                    if (position == from) {
                        cachedHolder.offsetPosition(to - from, false);
                    } else {
                        cachedHolder.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        // As with inserts, a layout pass and the add/remove flag follow every move, even an empty
        // one.
        recyclerView.requestLayout();
        recyclerView.itemsAddedOrRemoved = true;
    }

    public void emitEvent(Event event) {
        // Target must be a SessionBinder, the type that getInstance and the int constructor's
        // default branch create.
        SessionBinder binder = (SessionBinder) this.target;
        // reading the constant makes sure its holder class is initialised
        int i = ConstantsHolder.value;
        // The subscriber array is fetched once, when the loop starts. Storing a different array in
        // subscribers during emission does not change who receives this event.
        for (SessionEntry entry : (SessionEntry[]) binder.subscribers.get()) {
            // Entries whose own get() is true are skipped, and so are observers whose state is
            // already DISPOSED.
            if (!entry.get()) {
                ServiceSubscription observer = entry.downstream;
                if (observer.get() != DisposalState.DISPOSED) {
                    // A subscriber that throws from onNext is logged, has its held Disposable
                    // disposed, then gets onError with the same Throwable. The loop then goes on
                    // to the remaining subscribers.
                    try {
                        observer.observer.onNext(event);
                    } catch (Throwable th2) {
                        NavigationHelper.logError(th2);
                        ((Disposable) observer.get()).dispose();
                        observer.onError(th2);
                    }
                }
            }
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable, checked ones included, is
     * thrown as is with no wrapping and no throws clause needed at the call site. The
     * RuntimeException return type only lets callers write throw in front of the call, because the
     * method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
