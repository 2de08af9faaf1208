/*
 * Holds the campaign list that ProductOfferDialogFragment shows; setCampaigns uses postValue, so
 * if it is called several times before the main thread dispatches, observers get only the last
 * list.
 */
package app.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CampaignDTO;

import java.util.List;

public class ProductOfferListViewModel extends ViewModel {

    private MutableLiveData<List<CampaignDTO>> campaigns;

    public ProductOfferListViewModel() {
        campaigns = new MutableLiveData<>();
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.postValue(campaigns);
    }
}
