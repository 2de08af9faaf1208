/*
 * Shows sites in a recycler list through data binding, loads each site's image, opens a details
 * screen on tap and narrows the list by search words. setAllSites stores the full list and shows
 * it. The filter scores each site in the full list over many text fields, keeps positive scores in
 * sorted order and hands the result to displaySites, which replaces the shown list and redraws. An
 * empty search restores the full list.
 */
package site.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.KeywordCounter;

import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ImageTransform;
import util.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ScoredItem;

import entity.Site;

import app.databinding.SiteListItemBinding2;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> implements Filterable {
  private Context context;
  /**
   * Shown list; it starts empty so the item count works before any data arrives.
   */
  private List<Site> sites = new ArrayList<>();
  private List<Site> allSites = new ArrayList<>();
  private SiteFilter filter;

  public SiteAdapter(Context context) {
    this.context = context;
  }

  /**
   * Navigation needs an Activity to find the nav host, so other contexts ignore the tap; a null
   * site navigates without a site_id argument.
   */
  private void openSiteDetails(Site site, View view) {
    if (context instanceof Activity) {
      Bundle b = new Bundle();
      if (site != null) {
        b.putLong("site_id", site.getId());
      }
      NavController navController = Navigation.findNavController(
          ((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_site_details, b);
    }
  }

  private void displaySites(List<Site> sites) {
    this.sites = sites;
    // Null becomes an empty list so getItemCount can always read a size.
    if (this.sites == null) {
      this.sites = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull SiteViewHolder holder, int position) {
    Site site = sites.get(position);
    holder.binding.setSite(site);
    // Binds now rather than on the next frame, so the row shows this site's values before it is
    // drawn.
    holder.binding.executePendingBindings();
    if (site != null) {
      if (ValidationUtils.hasText(site.getImage())) {
        Picasso.get().load(ValidationUtils.getImageUrl(
            site.getImage()))
            .error(R.drawable.baseline_sync_problem_24)
            .transform(new ImageTransform())
            .into(holder.binding.siteImage);
      } else {
        // With no image, the pending load for this reused row is cancelled and the old picture
        // cleared; otherwise the previous site's image could appear.
        Picasso.get().cancelRequest(holder.binding.siteImage);
        holder.binding.siteImage.setImageDrawable(null);
      }
    }
    // The listener captures this position's site, so rebinding a row replaces it.
    holder.itemView.setOnClickListener(v -> {
      openSiteDetails(site, v);
    });
  }

  @Override
  public Filter getFilter() {
    if(filter == null){
      this.filter = new SiteFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return sites.size();
  }

  @NonNull
  @Override
  public SiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SiteListItemBinding2 binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.site_list_item, parent, false);
    return new SiteViewHolder(binding);
  }

  public void setAllSites(List<Site> sites) {
    this.allSites = sites;
    // Null stores a new empty full list while displaySites makes its own, so the two lists are
    // then separate objects; otherwise both fields hold the same list.
    if(this.allSites == null){
      this.allSites = new ArrayList<>();
    }
    this.displaySites(sites);
  }

  public static class SiteViewHolder extends RecyclerView.ViewHolder {

    SiteListItemBinding2 binding;

    public SiteViewHolder(@NonNull SiteListItemBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class SiteFilter extends Filter {

    /**
     * calculates score for a filter
     * @param site site data
     * @param words words in search string
     * @return score
     */
    private double score(Site site, String[] words){
      KeywordCounter counter = new KeywordCounter(words);
      if(site != null){
        // Nine fields feed the score, so a word can match the address, owner, contact or mobile as
        // well as the name and code.
        counter.addMatches(site.getName(), site.getCode(),
            site.getAddress(), site.getOwnerName(), site.getProjectStatusName(), site.getConsultantName(),
            site.getMarketList(), site.getContactPerson(), site.getMobile());
      }
      return counter.getTotal();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      List<Site> filteredArrayList;
      if (constraint == null || constraint.length() == 0) {
        // if constraint(CharSequence that is received) is null the original data should be restored
        results.values = allSites;
        filteredArrayList = allSites;
      } else {
        List<ScoredItem<Site>> scoredList = new ArrayList<>();
        String s = constraint.toString();
        // Splitting on one space turns double spaces into empty words.
        String[] sList = s.split(" ");
        for (Site site : allSites) {
          double pattern = score(site, sList);
          if(ValidationUtils.isGreaterThan(pattern, 0.0)){
            ScoredItem<Site> scoredItem = new ScoredItem<>(site, pattern);
            scoredList.add(scoredItem);
          }
        }
        Collections.sort(scoredList);
        // add matched items to filtered list
        filteredArrayList = KeywordCounter.collectValues(scoredList);
        results.values = filteredArrayList;
      }
      results.count = filteredArrayList.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs with whatever performFiltering returned; displaySites turns a null value into an
      // empty list.
      List<Site> sites = (List<Site>) results.values;
      displaySites(sites);
    }
  }
}
