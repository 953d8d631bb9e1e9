/*
 * One RecyclerView adapter that runs in four modes, fixed at construction by viewType. Mode 0
 * lists FileEntry thumbnails plus a trailing row, and mode 1 lists ImagePathHolder thumbnails plus
 * a trailing row. Mode 2 lists videos with name, thumbnail and details loaded in the background,
 * and mode 3 shows ten color swatches. getItemCount and getItemViewType define the positions,
 * onCreateViewHolder inflates a holder for the mode and row type, and onBindViewHolder fills it
 * and attaches listeners that read the adapter's fields. Those untyped fields hold different types
 * in each mode, so they must match the mode before rows are bound.
 */
package app.media;

import app.editor.ActionClickListener;
import app.editor.FileEntry;
import app.editor.ImagePathHolder;

import app.screen.ColorSwatchViewHolder;
import app.screen.ShapeKind;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.spectrem.android.screen.recorder.free.R;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainListAdapter extends RecyclerAdapter {

    /**
     * Selects the adapter mode; unlike the viewType parameter of onCreateViewHolder, it never
     * changes after construction.
     */
    public final int viewType;
    /**
     * A Context in modes 0 to 2, used for Glide and inflation; in mode 3 it is the List of hex
     * color strings.
     */
    public final Object context;
    /**
     * An ArrayList of FileEntry (modes 0 and 2) or ImagePathHolder (mode 1); in mode 3 it is the
     * ShapeKind that decides the swatch corners.
     */
    public Serializable items;
    /**
     * In mode 3 this is the hex color used past the end of the color list; in modes 0 and 1 the
     * trailing-row listeners cast it to HomeActionHandler.
     */
    public Object defaultColor;
    /**
     * ItemSelectListener casts this to HomeActionHandler to open previews in modes 0 and 1.
     */
    public Object actions;

    /**
     * Builds modes 0 to 2 from a Context and a list. defaultColor and actions start null and must
     * be set before the listeners of modes 0 and 1 fire.
     */
    public MainListAdapter(Context context, ArrayList items, int viewType) {
        super();
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                // One extra position past the list holds the trailing row; for example, 3 items
                // give a count of 4.
                return ((ArrayList) this.items).size() + 1;
            case 1:
                return ((ArrayList) this.items).size() + 1;
            case 2:
                return ((ArrayList) this.items).size();
            default:
                // Mode 3 always shows ten swatches, however many colors the list holds.
                return 10;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0:
                // Only the position equal to the list size, the extra last one, is type 0; with 3
                // items, positions 0 to 2 are type 1 and position 3 is type 0.
                return position == ((ArrayList) this.items).size() ? 0 : 1;
            case 1:
                return position == ((ArrayList) this.items).size() ? 0 : 1;
            case 2:
                // Mode 2 has one row type, so every position is 0.
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                // Type 0 is the trailing row, and all three of its clickable areas call
                // navigateToLibrary through HeaderActionListener.
                if (getItemViewType(position) == 0) {
                    holder.root.setOnClickListener(new HeaderActionListener(this, 0));
                    HomeLastViewHolder lastHolder = (HomeLastViewHolder) holder;
                    lastHolder.actionButton.setOnClickListener(new HeaderActionListener(this, 1));
                    lastHolder.titleView.setOnClickListener(new HeaderActionListener(this, 2));
                } else {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with((Context) context);
                    // position is below items.size() here, because getItemViewType gives type 1
                    // only to positions before the trailing row.
                    String path = ((FileEntry) ((ArrayList) items).get(position)).path;
                    // getClass() on the result throws NullPointerException right here if
                    // Glide.with returned null.
                    requestManager.getClass();
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(path);
                    HomeRecordingViewHolder recordingHolder = (HomeRecordingViewHolder) holder;
                    ImageView imageView = recordingHolder.imageView;
                    requestBuilder.into(imageView);
                    // The tap listener receives the holder, so the preview can use this row's
                    // image view.
                    imageView.setOnClickListener(new ItemSelectListener(this, position, holder, 0));
                }
                break;
            case 1:
                // Same layouts as mode 0, but the holders and listeners are the mode 1 types, and
                // items hold ImagePathHolder paths.
                if (getItemViewType(position) == 0) {
                    holder.root.setOnClickListener(new ListActionListener(this, 0));
                    ListLastViewHolder listLastHolder = (ListLastViewHolder) holder;
                    listLastHolder.actionButton.setOnClickListener(new ListActionListener(this, 1));
                    listLastHolder.titleView.setOnClickListener(new ListActionListener(this, 2));
                } else {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with((Context) context);
                    String path = ((ImagePathHolder) ((ArrayList) items).get(position)).path;
                    requestManager.getClass();
                    com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(path);
                    ListRecordingViewHolder recordingHolder = (ListRecordingViewHolder) holder;
                    ImageView imageView = recordingHolder.imageView;
                    requestBuilder.into(imageView);
                    imageView.setOnClickListener(new ItemSelectListener(this, position, holder, 1));
                }
                break;
            case 2:
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                FileEntry video = (FileEntry) ((ArrayList) items).get(position);
                String filePath = video.path;
                File videoFile = new File(filePath);
                // The title is only the file's last path segment; for example,
                // /sdcard/Movies/clip.mp4 shows clip.mp4.
                String fileName = videoFile.getName();
                videoHolder.title.setText(fileName);

                // One-element arrays are passed by reference, so the task receives the very slots
                // filled here rather than copies.
                final String[] durationText = new String[1];
                final String[] resolutionText = new String[]{""};

                Context videoContext = (Context) context;
                String videoPath = video.path;
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(videoContext);
                requestManager.getClass();
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(videoPath);
                // skipMemoryCache(true) keeps these video thumbnails out of Glide's in-memory
                // cache.
                requestBuilder.skipMemoryCache(true).into(videoHolder.thumbnail);

                // Each bind creates its own single-thread executor for this row's load; it is shut
                // down once that load is queued, so its thread ends when the load has run.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The handler is bound to the main looper, so anything posted through it runs on
                // the UI thread, where the holder's views may be touched.
                Handler handler = new Handler(Looper.getMainLooper());

                // The duration slot holds the duration_error text before the task is queued, so
                // that text is what the slot contains until something overwrites it.
                durationText[0] = videoContext.getResources().getString(R.string.duration_error);

                executor.execute(new MediaLoadTask(this, video, durationText, resolutionText, handler, videoHolder));
                executor.shutdown();
                View container = videoHolder.container;
                // The tap and long-press listeners are replaced on every bind; the long-press one
                // captures this bind's position.
                container.setOnClickListener(new ActionClickListener(this, videoHolder, videoPath));
                container.setOnLongClickListener(new ItemLongClickListener(this, position));
                break;
            default:
                ColorSwatchViewHolder colorHolder = (ColorSwatchViewHolder) holder;
                MainListAdapter adapter = colorHolder.adapter;
                // The holder's own adapter is read rather than this; its context field holds the
                // color List in mode 3.
                List colorList = (List) adapter.context;
                int colorIndex = position;
                String actualColor;
                // Positions past the list fall back to defaultColor; for example, with 6 colors,
                // positions 6 to 9 of the ten shown use the #E0E0E0 set by the List constructor.
                if (colorIndex < colorList.size()) {
                    actualColor = (String) colorList.get(colorIndex);
                } else {
                    actualColor = (String) adapter.defaultColor; // Default color if index is out of bounds
                }
                // The position is stored as the view tag so it can be read back from the swatch
                // view.
                colorHolder.itemView.setTag(Integer.valueOf(position));
                MaterialCardView colorView = colorHolder.colorView;
                Intrinsics.checkNotNullExpressionValue(colorView, "colorView");
                Intrinsics.checkNotNullParameter(actualColor, "hexColor");
                // Color.parseColor throws IllegalArgumentException for a string that is not a
                // valid color such as #RRGGBB.
                colorView.setCardBackgroundColor(Color.parseColor(actualColor));
                ShapeKind actualShape = (ShapeKind) adapter.items;
                Intrinsics.checkNotNullParameter(actualShape, "colorShape");
                // Only SQUARE changes the corner radius, to the color_card_square_radius
                // dimension; CIRCLE, the constructor's value, leaves the radius as inflated.
                if (actualShape == ShapeKind.SQUARE) {
                    float squareRadius = colorView.getContext().getResources().getDimension(R.dimen.color_card_square_radius);
                    colorView.setRadius(squareRadius);
                }
                break;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context viewContext;
        RecyclerViewHolder holder;
        // Branches first on this.viewType, the adapter mode, and then on the parameter, the row
        // type from getItemViewType.
        switch (this.viewType) {
            case 0:
                viewContext = (Context) this.context;
                if (viewType == 0) {
                    // Both trailing-row holders read list_item_text and list_item_image from
                    // home_last_list_item; the button shares its id with the thumbnail in the
                    // recording layout.
                    View view = LayoutInflater.from(viewContext).inflate(R.layout.home_last_list_item, parent, false);
                    HomeLastViewHolder lastHolder = new HomeLastViewHolder(view);
                    holder = lastHolder;
                    TextView titleView = view.findViewById(R.id.list_item_text);
                    lastHolder.titleView = titleView;
                    ImageButton actionButton = view.findViewById(R.id.list_item_image);
                    lastHolder.actionButton = actionButton;
                } else {
                    View view = LayoutInflater.from(viewContext).inflate(R.layout.home_recording_list_item, parent, false);
                    HomeRecordingViewHolder recordingHolder = new HomeRecordingViewHolder(view);
                    holder = recordingHolder;
                    ImageView imageView = view.findViewById(R.id.list_item_image);
                    recordingHolder.imageView = imageView;
                }
                return holder;
            case 1:
                viewContext = (Context) this.context;
                if (viewType == 0) {
                    View view = LayoutInflater.from(viewContext).inflate(R.layout.home_last_list_item, parent, false);
                    ListLastViewHolder listLastHolder = new ListLastViewHolder(view);
                    holder = listLastHolder;
                    TextView titleView = view.findViewById(R.id.list_item_text);
                    listLastHolder.titleView = titleView;
                    ImageButton actionButton = view.findViewById(R.id.list_item_image);
                    listLastHolder.actionButton = actionButton;
                } else {
                    View view = LayoutInflater.from(viewContext).inflate(R.layout.home_recording_list_item, parent, false);
                    ListRecordingViewHolder listRecordingHolder = new ListRecordingViewHolder(view);
                    holder = listRecordingHolder;
                    ImageView imageView = view.findViewById(R.id.list_item_image);
                    listRecordingHolder.imageView = imageView;
                }
                return holder;
            case 2: {
                // Modes 2 and 3 inflate with the parent's context, not the context field, which in
                // mode 3 is a List.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
                VideoViewHolder videoHolder = new VideoViewHolder(view);
                ImageView thumbnail = view.findViewById(R.id.list_image);
                videoHolder.thumbnail = thumbnail;
                TextView title = view.findViewById(R.id.list_title);
                videoHolder.title = title;
                TextView durationText = view.findViewById(R.id.list_duration);
                videoHolder.durationText = durationText;
                TextView resolutionText = view.findViewById(R.id.list_resolution);
                videoHolder.resolutionText = resolutionText;
                RelativeLayout container = view.findViewById(R.id.list_root);
                videoHolder.container = container;
                return videoHolder;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_material_color_picker, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                // The swatch holder keeps this adapter, and onBindViewHolder reads it back through
                // colorHolder.adapter.
                return new ColorSwatchViewHolder(this, view);
            }
        }
    }

    /**
     * Builds mode 3: context holds the hex color strings, items the circle shape and defaultColor
     * the fallback swatch color.
     */
    public MainListAdapter(List context) {
        super();
        this.viewType = 3;
        this.context = context;
        this.items = ShapeKind.CIRCLE;
        this.defaultColor = "#E0E0E0";
    }
}
