package app.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.ResultListener;
import app.product.ProductDetailsTask;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.lovello.R;

import task.TaskResult;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Shows the product a product list row opens (PRODUCT_ID), as the server holds it.
 */
public class ProductDetailsFragment extends Fragment implements ResultListener {

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_details_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Long productId = getArguments() == null ? null : (Long) getArguments().getSerializable("PRODUCT_ID");
        new ProductDetailsTask(requireContext(), this).loadProduct(productId);
    }

    @Override
    public void onResult(TaskResult result) {
        if (view == null || !ValidationUtils.isEqual(result.getTag(), ProductDetailsTask.requestCode)
                || !(result.getResult() instanceof ProductDTO)) return;
        ProductDTO product = (ProductDTO) result.getResult();
        ((TextView) view.findViewById(R.id.name_text)).setText(product.getName());
        ((TextView) view.findViewById(R.id.code_text)).setText(DialogUtils.formatString(requireContext(), R.string.product_code_tv, product.getCode()));
        ((TextView) view.findViewById(R.id.trade_price_text)).setText(DialogUtils.formatString(requireContext(), R.string.product_trade_price_tv, DialogUtils.formatNumber(requireContext(), product.getTradePrice())));
        ((TextView) view.findViewById(R.id.retailer_price_text)).setText(DialogUtils.formatString(requireContext(), R.string.product_retailer_price_tv, DialogUtils.formatNumber(requireContext(), product.getRetailerPrice())));
    }
}
