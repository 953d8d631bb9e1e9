/*
 * Builds the live-streaming screen. It binds the URL field, the start/stop button and the history
 * list, and sets the button icon from the shared StreamingService's live state. It fills the
 * history from the livestreams table and loads a banner ad that is paused, resumed and destroyed
 * with the fragment. As a LiveStreamCallback it passes each connection and auth event through
 * runOnUiThread, so view work happens on the main thread. Two activity-result launchers are
 * registered when the fragment is constructed.
 */
package com.android.screen.recorder.fragments;

import app.editor.ClickDispatcher;
import editor.ErrorRunnable;
import app.editor.LiveStreamDbHelper;
import app.editor.StringTriple;
import editor.UMPOnConsentListener;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdRequest;
import ads.AdRequestBuilder;

import callbacks.ActivityResultHandler;

import app.media.MultiViewAdapter;

import com.android.screen.recorder.service.StreamingService;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.spectrem.android.screen.recorder.free.R;

import common.AdConsentManager;

import tasks.DelayedRunnable;

import contract.ActivityContract;

import java.util.ArrayList;

import fragment.BaseFragment;
import fragment.ResultLauncher;

import listeners.LiveToastRunnable;
import listeners.LiveToggleListener;

import streaming.LiveStreamCallback;

import state.StreamState;

public class LiveFragment extends BaseFragment implements LiveStreamCallback {

