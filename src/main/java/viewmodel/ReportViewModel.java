package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dao.SolnoToRepository;
import app.entity.Market;

import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.microservice.MarketWiseTeltaFenReportDto;
import com.dalveno.generic.dto.microservice.TeltaFenFieldDto;

import java.util.List;

/**
 * State of the market wise target and achievement report: the field reported on, the market the
 * report is drilled down to with its path of bread crumbs, the loaded rows and their totals.
 */
public class ReportViewModel extends AndroidViewModel {

    private final MutableLiveData<List<MarketWiseTeltaFenReportDto>> report = new MutableLiveData<>();
    private final MutableLiveData<Long> selectedId = new MutableLiveData<>();
    private final MutableLiveData<List<Market>> breadCrumbs = new MutableLiveData<>();
    private final List<SolnoToDTO> marketLevels;
    private TeltaFenFieldDto field;
    private Long fieldId;
    private boolean includeAll;
    private boolean breadCrumbUpdated;
    private String totalTarget;
    private String totalAchievement;

    public ReportViewModel(@NonNull Application application) {
        super(application);
        marketLevels = new SolnoToRepository(application.getApplicationContext()).getAll();
    }

    public LiveData<List<MarketWiseTeltaFenReportDto>> getReportLive() {
        return report;
    }

    public void setReport(List<MarketWiseTeltaFenReportDto> report) {
        this.report.setValue(report);
    }

    public LiveData<Long> getSelectedIdLive() {
        return selectedId;
    }

    public Long getSelectedId() {
        return selectedId.getValue();
    }

    public void setSelectedId(Long marketId) {
        selectedId.setValue(marketId);
    }

    public LiveData<List<Market>> getBreadCrumbsLive() {
        return breadCrumbs;
    }

    public void setBreadCrumbs(List<Market> breadCrumbs) {
        this.breadCrumbs.setValue(breadCrumbs);
    }

    /**
     * Markets match by id; the home crumb, null, is never matched.
     */
    public boolean containsBreadCrumb(Market market) {
        List<Market> list = breadCrumbs.getValue();
        if (list == null || market == null || market.getId() == null) {
            return false;
        }
        for (Market crumb : list) {
            if (crumb != null && market.getId().equals(crumb.getId())) {
                return true;
            }
        }
        return false;
    }

    public boolean isBreadCrumbUpdated() {
        return breadCrumbUpdated;
    }

    public void setBreadCrumbUpdated(boolean breadCrumbUpdated) {
        this.breadCrumbUpdated = breadCrumbUpdated;
    }

    /**
     * The name of the stored market level of this rank, or null.
     */
    public String getLevelName(int rank) {
        for (SolnoToDTO level : marketLevels) {
            if (level.getRank() != null && level.getRank() == rank) {
                return level.getSolnoToName();
            }
        }
        return null;
    }

    /**
     * The largest rank, that is the lowest market level; 0 when no levels are stored.
     */
    public int getMaxLevelRank() {
        int maxRank = 0;
        for (SolnoToDTO level : marketLevels) {
            if (level.getRank() != null && level.getRank() > maxRank) {
                maxRank = level.getRank();
            }
        }
        return maxRank;
    }

    public TeltaFenFieldDto getField() {
        return field;
    }

    public void setField(TeltaFenFieldDto field) {
        this.field = field;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public boolean isIncludeAll() {
        return includeAll;
    }

    public String getTotalTarget() {
        return totalTarget;
    }

    public void setTotalTarget(String totalTarget) {
        this.totalTarget = totalTarget;
    }

    public String getTotalAchievement() {
        return totalAchievement;
    }

    public void setTotalAchievement(String totalAchievement) {
        this.totalAchievement = totalAchievement;
    }
}
