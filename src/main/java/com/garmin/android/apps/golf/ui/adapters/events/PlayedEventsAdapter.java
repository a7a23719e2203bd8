/*
 * Keeps a growing list of PersonalLeaderboardStandingDTO entries for an
 * AbstractHeaderFooterRecyclerViewAdapter and binds each one to a PlayedEventsViewHolder. addData
 * appends and refreshes, and clearData empties and refreshes. Row clicks are attached when a
 * holder is created, and they reach the listener set through setOnEventClickListener.
 */
package com.garmin.android.apps.golf.ui.adapters.events;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.PersonalLeaderboardStandingDTO;
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayedEventsAdapter extends AbstractHeaderFooterRecyclerViewAdapter {
   private LayoutInflater mInflater;
   private OnEventClickListener mOnEventClickListener;
   private List<PersonalLeaderboardStandingDTO> mPlayedEvents = new ArrayList<>();

   public PlayedEventsAdapter(@NonNull Activity activity) {
      this.mInflater = activity.getLayoutInflater();
   }

   /**
    * Static entry point that takes an explicit adapter and forwards to the private
    * notifyEventClick.
    */
   public static void dispatchEventClick(PlayedEventsAdapter adapter, PlayedEventsViewHolder holder, View view) {
      adapter.notifyEventClick(holder, view);
   }

   private void notifyEventClick(PlayedEventsViewHolder holder, View view) {
      if (this.mOnEventClickListener != null) {
         // Header rows come before the data in adapter positions, so the header count is
         // subtracted. With one header, adapter position 3 maps to mPlayedEvents index 2. Nothing
         // happens when no listener is set.
         this.mOnEventClickListener.onEventClick(this.mPlayedEvents.get(holder.getAdapterPosition() - this.getHeaderViewsList().size()));
      }

   }

   public void addData(@Nullable List<PersonalLeaderboardStandingDTO> list) {
      // A null or empty list is ignored and does not trigger a refresh.
      if (list != null && list.size() != 0) {
         this.mPlayedEvents.addAll(list);
         this.notifyDataSetChanged();
      }

   }

   public void clearData() {
      this.mPlayedEvents.clear();
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.mPlayedEvents.size();
   }

   @Override
   public void onBindViewHolder(int position, RecyclerView.ViewHolder holder) {
      // Indexes mPlayedEvents directly with the given position. Holders of other types are left
      // alone.
      if (holder instanceof PlayedEventsViewHolder) {
         ((PlayedEventsViewHolder)holder).populateView(this.mPlayedEvents.get(position));
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateHolder(ViewGroup group, int viewType) {
      View view = this.mInflater.inflate(R.layout.played_event_list_item, group, false);
      PlayedEventsViewHolder holder = new PlayedEventsViewHolder(view);
      // Type 0 selects the played-event branch of ActionClickListener for this holder.
      view.setOnClickListener(new ActionClickListener(0, this, holder));
      return holder;
   }

   public void removeItem(@Nullable PersonalLeaderboardStandingDTO dto) {
      // List.remove(Object) drops only the first element equal to dto.
      if (this.mPlayedEvents != null && this.mPlayedEvents.contains(dto)) {
         this.mPlayedEvents.remove(dto);
      }

   }

   public void setOnEventClickListener(@Nullable OnEventClickListener listener) {
      this.mOnEventClickListener = listener;
   }

   public interface OnEventClickListener {
      void onEventClick(@NonNull PersonalLeaderboardStandingDTO standing);
   }
}