    public TextInputLayout urlLayout;
    public TextInputEditText urlInput;
    public FloatingActionButton startStopButton;
    public TextView historyTitle;
    public RecyclerView liveRecycler;
    /**
     * Copied from StreamingService.instance when the view is created. It stays null for this view
     * if the service did not exist yet.
     */
    public StreamingService streamingService;
    /**
     * Registered in a field initializer because AndroidX only allows registerForActivityResult
     * before the fragment is created. The same applies to captureLauncher.
     */
    public final ResultLauncher permissionLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(2),
            new LiveToggleListener(this));
    public AdView adView;
    /**
     * History rows for the list: title in key, start time in value, end time in extra.
     */
    public ArrayList<StringTriple> streams = new ArrayList<>();

    public final ResultLauncher captureLauncher = (ResultLauncher) registerForActivityResult(new ActivityContract(3),
            new ActivityResultHandler(16, this));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_live, viewGroup, false);

        // Initialize Google Mobile Ads SDK
        AdConsentManager.getInstance().initialize(requireContext(), new UMPOnConsentListener(1));

        urlInput = view.findViewById(R.id.urlEditText);
        urlLayout = view.findViewById(R.id.urlLayout);
        startStopButton = view.findViewById(R.id.b_start_stop);
        historyTitle = view.findViewById(R.id.tv);
        liveRecycler = view.findViewById(R.id.live_recycler);
        liveRecycler.setHasFixedSize(true);
        AppCompatTextView upload = view.findViewById(R.id.networkUpStreamTv);
        AppCompatTextView download = view.findViewById(R.id.networkDownStreamTv);


        // If no instance exists the service is started, but the field is not read again. The
        // button below therefore shows the stream icon until the view is next created.
        streamingService = StreamingService.instance;
        if (streamingService == null) {
            requireActivity().startService(new Intent(requireContext(), StreamingService.class));
        }

        // The stop icon appears only when the service exists, has a non-null state and that state
        // is live. No service, a null state or a state that is not live all give the stream icon.
        if (streamingService != null) {
            if (streamingService.state == null) {
                startStopButton.setImageResource(R.drawable.ic_baseline_stream_24);
            } else {
                StreamState streamState = streamingService.state;
                if (streamState.live) {
                    startStopButton.setImageResource(R.drawable.ic_round_stop_24);
                } else {
                    startStopButton.setImageResource(R.drawable.ic_baseline_stream_24);
                }
            }
        } else {
            startStopButton.setImageResource(R.drawable.ic_baseline_stream_24);
        }

        startStopButton.setOnClickListener(new ClickDispatcher(3, this));

        // The no-argument Handler uses the creating thread's looper, so DelayedRunnable runs there
        // about one second after the view is built.
        new Handler().postDelayed(new DelayedRunnable(1), 1000);

        adView = view.findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest(new AdRequestBuilder(7));

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        // The field is cleared here, but the list is rebuilt in a local of the same name and
        // swapped in below. Any adapter still holding the old list sees it empty.
        streams.clear();
        LiveStreamDbHelper helper = new LiveStreamDbHelper(requireContext());
        ArrayList<StringTriple> streams = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // SQL query with GROUP BY clause for remove duplicated
        String sqlQuery = "SELECT MIN(id) AS id, title, start_time_col, end_time_col FROM livestreams GROUP BY title ORDER BY id DESC";

        // GROUP BY title keeps one row per title. With MIN(id), SQLite takes the start and end
        // times from that lowest-id row, and ORDER BY lists groups newest id first. For example,
        // ids 1 "A", 2 "B" and 3 "A" give B (id 2), then A (id 1).
        Cursor cursor = db.rawQuery(sqlQuery, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop runs
        // zero times and the list stays empty.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Column indexes follow the SELECT order: 0 id, 1 title, 2 start_time_col, 3
            // end_time_col. id is used only for grouping and ordering.
            String title = cursor.getString(1);//title
            String start = cursor.getString(2);
            String end = cursor.getString(3);
            StringTriple row = new StringTriple();
            row.key = title;
            row.value = start;
            row.extra = end;
            streams.add(row);
            cursor.moveToNext();
        }

        // The rows are fully copied into StringTriple objects before the cursor and the database
        // are closed, so the list does not depend on the cursor afterwards.
        cursor.close();
        db.close();

        // From here the field and the local name the same list, so the adapter and the emptiness
        // check below see the freshly loaded rows.
        this.streams = streams;

        // The adapter shares this.streams rather than a copy, and its binding is assigned only
        // after setAdapter.
        MultiViewAdapter adapter = new MultiViewAdapter(1);
        adapter.context = requireContext();
        adapter.items = this.streams;
        liveRecycler.setAdapter(adapter);

        adapter.binding = new LiveToggleListener(this);


        // The history heading is hidden when the query returned no rows.
        if (streams.isEmpty()) historyTitle.setVisibility(View.GONE);
        else historyTitle.setVisibility(View.VISIBLE);

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();

        // adView is null until onCreateView has run, hence the checks here and in onResume and
        // onDestroy.
        if (adView != null) {
            adView.pause();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAuthSuccess() {
        // requireActivity throws IllegalStateException if a callback arrives while the fragment is
        // detached. Each event goes to LiveToastRunnable with its own code: 2 here, 0 on
        // disconnect, 1 on auth error, 3 on connection success.
        requireActivity().runOnUiThread(new LiveToastRunnable(this, 2));
    }

    @Override
    public void onDisconnect() {
        requireActivity().runOnUiThread(new LiveToastRunnable(this, 0));
    }

    @Override
    public void onAuthError() {
        // The toast runnable is handed over before the error text, so on the main thread they run
        // in that order.
        requireActivity().runOnUiThread(new LiveToastRunnable(this, 1));
        // Views are only touched on the UI thread, like the toast above.
        requireActivity().runOnUiThread(() -> urlLayout.setError("Please Enter Valid Url"));
    }

    @Override
    public void onError(String message) {
        // The error message is passed on to ErrorRunnable together with this fragment.
        requireActivity().runOnUiThread(new ErrorRunnable(13, this, message));
    }

    @Override
    public void onConnectionSuccess() {
        requireActivity().runOnUiThread(new LiveToastRunnable(this, 3));
    }

    /**
     * The URL being connected is deliberately not shown here.
     */
    @Override
    public void onConnectionStarted(String url) {
    }

}
