/*
 * Keeps the IMS summary rows and a stack of UserSnapshot entries that callers push and pop to step
 * back through earlier selections. At construction it loads every SolnoToDTO from
 * SolnoToRepository and maps each level's rank to its id. It then seeds both the current snapshot
 * and the bottom of the stack with the market id for the session's market rank.
 */
package app.ims;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.AppSessionHelper;
import app.dao.SolnoToRepository;
import app.model.UserSnapshot;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ImsSummaryViewModel extends AndroidViewModel {
	private final MutableLiveData<List<ImsSummaryDTO>> summary = new MutableLiveData<>();
	private MutableLiveData<Boolean> canGoBack = new MutableLiveData<>();
	/**
	 * A field that maps the rank to id of the market level table
	 */
	private Map<Integer, Long> rankToMarketId = new HashMap<>();
	private Stack<UserSnapshot> filterStack = new Stack<>();
	private UserSnapshot current;
	public ImsSummaryViewModel(@NonNull Application application){
		super(application);
		canGoBack.postValue(Boolean.FALSE);
		// PREPARE FOR FILTER STACK
		SolnoToRepository solnoToRepository = new SolnoToRepository(application.getApplicationContext());
		// Read synchronously, on the thread that creates the ViewModel.
		List<SolnoToDTO> mapUserWiseSolnoToDtos = solnoToRepository.getAll();
		Context context = application.getApplicationContext();
		mapRanks(mapUserWiseSolnoToDtos);
		initFilters(context);
	}

	private void initFilters(Context context) {
		setCurrent(
				new UserSnapshot(null, getMarketId(AppSessionHelper.getMarketRank(context)))
		);
		pushFilter(
				new UserSnapshot(null, getMarketId(AppSessionHelper.getMarketRank(context)))
		);
	}

	/**
	 * When a rank appears twice, the later entry overwrites the earlier id. A null list and null
	 * entries are skipped.
	 */
	private void mapRanks(List<SolnoToDTO> mapUserWiseSolnoToDtos) {
		if (mapUserWiseSolnoToDtos != null) {
			int highestRank = 0;
			for (SolnoToDTO level : mapUserWiseSolnoToDtos) {
				if (level != null) {
					rankToMarketId.put(
							level.getRank(),
							level.getId()
					);
					if (level.getRank() > highestRank) {
						highestRank = level.getRank();
					}
				}
			}
		}
	}

	/**
	 * Returns null when no level has that rank; the seeded snapshots then carry a null market id.
	 */
	public Long getMarketId(int rank) {
		return rankToMarketId.get(rank);
	}

	public LiveData<List<ImsSummaryDTO>> getSummary() {
		return summary;
	}

	/**
	 * Discards the top entry and returns the new top. With [A, B] and B on top, it returns A and
	 * leaves [A]. With one entry or none, it returns null.
	 */
	public UserSnapshot popAndPeek() {
		if (filterStack != null) {
			if (!filterStack.empty()) {
				filterStack.pop();
			}
			if (!filterStack.empty()) {
				return filterStack.peek();
			}
		}
		return null;
	}

	public UserSnapshot getCurrent() {
		return current;
	}

	public LiveData<Boolean> getCanGoBack() {
		return canGoBack;
	}

	public void popFilter() {
		if (filterStack != null) {
			if (!filterStack.empty()) {
				filterStack.pop();
			}
		}
	}

	public void pushFilter(UserSnapshot filter) {
		filterStack.push(filter);
	}

	public void setSummary(List<ImsSummaryDTO> data) {
		summary.postValue(data);
	}

	public void setCurrent(UserSnapshot current) {
		this.current = current;
	}

	public void updateCanGoBack() {
		// True only when the stack has an entry and the top's getId() is non-null. The value is
		// posted, so observers see it on a later main-thread pass.
		boolean value = (filterStack != null && !filterStack.empty() && filterStack.peek().getId() != null);
		canGoBack.postValue(value);
	}
}
