/*
 * Runs one of many small deferred jobs, picked by an integer code fixed at construction, against a
 * target object that each branch casts to the type it expects. run switches on the code, does that
 * one branch and returns; codes with no branch do nothing. Two codes run long sender loops that
 * drain a packet queue until the thread is interrupted, one writing RTMP chunks and one writing
 * RTP packets, both counting sent bits and reporting send errors to a listener. Other branches
 * finish emoji font loading, step physics animations each frame, persist dirty keys, tear down an
 * RTSP connection or relaunch an activity.
 */
package app.editor;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.DurationScaleListener;
import app.animation.FrameCallbackAdapter;
import app.animation.FrameScheduler;
import app.animation.PhysicsAnimation;
import app.binding.ViewBinding;
import app.bitrate.BitrateCalculator;
import app.callbacks.IndexedClickCallback;
import app.collection.IndexedMap;
import app.component.DeferredCall;
import app.component.PendingRunnable;
import app.dispatch.PairedTask;
import app.dispatch.ServiceCallback;
import app.dropdown.ClearIconController;
import app.dropdown.TapTimer;
import app.emoji.EmojiFontLoader;
import app.flv.MediaChunk;
import app.fontmeta.MetadataParser;
import app.fonts.FontInfo;
import app.fragment.ActivityHost;
import app.fragment.ChildHost;
import app.io.StreamUtils;
import app.keys.KeyMap;
import app.keys.MetadataStore;
import app.media.ScheduledJob;
import app.packages.FailureCallback;
import app.preview.ColorPreviewHolder;
import app.recreate.ActivityRelauncher;
import app.recreate.RecreateCallbacks;
import app.rtmp.RtmpMessage;
import app.rtp.RtpPacket;
import app.rtp.TcpStreamSocket;
import app.rtsp.RtspCommands;
import app.selection.SelectionState;
import app.sender.PacketCallback;
import app.session.SessionMetadata;
import app.storage.KeysPersister;
import app.taskimpl.TaskImpl;
import app.tasks.TaskHandle;
import app.tracing.TraceUtil;
import app.tracking.ShareIntentBuilder;
import app.typeface.TypefaceFactory;
import com.android.screen.recorder.ImageViewerActivity;
import com.android.screen.recorder.fragments.RecordingsFragment;
import com.android.screen.recorder.fragments.ScreenshotsFragment;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import recorder.overlay.OverlayManager;
import recorder.overlay.RecordOverlay;
import recorder.overlay.RecordStarter;
import editor.StreamConfig;
import rtsp.RtspStreamer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Both fields are final, so an instance always runs the same branch on the same target, however
 * many times it is run.
 */
