package tv.aniu.dzlc.common.bean;

import androidx.lifecycle.o;
import androidx.lifecycle.w;

public class LivingModel extends w {
    o<String> url;

    /**
     * Created once per model; getUrl returns this holder and setUrl passes values into it.
     */
    public LivingModel() {
        url = new o<>();
    }

    public o<String> getUrl() {
        return url;
    }

    public void setUrl(String p) {
        url.j(p);
    }
}
