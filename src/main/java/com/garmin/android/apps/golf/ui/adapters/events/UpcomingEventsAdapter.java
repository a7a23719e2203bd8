/*
 * Keeps a growing list of TournamentDTO entries for an AbstractHeaderFooterRecyclerViewAdapter and
 * binds each one to an UpcomingEventsViewHolder. Besides the row-click listener it holds edit and
 * decline listeners, and it passes both to the holder on every bind. A listener changed later
 * therefore reaches only the rows bound after the change. addData, clearData and removeItem change
 * the list, and only the first two refresh the view.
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
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpcomingEventsAdapter extends AbstractHeaderFooterRecyclerViewAdapter {
   private LayoutInflater mInflater;
   private OnEventClickListener mOnEventClickListener;
   private OnEventDeclineListener mOnEventDeclineListener;
   private OnEventEditListener mOnEventEditListener;
   private List<TournamentDTO> mTournaments = new ArrayList<>();

   public UpcomingEventsAdapter(@NonNull Activity activity) {
      this.mInflater = activity.getLayoutInflater();
   }

   /**
    * Static entry point that takes an explicit adapter and forwards to the private
    * notifyEventClick.
    */
   public static void dispatchEventClick(UpcomingEventsAdapter adapter, UpcomingEventsViewHolder holder, View view) {
      adapter.notifyEventClick(holder, view);
   }

   private void notifyEventClick(UpcomingEventsViewHolder holder, View view) {
      if (this.mOnEventClickListener != null) {
         // The header count is subtracted to turn an adapter position into a list index. With two
         // headers, position 2 is mTournaments index 0. Nothing happens when no listener is set.
         this.mOnEventClickListener.onEventClick(this.mTournaments.get(holder.getAdapterPosition() - this.getHeaderViewsList().size()));
      }

   }

   public void addData(@Nullable List<TournamentDTO> list) {
      // A null or empty list is ignored and does not trigger a refresh.
      if (list != null && list.size() != 0) {
         this.mTournaments.addAll(list);
         this.notifyDataSetChanged();
      }

   }

   public void clearData() {
      this.mTournaments.clear();
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.mTournaments.size();
   }

   @Override
   public void onBindViewHolder(int position, RecyclerView.ViewHolder holder) {
      if (holder instanceof UpcomingEventsViewHolder) {
         ((UpcomingEventsViewHolder)holder).populateView(this.mTournaments.get(position), this.mOnEventEditListener, this.mOnEventDeclineListener);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateHolder(ViewGroup group, int viewType) {
      // Rows use the leaderboard_header_layout layout, and ActionClickListener type 1 picks the
      // upcoming-event branch.
      View view = this.mInflater.inflate(R.layout.leaderboard_header_layout, group, false);
      UpcomingEventsViewHolder holder = new UpcomingEventsViewHolder(view);
      view.setOnClickListener(new ActionClickListener(1, this, holder));
      return holder;
   }

   public void removeItem(@Nullable TournamentDTO dto) {
      // List.remove(Object) drops only the first element equal to dto.
      if (this.mTournaments != null && this.mTournaments.contains(dto)) {
         this.mTournaments.remove(dto);
      }

   }

   public void setOnEventClickListener(@Nullable OnEventClickListener listener) {
      this.mOnEventClickListener = listener;
   }

   /**
    * Any listener set here takes effect for a row the next time that row is bound.
    */
   public void setOnEventDeclineListener(@Nullable OnEventDeclineListener listener) {
      this.mOnEventDeclineListener = listener;
   }

   public void setOnEventEditListener(@Nullable OnEventEditListener listener) {
      this.mOnEventEditListener = listener;
   }

   public interface OnEventClickListener {
      void onEventClick(@NonNull TournamentDTO tournament);
   }

   public interface OnEventDeclineListener {
      void onEventDecline(TournamentDTO tournament);
   }

   public interface OnEventEditListener {
      void onEventEdit(TournamentDTO tournament);
   }
}
