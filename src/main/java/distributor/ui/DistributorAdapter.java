/*
 * Shows distributors in a list view and narrows them by typed search words. The constructor keeps
 * the given list as both the shown list and the full list. getCount, getItem and getView read the
 * shown list, and the filter swaps it. The filter scores each distributor in the full list against
 * the search words, keeps those with a positive score, sorts them and publishes them as the new
 * shown list before the list redraws. An empty search restores the full list.
 */
package distributor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.KeywordCounter;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ImageTransform;
import util.ValidationUtils;

import app.model.ScoredItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistributorAdapter extends ArrayAdapter<DistributorDTO> {
  /**
   * List currently shown; getCount and getItem read this one, and the filter replaces it.
   */
  private List<DistributorDTO> items;
  /**
   * Unfiltered list that every search scores against; it is set only in the constructor.
   */
  private List<DistributorDTO> allItems;
  private Context context;
  private LayoutInflater inflater;
  private DistributorFilter filter;

  public DistributorAdapter(Context context, List<DistributorDTO> distributors) {
    super(context, R.layout.listitem_distributor, distributors);
    this.context = context;
    this.items = distributors;
    this.allItems = this.items;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null list becomes one empty list shared by both fields, so counting and filtering never
    // meet null.
    if (this.items == null) {
      this.allItems = this.items = new ArrayList<>();
    }
  }

  @NonNull
  @Override
  public DistributorDTO getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @NonNull
  @Override
  public Filter getFilter() {
    if (filter == null) {
      this.filter = new DistributorFilter();
    }
    return this.filter;
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so after filtering the same id can name a different
    // distributor.
    return position;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    ViewHolder holder;
    // Only a new row inflates the layout and looks up its views; a recycled row reuses the holder
    // kept in its tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.listitem_distributor, null);
      holder = new ViewHolder();
      holder.image = convertView.findViewById(R.id.iv_distributor);
      holder.name = convertView.findViewById(R.id.tv_distributor_name);
      holder.code = convertView.findViewById(R.id.tv_distributor_code);
      holder.type = convertView.findViewById(R.id.tv_distributor_type);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    DistributorDTO distributor = getItem(position);
    // Hide every text and reset the image first, since a recycled row still shows the previous
    // distributor; each field is shown again only when it has a value.
    holder.name.setVisibility(View.GONE);
    holder.code.setVisibility(View.GONE);
    holder.type.setVisibility(View.GONE);
    holder.image.setImageResource(R.drawable.ic_distributor);
    if (distributor != null) {
      if (ValidationUtils.isNotEmpty(distributor.getName())) {
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(String.format("%s", distributor.getName()));
      }
      if (ValidationUtils.isNotEmpty(distributor.getCode())) {
        holder.code.setVisibility(View.VISIBLE);
        holder.code.setText(
            String.format(convertView.getResources().getString(R.string.distributor_code_tv),
                distributor.getCode()));
      }
      // The type line appears only when both the type and its name are present.
      if (distributor.getDistributorType() != null) {
        if (ValidationUtils.isNotEmpty(distributor.getDistributorType().getName())) {
          holder.type.setVisibility(View.VISIBLE);
          String type = distributor.getDistributorType().getName();
          if (ValidationUtils.isNotEmpty(type)) {
            holder.type.setText(DialogUtils
                .formatString(context, R.string.distributor_type_tv,
                    type));
          }
        }
      }
      // The default icon shows while loading and on failure, and the image is loaded into this
      // row's image view.
      Picasso
          .get()
          .load(ValidationUtils.getImageUrl(distributor.getImage()))
          .placeholder(context.getResources().getDrawable(R.drawable.ic_distributor))
          .error(context.getResources().getDrawable(R.drawable.ic_distributor))
          .transform(new ImageTransform())
          .into(holder.image);
    }
    return convertView;
  }

  class ViewHolder {

    ImageView image;
    TextView name;
    TextView code;
    TextView type;
  }

  public class DistributorFilter extends Filter {

    /**
     * calculates score for a filter
     *
     * @param distributor distributor data
     * @param words words in search string
     * @return score
     */
    private double score(DistributorDTO distributor, String[] words) {
      // Each call builds a fresh counter over the search words and feeds it the name and code; a
      // null distributor leaves the counter at its starting total.
      KeywordCounter counter = new KeywordCounter(words);
      if (distributor != null) {
        counter.addMatches(distributor.getName(), distributor.getCode());
      }
      return counter.getTotal();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      Filter.FilterResults results = new Filter.FilterResults();
      List<DistributorDTO> FilteredArrList;
      // Null or empty input returns the full list itself, not a copy, so after publishing both
      // fields point to the same list.
      if (constraint == null || constraint.length() == 0) {
        // if constraint(CharSequence that is received) is null the original data should be restored
        results.values = allItems;
        FilteredArrList = allItems;
      } else {
        List<ScoredItem<DistributorDTO>> scoredList = new ArrayList<>();
        String s = constraint.toString();
        // Words are split on single spaces; for example "acme  12" gives three words, the middle
        // one empty.
        String[] sList = s.split(" ");
        for (DistributorDTO distributor : allItems) {
          double pattern = score(distributor, sList);
          if (ValidationUtils.isGreaterThan(pattern, 0.0)) {
            ScoredItem<DistributorDTO> scoredItem = new ScoredItem<>(distributor, pattern);
            scoredList.add(scoredItem);
          }
        }
        // Order follows the comparison defined by the scored item type.
        Collections.sort(scoredList);
        // add matched items to filtered list
        FilteredArrList = KeywordCounter.collectValues(scoredList);
        results.values = FilteredArrList;
      }
      results.count = FilteredArrList.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs after performFiltering with its result; a null result becomes an empty list so
      // getCount can still read a size.
      items = (List<DistributorDTO>) results.values;
      if (items == null) {
        items = new ArrayList<>();
      }
      notifyDataSetChanged();
    }
  }
}
