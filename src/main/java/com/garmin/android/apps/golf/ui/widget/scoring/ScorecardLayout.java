/*
 * A FrameLayout card holding one player's stroke and putt entry layers, bound by ButterKnife after
 * the card layout is inflated into it, and tagged with the profile id used to match broadcasts and
 * results to the card.
 */
package com.garmin.android.apps.golf.ui.widget.scoring;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;

/**
 * Wrapper for stroke and putt layers.
 *
 */
public class ScorecardLayout extends FrameLayout{
	
	/**
	 * Null until ButterKnife.bind runs after inflation.
	 */
	@BindView(R.id.player_stroke) StrokeEntryLayer mStrokeEntryLayer;
	@BindView(R.id.player_putt) PuttEntryLayer mPuttEntryLayer;
	public long playerProfileId; //useful for matching layout items to particular results & profile ids
	
	public long getPlayerProfileId() {
	    return playerProfileId;
	}
	
	public PuttEntryLayer getPuttEntryLayer(){
	    return mPuttEntryLayer;
	}
	
	public StrokeEntryLayer getStrokeEntryLayer(){
	    return mStrokeEntryLayer;
	}
	
	/**
	 * Enabling restores full opacity and enables the three stroke buttons and the fairway
	 * controls. Disabling hands off to each layer's own disable method.
	 */
	@Override
	public void setEnabled(boolean enabled){
	    if(enabled){
	      mStrokeEntryLayer.mDecrementStrokeBtn.setAlpha(1.0F);
	      mStrokeEntryLayer.mDecrementStrokeBtn.setEnabled(true);
	      mStrokeEntryLayer.mIncrementStrokeBtn.setAlpha(1.0F);
	      mStrokeEntryLayer.mIncrementStrokeBtn.setEnabled(true);
	      mStrokeEntryLayer.mShowPuttLayerBtn.setAlpha(1.0F);
	      mStrokeEntryLayer.mShowPuttLayerBtn.setEnabled(true);
	      mPuttEntryLayer.enableFairwayControls();
	    }else{
	      mStrokeEntryLayer.disableButtons();
	      mPuttEntryLayer.disableFairwayControls();
	    }
	}

	public void setPlayerProfileId(long playerProfileId) {
	    
	    this.playerProfileId = playerProfileId;
	}
		
	public ScorecardLayout(final Context context) {
		super(context);
	}

}
