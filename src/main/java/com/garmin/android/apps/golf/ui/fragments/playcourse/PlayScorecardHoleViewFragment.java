/*
 * Shows the map image of one hole as a page of the scorecard pager. newInstance packs the map URI,
 * hole index and par into the fragment arguments. onViewCreated reads the URI and index back and,
 * when the index is present and not negative, passes the URI to loadHoleImage, which loads it into
 * the hole image view with disk caching turned off. A missing bundle or a negative index is only
 * logged, and the image view stays empty.
 */
package com.garmin.android.apps.golf.ui.fragments.playcourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.util.Glog;

/**
 * Displays a view of the hole with a map for scorecard mode.
 */
public class PlayScorecardHoleViewFragment extends BaseGolfFragment {

    private static final String LOG_TAG = "PlaySHoleViewFragment";

    private static final String EXTRA_COURSE_MAP_URI = "extra.course.map.uri";
    private static final String EXTRA_COURSE_HOLE_PAR = "extra.course.hole.par";
    private static final String EXTRA_HOLE_INDEX = "extra.hole.index";

    public String courseMapUri;
    public int holeIndex;
    public ImageView holeImage;

    @NonNull
    public static PlayScorecardHoleViewFragment newInstance(@NonNull String courseMapUri, int holeIndex, short par) {
        // The bundle capacity of 3 matches the three entries put into it.
        Bundle args = new Bundle(3);
        args.putString(EXTRA_COURSE_MAP_URI, courseMapUri);
        args.putShort(EXTRA_COURSE_HOLE_PAR, par);
        args.putInt(EXTRA_HOLE_INDEX, holeIndex);

        PlayScorecardHoleViewFragment fragment = new PlayScorecardHoleViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scorecard_hole, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the hole map into the image view.
        holeImage = view.findViewById(R.id.hole_view);
        Bundle args = getArguments();
        if (args != null) {
            courseMapUri = args.getString(EXTRA_COURSE_MAP_URI);
            // The default of -1 sends a missing index to the error branch below, while 0 is a
            // valid first hole.
            holeIndex = args.getInt(EXTRA_HOLE_INDEX, -1);
            // Only the index decides whether to load; a null or empty URI still reaches
            // loadHoleImage, which rejects it.
            if (holeIndex > -1) {
                loadHoleImage(courseMapUri);
                Glog.info2(LOG_TAG, "onViewCreated : mCourseMapURI = " + courseMapUri);
            }
            else {
                Glog.error2(LOG_TAG, "onViewCreated : mHoleIndex is invalid. Check intent for value : " + holeIndex);
            }
        }
        else {
            Glog.error2(LOG_TAG, "onViewCreated : no bundle args present. bad state.");
        }
    }

    /**
     * Returns without loading when the fragment has no activity, for example when detached, or
     * when the URI is null or empty, leaving the image view unchanged.
     */
    private void loadHoleImage(@Nullable String mapUri) {
        FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(mapUri)) {
            Glog.error2(LOG_TAG, "loadHoleImage: context is null or uri is null. Returning. context = " + activity);
            return;
        }

        GolfImageLoader imageLoader = new GolfImageLoader(activity);
        // Disk caching is turned off for this loader before the model is set and the load starts.
        imageLoader.setDiskCacheEnabled(false);
        imageLoader.setModel(mapUri);
        imageLoader.loadIntoImageView(holeImage);
    }
}
