/*
 * Builds one floating overlay window in one of four modes, fixed by whichever constructor runs:
 * left menu (0), right menu (1), a full-screen result card for a video file (2), or a countdown
 * (3). The mode decides the layout, which views and listeners bindViews wires up, what release()
 * cleans, and what the untyped payload and extra fields hold. Click listeners read payload and
 * extra back and cast them to the types of their mode. Menu modes arm a delayed DispatchRunnable
 * on their own Handler. The countdown hands its TextView to CountdownTick, which later releases
 * the panel and starts recording.
 */
package app.floating;

import app.editor.DispatchRunnable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.screen.recorder.service.RecorderService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.hf0;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.measurement.j4_2;
import com.spectrem.android.screen.recorder.free.R;

import d7.b3_2;
import d7.d2_2;
import d7.e2_2;
import d7.i2_2;
import d7.s_2;

import java.io.File;
import java.util.HashSet;

import app.editor.DelegatingHandler;
import o8.i3_2;
import recorder.overlay.RecordStarter;
import app.dispatch.ServiceCallback;
import prefs.PreferenceKeys;

/**
 * Every constructor sets mode before show(), because getLayoutId, bindViews and release all switch
 * on it.
 */
public final class FloatingPanel extends overlay.FloatingWindow {
    /**
     * 0 left menu, 1 right menu, 2 result card, 3 countdown; final, so a panel never changes mode.
     */
    public final int mode;
    /**
     * Mode 0 holds a DelegatingHandler, 1 a ServiceCallback, 2 the video path, and 3 the tv_timer
     * TextView set in bindViews. A listener casting it to another mode's type throws
     * ClassCastException.
     */
    public Object payload;
    /**
     * Modes 0 and 1 hold the Handler carrying the delayed DispatchRunnable, 2 the video's content
     * Uri (null if building it failed), and 3 the RecordStarter.
     */
    public Object extra;

    /**
     * Mode 0 copies x and y from params unchanged. After show(), it posts a DispatchRunnable with
     * code 20 to run 5 s later; release() in this mode removes that post if it has not run yet.
     */
    public FloatingPanel(Context context, WindowManager.LayoutParams params, DelegatingHandler delegatingHandler) {
        super(context);
        this.mode = 0;
        this.payload = delegatingHandler;
        WindowManager.LayoutParams layoutParams = this.windowParams;
        // -2 is WRAP_CONTENT for both sizes; with the gravity at the bottom start, x and y
        // count from the bottom start corner.
        layoutParams.width = -2;
        layoutParams.height = -2;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.x = params.x;
        layoutParams.y = params.y;
        show();
        this.extra = new Handler();
        ((Handler) this.extra).postDelayed(new DispatchRunnable(20, delegatingHandler), 5000L);
    }

    @Override
    public final int getLayoutId() {
        // Mode 0, and any value not listed, falls through to the left menu layout.
        switch (this.mode) {
            case 1 :
                return R.layout.layout_floating_main_right;
            case 2 :
                return R.layout.result_layout;
            case 3 :
                return R.layout.layout_countdown;
        }
        return R.layout.layout_floating_main_left;
    }

