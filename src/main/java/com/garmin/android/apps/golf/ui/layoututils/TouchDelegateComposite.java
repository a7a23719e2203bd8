package com.garmin.android.apps.golf.ui.layoututils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;

import com.garmin.android.apps.golf.ui.widget.scoring.BaseScoringLayer;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The class TouchDelegateComposite is a composition of {@code TouchDelegate}s.
 * <p/>
 * In this way you could add several touch targets even if you have a View
 * which could has only one {@code TouchDelegate}.
 */
public class TouchDelegateComposite extends TouchDelegate {
	/**
	 * Delegates are tried in insertion order. Every delegate sees every event.
	 */
	public final LinkedList delegates = new LinkedList();

	public TouchDelegateComposite(BaseScoringLayer view) {
		// The base TouchDelegate gets an empty Rect because onTouchEvent below never uses it.
		super(new android.graphics.Rect() , view);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.TouchDelegate#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean res = false;
		float x = event.getX();
		float y = event.getY();
		Iterator it = delegates.iterator();
		while (it.hasNext()) {
			TouchDelegate delegate = (TouchDelegate) it.next();
			// TouchDelegate may move the event into its delegate view's coordinates, so the
			// original point is restored before each delegate.
			event.setLocation(x, y);
			// The delegate call comes before the res check so that later delegates still get the
			// event after one has handled it. An empty list returns false.
			if (delegate.onTouchEvent(event) || res) {
				res = true;
			}
		}
		return res;
	}

}
