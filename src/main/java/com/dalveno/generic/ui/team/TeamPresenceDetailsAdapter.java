package com.dalveno.generic.ui.team;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TeamPresenceSummaryItemBinding;

import com.dalveno.generic.dto.microservice.TeamPresenceDetailsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per team member's presence. The code reads no field of a presence record, so a row
 * binds none.
 */
public class TeamPresenceDetailsAdapter extends RecyclerView.Adapter<TeamPresenceDetailsAdapter.PresenceHolder> {

    private final List<TeamPresenceDetailsDto> items = new ArrayList<>();

    /** A null list, as the view model's clear sets, empties the rows. */
    public void setItems(List<TeamPresenceDetailsDto> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PresenceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresenceHolder(TeamPresenceSummaryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PresenceHolder holder, int position) {
        // nothing of the record is shown
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PresenceHolder extends RecyclerView.ViewHolder {
        PresenceHolder(TeamPresenceSummaryItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
