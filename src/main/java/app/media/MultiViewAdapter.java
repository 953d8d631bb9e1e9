/*
 * One RecyclerView adapter with three modes fixed by viewType. Mode 0 is a palette of color
 * swatches, mode 1 a list of live entries (StringTriple) with start and end lines, and any other
 * value a list of screenshots loaded with Glide from ImagePathHolder paths. Taps in mode 1 go to
 * ItemClickListener kind 1 and in the screenshot mode to ViewClickDispatcher, both attached per
 * bind. Mode 0 attaches its click handler once, when the row is created. The public fields
 * binding, context and items are read by these paths and must match the mode.
 */
package app.media;

import app.editor.ActionClickListener;
import app.editor.ImagePathHolder;
import app.editor.StringTriple;
import app.editor.ViewClickDispatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.spectrem.android.screen.recorder.free.R;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class MultiViewAdapter extends RecyclerAdapter {

    public final int viewType;
    /**
     * ItemClickListener kind 1 reads this as a LiveToggleListener, whose fragment's urlInput
     * receives the tapped key.
     */
    public Object binding;
    /**
     * A LayoutInflater in mode 0 and a Context in the other modes, as onCreateViewHolder casts it.
     */
    public Object context;
    /**
     * Boxed colors in mode 0, StringTriple entries in mode 1 and ImagePathHolder paths otherwise.
     */
    public ArrayList items;

    /**
     * Leaves items and context null; both must be set before the adapter is attached, since
     * getItemCount calls items.size() and creation casts context.
     */
    public MultiViewAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the items list one to one.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                ColorItemViewHolder colorHolder = (ColorItemViewHolder) holder;
                View colorView = colorHolder.colorView;
                // Going through Number and intValue accepts any boxed numeric entry, such as the
                // Integer values the palette constructor adds.
                int colorValue = ((Number) items.get(position)).intValue();
                colorView.setBackgroundColor(colorValue);
                break;
            case 1:
                LiveItemViewHolder liveHolder = (LiveItemViewHolder) holder;
                TextView titleView = liveHolder.titleView;
                titleView.setText(((StringTriple) items.get(position)).key);
                // MessageFormat fills {0} with value, so a value of 10:30 gives the line Started:
                // 10:30.
                liveHolder.startedView.setText(MessageFormat.format("Started: {0}", ((StringTriple) items.get(position)).value));
                // The ended line is written only when extra is non-empty; otherwise it is cleared, so a
                // recycled row shows no earlier item's end.
                if (!((StringTriple) items.get(position)).extra.isEmpty()) {
                    liveHolder.endedView.setText(MessageFormat.format("Ended At: {0}", ((StringTriple) items.get(position)).extra));
                } else {
                    liveHolder.endedView.setText("");
                }
                // The position captured at bind time lets ItemClickListener look up the
                // StringTriple.
                liveHolder.root.setOnClickListener(new ItemClickListener(this, position, 1));
                break;
            default:
                ScreenshotViewHolder screenHolder = (ScreenshotViewHolder) holder;
                ImagePathHolder imagePath = (ImagePathHolder) items.get(position);
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with((Context) this.context);
                String path = imagePath.path;
                requestManager.getClass();
                // ic_round_image_24 is shown in the image view while the load is pending.
                com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(path)
                        .placeholder(R.drawable.ic_round_image_24);
                ImageView imageView = screenHolder.imageView;
                requestBuilder.into(imageView);
                // Kind 1 of ViewClickDispatcher gets the holder and the entry for the tapped
                // image.
                imageView.setOnClickListener(new ViewClickDispatcher(this, screenHolder, imagePath, 1));
                break;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                // Mode 0 relies on context being the LayoutInflater that the palette constructor
                // stores.
                LayoutInflater inflater = (LayoutInflater) this.context;
                View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
                Intrinsics.checkNotNull(view);
                ColorItemViewHolder colorHolder = new ColorItemViewHolder(view);
                View colorView = view.findViewById(R.id.color_picker_view);
                Intrinsics.checkNotNullExpressionValue(colorView, "findViewById(...)");
                colorHolder.colorView = colorView;
                // In mode 0 the click handler is set once at creation and receives the holder
                // rather than a bound position.
                view.setOnClickListener(new ActionClickListener(4, this, colorHolder));
                return colorHolder;
            }
            case 1: {
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.live_list_item, parent, false);
                LiveItemViewHolder liveHolder = new LiveItemViewHolder(view);
                ImageView imageView = view.findViewById(R.id.live_list_image);
                liveHolder.titleView = view.findViewById(R.id.live_list_title);
                liveHolder.startedView = view.findViewById(R.id.live_list_start_time);
                liveHolder.endedView = view.findViewById(R.id.live_list_end_time);
                return liveHolder;
            }
            default: {
                View view = LayoutInflater.from((Context) this.context).inflate(R.layout.screenshot_list_item, parent, false);
                ScreenshotViewHolder screenHolder = new ScreenshotViewHolder(view);
                ImageView imageView = view.findViewById(R.id.screenshot_list_image);
                screenHolder.imageView = imageView;
                return screenHolder;
            }
        }
    }

    // Color picker with a fixed palette
    public MultiViewAdapter(Context context) {
        super();
        this.viewType = 0;
        // Builds the twelve boxed ints of mode 0, each resolved by context.getColor; the list
        // order is the order in which the swatches are shown.
        ArrayList items = new ArrayList();

        // Add color resources
        items.add(context.getColor(R.color.blue_color_picker));
        items.add(context.getColor(R.color.brown_color_picker));
        items.add(context.getColor(R.color.green_color_picker));
        items.add(context.getColor(R.color.orange_color_picker));
        items.add(context.getColor(R.color.red_color_picker));
        items.add(context.getColor(R.color.black));
        items.add(context.getColor(R.color.red_orange_color_picker));
        items.add(context.getColor(R.color.sky_blue_color_picker));
        items.add(context.getColor(R.color.violet_color_picker));
        items.add(context.getColor(R.color.white));
        items.add(context.getColor(R.color.yellow_color_picker));
        items.add(context.getColor(R.color.yellow_green_color_picker));

        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        // context ends up holding a LayoutInflater, which is the type mode 0's onCreateViewHolder
        // casts it to.
        this.context = inflater;
        this.items = items;
        LayoutInflater secondInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(secondInflater, "from(...)");
        this.context = secondInflater;
    }
}
