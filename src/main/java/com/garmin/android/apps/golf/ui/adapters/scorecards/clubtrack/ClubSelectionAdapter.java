/*
 * Lists a player's clubs, each with a toggle, and keeps the selected club ids as strings in one
 * set that taps edit in place. The set starts from the caller's selections. When nothing is
 * selected it holds only the ALL_CLUBS value. Checking the club with id -1, or checking any club
 * while ALL_CLUBS alone is selected, replaces the whole set and redraws every row. Unchecking the
 * last selection restores ALL_CLUBS. getSelectedClubIds exposes that live set.
 */
package com.garmin.android.apps.golf.ui.adapters.scorecards.clubtrack;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.enums.GolfClubType;
import com.garmin.android.apps.golf.ui.widget.ClubImageMaterialButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClubSelectionAdapter extends RecyclerView.Adapter<ClubSelectionAdapter.ViewHolder> {
    /**
     * Selection value used when no specific club is chosen; the club whose id is -1 stores the
     * same string.
     */
    private static final String ALL_CLUBS = "-1";

    private final Context mContext;
    private final List<PlayerClubDTO> mClubList;
    /**
     * Ids are stored via Long.toString, so "7" matches a club whose id is 7.
     */
    private Set<String> mClubSelections = new HashSet<String>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clubImage)          ClubImageMaterialButton   clubImage;
        @BindView(R.id.selection)          ToggleButton              selection;
        @BindView(R.id.clubName)           TextView                  clubName;
        @BindView(R.id.clubType)           TextView                  clubType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ClubSelectionAdapter(Context context, List<PlayerClubDTO> clubList, List<String> clubSelections) {
        mContext = context;
        mClubList = clubList;
        if (clubSelections != null) {
            // The caller's list is copied, so later taps do not write back to it, and duplicate
            // ids collapse.
            mClubSelections = new HashSet<String>(clubSelections);
        }
        //always default to all clubs one selected.
        if (mClubSelections.isEmpty()) mClubSelections.add(ALL_CLUBS);
    }

    @Override
    public ClubSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.club_selection_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlayerClubDTO club = mClubList.get(position);

        if (TextUtils.isEmpty(club.getName())) {
            holder.clubName.setVisibility(View.GONE);
        } else {
            holder.clubName.setVisibility(View.VISIBLE);
            holder.clubName.setText(club.getName());
        }

        GolfClubType clubType = GolfClubType.Companion.fromClubTypeId(club.getClubTypeId());

        if (clubType == null) {
            holder.clubType.setVisibility(View.GONE);
        } else {
            holder.clubType.setVisibility(View.VISIBLE);
            holder.clubType.setText(mContext.getString(clubType.labelResId()));
            holder.clubType.setContentDescription(mContext.getString(clubType.contentDescriptionResId()));
        }

        // A missing type id passes -1 to the button.
        holder.clubImage.setClubType(club.getClubTypeId() == null ? -1 : club.getClubTypeId(), "");
        // Holders are recycled, so the toggle is reset before checking membership for this club.
        holder.selection.setChecked(false);

        if (mClubSelections.contains(club.getId().toString())) {
            holder.selection.setChecked(true);
        }

        // Replaces the listener left by this holder's previous binding; the club captured here is
        // the one just bound.
        holder.selection.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // The old listener is still attached when setChecked runs during binding.
                        // isPressed keeps those programmatic changes from editing the set, so only
                        // user taps count.
                        if (compoundButton.isPressed()) {
                            if (checked) {
                                // With {"-1"}, checking club 7 takes the else branch: the set
                                // becomes {"7"} and the rows redraw. With {"7"}, checking club 9
                                // gives {"7","9"} with no redraw. Checking the -1 club always
                                // resets the set to {"-1"}.
                                if (club.getId() != -1l && (mClubSelections.size() != 1 || !mClubSelections.contains(ALL_CLUBS))) {
                                    mClubSelections.add(club.getId().toString());
                                } else {
                                    mClubSelections.clear();
                                    mClubSelections.add(club.getId().toString());
                                    notifyDataSetChanged();
                                }
                            }
                            else {
                                // Unchecking 7 from {"7"} leaves an empty set, so ALL_CLUBS is put
                                // back and the rows redraw against it.
                                mClubSelections.remove(club.getId().toString());
                                if (mClubSelections.isEmpty()) {
                                    mClubSelections.add(ALL_CLUBS);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }
        });
    }

    @Override
    public int getItemCount() {
        return mClubList.size();
    }

    /**
     * Returns the live set rather than a copy, so it reflects later taps and any change a caller
     * makes to it.
     */
    public Set<String> getSelectedClubIds() {
        return mClubSelections;
    }
}
