/*
 * Fills the title, formatted date and description views from the FeedModel that the starting
 * intent carries, then loads the article's image with Picasso.
 */
package com.obmeno.senegalnews;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeno.senegalnews.model.FeedModel;
import com.squareup.picasso.Picasso;

import callbacks.LoadCallback;

import dates.DateFormatter;

/**
 * The article screen: shows the FeedModel handed in the extra "data".
 */
public class CollapsibleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collapsible);
        // The intent must carry a FeedModel under data, as ItemClickListener.open puts it.
        FeedModel article = (FeedModel) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.articleTitle)).setText(article.getTitle());
        ((TextView) findViewById(R.id.articleDate)).setText(DateFormatter.formatPubDate(article.getPubDate()));
        ((TextView) findViewById(R.id.articleDescription)).setText(article.getDescription());
        ImageView image = findViewById(R.id.articleImage);
        // Picasso rejects an empty image path by throwing, so an article with no image URL hides
        // the view. A load that fails later only reaches LoadCallback, and the view stays visible.
        try {
            Picasso.get().load(article.getMediaContent()).into(image, new LoadCallback(0));
        } catch (Exception e) {
            image.setVisibility(View.GONE);
        }
    }
}
