package tv.aniu.dzlc.common.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA SDK and reports it to the AppIdsUpdater. Devices the
 * SDK does not support report nothing.
 */
public class OAIDHelper implements IIdentifierListener {
    private final AppIdsUpdater mListener;

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    public OAIDHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, false, this);
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier == null || !supplier.isSupported()) {
            return;
        }
        if (mListener != null) {
            mListener.onIdsValid(supplier.getOAID());
        }
    }
}
