/*
 * Fills a full screen page from the launching intent's extras in onCreate. A plain-text title goes
 * to the toolbar, and HTML sub title and content go to the two bound text views.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;

/**
 * Activity for showing a full screen page of text-based messaging to user.
 * 
 * Parameters include:
 * - Option for page title
 * - Option for page sub title
 * - Option for page content
 *
 */
public class FullScreenMessageActivity extends BaseGolfActivity {

    /**
     * Extra keys the caller puts on the intent. Each value is read as a String, and the sub title
     * and content values are parsed as HTML.
     */
    public static final String EXTRA_PAGE_TITLE= "EXTRA_PAGE_TITLE";
    public static final String EXTRA_PAGE_SUB_TITLE = "EXTRA_PAGE_SUB_TITLE";
    public static final String EXTRA_PAGE_CONTENT = "EXTRA_PAGE_CONTENT";

    @BindView(R.id.page_content)
    TextView mPageContentTextView;
    @BindView(R.id.page_sub_title)
    TextView mPageSubTitleTextView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two text views used below belong to this layout.
        setContentFrame(R.layout.full_screen_message_layout);

        final Bundle extras = getIntent().getExtras();
        // With no extras at all, nothing changes and the sub title view stays visible.
        if (extras != null) {
            String pageTitle = extras.getString(EXTRA_PAGE_TITLE);
            // A null or empty title leaves the toolbar title as it was.
            if (!TextUtils.isEmpty(pageTitle)) setToolbarTitle(pageTitle);

            // Only a null sub title hides its view; an empty string is still shown, as blank text.
            if (extras.getString(EXTRA_PAGE_SUB_TITLE) != null)
                mPageSubTitleTextView.setText(Html.fromHtml(extras.getString(EXTRA_PAGE_SUB_TITLE)), TextView.BufferType.SPANNABLE);
            else
                mPageSubTitleTextView.setVisibility(View.GONE);
            
            // Without content the content view is left untouched; unlike the sub title, it is
            // never hidden.
            if (extras.getString(EXTRA_PAGE_CONTENT) != null)        
            {
                // LinkMovementMethod makes links in the HTML content clickable.
                mPageContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mPageContentTextView.setText(Html.fromHtml(extras.getString(EXTRA_PAGE_CONTENT)), TextView.BufferType.SPANNABLE);
            }
        }
    }

}
