/*
 * Shows saved recordings in a pull-to-refresh list with an empty-state animation and a banner ad.
 * onCreateView looks up each required child, builds a RecordingsBinding, starts the ad and calls
 * loadRecordings. loadRecordings builds a fresh adapter over a copy of App.getRecordings() and
 * switches the empty-state views. onPause, onResume and onDestroy all use binding, so they rely on
 * onCreateView having returned normally.
 */
package com.android.screen.recorder.fragments;

import app.editor.MultiTaskHandler;
import editor.UMPOnConsentListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.MainListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.screen.recorder.App;
import com.google.android.gms.ads.AdView;
import com.spectrem.android.screen.recorder.free.R;

import common.AdConsentManager;
import common.RecordingsBinding;

import finder.ViewFinder;

import java.util.ArrayList;

import fragment.BaseFragment;

import listeners.RecordingsRefreshListener;

import ads.AdRequest;
import ads.AdRequestBuilder;

public class RecordingsFragment extends BaseFragment {

    /**
     * Set only after every required child view was found. It holds the root, ad view, empty text,
     * animation, refresh layout and list.
     */
    public RecordingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // The layout root must be a SwipeRefreshLayout. The cast below throws ClassCastException
        // otherwise.
        View view = inflater.inflate(R.layout.fragment_recordings, null, false);
        // Each required child view is looked up; a missing one fails with its resource name
        int id = R.id.adView;
        AdView adView = (AdView) ViewFinder.findChildViewById(view, R.id.adView);
        if (adView != null) {
            // id is advanced before each lookup. If the ad view exists but empty_tv does not, the
            // exception names empty_tv.
            id = R.id.empty_tv;
            TextView emptyText = (TextView) ViewFinder.findChildViewById(view, R.id.empty_tv);
            if (emptyText != null) {
                id = R.id.lottie;
                LottieAnimationView lottie = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lottie);
                if (lottie != null) {
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
                    id = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler);
                    if (recycler != null) {
                        // The SwipeRefreshLayout root is passed twice, as the binding's root and
                        // as its swipeRefresh.
                        binding = new RecordingsBinding(swipeRefresh, adView, emptyText, lottie, swipeRefresh, recycler);

                        // Initialize Google Mobile Ads SDK
                        AdConsentManager.getInstance().initialize(requireContext(), new UMPOnConsentListener(1));

                        // Create an ad request.
                        AdRequest adRequest = new AdRequest(new AdRequestBuilder(7));

                        // Start loading the ad in the background.
                        binding.adView.loadAd(adRequest);


                        // The three spinner colours are resolved against the activity's theme.
                        binding.swipeRefresh.setColorSchemeColors(
                                getResources().getColor(android.R.color.holo_red_dark, requireActivity().getTheme()),
                                getResources().getColor(android.R.color.holo_blue_dark, requireActivity().getTheme()),
                                getResources().getColor(R.color.yellow, requireActivity().getTheme())
                        );

                        binding.swipeRefresh.setOnRefreshListener(new RecordingsRefreshListener(this));

                        // Called only after binding is assigned, because loadRecordings reads
                        // binding.recycler and the empty-state views.
                        loadRecordings();

                        return binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last stored id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        // binding is dereferenced without a null check, so onCreateView must have succeeded.
        super.onPause();

        binding.adView.pause();

    }


    @Override
    public void onResume() {
        super.onResume();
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

    public final void loadRecordings() {
        ArrayList recordings = App.getRecordings();
        // A copy: App.getRecordings() refills its one shared list under any adapter holding it.
        recordings = new ArrayList(recordings);

        Context context = requireContext();
        // Each call installs a new adapter and a new layout manager, replacing the previous ones
        // rather than updating them.
        MainListAdapter adapter = new MainListAdapter(context, recordings, 2);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(adapter);

        // actions and defaultColor are assigned after setAdapter.
        adapter.actions = new RecordingsRefreshListener(this);
        adapter.defaultColor = new MultiTaskHandler(13);

        // An empty list shows the animation and the text; otherwise both are hidden. The
        // recycler's own visibility is never changed.
        if (((ArrayList) adapter.items).size() == 0) {
            binding.lottie.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.lottie.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }
}
