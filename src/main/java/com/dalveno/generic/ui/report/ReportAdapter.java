/*
 * Turns a list of NavigationItem entries into ListView rows that each show a title and an icon.
 * When a row is tapped, its target activity starts with the item's arguments as extras. getView
 * binds one row and wires its click to onItemClick, which passes the target and arguments on to
 * startItemActivity.
 */
package com.dalveno.generic.ui.report;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavigationItem;

public class ReportAdapter extends BaseAdapter {
    private Context context;
    private List<? extends NavigationItem> items;

    /**
     * A null list is replaced by an empty one, so getCount and getItem never see null.
     */
    ReportAdapter(Context context, List<? extends NavigationItem> items) {
        this.context = context;
        this.items = items;
        if (items == null) this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when one is given; otherwise listitem_report is inflated
        // without a parent.
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                view = inflater.inflate(R.layout.listitem_report, null);
            }
        }
        // This is null only when no inflater service was available.
        if (view == null) {
            return null;
        }
        TextView titleText = view.findViewById(R.id.tv_title);
        ImageView reportImage = view.findViewById(R.id.iv_report);
        NavigationItem currentItem = getItem(i);
        if (currentItem != null) {
            if (currentItem.getTitle() != null) titleText.setText(currentItem.getTitle());
            else titleText.setText("");
            // getId() is used as a drawable resource id; if no such drawable exists, the icon is
            // left as it was.
            try {
                reportImage.setImageDrawable(context.getResources().getDrawable(currentItem.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
            // Clearing the listener stops a reused row from keeping an earlier item's click.
            if (currentItem.getTargetClass() != null) {
                view.setOnClickListener(v -> onItemClick(currentItem, v));
            } else {
                view.setOnClickListener(null);
            }
        }
        return view;
    }

    private void onItemClick(NavigationItem item, View view) {
        startItemActivity(item.getTargetClass(), item.getArguments());
    }

    private void startItemActivity(Class<?> target, Bundle bundle) {
        if (target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        // Extras are copied only when the item has arguments.
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
