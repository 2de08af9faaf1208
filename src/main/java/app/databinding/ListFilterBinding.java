/*
 * Abstract binding base for a filter screen. It exposes five chips, four spinners, an icon, a
 * container, a RecyclerView and two text views as public final fields, assigned once in the
 * constructor from views a subclass passes in. Its bound variables live in protected fields, and
 * subclasses implement the abstract setters for query, loading, expanded and filter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.order.secondary.OrderFormViewModel;
import app.order3.SalesOrderViewModel;

/**
 * List filter binding
 */
public abstract class ListFilterBinding extends ViewDataBinding {
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final Chip chipFourth;
    public final Chip chipFifth;
    public final ImageView icon;
    public final LinearLayout container;
    public final RecyclerView list;
    public final Spinner spinnerFirst;
    public final Spinner spinnerSecond;
    public final Spinner spinnerThird;
    public final Spinner spinnerFourth;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Bound variables; each keeps the Java default, null or false, until something assigns it.
     */
    protected SalesOrderViewModel filter;
    protected boolean expanded;
    protected String query;
    protected boolean loading;
    protected OrderFormViewModel sort;

    protected ListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipFirst, Chip chipSecond, Chip chipThird, Chip chipFourth, Chip chipFifth, ImageView icon, LinearLayout container, RecyclerView list, Spinner spinnerFirst, Spinner spinnerSecond, Spinner spinnerThird, Spinner spinnerFourth, TextView titleText, TextView subtitleText) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.chipFourth = chipFourth;
        this.chipFifth = chipFifth;
        this.icon = icon;
        this.container = container;
        this.list = list;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.spinnerThird = spinnerThird;
        this.spinnerFourth = spinnerFourth;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each abstract setter receives one bound variable; the subclass decides how it is stored and
     * when views are refreshed.
     */
    public abstract void setQuery(@Nullable String arg);
    public abstract void setLoading(boolean arg);
    public abstract void setExpanded(boolean arg);
    public abstract void setFilter(SalesOrderViewModel arg);
}
