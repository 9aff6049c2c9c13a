/*
 * Binds to CalleBexService once, asks it for the access device token with the flag true, and then
 * unbinds. resetDeviceToken uses a new instance each time.
 */
package de.alrilor.devices.external.ota_keys;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.callebex.sdk.service.CalleBexService;

class ResetCalleBexService {

    /**
     * Kept so the binding can be undone from the connection callback.
     */
    private Context context;

    public void call(Context context) {
        this.context = context;

        Intent intent = new Intent(context, CalleBexService.class);
        context.bindService(intent, serviceConnection,Context.BIND_AUTO_CREATE);
    }

    private void disconnect() {
        // The null check makes unbinding happen once, even if disconnect is called again.
        if (context != null) {
            context.unbindService(serviceConnection);
            context = null;
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CalleBexService.SekorBinder binder = (CalleBexService.SekorBinder) iBinder;
            CalleBexService service = binder.getService();
            // Connection.getDeviceToken passes false here; this call passes true before unbinding
            // right away.
            service.getAccessDeviceToken(true);
            disconnect();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {}
    };
}
