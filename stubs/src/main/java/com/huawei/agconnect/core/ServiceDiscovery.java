// Stand-in for the Huawei AGConnect service-discovery service: it only carries the registrar
// meta-data that the manifest gives it; nothing binds to it.
package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
