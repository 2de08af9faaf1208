/*
 * Holds the campaign shown by ProductOfferDetailsFragment; setCampaign uses postValue, so it can
 * be called from any thread, and observers receive the value later on the main thread.
 */
package app.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CampaignDTO;

public class ProductOfferDetailsViewModel extends ViewModel {

    private MutableLiveData<CampaignDTO> campaign;

    public ProductOfferDetailsViewModel() {
        campaign = new MutableLiveData<>();
    }

    public LiveData<CampaignDTO> getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignDTO campaign) {
        this.campaign.postValue(campaign);
    }
}
