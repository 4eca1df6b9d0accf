/*
 * Connectivity callback for one DeviceSelector that turns every network event into a
 * DelayedNetworkTask posted on the selector's handler. Availability, capability and link changes
 * each request a debounced refresh. A loss also queues a task that drops the pending request
 * before that refresh is requested.
 */
package app.bridge3;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;

import app.bridge.DeviceSelector;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

  public final DeviceSelector state;

  public NetworkChangeCallback(DeviceSelector state) {
    this.state = state;
  }

  // 每次网络变化都在主线程上重新调度检测任务。
  public final void scheduleUpdate() {
    DeviceSelector deviceSelector = state;
    ((Handler) deviceSelector.handler).post(new DelayedNetworkTask(deviceSelector, this, 0));
  }

  @Override
  public void onAvailable(Network network) {
    // Calling getClass() on each argument throws NullPointerException at once if the platform
    // passes null; the returned value is discarded.
    network.getClass();
    scheduleUpdate();
  }

  @Override
  public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
    network.getClass();
    capabilities.getClass();
    scheduleUpdate();
  }

  @Override
  public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
    network.getClass();
    linkProperties.getClass();
    scheduleUpdate();
  }

  // 网络丢失：先投递清理任务，再重新调度检测任务。
  @Override
  public void onLost(Network network) {
    network.getClass();
    DeviceSelector deviceSelector = this.state;
    ((Handler) deviceSelector.handler).post(new DelayedNetworkTask(deviceSelector, this, 1));
    scheduleUpdate();
  }

}
