/*
 * Holds the brand summaries shared by the fragments under one parent. It also reads a display
 * setting once when constructed and offers a two-place rounding helper for totals.
 */
package app.ims;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.ImsSummaryByCategoryDto;

import enums.AchievementViewKey;
import app.common.SettingsReader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ImsCategoryViewModel extends AndroidViewModel {

    private MutableLiveData<List<ImsSummaryByCategoryDto>> categories = new MutableLiveData<>();
    /**
     * Read from settings only when the ViewModel is created, so a later change to the setting
     * applies only to a new instance.
     */
    private boolean volumeWithAmount;

    public ImsCategoryViewModel(@NonNull Application app) {
        super(app);
        Context context = app.getApplicationContext();
        volumeWithAmount = SettingsReader.isEnabled(context, AchievementViewKey.FOR_SECONDARY_ORDER_SHOW_ORDER_VOLUME_WITH_ORDER_AMOUNT);
    }

    public LiveData<List<ImsSummaryByCategoryDto>> getCategories() {
        return categories;
    }

    public boolean isVolumeWithAmount() {
        return volumeWithAmount;
    }

    /**
     * Rounds HALF_UP to two places, so 7.126 becomes 7.13.
     */
    public double roundToTwoDecimals(double value) {
        // valueOf goes through the double's shortest decimal string, so 2.675 rounds to 2.68;
        // building from the raw binary value would give 2.67.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    // ================= SETTERS =================

    public void setCategories(List<ImsSummaryByCategoryDto> categories) {
        // postValue may be called from a background thread. Observers receive the value later on
        // the main thread, and of several quick posts only the last is delivered.
        this.categories.postValue(categories);
    }
}
