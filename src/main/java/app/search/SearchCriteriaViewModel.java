/*
 * Builds search criteria for a BaseTask subclass. setCriteria stores an optional date filter, and
 * buildSearchCriteria turns it into an active SearchCriteriaDTO tagged with the session user.
 */
package app.search;

import android.content.Context;

import app.dalveno.criteria.SolnoToDateModel;
import app.common.AppSessionHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;

import task.BaseTask;
import app.common.ResultListener;

import java.util.Calendar;
import java.util.Collections;

public class SearchCriteriaViewModel extends BaseTask {

    /**
     * Uses String.hashCode of the qualified class name, so it is the same on every run while the
     * name is unchanged.
     */
    public static Integer classNameHash = SearchCriteriaViewModel.class.getName().hashCode();

    private SolnoToDateModel filter;

    public SearchCriteriaViewModel(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    protected SearchCriteriaDTO buildSearchCriteria() {
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        if (filter != null) {
            searchCriteria.setYear(filter.getDate().get(Calendar.YEAR));
            // January is 0
            searchCriteria.setMonth(filter.getDate().get(Calendar.MONTH) + 1);
            if (filter.getSolnoTo() != null) {
                searchCriteria.setSolnoToId(filter.getSolnoTo().getId());
            }
            if (filter.getMarket() != null) {
                // Wraps the single market id in a one-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        searchCriteria.setUserId(AppSessionHelper.getUserId(context));
        return searchCriteria;
    }

    public void setCriteria(SolnoToDateModel filter) {
        this.filter = filter;
    }
}
