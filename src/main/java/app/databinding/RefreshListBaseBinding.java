package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;

import site.ui.SiteApprovalViewModel;

/**
 * Base for the site list layout: the list, the refresh text, and the SiteApprovalViewModel that
 * the implementation binds to the header.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRefresh;

    protected SiteApprovalViewModel mViewModel;

    protected RefreshListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView tvRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvRefresh = tvRefresh;
    }

    /**
     * Implementations keep the view model in mViewModel.
     */
    public abstract void setViewModel(@Nullable SiteApprovalViewModel viewModel);

    @Nullable
    public SiteApprovalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (206 == variableId) {
            setViewModel((SiteApprovalViewModel) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static RefreshListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RefreshListBaseBinding>inflateInternal(inflater, R.layout.site_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RefreshListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<RefreshListBaseBinding>inflateInternal(inflater, R.layout.site_list_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RefreshListBaseBinding bind(@NonNull View view) {
        return (RefreshListBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_list_fragment);
    }
}
