/*
 * Lets getDeviceToken call the SDK service as a plain object, holding the application context
 * rather than a bound instance.
 */
package de.alrilor.devices.external.ota_keys;

import android.content.Context;

import com.callebex.sdk.service.CalleBexService;

class EasyCalleBexService extends CalleBexService {

    public EasyCalleBexService(Context context) {
        mContext = context.getApplicationContext();
    }
}
