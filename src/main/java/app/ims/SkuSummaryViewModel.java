/*
 * Holds the per-SKU IMS rows shown by ImsSkuSummaryFragment and a display setting read once from
 * SettingsReader at construction. It also provides the two-decimal rounding used for the totals.
 */
package app.ims;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.SettingsReader;

import enums.AchievementViewKey;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SkuSummaryViewModel extends AndroidViewModel {
	private MutableLiveData<List<ImsSummaryBySkuDto>> summary = new MutableLiveData<>();
	private boolean showOrderAmount;

	public SkuSummaryViewModel(@NonNull Application application) {
		super(application);
		Context context = application.getApplicationContext();
		showOrderAmount = SettingsReader.isEnabled(context, AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
	}

	public LiveData<List<ImsSummaryBySkuDto>> getSummary() {
		return summary;
	}

	public boolean getShowOrderAmount() {
		return showOrderAmount;
	}

	/**
	 * ****************************Utilities**************************
	 */

	public double roundToTwoDecimals(double value) {
		// Rounds half up to two places, e.g. 12.345678 becomes 12.35. NaN or infinity throws
		// NumberFormatException.
		BigDecimal bd = BigDecimal.valueOf(value);
		// BigDecimal.valueOf goes through Double.toString, so 2.675 becomes 2.68 here, rather than
		// the 2.67 that its exact binary value would give.
		bd = bd.setScale(2, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * ****************************Setters**************************
	 */

		public void setSummary(List<ImsSummaryBySkuDto> summary) {
		// postValue allows calls from the loader's thread. If several calls arrive before the main
		// thread runs, observers receive only the last value.
		this.summary.postValue(summary);
	}
}
