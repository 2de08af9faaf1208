/*
 * Shares the by-brand order versus delivery summaries between fragments that get it from the same
 * owner. updateSummaries uses postValue, so it can be called off the main thread, and observers
 * see only the latest list.
 */
package app.orderdelivery;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;

import java.util.List;

public class BrandSummaryViewModel extends AndroidViewModel {
    private MutableLiveData<List<OrderVsDeliveryByBrandDto>> summaries;

    public BrandSummaryViewModel(@NonNull Application application) {
        super(application);
        summaries = new MutableLiveData<>();
    }

    public LiveData<List<OrderVsDeliveryByBrandDto>> getSummaries() {
        return summaries;
    }

    public void updateSummaries(List<OrderVsDeliveryByBrandDto> summaries) {
        this.summaries.postValue(summaries);
    }
}