public final class DispatchRunnable
  implements Runnable
{
  /**
   * Selects the branch in run; 0, 2 to 18 and 20 to 27 have branches, and 1, 19 and any other
   * value reach the default and do nothing.
   */
  public final int code;
  /**
   * Cast inside each branch, so a target of the wrong type for the code throws ClassCastException
   * as that branch starts.
   */
  public final Object target;
  
  public DispatchRunnable(int code, Object target)
  {
    this.code = code;
    this.target = target;
  }
  
  /**
   * Drains the sender queue until the thread is interrupted or a send throws; the loop leaves only
   * through the break after the catch. Video and audio packets take the same path and differ only
   * in the third MediaChunk argument (1 for video, 0 for audio) and the log text.
   */
  private final void sendFrames()
  {
    PacketCallback sender = (PacketCallback)this.target;
    while (!Thread.interrupted()) {
      try
      {
        // The one-second poll timeout wakes an idle loop each second to recheck interruption; a
        // timeout returns null and takes the skip path.
        FlvPacket packet = (FlvPacket)sender.queue.poll(1L, TimeUnit.SECONDS);
        if (packet == null)
        {
          Log.i("RtmpSender", "Skipping iteration, frame null");
          continue;
        }
        // Without an output stream the packet is dropped and size stays 0, so nothing is added to
        // the counter.
        int size;
        if (packet.type == MediaType.VIDEO)
        {
          OutputStream output = (OutputStream)sender.sink;
          if (output != null)
          {
            // The stream id is read from the videoPacketizer field for audio packets too.
            StreamConfig config = (StreamConfig)sender.videoPacketizer;
            RtmpMessage chunk = new MediaChunk(packet, config.streamId, 1);
            chunk.writeHeader(output);
            chunk.writeBody(output);
            output.flush();
            // Bytes as reported by the chunk header; multiplied by 8 below, a 1500-byte chunk adds
            // 12000 bits.
            size = chunk.getHeader().getPacketLength();
            if (sender.debug) {
              Log.i("RtmpSender", "wrote Video packet, size " + size);
            }
          }
          else
          {
            size = 0;
          }
        }
        else
        {
          OutputStream output = (OutputStream)sender.sink;
          if (output != null)
          {
            StreamConfig config = (StreamConfig)sender.videoPacketizer;
            RtmpMessage chunk = new MediaChunk(packet, config.streamId, 0);
            chunk.writeHeader(output);
            chunk.writeBody(output);
            output.flush();
            size = chunk.getHeader().getPacketLength();
            if (sender.debug) {
              Log.i("RtmpSender", "wrote Audio packet, size " + size);
            }
          }
          else
          {
            size = 0;
          }
        }
        ThrottledLruCache counter = (ThrottledLruCache)sender.limiter;
        long bits = size * 8L;
        // The counter's monitor guards interval and lastTime together, so the add and the
        // one-second check happen as one step.
        synchronized (counter)
        {
          // Bits are added before the one-second check, so the packet that crosses the mark is
          // discarded with the reset; for example interval 900000 becomes 912000 and then 0.
          counter.interval += bits;
          // the counted bits are reset once per second
          if (System.currentTimeMillis() - counter.lastTime >= 1000L)
          {
            counter.lastTime = System.currentTimeMillis();
            counter.interval = 0L;
          }
        }
        // Normal path: back to the top of the loop, skipping the break.
        continue;
      }
      catch (Exception exception)
      {
        // Interruption while polling ends the loop quietly; any other failure is reported to the
        // listener and logged before the loop ends.
        if (!(exception instanceof InterruptedException))
        {
          sender.listener.onConnectionFailed("Error send packet, " + exception.getMessage());
          Log.e("RtmpSender", "send error: ", exception);
        }
      }
      break;
    }
  }
  
  /**
   * Writes the key map to the metadata store only when the marked reference says it changed,
   * clearing that mark so a later call with no change in between writes nothing.
   */
  private final void flushPending()
  {
    KeysPersister persister = (KeysPersister)this.target;
    AtomicReference pendingWrite = (AtomicReference)persister.pendingWrite;
    Map keys = null;
    // The pending-write slot is cleared before the lock is taken and the snapshot made.
    pendingWrite.set(null);
    synchronized (persister)
    {
      if (((AtomicMarkableReference)persister.keys).isMarked())
      {
        keys = ((KeyMap)((AtomicMarkableReference)persister.keys).getReference()).toMap();
        AtomicMarkableReference reference = (AtomicMarkableReference)persister.keys;
        // Keeps the same KeyMap and flips only the mark to false.
        reference.set((KeyMap)reference.getReference(), false);
      }
    }
    // The store write happens outside the synchronized block, so the persister lock is not held
    // during I/O.
    if (keys != null)
    {
      SessionMetadata metadata = (SessionMetadata)persister.metadata;
      ((MetadataStore)metadata.store).writeKeys((String)metadata.sessionId, keys, persister.internal);
    }
  }
  
  @Override
  public final void run()
  {
    switch (this.code)
    {
    case 0: 
    {
      ImageViewerActivity activity = (ImageViewerActivity)this.target;
      activity.hideControls();
      return;
    }
    case 2: 
    {
      // Both checks run in order, so when both counters are zero one call sends ON_PAUSE and then
      // ON_STOP.
      androidx.lifecycle.h0_2 owner = (androidx.lifecycle.h0_2)this.target;
      androidx.lifecycle.LifecycleRegistry registry = owner.registry;
      // ON_PAUSE goes out only when resumedCounter is 0, and it sets pauseSent.
      if (owner.resumedCounter == 0)
      {
        owner.pauseSent = true;
        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
      }
      // ON_STOP requires pauseSent, so stop is never dispatched before pause has been.
      if ((owner.startedCounter == 0) && (owner.pauseSent))
      {
        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        owner.stopSent = true;
      }
      return;
    }
    case 3: 
    {
      // The runnable runs at most once: it is cleared only after it returns, so if it throws the
      // field keeps it.
      PendingRunnable pending = (PendingRunnable)this.target;
      Runnable runnable = pending.runnable;
      if (runnable != null)
      {
        runnable.run();
        pending.runnable = null;
      }
      return;
    }
    case 4: 
      DeferredCall.perform((DeferredCall)this.target);
      return;
    case 5: 
    {
      // The scheduler is reached through the target's provider owner; frameTime stamps animation
      // steps and now is compared with start delays.
      FrameScheduler scheduler = (FrameScheduler)((FrameScheduler)this.target).provider.owner;
      long frameTime = SystemClock.uptimeMillis();
      ArrayList animations = scheduler.animations;
      long now = SystemClock.uptimeMillis();
      // Indexed loop, because finished animations are nulled in place rather than removed, which
      // keeps indices stable until the cleanup below.
      for (int i = 0; i < animations.size(); i++)
      {
        PhysicsAnimation animation = (PhysicsAnimation)animations.get(i);
        if (animation != null)
        {
          IndexedMap delays = scheduler.delays;
          Long delay = (Long)delays.get(animation);
          if (delay != null)
          {
            // A delay still at or after now skips the animation this frame; once it has passed the
            // entry is removed and stepping begins.
            if (delay >= now) {
              continue;
            }
            delays.remove(animation);
          }
          long lastFrameTime = animation.lastFrameTime;
          // A zero lastFrameTime marks the first frame: the time is recorded and the current value
          // applied without stepping.
          if (lastFrameTime == 0L)
          {
            animation.lastFrameTime = frameTime;
            animation.applyValue(animation.value);
          }
          else
          {
            animation.lastFrameTime = frameTime;
            float durationScale = PhysicsAnimation.getScheduler().durationScale;
            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5 steps 32 ms; a
            // scale of 0 passes Long.MAX_VALUE to jump straight to the end.
            boolean finished = animation.updateFrame(durationScale == 0.0F ? 2147483647L : (long)((frameTime - lastFrameTime) / durationScale));
            // Clamp to the range minValue to maxValue before applying.
            animation.value = Math.min(animation.value, animation.maxValue);
            animation.value = Math.max(animation.value, animation.minValue);
            animation.applyValue(animation.value);
            // A finished animation is stopped, dropped from the current scheduler's delays and
            // nulled in its list, with listDirty set so the list is compacted after the loop.
            if (finished)
            {
              ArrayList endListeners = animation.endListeners;
              animation.running = false;
              FrameScheduler current = PhysicsAnimation.getScheduler();
              current.delays.remove(animation);
              ArrayList currentAnimations = current.animations;
              int index = currentAnimations.indexOf(animation);
              if (index >= 0)
              {
                currentAnimations.set(index, null);
                current.listDirty = true;
              }
              // Reset so a later start is treated as a first frame again.
              animation.lastFrameTime = 0L;
              animation.startValueSet = false;
              // any registered end listener fails the cast to the listener type
              for (int j = 0; j < endListeners.size(); j++) {
                if (endListeners.get(j) != null)
                {
                  endListeners.get(j).getClass();
                  throw new ClassCastException();
                }
              }
              // Backward removal keeps indices valid while null listener slots are deleted.
              for (int j = endListeners.size() - 1; j >= 0; j--) {
                if (endListeners.get(j) == null) {
                  endListeners.remove(j);
                }
              }
            }
          }
        }
      }
      if (scheduler.listDirty)
      {
        // Compaction runs after the loop, backwards, so removals do not shift entries still to be
        // visited.
        for (int i = animations.size() - 1; i >= 0; i--) {
          if (animations.get(i) == null) {
            animations.remove(i);
          }
        }
        // On API 33 and up the duration-scale listener is unregistered and cleared once no
        // animations remain.
        if ((animations.size() == 0) && (Build.VERSION.SDK_INT >= 33))
        {
          ViewBinding binding = scheduler.scaleListenerHolder;
          ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener)binding.scaleListener);
          binding.scaleListener = null;
        }
        scheduler.listDirty = false;
      }
      // The frame callback is reposted only while animations remain; an empty list ends the frame
      // loop.
      if (animations.size() > 0)
      {
        ColorPreviewHolder holder = scheduler.choreographerHolder;
        DispatchRunnable frameRunnable = scheduler.frameRunnable;
        ((Choreographer)holder.choreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
      }
      return;
    }
    case 6: 
    {
      EmojiFontLoader loader = (EmojiFontLoader)this.target;
      synchronized (loader.lock)
      {
        // With no callback there is no one to notify, so loading is skipped.
        if (loader.callback == null) {
          return;
        }
      }
      try
      {
        FontInfo font = loader.fetchFonts();
        int resultCode = font.resultCode;
        if (resultCode == 2) {
          synchronized (loader.lock) {}
        }
        // Any result code other than 0 throws into the catch below and is reported through
        // onFailed.
        if (resultCode != 0) {
          throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
        }
        ShareIntentBuilder metadataRepo;
        try
        {
          // Each trace section is closed in a finally block, so the begin and end calls stay
          // balanced even when a step throws.
          Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
          Context context = loader.context;
          FontInfo[] fonts = new FontInfo[] { font };
          TraceUtil.beginSection("TypefaceCompat.createFromFontInfo");
          Typeface typeface;
          try
          {
            typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
          }
          finally
          {
            Trace.endSection();
          }
          // The font file is memory-mapped from its uri; a null buffer or typeface fails the load.
          ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, font.uri);
          if ((buffer == null) || (typeface == null)) {
            throw new RuntimeException("Unable to open file.");
          }
          try
          {
            Trace.beginSection("EmojiCompat.MetadataRepo.create");
            metadataRepo = new ShareIntentBuilder(typeface, MetadataParser.parse(buffer));
          }
          finally
          {
            Trace.endSection();
          }
        }
        finally
        {
          Trace.endSection();
        }
        // The callback is read again under the lock, so one cleared while the font loaded is not
        // called.
        synchronized (loader.lock)
        {
          FailureCallback callback = loader.callback;
          if (callback != null) {
            callback.onLoaded(metadataRepo);
          }
        }
        // cleanUp runs on both the success and the failure path.
        loader.cleanUp();
        return;
      }
      catch (Throwable throwable)
      {
        synchronized (loader.lock)
        {
          FailureCallback callback = loader.callback;
          if (callback != null) {
            callback.onFailed(throwable);
          }
        }
        loader.cleanUp();
        return;
      }
    }
    case 7: 
    {
      Activity activity = (Activity)this.target;
      // Finishing activities are left alone.
      if (!activity.isFinishing())
      {
        Handler mainHandler = ActivityRelauncher.mainHandler;
        Method relaunchMethod = ActivityRelauncher.requestRelaunchMethod;
        int sdk = Build.VERSION.SDK_INT;
        // API 28 and up uses plain recreate.
        if (sdk >= 28)
        {
          activity.recreate();
        }
        else
        {
          // The reflective path needs, on API 26 and 27, the relaunch method, and on any level at
          // least one of the two performStop methods; otherwise control falls to the plain
          // recreate below.
          if (((sdk != 26 && sdk != 27) || relaunchMethod != null) && (ActivityRelauncher.performStopMethod != null || ActivityRelauncher.performStopLegacyMethod != null)) {
            try
            {
              // Token and activity thread are read by reflection; a null from either falls through
              // to plain recreate.
              Object token = ActivityRelauncher.tokenField.get(activity);
              if (token != null)
              {
                Object activityThread = ActivityRelauncher.mainThreadField.get(activity);
                if (activityThread != null)
                {
                  Application application = activity.getApplication();
                  // The lifecycle callbacks are registered and PairedTask 8 posted before the
                  // relaunch starts.
                  RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                  application.registerActivityLifecycleCallbacks(callbacks);
                  mainHandler.post(new PairedTask(8, callbacks, token));
                  // API 26 and 27 relaunch through the activity thread by reflection
                  boolean relaunch = (sdk == 26) || (sdk == 27);
                  try
                  {
                    if (relaunch) {
                      // The nine arguments are passed exactly as shown.
                      relaunchMethod.invoke(activityThread, new Object[] { token, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE });
                    } else {
                      activity.recreate();
                    }
                  }
                  finally
                  {
                    // Posted from finally, so this task is queued even when the relaunch call
                    // throws.
                    mainHandler.post(new PairedTask(9, application, callbacks));
                  }
                  // Returning here skips the fallback recreate.
                  return;
                }
              }
            }
            catch (Throwable ignored) {}
          }
          // Fallback for every case where the reflective path was skipped, returned null or threw.
          activity.recreate();
        }
      }
      return;
    }
    case 8: 
    {
      View view = (View)this.target;
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
      view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
      return;
    }
    case 9: 
    {
      ActivityHost host = (ActivityHost)this.target;
      ChildHost childHost = host.childHost;
      Bundle savedState = host.savedState;
      // The saved state is handed to the child controller and then cleared, so it is restored
      // once.
      childHost.controller.restoreSaveState(savedState);
      host.savedState = null;
      return;
    }
    case 10: 
    {
      RecordingsFragment recordings = (RecordingsFragment)this.target;
      // Unlike code 11, a load failure here propagates and the spinner keeps spinning.
      recordings.loadRecordings();
      ((SwipeRefreshLayout)recordings.binding.swipeRefresh).setRefreshing(false);
      return;
    }
    case 11: 
    {
      ScreenshotsFragment screenshots = (ScreenshotsFragment)this.target;
      try
      {
        screenshots.loadScreenshots();
        ((SwipeRefreshLayout)screenshots.binding.swipeRefresh).setRefreshing(false);
      }
      catch (Exception exception)
      {
        // Load failures are printed and not rethrown; the spinner still stops.
        exception.printStackTrace();
        ((SwipeRefreshLayout)screenshots.binding.swipeRefresh).setRefreshing(false);
      }
      return;
    }
    case 12: 
      // Closes the stream without letting a close failure escape.
      StreamUtils.closeQuietly((ByteArrayInputStream)this.target);
      return;
    case 13: 
      ((ScheduledJob)this.target).execute();
      return;
    case 14: 
      sendFrames();
      return;
    case 15: 
      flushPending();
      return;
    case 16: 
    {
      // Sends TEARDOWN when a writer exists, resets the session state, then closes and nulls
      // socket, reader and writer; on an IOException the same state is reset and only the socket
      // is closed quietly.
      RtspStreamer connection = (RtspStreamer)this.target;
      Writer writer = connection.writer;
      RtspCommands commands = connection.commands;
      try
      {
        if (writer != null) {
          writer.write(commands.createTeardown());
        }
        BufferedWriter output = connection.writer;
        if (output != null) {
          output.flush();
        }
        // Session id, auth data and a cSeq of 0 are cleared, so the next session starts with no
        // stale values.
        commands.sessionId = null;
        commands.authorization = null;
        commands.nonce = null;
        commands.cSeq = 0;
        commands.realm = null;
        Socket socket = connection.socket;
        if (socket != null) {
          socket.close();
        }
        BufferedReader reader = connection.reader;
        if (reader != null) {
          reader.close();
        }
        connection.reader = null;
        BufferedWriter openWriter = connection.writer;
        if (openWriter != null) {
          openWriter.close();
        }
        // Both paths leave reader, writer and socket null.
        connection.writer = null;
        connection.socket = null;
        Log.i("RtspClient", "write teardown success");
        return;
      }
      catch (IOException exception)
      {
        RtspCommands failedCommands = connection.commands;
        failedCommands.sessionId = null;
        failedCommands.authorization = null;
        failedCommands.nonce = null;
        failedCommands.cSeq = 0;
        failedCommands.realm = null;
        // The socket is closed too, and with it the reader and writer over its streams.
        if (connection.socket != null) {
          StreamUtils.closeQuietly(connection.socket);
        }
        connection.reader = null;
        connection.writer = null;
        connection.socket = null;
        Log.e("RtspClient", "disconnect error", exception);
        return;
      }
    }
    case 17: 
    {
      PacketCallback sender = (PacketCallback)this.target;
      // Fresh random SSRCs each run; nextInt is widened to long, so negative values stay negative.
      long videoSsrc = new Random().nextInt();
      long audioSsrc = new Random().nextInt();
      SenderReportBase report = (SenderReportBase)sender.sink;
      if (report != null)
      {
        MediaUtils.writeLongBytes(videoSsrc, report.videoBuffer, 4, 8);
        MediaUtils.writeLongBytes(audioSsrc, report.audioBuffer, 4, 8);
      }
      // The packetizers get the same SSRCs written into the report buffers, so packets and reports
      // agree.
      RtpPacketizer videoPacketizer = (RtpPacketizer)sender.videoPacketizer;
      if (videoPacketizer != null) {
        videoPacketizer.ssrc = videoSsrc;
      }
      RtpPacketizer audioPacketizer = (AudioPacketSender)sender.audioPacketizer;
      if (audioPacketizer != null) {
        audioPacketizer.ssrc = audioSsrc;
      }
      // TCP transport adds a 4 byte header to every packet
      boolean tcp = (android.support.v4.media.session.a_2)sender.packetSink instanceof TcpStreamSocket;
      while (!Thread.interrupted()) {
        try
        {
          // Same one-second poll and null skip as the RTMP loop.
          RtpPacket packet = (RtpPacket)sender.queue.poll(1L, TimeUnit.SECONDS);
          if (packet == null)
          {
            Log.i("RtspSender", "Skipping iteration, frame null");
            continue;
          }
          android.support.v4.media.session.a_2 packetSink = (android.support.v4.media.session.a_2)sender.packetSink;
          if (packetSink != null) {
            packetSink.u(packet, sender.debug);
          }
          int size;
          if (tcp) {
            // Over TCP a 1200-byte packet counts as 1204 bytes, or 9632 bits.
            size = packet.length + 4;
          } else {
            size = packet.length;
          }
          ((BitrateCalculator)sender.limiter).add(size * 8L);
          SenderReportBase senderReport = (SenderReportBase)sender.sink;
          // A true result from sendReport means a report went out too, and its size is counted.
          if ((senderReport != null) && (senderReport.sendReport(packet, sender.debug)))
          {
            int reportSize;
            if (tcp)
            {
              // With the sink still non-null as checked above, both transports count 28 bytes, 224
              // bits.
              if ((SenderReportBase)sender.sink == null) {
                reportSize = 4;
              } else {
                reportSize = 28;
              }
            }
            else if ((SenderReportBase)sender.sink == null) {
              reportSize = 0;
            } else {
              reportSize = 28;
            }
            ((BitrateCalculator)sender.limiter).add(reportSize * 8L);
          }
          continue;
        }
        catch (Exception exception)
        {
          // Same exit rule as the RTMP loop: interruption ends quietly, other failures reach the
          // listener first.
          if (!(exception instanceof InterruptedException))
          {
            DelegatingHandler listener = (DelegatingHandler)sender.listener;
            String reason = fm1.k("Error send packet, ", exception.getMessage());
            listener.onConnectionFailed(reason);
            Log.e("RtspSender", "send error: ", exception);
          }
        }
        break;
      }
      return;
    }
    case 18: 
    {
      ShareIntentBuilder builder = (ShareIntentBuilder)this.target;
      TaskHandle task = (TaskHandle)builder.task;
      // Subscribes a code-18 SelectionState on the builder's task, with the builder passed along.
      SelectionState listener = new SelectionState(18, builder);
      ((TaskImpl)task).subscribe(listener);
      return;
    }
    case 20: 
      ((OverlayManager)((DelegatingHandler)this.target).target).collapse();
      return;
    case 21: 
      ((OverlayManager)((ServiceCallback)this.target).target).collapse();
      return;
    case 22: 
      ((RecordOverlay)((IndexedClickCallback)this.target).target).collapse();
      return;
    case 23: 
      ((RecordOverlay)((DelegatingHandler)this.target).target).collapse();
      return;
    case 24: 
      ((RecordStarter)this.target).start();
      return;
    case 25: 
      ((ClearIconController)this.target).animateIcon(true);
      return;
    case 26: 
    {
      TapTimer timer = (TapTimer)this.target;
      // The popup's showing state is read once, used for the arrow and stored for later
      // comparison.
      boolean popupShowing = timer.autoComplete.isPopupShowing();
      timer.updateArrow(popupShowing);
      timer.popupShowing = popupShowing;
      return;
    }
    case 27: 
      ((TextInputLayout)this.target).getEditText().requestLayout();
      return;
    default: 
      return;
    }
  }
}
