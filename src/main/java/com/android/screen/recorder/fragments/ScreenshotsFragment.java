/*
 * Shows PNG screenshots from a fixed folder in a two-column grid, with an empty-state layout,
 * pull-to-refresh and a banner ad. onCreateView checks the layout, builds a ScreenshotsBinding and
 * sets up the grid, but loads no files. loadScreenshots runs on every onResume; it refills the
 * shared screenshots list from disk and installs a new adapter over it. A refresh request posts
 * DispatchRunnable to run one second later.
 */
package com.android.screen.recorder.fragments;

import app.state.SelectionState;

import app.editor.DispatchRunnable;
import app.editor.ImagePathHolder;
import editor.UMPOnConsentListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.MultiViewAdapter;

import com.google.android.gms.ads.AdView;
import com.spectrem.android.screen.recorder.free.R;

import common.AdConsentManager;

import views.ScreenshotsBinding;

import finder.ViewFinder;

import java.io.File;
import java.util.ArrayList;

import fragment.BaseFragment;

import refresh.RefreshListener;

import ads.AdRequest;
import ads.AdRequestBuilder;

/**
 * This class act as frame view host to show screenshot images
 */
public class ScreenshotsFragment extends BaseFragment implements RefreshListener {

    public ScreenshotsBinding binding;
    /**
     * Created in onCreateView and reused afterwards. loadScreenshots clears and refills it, so any
     * adapter holding this list sees its contents replaced.
     */
    public ArrayList<ImagePathHolder> screenshots;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_screenshots, null, false);
        // Each required child view is looked up; a missing one fails with its resource name
        int id = R.id.adView;
        AdView adView = (AdView) ViewFinder.findChildViewById(view, R.id.adView);
        if (adView != null) {
            // id tracks the lookup in progress, so a missing screenshot_recycler, for example, is
            // the name in the exception below.
            id = R.id.screenshot_empty;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.screenshot_empty);
            if (emptyLayout != null) {
                id = R.id.screenshot_recycler;
                RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.screenshot_recycler);
                if (recycler != null) {
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
                    // The root layout is passed twice, as root and as swipeRefresh.
                    binding = new ScreenshotsBinding(swipeRefresh, adView, emptyLayout, recycler, swipeRefresh, 1);

                    // Initialize Google Mobile Ads SDK
                    AdConsentManager.getInstance().initialize(requireContext(), new UMPOnConsentListener(1));

                    // Create an ad request.
                    AdRequest adRequest = new AdRequest(new AdRequestBuilder(7));

                    // Start loading the ad in the background.
                    binding.adView.loadAd(adRequest);

                    // Must exist before onResume, since loadScreenshots clears it straight away.
                    screenshots = new ArrayList<>();



                    // With a null theme the colours are resolved without any theme.
                    binding.swipeRefresh.setColorSchemeColors(
                            getResources().getColor(android.R.color.holo_red_dark, null),
                            getResources().getColor(android.R.color.holo_blue_dark, null),
                            getResources().getColor(R.color.yellow, null)
                    );

                    binding.swipeRefresh.setOnRefreshListener(this);

                    // Two columns per row.
                    binding.recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
                    binding.recycler.setHasFixedSize(true);

                    return binding.root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.adView.pause();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on each resume, so files added while the fragment was paused appear
        // when it returns.
        loadScreenshots();
        binding.adView.resume();
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.adView.destroy();
    }

    public final void loadScreenshots() {
        screenshots.clear();
        // The folder is created if missing so there is a directory to list. If listing fails,
        // listFiles returns null and the list stays empty.
        final File folder = new File("/storage/emulated/0/Pictures/Screen Recorder/Screenshots");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File[] files = folder.listFiles();

        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive on the full path: "a.png" is kept, while "a.PNG" and
                // "a.jpg" are skipped. Order follows listFiles, which does not sort.
                if (file.getPath().endsWith(".png")) {
                    screenshots.add(new ImagePathHolder(file.getPath()));
                }
            }
        }

        Context context = requireContext();
        // A new adapter over the same list replaces the previous one on every load.
        MultiViewAdapter adapter = new MultiViewAdapter(2);
        adapter.context = context;
        adapter.items = screenshots;
        binding.recycler.setAdapter(adapter);

        // With no screenshots the grid is hidden and the empty layout shown; otherwise it is the
        // reverse.
        if (screenshots.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }

        adapter.binding = new SelectionState(10, this);

    }

    @Override
    public void onRefreshRequested() {
        // Looper.myLooper() is the calling thread's looper, and DispatchRunnable runs on it after
        // 1000 ms.
        new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable(11, this), 1000L);
    }
}
