// Stand-in for the FCM token service (a host), in the place Firebase gives it to FirebaseMessaging: the
// instance-id interop (FirebaseInstanceIdInternal), which the firebase-iid library fills on a device.
// It issues this app install a token, hands out the same token until it is deleted, then issues a new one.
// install(context) starts a fresh default FirebaseApp whose component discovery finds it, as a library's
// manifest entry would make it find it.
package com.google.firebase.iid;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.List;
import java.util.UUID;

public final class FakeInstanceId implements FirebaseInstanceIdInternal {
    private final String mId = UUID.randomUUID().toString();
    private String mToken;

    /** Found by the component discovery through the meta-data install adds. */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return List.of(Component.builder(FirebaseInstanceIdInternal.class).factory(c -> new FakeInstanceId()).build());
        }
    }

    /** A new default FirebaseApp (dropping the one of an earlier test) with this token service; returns it. */
    public static FakeInstanceId install(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ServiceInfo discovery = pm.getServiceInfo(new ComponentName(context, ComponentDiscoveryService.class), PackageManager.GET_META_DATA);
        discovery.metaData.putString("com.google.firebase.components:" + Registrar.class.getName(), ComponentRegistrar.class.getName());
        shadowOf(pm).addOrUpdateService(discovery);
        FirebaseApp.clearInstancesForTest();
        return (FakeInstanceId) FirebaseApp.initializeApp(context).get(FirebaseInstanceIdInternal.class);
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public synchronized String getToken() {
        if (mToken == null) mToken = mId + ":" + UUID.randomUUID();
        return mToken;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        // senderId and scope are ignored: this stub keeps one token for every sender and scope,
        // where firebase-iid keeps a token per sender and scope.
        mToken = null;
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        // A token changes only through deleteToken, which its caller knows of: nothing to tell.
    }
}
