/*
 * Dialog listing one user's IMS figures per SKU, with totals for amount and volume. newInstance
 * packs the rows, the user and the unit-count flag into an ImsSearchFilter stored in the fragment
 * arguments. onActivityCreated unpacks them, sizes the window, renders the rows and sets the
 * user's name. The dialog dismisses itself whenever it pauses.
 */
package app.ims;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ImsSummaryOfUserWiseSkuDialogFragmentBinding;
import app.databinding.ImsSummaryOfUserWiseSkuDialogItemBinding;

public class UserSkuSummaryDialog extends DialogFragment {

	private Context context;
	private List<ImsSummaryBySkuDto> skuSummaries;

	private ImsSummaryOfUserWiseSkuDialogFragmentBinding binding;
	private ImsSummaryByUserDto.UserDto user;
	private boolean showUnitCount;

	private void close(View view) {
		dismiss();
	}

	/**
	 * USE THIS METHOD TO CREATE A NEW DIALOG
	 */
	public static UserSkuSummaryDialog newInstance(List<ImsSummaryBySkuDto> skuSummaries, ImsSummaryByUserDto.UserDto user, boolean showUnitCount) {
		UserSkuSummaryDialog dialog = new UserSkuSummaryDialog();
		Bundle arguments = new Bundle();
		ImsSearchFilter filter = new ImsSearchFilter();
		filter.setUser(user);
		filter.setSkus(skuSummaries);
		filter.setEnabled(showUnitCount);
		// Kept in the arguments Bundle so the framework can hand the same data back if it
		// recreates the dialog.
		arguments.putSerializable("FRAGMENT_DATA_HOLDER",filter);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Rows are rebuilt from scratch on each call. Null entries are skipped without using up a
	 * serial number, so [A, null, B] shows as 1. A and 2. B. Only amount and volume are totalled,
	 * and each total is rounded once at the end: 0.1 + 0.2 sums to 0.30000000000000004 and is
	 * shown as 0.3.
	 */
	private void renderSummary() {
		binding.summaryContainer.removeAllViews();
		int sl=1;
		double totalVolume=0.0,totalAmount=0.0;
		if(ValidationUtils.isNotEmpty(skuSummaries)){
			for(ImsSummaryBySkuDto summary: skuSummaries){
				if(summary==null)continue;
				ImsSummaryOfUserWiseSkuDialogItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.ims_summary_of_user_wise_sku_dialog_item,null,false);
				// The label text is set in code on every row.
				itemBinding.unitCountLabel.setText("Unit Count:");
				itemBinding.setTitle(sl++ +". "+summary.getProduct().getName());
				itemBinding.setVolume(summary.getImsVolume());
				itemBinding.setShowUnitCount(showUnitCount);
				itemBinding.setUnits(summary.getImsUnits());
				itemBinding.setAmount(summary.getImsAmount());
				itemBinding.setCount(summary.getImsCount());
				totalAmount+=summary.getImsAmount();
				totalVolume+=summary.getImsVolume();
				binding.summaryContainer.addView(itemBinding.getRoot());
			}
		}
		binding.setTotalAmount(roundToTwoDecimals(totalAmount));
		binding.setTotalVolume(roundToTwoDecimals(totalVolume));
		binding.setSkuCount(skuSummaries.size());
	}

	/**
	 * Rounds half up to two places, e.g. 12.345678 becomes 12.35. NaN or infinity makes
	 * BigDecimal.valueOf throw NumberFormatException.
	 */
	public double roundToTwoDecimals(double value) {
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(2, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			ImsSearchFilter filter = (ImsSearchFilter) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
			if (filter != null) {
				skuSummaries = filter.getSkus();
				user = filter.getUser();
				showUnitCount=filter.isEnabled();
			}
		}
		// An empty list is used when the arguments carry none, so renderSummary can call size()
		// without a null check.
		if(skuSummaries==null){
			skuSummaries=new ArrayList<>();
		}
		/* SIZE THE DIALOG CORRECTLY */
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		binding.setShowUnitCount(showUnitCount);
		renderSummary();
		binding.userName.setText(user.getName());

		binding.btnClose.setOnClickListener(this::close);
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.ims_summary_of_user_wise_sku_dialog_fragment, container, false);
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any pause, such as a configuration change or leaving the screen, closes the dialog, so
		// it does not reappear after resuming.
		dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