    @Override
    public final void bindViews() {
        FloatingPanel floatingPanel = this;
        View layout = floatingPanel.rootView;
        // Views are found by id in rootView, so each layout from getLayoutId must contain the ids
        // used here. Modes 0 and 1 wire the same seven ids in the same order to actions 0 to 6,
        // only through different listener classes.
        switch (floatingPanel.mode) {
            case 0 :
                layout.findViewById(R.id.container_main).setOnClickListener(new MenuClickListener(floatingPanel, 0));
                layout.findViewById(R.id.record).setOnClickListener(new MenuClickListener(floatingPanel, 1));
                layout.findViewById(R.id.screenshot).setOnClickListener(new MenuClickListener(floatingPanel, 2));
                layout.findViewById(R.id.home).setOnClickListener(new MenuClickListener(floatingPanel, 3));
                layout.findViewById(R.id.setting).setOnClickListener(new MenuClickListener(floatingPanel, 4));
                layout.findViewById(R.id.draw).setOnClickListener(new MenuClickListener(floatingPanel, 5));
                layout.findViewById(R.id.close).setOnClickListener(new MenuClickListener(floatingPanel, 6));
                j4_2.R(layout.findViewById(R.id.container_main), layout.findViewById(R.id.record), layout.findViewById(R.id.screenshot), layout.findViewById(R.id.home), layout.findViewById(R.id.setting));
                break;
            case 1 :
                layout.findViewById(R.id.container_main).setOnClickListener(new MainPanelClickListener(floatingPanel, 0));
                layout.findViewById(R.id.record).setOnClickListener(new MainPanelClickListener(floatingPanel, 1));
                layout.findViewById(R.id.screenshot).setOnClickListener(new MainPanelClickListener(floatingPanel, 2));
                layout.findViewById(R.id.home).setOnClickListener(new MainPanelClickListener(floatingPanel, 3));
                layout.findViewById(R.id.setting).setOnClickListener(new MainPanelClickListener(floatingPanel, 4));
                layout.findViewById(R.id.draw).setOnClickListener(new MainPanelClickListener(floatingPanel, 5));
                layout.findViewById(R.id.close).setOnClickListener(new MainPanelClickListener(floatingPanel, 6));
                j4_2.R(layout.findViewById(R.id.container_main), layout.findViewById(R.id.record), layout.findViewById(R.id.screenshot), layout.findViewById(R.id.home), layout.findViewById(R.id.setting));
                break;
            case 2 :
                // In the result card, a tap on the root view or on imv_close only releases the
                // window; the other ids play, share, edit, delete or open the thumbnail.
                layout.setOnClickListener(new ResultClickListener(floatingPanel, 0));
                layout.findViewById(R.id.imv_close).setOnClickListener(new ResultClickListener(floatingPanel, 1));
                layout.findViewById(R.id.imv_play).setOnClickListener(new ResultClickListener(floatingPanel, 2));
                layout.findViewById(R.id.tv_share).setOnClickListener(new ResultClickListener(floatingPanel, 3));
                layout.findViewById(R.id.tv_edit).setOnClickListener(new ResultClickListener(floatingPanel, 4));
                layout.findViewById(R.id.tv_delete).setOnClickListener(new ResultClickListener(floatingPanel, 5));
                layout.findViewById(R.id.thumbnail).setOnClickListener(new ResultClickListener(floatingPanel, 6));
                j4_2.R(layout.findViewById(R.id.imv_close), layout.findViewById(R.id.imv_play), layout.findViewById(R.id.tv_share), layout.findViewById(R.id.tv_edit), layout.findViewById(R.id.tv_delete));
                // Load the native ad shown on the result screen
                i2_2 instance = i2_2.d();
                Context context = floatingPanel.context;
                instance.e(context, null);
                TemplateView templateView = layout.findViewById(R.id.native_ad);
                w6.c_2 adLoader = new w6.c_2(context, context.getString(R.string.native_ad_id));
                adLoader.b(new callbacks.PanelNativeAdCallback(floatingPanel, templateView));
                adLoader.c(new hf0(2, templateView));
                w6.d_2 loader = adLoader.a();
                d2_2 adManagerAdRequest = new d2_2();
                ((HashSet) adManagerAdRequest.e).add("B3EEABB8EE11C2BE770B684D95219ECB");
                e2_2 adManagerAdRequest2 = new e2_2(adManagerAdRequest);
                Context loaderContext = loader.a;
                tk.a(loaderContext);
                // When both Boolean flags read true, the request is handed to h7.c_2.b.execute
                // inside an i3_2, and the method returns at once. Otherwise it falls through to
                // the direct call below.
                if (((Boolean) vl.c.v()).booleanValue()) {
                    if (((Boolean) s_2.e.c.a(tk.tc)).booleanValue()) {
                        h7.c_2.b.execute(new i3_2(loader, adManagerAdRequest2, 16, false));
                        return;
                    }
                }
                // Any exception from the direct call is logged and dropped, so the result card
                // stays shown. Every path here returns, so case 2 never reaches a break.
                try {
                    loader.b.q0(b3_2.a(loaderContext, adManagerAdRequest2));
                    return;
                } catch (Exception e) {
                    h7.j.f("Failed to load ad.", e);
                    return;
                }
            case 3 :
                // Kept so CountdownTick can write the seconds into it; mode 3 binds no listeners.
                floatingPanel.payload = layout.findViewById(R.id.tv_timer);
                break;
        }
    }

