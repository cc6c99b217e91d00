/*
 * Feeds a RecyclerView with news rows from feedItems interleaved with banner ad rows, and returns
 * a FeedFilter from getFilter. Positions map to list indexes by one rule used in three places:
 * getItemViewType marks every tenth position after 0 as an ad, getItemCount adds one ad row per
 * nine items beyond the first, and onBindViewHolder subtracts the ad rows above a position.
 * feedItems is the caller's list, held by reference, while feedCopy is a snapshot taken at
 * construction.
 */
package app.feed.ui;

import ads.AdLoadOptions;
import ads.AdRequestWrapper;
import ads.AdSize;
import ads.AdView;

import banner.BannerAdView;

import callbacks.LoadCallback;

import clicks.ItemClickListener;

import com.squareup.picasso.Picasso;

import filter.FeedFilter;

import dates.DateFormatter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.senegalnews.R;
import com.obmeno.senegalnews.model.FeedModel;

import java.util.ArrayList;

public final class NewsFeedAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public final ArrayList feedItems;
    /**
     * Copied once here; later changes to feedItems do not reach it.
     */
    public final ArrayList feedCopy;
    /**
     * Built with this adapter and returned unchanged by every getFilter call.
     */
    public final FeedFilter feedFilter = new FeedFilter(this);

    public NewsFeedAdapter(Context context, ArrayList feedItems) {
        this.context = context;
        this.feedItems = feedItems;
        this.feedCopy = new ArrayList(feedItems);
    }

    // Every tenth position after the first one shows a banner ad.
    @Override
    public final int getItemViewType(int position) {
        byte type;
        if(position > 0 && position % 10 == 0) { type = 1; } else { type = 0; }

        return type;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.feedItems;
        int count;
        if(items != null) {
            int size = items.size();
            // Rows 0-9 hold ten items and every later ten rows an ad and nine items, so an ad row
            // follows each full block: one per nine items after the first.
            int adItemCount = (size - 1) / 9;
            // Example: 19 items give 19 + 18 / 9 = 21 rows, with ads at positions 10 and 20; an
            // empty list gives 0 because -1 / 9 truncates to 0 in integer division.
            count = size + adItemCount;
        } else { count = 0; }

        return count;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int adItemLayout = R.layout.senegal_pawns_feed_ad;
        // RecyclerView attaches the row itself, so the inflated view must not be added to parent
        // here.
        boolean attachToRoot = false;
        View newsFeedItemView;
        if(viewType == 1) {
            View adView = inflater.inflate(adItemLayout,
                                           parent, attachToRoot);
            AdViewHolder adBannerHolder = new AdViewHolder(adView);
            adBannerHolder.adContainer = adView.findViewById(
                    R.id.ad_container);
            return adBannerHolder;
        } else {
            newsFeedItemView = inflater.inflate(
                    R.layout.senegal_pawns_feed_item,
                                                       parent, attachToRoot);
            NewsViewHolder newsFeedItemHolder = new NewsViewHolder(
                    newsFeedItemView);
            newsFeedItemHolder.titleView = newsFeedItemView.findViewById(
                        R.id.titleTextView);
            newsFeedItemHolder.dateView = newsFeedItemView.findViewById(
                        R.id.dateTextView);
            newsFeedItemHolder.imageView = newsFeedItemView.findViewById(
                        R.id.feedItemImage);
            newsFeedItemHolder.readMoreView = newsFeedItemView.findViewById(
                        R.id.readMoreTextView);
            // The row click listener is made once per holder and gets the whole list rather than
            // one item.
            newsFeedItemView.setOnClickListener(new ItemClickListener(newsFeedItemHolder, 4, this.feedItems));
            return newsFeedItemHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(this.getItemViewType(position) == 1) {
            AdViewHolder adHolder = (AdViewHolder)viewHolder;
            // A recycled ad holder already holds its banner, so a banner is built and a request
            // loaded only into an empty container.
            if(adHolder.adContainer.getChildCount() == 0) {
                Context context = this.context;
                AdView adView = new BannerAdView(context);
                adView.setAdSize(AdSize.BANNER);
                String adUnitId = context.getString(
                        R.string.admob_banner);
                adView.setAdUnitId(adUnitId);
                adView.loadAd(new AdRequestWrapper(new AdLoadOptions(0)));
                adHolder.adContainer.addView(adView);
            }
        } else {
            NewsViewHolder holder = (NewsViewHolder)viewHolder;
            // Skip the ad rows that come before this position.
            int index = position - position / 10;
            ArrayList items = this.feedItems;
            // A row whose index falls past the end of the list is left as it was.
            if(index < items.size()) {
                FeedModel model = (FeedModel)items.get(index);
                String mediaContent = model.getMediaContent();
                // A recycled row may have hidden its image for an earlier item.
                holder.imageView.setVisibility(View.VISIBLE);
                try {
                    Picasso.get().load(mediaContent).into(
                                    holder.imageView, new LoadCallback( 21));
                } catch (Exception e) {
                    // Hide the image when it cannot be loaded.
                    holder.imageView.setVisibility(View.GONE);
                }
                holder.titleView.setText(model.getTitle());
                String pubDate = DateFormatter.formatPubDate(model.getPubDate());
                holder.dateView.setText(pubDate);
                // A fresh listener on each bind ties read-more to the current model, so a recycled
                // row does not open the previous item.
                ItemClickListener readMoreListener = new ItemClickListener(this, 3, model);
                holder.readMoreView.setOnClickListener(readMoreListener);
            }
        }
    }

    @Override
    public final Filter getFilter() {
        return this.feedFilter;
    }
}
