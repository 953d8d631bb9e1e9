/*
 * Holds the views of one inflated layout as final fields, so code can reach each view through the
 * binding instead of looking it up by ID. The constructor takes every view in a fixed order and
 * stores each one in its field. Nothing is looked up, checked or changed after construction.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout fragment_home: the views HomeFragment found, one field each. */
public final class HomeBinding {
    /**
     * The outermost view of the layout. All the other fields are views somewhere beneath it.
     */
    public final ScrollView rootView;
    public final MaterialCardView ad;
    public final TextView allRecordings;
    public final TextView allScreenshots;
    public final LinearLayout drawLayout;
    public final ImageButton drawImg;
    public final ImageButton editImage;
    public final LinearLayout editImgLayout;
    public final TextView emptyText;
    /**
     * grantButton and grantButton1 are two separate buttons, not two names for one view. The same
     * holds for permissionLayout and permissionLayout1.
     */
    public final MaterialButton grantButton;
    public final MaterialButton grantButton1;
    public final LinearLayout listLayout;
    public final TemplateView nativeAdTemplate;
    public final LinearLayout permissionLayout;
    public final LinearLayout permissionLayout1;
    public final ProgressBar progressBar;
    public final LinearLayout recordLayout;
    public final ImageButton recordImg;
    /**
     * There are two lists, each with its own empty-text view and wrapping layout: recyclerView
     * with emptyText and listLayout, and screenshotRecyclerView with screenshotEmptyText and
     * screenshotListLayout.
     */
    public final RecyclerView recyclerView;
    public final TextView screenshotEmptyText;
    public final LinearLayout screenshotListLayout;
    public final RecyclerView screenshotRecyclerView;
    public final TextView storageText;
    public final LinearLayout streamLayout;
    public final ImageButton streamImg;
    public final LinearLayout toolsLayout;
    public final ImageButton toolsImg;
    public final LinearLayout trimVideoLayout;
    public final ImageButton trimVideoImg;

    /**
     * Arguments are matched by position only. Many of them share a type, such as the LinearLayout
     * and ImageButton ones, so putting two in the wrong order still compiles and silently binds
     * the wrong view. Several parameter names are shorter than their fields: draw becomes
     * drawLayout, editImg becomes editImgLayout, empty becomes emptyText, and recycler becomes
     * recyclerView.
     */
    public HomeBinding(ScrollView rootView, MaterialCardView ad, TextView allRecordings, TextView allScreenshots,
                       LinearLayout draw, ImageButton drawImg, ImageButton editImage, LinearLayout editImg,
                       TextView empty, MaterialButton grant, MaterialButton grant1, LinearLayout list,
                       TemplateView nativeAd, LinearLayout permissionLayout, LinearLayout permissionLayout1,
                       ProgressBar progress, LinearLayout record, ImageButton recordImg, RecyclerView recycler,
                       TextView screenshotEmpty, LinearLayout screenshotList, RecyclerView screenshotRecycler,
                       TextView storageTv, LinearLayout stream, ImageButton streamImg, LinearLayout tools,
                       ImageButton toolsImg, LinearLayout trimVideo, ImageButton trimVideoImg) {
        // No argument is checked for null. Each field simply takes whatever the caller passed.
        this.rootView = rootView;
        this.ad = ad;
        this.allRecordings = allRecordings;
        this.allScreenshots = allScreenshots;
        this.drawLayout = draw;
        this.drawImg = drawImg;
        this.editImage = editImage;
        this.editImgLayout = editImg;
        this.emptyText = empty;
        this.grantButton = grant;
        this.grantButton1 = grant1;
        this.listLayout = list;
        this.nativeAdTemplate = nativeAd;
        this.permissionLayout = permissionLayout;
        this.permissionLayout1 = permissionLayout1;
        this.progressBar = progress;
        this.recordLayout = record;
        this.recordImg = recordImg;
        this.recyclerView = recycler;
        this.screenshotEmptyText = screenshotEmpty;
        this.screenshotListLayout = screenshotList;
        this.screenshotRecyclerView = screenshotRecycler;
        this.storageText = storageTv;
        this.streamLayout = stream;
        this.streamImg = streamImg;
        this.toolsLayout = tools;
        this.toolsImg = toolsImg;
        this.trimVideoLayout = trimVideo;
        this.trimVideoImg = trimVideoImg;
    }
}
