/*
 * Builds job cards from a list whose items are Job or Match objects, reusing recycled views
 * through a holder stored as each view's tag. getView refreshes the card summary (mode, title,
 * wage, location, type, tags, icons) on every call. It rebuilds the expandable detail section only
 * when the holder's job changes. The per-card listeners JobArrayAdapter$1 to $9 carry header
 * fading, scrolling, video and website actions, and a layout listener is added on each call.
 * YouTube thumbnail loaders are looked up in youTubePlayers, keyed by thumbnail view, and
 * releasePlayers releases every stored loader.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.MainActivity;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.viewHelper.layouts.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class JobArrayAdapter extends ArrayAdapter<Object> {

    /**
     * The card layout inflated for each fresh view. It is the same resource id that is passed to
     * ArrayAdapter.
     */
    private int layoutResId;
    /**
     * Counter for view ids below JELLY_BEAN_MR1. It is static and atomic, so every adapter and
     * thread draws from one sequence.
     */
    private final static AtomicInteger nextViewId = new AtomicInteger(1);
    /**
     * getView only reads this map, to find a loader for a thumbnail on recycled cards.
     * releasePlayers releases its values.
     */
    final Map<YouTubeThumbnailView, YouTubeThumbnailLoader> youTubePlayers = new HashMap<>();
    /**
     * A single listener instance is passed to every thumbnail initialize call. It holds this
     * adapter.
     */
    private final ThumbnailLoadedListener thumbnailInitListener = new ThumbnailLoadedListener(this);

    /**
     * objects is a raw List. getView accepts Job and Match items and treats anything else as
     * having no job.
     */
    public JobArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        layoutResId = resource;
    }


    /**
     * Returns a new view id. Below JELLY_BEAN_MR1 it hands out the counter's current value and
     * advances it by one within 1..0x00FFFFFF. For example, when the counter holds 0x00FFFFFF,
     * that value is returned and the counter becomes 1. On newer versions it calls
     * View.generateViewId.
     */
    public static int newViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for (; ; ) {
                final int result = nextViewId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // compareAndSet fails if another thread changed the counter after get(). In that
                // case the loop reads the counter again rather than returning a value that was
                // already taken.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
        return View.generateViewId();


    }

    /**
     * Releases every loader held in youTubePlayers; the map itself is left as it is.
     */
    public void releasePlayers() {
        for (YouTubeThumbnailLoader l : youTubePlayers.values()) {
            l.release();
        }
    }

    /**
     * Binds one card in two phases. The summary is written on every call, and the details are
     * rebuilt only for a new job. Click and layout listeners are created on every call, but the
     * scroll listener is added only to freshly inflated cards.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A Match is unwrapped to its job. Any other item leaves job null, which skips both
        // content phases, though a fresh card is still inflated and listeners are still attached.
        Object obj = getItem(position);
        final Job job;
        if (obj instanceof Job) {
            job = (Job) getItem(position);
        } else if (obj instanceof Match) {
            Match match = (Match) getItem(position);
            job = match.getJob();
        } else {
            job = null;
        }
        JobArrayAdapter$ViewHolder viewHolder;
        // This inflater is used both for the card and for every detail section built below.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boolean reused = false;
        // No recycled view means a fresh card is inflated without attaching it to parent, and its
        // holder is saved as the tag. The reused flag records which branch ran. It later decides
        // whether a scroll listener and new thumbnail initialization are needed.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = new JobArrayAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view must carry a holder from an earlier call of this method, or the cast
            // fails.
            viewHolder = (JobArrayAdapter$ViewHolder) convertView.getTag();
            reused = true;
        }
        // The header is looked up on every call. The scroll, click and layout listeners all act on
        // this view.
        final View header = convertView.findViewById(R.id.card_job_row);
        final ScrollView scrollView = viewHolder.scrollView;
        // A scroll listener is registered once per card; it holds only the card's own views.
        if (!reused)
            viewHolder.scrollView.getViewTreeObserver().addOnScrollChangedListener(new JobArrayAdapter$1(this, scrollView, viewHolder, header));
        // The summary below is written on every call so that a recycled card shows the item at
        // this position.
        if (job != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the card's children are clipped to its outline.
                convertView.setClipToOutline(true);
            }
            //check if job has a highlight color
            if (job.getHighlightColor() != null && position == 0) {
                try {
                    // Color.parseColor throws IllegalArgumentException on text it cannot read.
                    // That exception is swallowed, so a bad highlight color leaves the background
                    // as it was, without falling back to colorPrimary.
                    int color = Color.parseColor(job.getHighlightColor());
                    if (this.getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).setContentBackground(color);
                    }
                } catch (IllegalArgumentException e) {
                    //failed to parse color
                }
            } else if (position == 0) {
                TypedValue typedValue = new TypedValue();
                // Passing true follows attribute references, so typedValue.data ends up holding
                // the resolved color.
                getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                if (this.getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).setContentBackground(typedValue.data);
                }

            }

            //apply the job swiping modes
            TextView mode = (TextView) convertView.findViewById(R.id.job_mode);
            // Only APPLYVIAAPP shows the mode label, with the apply icon on its left. Every other
            // mode hides the label, so the text set in that branch is not visible.
            if (job.getMode() == Job.MODE.APPLYVIAAPP) {
                Drawable myIcon = ContextCompat.getDrawable(getContext(), R.drawable.apply);
                // The bounds fix the drawn size at 30% of the natural size. An icon that is 100 by
                // 60 px becomes 30 by 18 px.
                myIcon.setBounds(
                        0, 0,
                        ((int) (myIcon.getIntrinsicWidth() * 0.3)),
                        ((int) (myIcon.getIntrinsicHeight() * 0.3))
                );
                // getDrawable returns myIcon from the wrapper, so the bounds set above, not the
                // 10.0f scale values, decide what is shown.
                ScaleDrawable sd = new ScaleDrawable(myIcon, 0, 10.0f, 10.0f);
                mode.setCompoundDrawables(sd.getDrawable(), null, null, null);
                mode.setCompoundDrawablePadding(3);
                mode.setVisibility(View.VISIBLE);
            } else {
                mode.setVisibility(View.GONE);
                mode.setText("" + job.getMode());

            }


            //set title
            TextView jobTitle = (TextView) convertView.findViewById(R.id.job_title);
            // The description view is hidden on every bind. Only the title and the fields below
            // appear in the summary.
            jobTitle.setText(job.getName());


            //hide description
            convertView.findViewById(R.id.job_description).setVisibility(View.GONE);

            //set wage
            TextView jobWage = (TextView) convertView.findViewById(R.id.job_wage);
            // Wage, location and type are each written only when the job has a value.
            if (job.getWage() != null)
                jobWage.setText(job.getWage());

            //set location
            TextView jobLocation = (TextView) convertView.findViewById(R.id.job_location);
            // A non-empty distance is appended after the city. For example, a city of "Graz" and a
            // distance of "5 km" show "Graz - 5 km".
            if (job.getLocation() != null)
                jobLocation.setText(job.getLocation().getCity());

            //job type
            TextView jobType = (TextView) convertView.findViewById(R.id.job_type);
            if (job.getType() != null)
                jobType.setText(job.getType());

            //distance
            if (job.getDistance() != null && !job.getDistance().isEmpty())
                jobLocation.setText(jobLocation.getText() + " - " + job.getDistance());

            //tags
            FlowLayout tagLayout = (FlowLayout) convertView.findViewById(R.id.tag_panel);
            // Clearing first stops tags from piling up across binds. Each tag becomes a
            // wrap-content TextView in tagStyle with 5 px side margins and 2 px top and bottom
            // margins.
            tagLayout.removeAllViews();
            for (Tag t : job.getTags()) {
                //dynamically create
                TextView tv = new TextView(getContext(), null, R.attr.tagStyle);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                int margin = 5;
                lp.setMargins(margin, 2, margin, 2);
                tv.setLayoutParams(lp);
                tv.setText(t.getName());
                tagLayout.addView(tv);
            }

            final ImageView eye = (ImageView) convertView.findViewById(R.id.eye_image);
            final ImageView leaf = (ImageView) convertView.findViewById(R.id.leaf_image);

            ImageView iconMap = (ImageView) convertView.findViewById(R.id.iconMap);
            ImageView iconDate = (ImageView) convertView.findViewById(R.id.iconDate);
            ImageView iconCash = (ImageView) convertView.findViewById(R.id.iconCash);

            // The icons are FontAwesome glyphs drawn by Iconics in dark gray at 12 dp, and they
            // are recreated on each bind.
            iconMap.setImageDrawable(new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_map_marker).color(Color.DKGRAY).sizeDp(12));
            iconDate.setImageDrawable(new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_clock_o).color(Color.DKGRAY).sizeDp(12));
            iconCash.setImageDrawable(new IconicsDrawable(convertView.getContext(), FontAwesome.Icon.faw_eur).color(Color.DKGRAY).sizeDp(12));


            eye.setImageResource(R.drawable.eye);
            leaf.setImageResource(R.drawable.leaf);

            // Each bind sets a new header click listener, replacing the previous one.
            header.setOnClickListener(new JobArrayAdapter$2(this, scrollView));
        }
        //if the card shows another job than before, reset all values
        if (job != null && !job.equals(viewHolder.job)) {
            // Details are built when the holder gets a new job. Later binds of the same job keep
            // them; a card recycled for another job drops the previous job's details first.
            viewHolder.job = job;
            // Sections are appended to this container in a fixed order: tasks, requirements,
            // offers, job video, company text, company video, then website buttons.
            viewHolder.moreDetails.removeAllViews();
            //job logo
            if (job.getJobLogo() != null) {
                // A remote logo is loaded as a bitmap with a PNG encoder at quality 100. Without a
                // logo, the default profile drawable is shown.
                Glide.with(getContext()).load(job.getJobLogo()).asBitmap().encoder(new BitmapEncoder(Bitmap.CompressFormat.PNG, 100)).into(viewHolder.logo);
            } else {
                Glide.with(getContext()).load(R.drawable.profile_default).into(viewHolder.logo);

            }
            //add task
            ViewGroup moreDetails = viewHolder.moreDetails;
            // Each list section appears only when its list is non-null and non-empty. The section
            // view is inflated with parent for layout params but not attached to it, and each
            // entry becomes one bullet row in its table.
            if (job.getYourTask() != null && job.getYourTask().size() > 0) {

                View vTitle = inflater.inflate(R.layout.composite_description_view, parent, false);
                TextView titleText = (TextView) vTitle.findViewById(R.id.label_description);
                titleText.setText(vTitle.getResources().getString(R.string.yourTaskLabel));
                TableLayout tableLayout = (TableLayout) vTitle.findViewById(R.id.table_description);
                for (String st : job.getYourTask()) {
                    TableRow v = (TableRow) inflater.inflate(R.layout.item_row_view_bullet, moreDetails, false);
                    TextView tv = (TextView) v.findViewById(R.id.bullet_text);
                    tv.setText(st);
                    tableLayout.addView(v);
                }
                moreDetails.addView(vTitle);

            }
            //add we want
            if (job.getWeWant() != null && job.getWeWant().size() > 0) {
                // Same structure as the task section above, labelled with weWantLabel and filled
                // from getWeWant.
                View vTitle = inflater.inflate(R.layout.composite_description_view, parent, false);
                TextView titleText = (TextView) vTitle.findViewById(R.id.label_description);
                titleText.setText(vTitle.getResources().getString(R.string.weWantLabel));
                TableLayout tableLayout = (TableLayout) vTitle.findViewById(R.id.table_description);
                for (String st : job.getWeWant()) {
                    TableRow v = (TableRow) inflater.inflate(R.layout.item_row_view_bullet, moreDetails, false);
                    TextView tv = (TextView) v.findViewById(R.id.bullet_text);
                    tv.setText(st);
                    tableLayout.addView(v);
                }
                moreDetails.addView(vTitle);
            }
            //add we offer
            if (job.getWeOffer() != null && job.getWeOffer().size() > 0) {
                // Same structure again, labelled with weOfferLabel and filled from getWeOffer.
                View vTitle = inflater.inflate(R.layout.composite_description_view, parent, false);
                TextView titleText = (TextView) vTitle.findViewById(R.id.label_description);
                titleText.setText(vTitle.getResources().getString(R.string.weOfferLabel));
                TableLayout tableLayout = (TableLayout) vTitle.findViewById(R.id.table_description);
                for (String st : job.getWeOffer()) {
                    TableRow v = (TableRow) inflater.inflate(R.layout.item_row_view_bullet, moreDetails, false);
                    TextView tv = (TextView) v.findViewById(R.id.bullet_text);
                    tv.setText(st);
                    tableLayout.addView(v);
                }
                moreDetails.addView(vTitle);
            }
            //add video
            if (job.getYoutubeVideo() != null) {
                // A YouTube id wins over a plain video. The plain video is used only when the job
                // has no YouTube id.
                Log.d("job video", "youtube");
                //add a youtube view
                ViewGroup youtubeView = (ViewGroup) inflater.inflate(R.layout.video_thumbnail_view, null);

                // The thumbnail view is freshly inflated here, so the video id travels in its tag.
                // On a fresh card, initialize hands the view to thumbnailInitListener once loading
                // is ready.
                YouTubeThumbnailView thumbnail;
                if (!reused) {
                    thumbnail = (YouTubeThumbnailView) youtubeView.findViewById(R.id.videoThumbnail);
                    //so far no youtube player was created for this object, but it's needed to load the video so set the video as tag

                    thumbnail.setTag(job.getYoutubeVideo());
                    thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailInitListener);

                } else {
                    thumbnail = (YouTubeThumbnailView) youtubeView.findViewById(R.id.videoThumbnail);
                    // When a loader is stored for this view, the old image is cleared to
                    // transparent and the loader is pointed at the new video. Otherwise the id
                    // waits in the tag.
                    YouTubeThumbnailLoader loader = youTubePlayers.get(thumbnail);
                    if (loader == null) {
                        //no loader yet, keep the video as tag
                        thumbnail.setTag(job.getYoutubeVideo());
                    } else {
                        thumbnail.setImageResource(android.R.color.transparent);
                        loader.setVideo(job.getYoutubeVideo());
                    }
                }
                thumbnail.setVisibility(View.VISIBLE);
                View playButton = youtubeView.findViewById(R.id.videoPlayButton);
                // The play button, not the thumbnail, starts the standalone YouTube player.
                playButton.setOnClickListener(new JobArrayAdapter$3(this, job));

                moreDetails.addView(youtubeView);
            } else if (job.getVideo() != null) {
                Log.d("job video", "normal");

                // The adapter's own counter is used below JELLY_BEAN_MR1, where
                // View.generateViewId does not exist.
                int nextViewId = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? newViewId() : View.generateViewId();

                //add as video player
                View videoView = inflater.inflate(R.layout.video_thumbnail_view, parent, false);
                ImageView videoThumbnail = (ImageView) videoView.findViewById(R.id.videoThumbnailImage);
                videoThumbnail.setVisibility(View.VISIBLE);
                // After this, the image is no longer found by R.id.videoThumbnailImage, but by the
                // generated id.
                videoThumbnail.setId(nextViewId);
                //add the player now
                moreDetails.addView(videoView);
                videoView.findViewById(R.id.videoPlayButton).setOnClickListener(new JobArrayAdapter$4(this, job));
            }
            //add company
            if (job.getCompany() != null) {
                // The company block shows only the company description, and its image view is
                // hidden.
                View vCompany = inflater.inflate(R.layout.composite_description_view_company, parent, false);
                TextView tv = (TextView) vCompany.findViewById(R.id.headline_description);
                tv.setText(job.getCompany().getDescription());
                ImageView testView = (ImageView) vCompany.findViewById(R.id.testImgView);
                testView.setVisibility(View.GONE);
                moreDetails.addView(vCompany);
            }
            if (job.getCompany() != null) {
                // Company videos follow the same rule as job videos: YouTube first, otherwise a
                // plain video.
                if (job.getCompany().getYoutubeVideo() != null) {
                    Log.d("company video", "yuotube");
                    //add a youtube view
                    ViewGroup youtubeView = (ViewGroup) inflater.inflate(R.layout.video_thumbnail_view, null);

                    YouTubeThumbnailView thumbnail;
                    if (!reused) {
                        thumbnail = (YouTubeThumbnailView) youtubeView.findViewById(R.id.videoThumbnail);
                        //so far no youtube player was created for this object, but it's needed to load the video so set the video as tag
                        thumbnail.setTag(job.getCompany().getYoutubeVideo());
                        thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailInitListener);

                    } else {
                        thumbnail = (YouTubeThumbnailView) youtubeView.findViewById(R.id.videoThumbnail);
                        YouTubeThumbnailLoader loader = youTubePlayers.get(thumbnail);
                        if (loader == null) {
                            //no loader yet, keep the video as tag
                            thumbnail.setTag(job.getYoutubeVideo());
                        } else {
                            thumbnail.setImageResource(android.R.color.transparent);
                            loader.setVideo(job.getYoutubeVideo());
                        }
                    }
                    thumbnail.setVisibility(View.VISIBLE);
                    View playButton = youtubeView.findViewById(R.id.videoPlayButton);
                    playButton.setOnClickListener(new JobArrayAdapter$5(this, job));

                    moreDetails.addView(youtubeView);
                } else if (job.getCompany().getVideo() != null) {
                    Log.d("company video", "normal");

                    //add as video player
                    View videoView = inflater.inflate(R.layout.video_thumbnail_view, parent, false);
                    int nextViewId = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? newViewId() : View.generateViewId();
                    ImageView videoThumbnail = (ImageView) videoView.findViewById(R.id.videoThumbnailImage);
                    videoThumbnail.setVisibility(View.VISIBLE);
                    //add the player now
                    moreDetails.addView(videoView);
                    videoView.findViewById(R.id.videoPlayButton).setOnClickListener(new JobArrayAdapter$6(this, job));
                }
            }
            //add buttons
            View vWebsite = inflater.inflate(R.layout.websitebutton_description_view, parent, false);
            if (job.getWebsite() != null) {
                Button b = (Button) vWebsite.findViewById(R.id.jobWebsite);
                b.getBackground().setColorFilter(0xeef6f6f6, PorterDuff.Mode.MULTIPLY);
                // The handler reads the website again when tapped.
                b.setOnClickListener(new JobArrayAdapter$7(this, job));
                vWebsite.findViewById(R.id.jobWebsite).setVisibility(View.VISIBLE);
            } else {
                vWebsite.findViewById(R.id.jobWebsite).setVisibility(View.GONE);

            }
            // The company button needs both a company and a company website.
            if (job.getCompany() != null && job.getCompany().getWebsite() != null) {
                Button b = (Button) vWebsite.findViewById(R.id.companyWebsite);
                b.getBackground().setColorFilter(0xeef6f6f6, PorterDuff.Mode.MULTIPLY);
                b.setOnClickListener(new JobArrayAdapter$8(this, job));
                vWebsite.findViewById(R.id.companyWebsite).setVisibility(View.VISIBLE);
            } else {
                vWebsite.findViewById(R.id.companyWebsite).setVisibility(View.GONE);

            }
            moreDetails.addView(vWebsite);

        }
        //hide the header when the content can't scroll
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new JobArrayAdapter$9(this, scrollView, header));

        return convertView;

    }
}