    @Override
    public void release() {
        // Modes 0 and 1 also remove every pending post on the Handler in extra, including the
        // delayed DispatchRunnable. Modes 2 and 3 skip this, since extra there holds a Uri or a
        // RecordStarter, which the Handler cast would reject.
        switch (this.mode) {
            case 0 :
                super.release();
                ((Handler) this.extra).removeCallbacksAndMessages(null);
                break;
            case 1 :
                super.release();
                ((Handler) this.extra).removeCallbacksAndMessages(null);
                break;
            case 2 :
                super.release();
                break;
            case 3 :
                super.release();
                break;
        }
    }

    /**
     * Mode 1 moves the window left of the given x by the margin dimension, cast to int. For
     * example, params.x 300 with a margin of 24.6 px gives x 276. Like mode 0, it posts a delayed
     * DispatchRunnable after 5 s, here with code 21.
     */
    public FloatingPanel(Context context, WindowManager.LayoutParams layoutParams, ServiceCallback callback) {
        super(context);
        this.mode = 1;
        this.payload = callback;
        WindowManager.LayoutParams layoutParams2 = this.windowParams;
        layoutParams2.width = -2;
        layoutParams2.height = -2;
        layoutParams2.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams2.x = layoutParams.x - ((int) context.getResources().getDimension(R.dimen.margin));
        this.windowParams.y = layoutParams.y;
        show();
        this.extra = new Handler();
        ((Handler) this.extra).postDelayed(new DispatchRunnable(21, callback), 5000L);
    }

    /**
     * Countdown (mode 3). The delay comes from the string preference "timer", which defaults to
     * "3"; a value that is not a number counts as that default.
     */
    public FloatingPanel(Context context, RecordStarter recordStarter) {
        super(context);
        this.mode = 3;
        this.extra = recordStarter;
        WindowManager.LayoutParams layoutParams = this.windowParams;
        layoutParams.width = -2;
        layoutParams.height = -2;
        // No gravity or position is set, so the window keeps the base class's placement.
        show();
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_tv_time);
        int seconds;
        try {
            // The value is stored as a string, so it must be parsed; a missing key yields "3".
            seconds = Integer.parseInt(context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), Context.MODE_PRIVATE).getString("timer", "3"));
        } catch (NumberFormatException e) {
            seconds = 3;
        }
        // A zero delay starts recording right away
        if (seconds == 0) {
            // show() already ran above, so the window is released before recording starts.
            release();
            recordStarter.start();
            return;
        }
        // One second is added so the first tick, which arrives just under the full duration, still
        // shows the chosen count. For example, 3 gives 4000 ms, and about 3999 ms left displays 3.
        new CountdownTick(this, ((long) (seconds + 1)) * 1000, loadAnimation).start();
    }

    /**
     * Mode 2 fills the screen, since -1 is MATCH_PARENT. payload keeps the path for the play, edit
     * and delete actions.
     */
    public FloatingPanel(RecorderService recorderService, String path) {
        super(recorderService);
        this.mode = 2;
        this.payload = path;
        WindowManager.LayoutParams layoutParams = this.windowParams;
        layoutParams.width = -1;
        layoutParams.height = -1;
        show();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(recorderService.getPackageName());
            sb.append(".provider");
            // The authority is the package name plus ".provider". If getUriForFile throws, the
            // catch below runs, extra stays null and no thumbnail is requested.
            this.extra = FileProvider.getUriForFile(recorderService, sb.toString(), new File(path));
            // Show the recording's thumbnail
            RequestManager requestManager = Glide.with(recorderService);
            Uri uri = (Uri) this.extra;
            // load(Uri) also handles android.resource Uris with the resource's theme.
            RequestBuilder request = requestManager.load(uri);
            ((RequestBuilder) request.placeholder(R.drawable.round_image_24)).into((ImageView) this.rootView.findViewById(R.id.thumbnail));
        } catch (Exception e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("initData: ");
            sb2.append(e.getMessage());
            // Failures are only logged at debug level, and the window stays shown.
            Log.d("TAG", sb2.toString());
        }
    }
}
