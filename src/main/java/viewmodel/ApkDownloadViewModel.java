package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The bytes of the app update downloaded so far, as the home screen's progress check reads them.
 */
public class ApkDownloadViewModel extends ViewModel {

    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public LiveData<Integer> getProgress() {
        return progress;
    }

    /**
     * Posted, so the progress check may run off the main thread.
     */
    public void setProgress(int downloadedBytes) {
        progress.postValue(downloadedBytes);
    }
}
