/*
 * Builds the home screen of a screen recorder. onCreateView inflates one layout, requires 33 child
 * views to be present and wraps most of them in a HomeBinding. With the binding in place, it
 * starts an ad request and fills a storage gauge and text from StatFs on the data partition.
 * Depending on the Android version and the read permissions already granted, it then either wires
 * grant buttons or fills a recordings list and a PNG screenshot list. Result launchers are
 * registered as fields when the fragment is constructed, and formatSize turns byte counts into
 * short strings for the storage text.
 */
package com.android.screen.recorder.fragments;

import app.editor.ImagePathHolder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.android.screen.recorder.App;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.hf0;
import com.google.android.gms.internal.ads.qk;
import com.google.android.gms.internal.ads.tk;
import com.google.android.gms.internal.ads.vl;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import d7.b3_2;
import d7.d2_2;
import d7.e2_2;
import d7.i2_2;
import d7.s_2;

import compat.ProgressBarCompat;

import contract.ActivityContract;

import h7.j;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;

import fragment.BaseFragment;
import fragment.ResultLauncher;

import listeners.HomeActionHandler;
import listeners.HomeClickListener;

import databinding.HomeBinding;

import o8.i3_2;

import app.dispatch.ServiceCallback;

import app.media.MainListAdapter;

import w6.d_2;

/**
 * Extends BaseFragment and overrides its two-argument onCreateView; all view setup happens in that
 * single call, and the only instance state is the binding and the six launchers created at
 * construction.
 */
public class HomeFragment  extends BaseFragment {

    /**
     * Set only near the end of a successful onCreateView, after every required view has been
     * found; it stays null before that and if onCreateView throws, so any handler reading it must
     * run after the view exists.
     */
    public HomeBinding binding;

