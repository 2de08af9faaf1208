/*
 * Data-binding model of the IMS summary filter: date range, market and distributor. Each setter
 * replaces the stored reference and notifies bound views only when the new reference differs from
 * the old one.
 */
package app.ims;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.entity.Market;

public class SummaryFilter extends BaseObservable {
	private Calendar fromDate;
	private Calendar toDate;
	private Market market;
	private DistributorDTO distributor;

	/**
	 * Creates a copy of the provided {@link SummaryFilter} object
	 *
	 * @param filter the object to be copied
	 * @return a copy of {@link SummaryFilter}
	 */
	public static SummaryFilter copyOf(SummaryFilter filter) {
		if (filter == null) {
			return null;
		}
		SummaryFilter copy = new SummaryFilter();
		// The copy is shallow: both filters share the same Calendar, Market and DistributorDTO
		// objects. Replacing a field through a setter leaves the original unchanged, but mutating
		// a shared Calendar changes both.
		copy.fromDate = filter.fromDate;
		copy.toDate = filter.toDate;
		copy.market = filter.market;
		copy.distributor = filter.distributor;
		return copy;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public Calendar getToDate() {
		return toDate;
	}

	public Market getMarket() {
		return market;
	}

	public Calendar getFromDate() {
		return fromDate;
	}

	public void setDistributor(DistributorDTO data) {
		// Compares references, so an equal but distinct object still triggers a notification,
		// while passing the same object again does not.
		if (this.distributor != data) {
			distributor = data;
			notifyPropertyChanged(32);
		}
	}

	public void setToDate(Calendar data) {
		if (this.toDate != data) {
			toDate = data;
			notifyPropertyChanged(42);
		}
	}

	public void setMarket(Market data) {
		if (this.market != data) {
			market = data;
			notifyPropertyChanged(94);
		}
	}

	public void setFromDate(Calendar data) {
		if (this.fromDate != data) {
			fromDate = data;
			notifyPropertyChanged(165);
		}
	}
}
