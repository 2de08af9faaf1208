package fridge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.MediaItem;

import com.dalveno.generic.dto.microservice.FridgeDto;

/**
 * The fridge whose photo is being replaced, and the new photo once one is taken or picked.
 */
public class FridgeImageEditViewModel extends ViewModel {

    private final MutableLiveData<FridgeDto> fridge = new MutableLiveData<>();
    private MediaItem image;

    public LiveData<FridgeDto> getFridge() {
        return fridge;
    }

    public void setFridge(FridgeDto fridge) {
        this.fridge.setValue(fridge);
    }

    public MediaItem getImage() {
        return image;
    }

    public void setImage(MediaItem image) {
        this.image = image;
    }
}
