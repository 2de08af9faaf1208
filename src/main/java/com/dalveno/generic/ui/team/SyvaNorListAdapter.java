package com.dalveno.generic.ui.team;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SyvaNorListItemBinding;

import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per subordinate: name and code.
 */
public class SyvaNorListAdapter extends RecyclerView.Adapter<SyvaNorListAdapter.SyvaNorHolder> {

    private final List<SubordinateListDto> items = new ArrayList<>();

    public void setItems(List<SubordinateListDto> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SyvaNorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SyvaNorHolder(SyvaNorListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SyvaNorHolder holder, int position) {
        SubordinateListDto item = items.get(position);
        holder.tvName.setText(item.getName());
        holder.tvCode.setText(item.getCode());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SyvaNorHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCode;

        SyvaNorHolder(SyvaNorListItemBinding binding) {
            super(binding.getRoot());
            tvName = binding.getRoot().findViewById(R.id.tv_name);
            tvCode = binding.getRoot().findViewById(R.id.tv_code);
        }
    }
}
