/*
 * ViewModel holding one LiveData string; setUrl uses setValue, so it must run on the main thread,
 * and observers receive each value.
 */
package tv.aniu.dzlc.common.bean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LivingModel extends ViewModel {
    MutableLiveData<String> url;

    public LivingModel() {
        url = new MutableLiveData<>();
    }

    public MutableLiveData<String> getUrl() {
        return url;
    }

    public void setUrl(String p) {
        url.setValue(p);
    }
}