    /**
     * Registered in a field initializer so registration happens while the fragment is constructed;
     * the AndroidX Activity Result API requires registerForActivityResult before the fragment
     * reaches STARTED, so moving this into a click handler would throw IllegalStateException.
     * Contract code 2 is used only by this launcher.
     */
    public final ResultLauncher permissionLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(2), new HomeActionHandler(this, 1));
    /**
     * Shares contract code 3 with folderPickerLauncher and screenCaptureLauncher, so those three
     * differ only in the callback that receives their results: HomeActionHandler code 5 here, code
     * 7 for the folder picker, and a ServiceCallback for screen capture.
     */
    public final ResultLauncher overlayPermissionLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(3), new HomeActionHandler(this, 5));
    public final ResultLauncher folderPickerLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(3), new HomeActionHandler(this, 7));
    /**
     * Shares contract code 0 with videoPickerLauncher; results go to HomeActionHandler code 8 here
     * and code 9 there, so the callback code, not the contract, tells these two apart.
     */
    public final ResultLauncher imagePickerLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(0), new HomeActionHandler(this, 8));
    public final ResultLauncher videoPickerLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(0), new HomeActionHandler(this, 9));
    /**
     * The only launcher whose callback is a ServiceCallback rather than a HomeActionHandler; its
     * constructor takes the code 16 first and the fragment second, the reverse of the
     * HomeActionHandler order.
     */
    public final ResultLauncher screenCaptureLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(3), new ServiceCallback(16, this));

    /**
     * Converts a byte count to a string with at most one decimal place and a unit that steps by
     * 1024. For example, 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to group 1, and 1536
     * / 1024 = 1.5, so the result is "1.5 KB". A count of 1023 stays in group 0 and gives "1,023
     * B".
     */
    public static String formatSize(long size) {
        // Zero and negative counts return a bare "0" with no unit. The guard also keeps log10 away
        // from zero, whose result of negative infinity would cast to Integer.MIN_VALUE and index
        // the unit array out of bounds.
        if (size <= 0)
            return "0";
        // The index into this array equals the power of 1024 chosen below, so group 2 means the
        // value was divided by 1024 squared and is labelled MB.
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Dividing the two logarithms gives the logarithm base 1024 of size; the int cast
        // truncates toward zero, which picks the largest power of 1024 not above size. For
        // example, 5,000,000 bytes gives about 2.22 and therefore group 2.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at least one integer digit, groups thousands with commas and shows one
        // decimal only when it is not zero. So 5,000,000 bytes becomes 4.768 and is rounded to
        // "4.8 MB", while exactly 2,097,152 bytes becomes "2 MB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Inflates the home layout, looks up each required child in a fixed order and builds the
     * binding. It then runs ad loading, the storage display, the permission-dependent list setup
     * and the click wiring in that order before returning the root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root;
        // Inflation goes through getLayoutInflater() with a null parent and attachToRoot false, so
        // the returned root is not attached to any container here.
        root = getLayoutInflater().inflate(com.spectrem.android.screen.recorder.free.R.layout.fragment_home, null, false);

        // id is reassigned before each lookup. When a lookup returns null, the nested ifs fall
        // straight through to the throw at the end with id still holding that first absent view's
        // identifier, so the error message names exactly that view.
        int id = com.spectrem.android.screen.recorder.free.R.id.ad;
        // findChildViewById searches the inflated tree for the id, and the cast then requires the
        // view to be a MaterialCardView. A layout that uses another widget class for this id fails
        // with ClassCastException rather than with the absent-view message.
        MaterialCardView ad = (MaterialCardView) ViewBindings.findChildViewById(root, id);
        // Every lookup below follows the same pattern: the next one runs only when this view
        // exists, so all 33 views must be present before the binding is created.
        if (ad != null) {

            id = com.spectrem.android.screen.recorder.free.R.id.all_recordings;
            TextView allRecordings = (TextView) ViewBindings.findChildViewById(root, id);
            if (allRecordings != null) {

                id = com.spectrem.android.screen.recorder.free.R.id.all_screenshots;
                TextView allScreenshots = (TextView) ViewBindings.findChildViewById(root, id);
                if (allScreenshots != null) {

                    id = com.spectrem.android.screen.recorder.free.R.id.draw;
                    LinearLayout draw = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (draw != null) {

                        id = com.spectrem.android.screen.recorder.free.R.id.drawImg;
                        ImageButton drawImg = (ImageButton) ViewBindings.findChildViewById(root, id);
                        if (drawImg != null) {

                            id = com.spectrem.android.screen.recorder.free.R.id.editImage;
                            ImageButton editImage = (ImageButton) ViewBindings.findChildViewById(root, id);
                            if (editImage != null) {

                                id = com.spectrem.android.screen.recorder.free.R.id.editImg;
                                LinearLayout editImg = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                if (editImg != null) {

                                    id = com.spectrem.android.screen.recorder.free.R.id.empty;
                                    TextView empty = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (empty != null) {

                                        id = com.spectrem.android.screen.recorder.free.R.id.grant;
                                        MaterialButton grant = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                        if (grant != null) {

                                            id = com.spectrem.android.screen.recorder.free.R.id.grant1;
                                            MaterialButton grant1 = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                            if (grant1 != null) {

                                                id = com.spectrem.android.screen.recorder.free.R.id.header;
                                                MaterialCardView header = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                if (header != null) {

                                                    id = com.spectrem.android.screen.recorder.free.R.id.list;
                                                    LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                    if (list != null) {

                                                        id = com.spectrem.android.screen.recorder.free.R.id.native_ad;
                                                        TemplateView nativeAd = (TemplateView) ViewBindings.findChildViewById(root, id);
                                                        if (nativeAd != null) {

                                                            id = com.spectrem.android.screen.recorder.free.R.id.permissionLayout;
                                                            LinearLayout permissionLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                            if (permissionLayout != null) {

                                                                id = com.spectrem.android.screen.recorder.free.R.id.permissionLayout1;
                                                                LinearLayout permissionLayout1 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                if (permissionLayout1 != null) {

                                                                    id = com.spectrem.android.screen.recorder.free.R.id.progress;
                                                                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                                                    if (progress != null) {

                                                                        id = com.spectrem.android.screen.recorder.free.R.id.record;
                                                                        LinearLayout record = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                        if (record != null) {

                                                                            id = com.spectrem.android.screen.recorder.free.R.id.recordImg;
                                                                            ImageButton recordImg = (ImageButton) ViewBindings.findChildViewById(root, id);
                                                                            if (recordImg != null) {

                                                                                id = com.spectrem.android.screen.recorder.free.R.id.recordings;
                                                                                MaterialCardView recordings = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                if (recordings != null) {

                                                                                    id = com.spectrem.android.screen.recorder.free.R.id.recycler;
                                                                                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                                    if (recycler != null) {

                                                                                        id = com.spectrem.android.screen.recorder.free.R.id.screenshotEmpty;
                                                                                        TextView screenshotEmpty = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                        if (screenshotEmpty != null) {

                                                                                            id = com.spectrem.android.screen.recorder.free.R.id.screenshotList;
                                                                                            LinearLayout screenshotList = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                            if (screenshotList != null) {

                                                                                                id = com.spectrem.android.screen.recorder.free.R.id.screenshotRecycler;
                                                                                                RecyclerView screenshotRecycler = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                                                if (screenshotRecycler != null) {

                                                                                                    id = com.spectrem.android.screen.recorder.free.R.id.screenshots;
                                                                                                    MaterialCardView screenshots = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                    if (screenshots != null) {

                                                                                                        id = com.spectrem.android.screen.recorder.free.R.id.storage_tv;
                                                                                                        TextView storageTv = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                        if (storageTv != null) {

                                                                                                            id = com.spectrem.android.screen.recorder.free.R.id.stream;
                                                                                                            LinearLayout stream = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                            if (stream != null) {

                                                                                                                id = com.spectrem.android.screen.recorder.free.R.id.streamImg;
                                                                                                                ImageButton streamImg = (ImageButton) ViewBindings.findChildViewById(root, id);
                                                                                                                if (streamImg != null) {

                                                                                                                    id = com.spectrem.android.screen.recorder.free.R.id.tools;
                                                                                                                    LinearLayout tools = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                                    if (tools != null) {

                                                                                                                        id = com.spectrem.android.screen.recorder.free.R.id.toolsImg;
                                                                                                                        ImageButton toolsImg = (ImageButton) ViewBindings.findChildViewById(root, id);
                                                                                                                        if (toolsImg != null) {

                                                                                                                            // The id assignment and the lookup share one line
                                                                                                                            // here and on the next two lookups, but the order is
                                                                                                                            // still assign first, then look up, so the error
                                                                                                                            // message stays correct for these views too.
                                                                                                                            id = com.spectrem.android.screen.recorder.free.R.id.toolsLayout;                        MaterialCardView toolsLayout = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                                            if (toolsLayout != null) {

                                                                                                                                id = com.spectrem.android.screen.recorder.free.R.id.totalDurationRecorded;           TextView totalDurationRecorded = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                                                                if (totalDurationRecorded != null) {

                                                                                                                                    id = com.spectrem.android.screen.recorder.free.R.id.trimVideo;                            LinearLayout trimVideo = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (trimVideo != null) {

                                                                                                                                        id = com.spectrem.android.screen.recorder.free.R.id.trimVideoImg;
                                                                                                                                        ImageButton trimVideoImg = (ImageButton) ViewBindings.findChildViewById(root, id);
                                                                                                                                        // The last required view. Only when it is found does
                                                                                                                                        // the code inside build the binding and continue;
                                                                                                                                        // every earlier miss ends at the throw below.
                                                                                                                                        if (trimVideoImg != null) {
                                                                                                                                            // The constructor takes the root cast to ScrollView,
                                                                                                                                            // so the layout's top element must be a ScrollView
                                                                                                                                            // or this line throws ClassCastException. Arguments
                                                                                                                                            // are positional, so adding or reordering a view
                                                                                                                                            // must match the HomeBinding constructor exactly.
                                                                                                                                            binding = new HomeBinding((ScrollView) root, ad, allRecordings, allScreenshots, draw, drawImg, editImage, editImg, empty, grant, grant1, list, nativeAd, permissionLayout, permissionLayout1, progress, record, recordImg, recycler, screenshotEmpty, screenshotList, screenshotRecycler, storageTv, stream, streamImg, tools, toolsImg, trimVideo, trimVideoImg);
                                                                                                                                            // requireActivity() throws IllegalStateException if
                                                                                                                                            // the fragment is not attached to an activity;
                                                                                                                                            // onCreateView runs while the fragment is attached
                                                                                                                                            // in the usual lifecycle.
                                                                                                                                            FragmentActivity activity = requireActivity();
                                                                                                                                            // Called with the host activity and null before any
                                                                                                                                            // ad request is built. Because it sits in
                                                                                                                                            // onCreateView, it runs on every view creation,
                                                                                                                                            // including each time the view is recreated.
                                                                                                                                            i2_2.d().e(activity, null);
                                                                                                                                            // Built from requireContext() and the native_ad_id
                                                                                                                                            // string resource; getString throws
                                                                                                                                            // Resources.NotFoundException if that resource does
                                                                                                                                            // not exist.
                                                                                                                                            w6.c_2 loaderBuilder = new w6.c_2(requireContext(), getString(com.spectrem.android.screen.recorder.free.R.string.native_ad_id));
                                                                                                                                            // HomeActionHandler code 10 is passed through b, and
                                                                                                                                            // an hf0 built from 1 and this fragment is passed
                                                                                                                                            // through c. Both callbacks receive this fragment,
                                                                                                                                            // the same way the list and click handlers do.
                                                                                                                                            loaderBuilder.b(new HomeActionHandler(this, 10));
                                                                                                                                            loaderBuilder.c(new hf0(1, this));
                                                                                                                                            // a() produces the object whose context field a and
                                                                                                                                            // field b are used below to send the request.
                                                                                                                                            d_2 loader = loaderBuilder.a();
                                                                                                                                            // Field e is cast to HashSet and given the literal
                                                                                                                                            // string "YOUR_TEST_DEVICE_ID" before e2_2 is
                                                                                                                                            // constructed from the same object.
                                                                                                                                            d2_2 loadAdsBuilder = new d2_2();
                                                                                                                                            ((HashSet) loadAdsBuilder.e).add("YOUR_TEST_DEVICE_ID");
                                                                                                                                            e2_2 request = new e2_2(loadAdsBuilder);
                                                                                                                                            // The context is read back from the built object
                                                                                                                                            // rather than from the fragment, and is used both
                                                                                                                                            // for tk.a and for building the request on the
                                                                                                                                            // direct path.
                                                                                                                                            Context ctx = loader.a;
                                                                                                                                            tk.a(ctx);
                                                                                                                                            // The labelled block lets the first path leave with
                                                                                                                                            // break loadAd, so the direct call after it runs
                                                                                                                                            // only when one of the two checks is false.
                                                                                                                                            loadAd:
                                                                                                                                            {
                                                                                                                                                // The result is cast to Boolean and unboxed, so a
                                                                                                                                                // null value here would throw NullPointerException;
                                                                                                                                                // v() must return a non-null Boolean.
                                                                                                                                                if ((Boolean) vl.c.v()) {
                                                                                                                                                    qk flag = tk.tc;
                                                                                                                                                    // Checked only when the first condition is true: the
                                                                                                                                                    // flag tk.tc is looked up through s_2.e.c.a, and
                                                                                                                                                    // this result is also unboxed from a Boolean.
                                                                                                                                                    if ((Boolean) s_2.e.c.a(flag)) {
                                                                                                                                                        // When both checks pass, the loader and request are
                                                                                                                                                        // wrapped in an i3_2 with 16 and false and handed to
                                                                                                                                                        // h7.c_2.b.execute, instead of making the direct q0
                                                                                                                                                        // call below.
                                                                                                                                                        h7.c_2.b.execute(new i3_2(loader, request, 16, false));
                                                                                                                                                        break loadAd;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                                try {
                                                                                                                                                    // Keeps the RemoteException catch valid for the compiler
                                                                                                                                                    if (false) {
                                                                                                                                                        throw (RemoteException) null;
                                                                                                                                                    }
                                                                                                                                                    // Direct path: b3_2.a builds a value from the
                                                                                                                                                    // context and the e2_2 request, and that value is
                                                                                                                                                    // passed to q0 on the loader's field b.
                                                                                                                                                    loader.b.q0(b3_2.a(ctx, request));
                                                                                                                                                } catch (RemoteException e) {
                                                                                                                                                    // A RemoteException from q0 is logged with its
                                                                                                                                                    // message and exception and otherwise swallowed, so
                                                                                                                                                    // a failed ad request never stops the rest of the
                                                                                                                                                    // view setup.
                                                                                                                                                    j.f("Failed to load ad.", e);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                            // The storage figures come from the partition
                                                                                                                                            // returned by Environment.getDataDirectory(); total
                                                                                                                                            // bytes are block count times block size, and free
                                                                                                                                            // bytes are available blocks times block size.
                                                                                                                                            File dataDir = Environment.getDataDirectory();
                                                                                                                                            // StatFs reads the figures when it is constructed,
                                                                                                                                            // so the gauge and text show the values at view
                                                                                                                                            // creation, and nothing here refreshes them later.
                                                                                                                                            StatFs dataStats = new StatFs(dataDir.getPath());
                                                                                                                                            // The power of 1024 is chosen from the total size in
                                                                                                                                            // the same way formatSize picks its unit. For a 64
                                                                                                                                            // GiB partition of 68,719,476,736 bytes, the
                                                                                                                                            // logarithm base 1024 is 3.6 and power is 3, so all
                                                                                                                                            // gauge values are in GiB.
                                                                                                                                            int power = (int) (Math.log10(dataStats.getBlockCountLong() * dataStats.getBlockSizeLong()) / Math.log10(1024));
                                                                                                                                            // The maximum is the total in that unit, truncated
                                                                                                                                            // to int: 64 GiB gives 64, and 59.6 GiB would give
                                                                                                                                            // 59.
                                                                                                                                            binding.progressBar.setMax((int)((dataStats.getBlockCountLong() * dataStats.getBlockSizeLong()) / Math.pow(1024, power)));
                                                                                                                                            // Starts as the same truncated total and then has
                                                                                                                                            // the truncated free space subtracted. With 64 GiB
                                                                                                                                            // total and 20.5 GiB free, the result is 64 - 20 =
                                                                                                                                            // 44 out of a maximum of 64.
                                                                                                                                            int usedSpace = (int) ((dataStats.getBlockCountLong() * dataStats.getBlockSizeLong()) / Math.pow(1024, power));
                                                                                                                                            // Used space, in the same unit as the maximum
                                                                                                                                            usedSpace -= (int) ((dataStats.getAvailableBlocksLong() * dataStats.getBlockSizeLong())/Math.pow(1024, power));
                                                                                                                                            // On API 24 and above the value goes through
                                                                                                                                            // ProgressBarCompat.setProgressCompat, and on
                                                                                                                                            // earlier versions setProgress is called directly;
                                                                                                                                            // both receive the same integer.
                                                                                                                                            if (Build.VERSION.SDK_INT >= 24) {
                                                                                                                                                ProgressBarCompat.setProgressCompat(binding.progressBar, usedSpace);
                                                                                                                                            }else{
                                                                                                                                                binding.progressBar.setProgress(usedSpace);
                                                                                                                                            }

                                                                                                                                            // The first figure is the free space and the second
                                                                                                                                            // the total, each formatted with its own unit. With
                                                                                                                                            // 20.5 GiB free of 64 GiB, the text reads "Device
                                                                                                                                            // Storage: 20.5 GB/64 GB".
                                                                                                                                            binding.storageText.setText(MessageFormat.format("Device Storage: {0}/{1}", formatSize(dataStats.getAvailableBlocksLong() * dataStats.getBlockSizeLong()), formatSize(dataStats.getBlockCountLong() * dataStats.getBlockSizeLong())));

                                                                                                                                            // From API 33, images and videos are checked with
                                                                                                                                            // separate permissions, so each list can be granted
                                                                                                                                            // and shown on its own; older versions gate both
                                                                                                                                            // lists on one storage permission in the else
                                                                                                                                            // branch.
                                                                                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                                                                                // Any result other than 0 counts as not granted. In
                                                                                                                                                // that case only the grant button gets a listener,
                                                                                                                                                // the screenshot list is not built and
                                                                                                                                                // permissionLayout1 is not hidden.
                                                                                                                                                if (permissions.PermissionChecker.check(requireContext(), "android.permission.READ_MEDIA_IMAGES")!=0) {
                                                                                                                                                    // Click code 14 is used for the image permission
                                                                                                                                                    // prompt; the video prompt uses 15, and the pre-33
                                                                                                                                                    // path uses 16 and 17 for its two buttons.
                                                                                                                                                    binding.grantButton1.setOnClickListener(new HomeClickListener(this, 14));
                                                                                                                                                } else {
                                                                                                                                                    // With the permission granted, the prompt is hidden
                                                                                                                                                    // and the screenshot folder is scanned straight away
                                                                                                                                                    // on the thread running onCreateView.
                                                                                                                                                    binding.permissionLayout1.setVisibility(View.GONE);
                                                                                                                                                    ArrayList screenshotItems = new ArrayList();
                                                                                                                                                    // listFiles returns null when the path does not
                                                                                                                                                    // exist, is not a directory or cannot be read. The
                                                                                                                                                    // order of the returned files is not guaranteed, so
                                                                                                                                                    // the list follows whatever order the file system
                                                                                                                                                    // gives.
                                                                                                                                                    File[] screenshotFiles = new File("/storage/emulated/0/Pictures/Screen Recorder/Screenshots").listFiles();
                                                                                                                                                    if (screenshotFiles != null) {
                                                                                                                                                        for (File file : screenshotFiles) {
                                                                                                                                                            // The suffix test is case-sensitive, so a file named
                                                                                                                                                            // shot.PNG is not listed.
                                                                                                                                                            if (file.getPath().endsWith(".png")) {
                                                                                                                                                                screenshotItems.add(new ImagePathHolder(file.getPath()));
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }

                                                                                                                                                    // An empty list, whether from an absent folder or
                                                                                                                                                    // from a folder with no PNG files, shows the empty
                                                                                                                                                    // text and hides the list; otherwise the list is
                                                                                                                                                    // shown and the empty text hidden.
                                                                                                                                                    if (screenshotItems.isEmpty()) {
                                                                                                                                                        binding.screenshotEmptyText.setVisibility(View.VISIBLE);
                                                                                                                                                        binding.screenshotListLayout.setVisibility(View.GONE);
                                                                                                                                                    } else {
                                                                                                                                                        binding.screenshotEmptyText.setVisibility(View.GONE);
                                                                                                                                                        binding.screenshotListLayout.setVisibility(View.VISIBLE);
                                                                                                                                                    }

                                                                                                                                                    // The adapter is built and attached even when the
                                                                                                                                                    // list is empty. It is passed 1 as the third
                                                                                                                                                    // argument here, while both recording adapters are
                                                                                                                                                    // passed 0.
                                                                                                                                                    MainListAdapter screenshotsAdapter = new MainListAdapter(requireContext(), screenshotItems, 1);
                                                                                                                                                    binding.screenshotRecyclerView.setAdapter(screenshotsAdapter);
                                                                                                                                                    // actions and defaultColor each get a
                                                                                                                                                    // HomeActionHandler bound to this fragment. The
                                                                                                                                                    // codes are 2 and 3 on this path and 13 and 0 on the
                                                                                                                                                    // pre-33 path, so the codes for the same list differ
                                                                                                                                                    // between branches.
                                                                                                                                                    screenshotsAdapter.actions = new HomeActionHandler(this, 2);
                                                                                                                                                    screenshotsAdapter.defaultColor = new HomeActionHandler(this, 3);
                                                                                                                                                }

                                                                                                                                                // Checked independently of the image result, so on
                                                                                                                                                // API 33 the videos can be listed while screenshots
                                                                                                                                                // still show the grant prompt, or the other way
                                                                                                                                                // round.
                                                                                                                                                if (permissions.PermissionChecker.check(requireContext(), "android.permission.READ_MEDIA_VIDEO")!=0) {
                                                                                                                                                    binding.grantButton.setOnClickListener(new HomeClickListener(this, 15));
                                                                                                                                                } else {
                                                                                                                                                    binding.permissionLayout.setVisibility(View.GONE);
                                                                                                                                                    ArrayList recentRecordings = new ArrayList();
                                                                                                                                                    // App.getRecordings() supplies the full list, whose
                                                                                                                                                    // items are added to a new list rather than passed
                                                                                                                                                    // to the adapter directly.
                                                                                                                                                    ArrayList allRecordingItems = App.getRecordings();

                                                                                                                                                    // Shows at most ten recordings
                                                                                                                                                    for (Object recording : allRecordingItems) {
                                                                                                                                                        // The size check stops adding after ten, but the
                                                                                                                                                        // loop still visits every item. With 25 recordings,
                                                                                                                                                        // items 0 to 9 in the returned order are kept and
                                                                                                                                                        // the other 15 are read and skipped.
                                                                                                                                                        if (recentRecordings.size() < 10) {
                                                                                                                                                            recentRecordings.add(recording);
                                                                                                                                                        }
                                                                                                                                                    }

                                                                                                                                                    // The trimmed list is empty only when
                                                                                                                                                    // App.getRecordings() returned no items, and then
                                                                                                                                                    // the empty text replaces the list.
                                                                                                                                                    if (recentRecordings.isEmpty()) {
                                                                                                                                                        binding.emptyText.setVisibility(View.VISIBLE);
                                                                                                                                                        binding.listLayout.setVisibility(View.GONE);
                                                                                                                                                    } else {
                                                                                                                                                        binding.emptyText.setVisibility(View.GONE);
                                                                                                                                                        binding.listLayout.setVisibility(View.VISIBLE);
                                                                                                                                                    }

                                                                                                                                                    // The recording adapter is passed 0 as its third
                                                                                                                                                    // argument; on this path its handlers use codes 4
                                                                                                                                                    // and 6.
                                                                                                                                                    MainListAdapter recordingsAdapter = new MainListAdapter(requireContext(), recentRecordings, 0);
                                                                                                                                                    binding.recyclerView.setAdapter(recordingsAdapter);
                                                                                                                                                    recordingsAdapter.actions = new HomeActionHandler(this, 4);
                                                                                                                                                    recordingsAdapter.defaultColor = new HomeActionHandler(this, 6);
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                // Below API 33 the single READ_EXTERNAL_STORAGE
                                                                                                                                                // result decides both sections: if it is not
                                                                                                                                                // granted, both grant buttons get listeners and
                                                                                                                                                // neither list is built.
                                                                                                                                                if (permissions.PermissionChecker.check(requireContext(), "android.permission.READ_EXTERNAL_STORAGE")!=0) {
                                                                                                                                                    binding.grantButton.setOnClickListener(new HomeClickListener(this, 16));
                                                                                                                                                    binding.grantButton1.setOnClickListener(new HomeClickListener(this, 17));
                                                                                                                                                } else {
                                                                                                                                                    // Granted: both prompts are hidden, and recordings
                                                                                                                                                    // are loaded before screenshots. The steps match the
                                                                                                                                                    // API 33 branch apart from the handler codes.
                                                                                                                                                    binding.permissionLayout.setVisibility(View.GONE);
                                                                                                                                                    binding.permissionLayout1.setVisibility(View.GONE);
                                                                                                                                                    ArrayList recentRecordings = new ArrayList();
                                                                                                                                                    ArrayList allRecordingItems = App.getRecordings();

                                                                                                                                                    // Shows at most ten recordings
                                                                                                                                                    for (Object recording : allRecordingItems) {
                                                                                                                                                        if (recentRecordings.size() < 10) {
                                                                                                                                                            recentRecordings.add(recording);
                                                                                                                                                        }
                                                                                                                                                    }

                                                                                                                                                    if (recentRecordings.isEmpty()) {
                                                                                                                                                        binding.emptyText.setVisibility(View.VISIBLE);
                                                                                                                                                        binding.listLayout.setVisibility(View.GONE);
                                                                                                                                                    } else {
                                                                                                                                                        binding.emptyText.setVisibility(View.GONE);
                                                                                                                                                        binding.listLayout.setVisibility(View.VISIBLE);
                                                                                                                                                    }

                                                                                                                                                    MainListAdapter recordingsAdapter = new MainListAdapter(requireContext(), recentRecordings, 0);
                                                                                                                                                    binding.recyclerView.setAdapter(recordingsAdapter);
                                                                                                                                                    // Codes 11 and 12 take the place of the 4 and 6 used
                                                                                                                                                    // for the recordings list on API 33.
                                                                                                                                                    recordingsAdapter.actions = new HomeActionHandler(this, 11);
                                                                                                                                                    recordingsAdapter.defaultColor = new HomeActionHandler(this, 12);
                                                                                                                                                    ArrayList screenshotItems = new ArrayList();
                                                                                                                                                    // The same hard-coded folder is used in the API 33
                                                                                                                                                    // branch, so a change to the screenshot location has
                                                                                                                                                    // to be made in both places.
                                                                                                                                                    File[] screenshotFiles = new File("/storage/emulated/0/Pictures/Screen Recorder/Screenshots").listFiles();
                                                                                                                                                    if (screenshotFiles != null) {
                                                                                                                                                        for (File file : screenshotFiles) {
                                                                                                                                                            if (file.getPath().endsWith(".png")) {
                                                                                                                                                                ImagePathHolder holder =new ImagePathHolder(file.getPath());
                                                                                                                                                                screenshotItems.add(holder);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }

                                                                                                                                                    if (screenshotItems.isEmpty()) {
                                                                                                                                                        binding.screenshotEmptyText.setVisibility(View.VISIBLE);
                                                                                                                                                        binding.screenshotListLayout.setVisibility(View.GONE);
                                                                                                                                                    } else {
                                                                                                                                                        binding.screenshotEmptyText.setVisibility(View.GONE);
                                                                                                                                                        binding.screenshotListLayout.setVisibility(View.VISIBLE);
                                                                                                                                                    }

                                                                                                                                                    MainListAdapter screenshotsAdapter = new MainListAdapter(requireContext(), screenshotItems, 1);
                                                                                                                                                    binding.screenshotRecyclerView.setAdapter(screenshotsAdapter);
                                                                                                                                                    // Codes 13 and 0 take the place of the 2 and 3 used
                                                                                                                                                    // for the screenshots list on API 33.
                                                                                                                                                    screenshotsAdapter.actions = new HomeActionHandler(this, 13);
                                                                                                                                                    screenshotsAdapter.defaultColor = new HomeActionHandler(this, 0);
                                                                                                                                                }
                                                                                                                                            }

                                                                                                                                            // The trim tile is hidden from API 30 on, that is
                                                                                                                                            // whenever SDK_INT exceeds 29, and stays visible up
                                                                                                                                            // to API 29; its listeners below are attached either
                                                                                                                                            // way.
                                                                                                                                            if (Build.VERSION.SDK_INT > 29) {
                                                                                                                                                binding.trimVideoLayout.setVisibility(View.GONE);
                                                                                                                                            }

                                                                                                                                            // Listeners are attached whatever permissions were
                                                                                                                                            // granted. Codes 0 and 1 go to the two see-all
                                                                                                                                            // labels, and each later pair gives a tile's layout
                                                                                                                                            // and image button consecutive codes.
                                                                                                                                            binding.allRecordings.setOnClickListener(new HomeClickListener(this, 0));
                                                                                                                                            binding.allScreenshots.setOnClickListener(new HomeClickListener(this, 1));
                                                                                                                                            // For the record, stream, draw and tools tiles the
                                                                                                                                            // layout is wired first, so it takes the lower code
                                                                                                                                            // of each pair.
                                                                                                                                            binding.recordLayout.setOnClickListener(new HomeClickListener(this, 2));
                                                                                                                                            binding.recordImg.setOnClickListener(new HomeClickListener(this, 3));
                                                                                                                                            binding.streamLayout.setOnClickListener(new HomeClickListener(this, 4));
                                                                                                                                            binding.streamImg.setOnClickListener(new HomeClickListener(this, 5));
                                                                                                                                            binding.drawLayout.setOnClickListener(new HomeClickListener(this, 6));
                                                                                                                                            binding.drawImg.setOnClickListener(new HomeClickListener(this, 7));
                                                                                                                                            binding.toolsLayout.setOnClickListener(new HomeClickListener(this, 8));
                                                                                                                                            binding.toolsImg.setOnClickListener(new HomeClickListener(this, 9));
                                                                                                                                            // For the edit and trim tiles the image button is
                                                                                                                                            // wired before the layout, so the image takes the
                                                                                                                                            // lower code, the reverse of the record, stream,
                                                                                                                                            // draw and tools tiles.
                                                                                                                                            binding.editImage.setOnClickListener(new HomeClickListener(this, 10));
                                                                                                                                            binding.editImgLayout.setOnClickListener(new HomeClickListener(this, 11));
                                                                                                                                            binding.trimVideoImg.setOnClickListener(new HomeClickListener(this, 12));
                                                                                                                                            binding.trimVideoLayout.setOnClickListener(new HomeClickListener(this, 13));
                                                                                                                                            // This is the only normal exit; a layout without any
                                                                                                                                            // of the required views ends at the throw below
                                                                                                                                            // instead.
                                                                                                                                            return binding.rootView;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // full package:type/entry name, so the message names that absent view, and a layout
        // lacking any required view fails at view creation rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));


    }



}
