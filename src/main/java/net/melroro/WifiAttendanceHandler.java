package net.melroro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import app.bridge.DeviceSelector;

import com.ralvevia.cockpit_mobile.MainActivity;

import java.io.IOException;

/**
 * 既承担一次 HTTP 交换（请求/响应）的失败记录，也提供考勤 Wi-Fi 通道的 BSSID 查询。
 */
public final class WifiAttendanceHandler {
    /**
     * Field types depend on the constructor: an activity, a call or a library name.
     */
    public final Object owner;
    public final Object helper;
    public final Object delegate;
    public Object extra;
    public boolean flag;

    /**
     * Registers the attendance channel and sends its calls to this handler.
     */
    public WifiAttendanceHandler(final MainActivity activity, final io.flutter.plugin.common.BinaryMessenger connection) {
        activity.getClass();
        connection.getClass();
        owner = activity;
        helper = new b0.z_2(connection, "com.ralvevia.octopus/attendance_wifi");
        delegate = new DeviceSelector(activity, connection);
        ((b0.z_2) helper).G(new app.bridge2.ChannelHandler(19, this));
    }

    /**
     * API 28 and above ask LocationManager; older versions read location_mode, where 0 means off.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= 28) {
            final Object systemService = ((Activity)owner).getSystemService(LocationManager.class);
            final LocationManager locationManager = (LocationManager)systemService;
            return (locationManager != null && locationManager.isLocationEnabled());
        }
        final ContentResolver contentResolver = ((Activity)owner).getContentResolver();
        final int locationMode = Settings.Secure.getInt(contentResolver, "location_mode", 0);
        return (locationMode != 0);
    }

    /**
     * Reports one of: unsupported, location_disabled, no_wifi, unavailable or permission_denied,
     * or the BSSID.
     */
    public void getBssid(final ca.k_2 result) {
        final Context context = (Activity)owner;
        final WifiManager systemService = context.getApplicationContext().getSystemService(WifiManager.class);
        final WifiManager wifiManager = systemService;
        if (wifiManager == null) {
            result.a("unsupported", null, null);
            return;
        }
        try {
            if (!isLocationEnabled()) {
                result.a("location_disabled", null, null);
                return;
            }
            final boolean wifiEnabled = wifiManager.isWifiEnabled();
            if (!wifiEnabled) {
                result.a("no_wifi", null, null);
                return;
            }

            // Check the current Wi-Fi connection info first
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // Missing or INVALID supplicant info falls through to the network scan below.
            if (connectionInfo == null || connectionInfo.getSupplicantState() == SupplicantState.INVALID) {
            }
            else {
                if (connectionInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                    result.a("no_wifi", null, null);
                    return;
                }
                final String bssid = connectionInfo.getBSSID();
                final String str = bssid;
                // This fixed address is treated like an empty BSSID and reported as unavailable.
                final boolean unavailable = str == null || str.length() == 0 || str.equals("02:00:00:00:00:00");
                if (unavailable) {
                    result.a("unavailable", null, null);
                    return;
                }
                result.d(bssid);
                return;
            }
            // No usable connection info: check whether any network has Wi-Fi transport
            Boolean hasWifiTransport = null;
            final ConnectivityManager connManager = context.getSystemService(ConnectivityManager.class);
            final Network[] allNetworks = (connManager == null) ? null : connManager.getAllNetworks();
            // hasWifiTransport stays null when network info cannot be read, which gives
            // unavailable, not no_wifi.
            if (allNetworks != null) {
                hasWifiTransport = false;
                for (final Network network : allNetworks) {
                    final NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        hasWifiTransport = true;
                        break;
                    }
                }
            }
            final boolean areEqual = Boolean.FALSE.equals(hasWifiTransport);
            if (!areEqual) {
                result.a( "unavailable", null, null);
            }
            else {
                result.a( "no_wifi", null, null);
            }
        } catch (final SecurityException ignored) {
            result.a("permission_denied", null, null);
        }
    }

    /**
     * Only for the exchange constructor, where delegate is a codec.
     */
    public bc.v_2 newExchange(final boolean doExtensiveHealthChecks) {
        try {
            final Object delegateObject = delegate;
            final gc.d_2 codec = ((gc.d_2) delegateObject);
            final bc.v_2 result = codec.b(doExtensiveHealthChecks);
            if (result != null) {
                // Links the built object back to this exchange.
                result.m = this;
                return result;
            }
            else {
                return result;
            }
        } catch (final Exception ex) {
            // Records IOExceptions through onFailure, then rethrows the original exception.
            if (ex instanceof IOException) {
                onFailure((IOException) ex);
            }
            throw sneakyThrow(ex);
        }
    }

    /**
     * Sets flag, records the failure, and decides under the pool lock whether the connection takes
     * new exchanges.
     */
    public void onFailure(IOException iOException) {
        flag = true;

        ((ExchangeFinder)helper).trackFailure(iOException);

        ConnectionPool connectionPool = ((gc.d_2)delegate).d();
        StreamAllocation streamAllocation = (StreamAllocation) owner;

        synchronized(connectionPool) {
            if (iOException instanceof ic.c0_2) {
                // Code 8 is tolerated once; from the second, the connection stops taking exchanges
                // and counts a route failure.
                if (((ic.c0_2)iOException).a == 8) {
                    connectionPool.refusedStreamCount++;
                    if (connectionPool.refusedStreamCount <= 1) {

                    } else {
                        connectionPool.noNewExchanges = true;
                        connectionPool.routeFailureCount++;
                    }
                } else if (((ic.c0_2)iOException).a == 9 && streamAllocation.canceled) {

                } else {
                    connectionPool.noNewExchanges = true;
                    connectionPool.routeFailureCount++;
                }
            } else if (connectionPool.http2Connection != null && !(iOException instanceof ic.a_2)) {

            } else {
                connectionPool.noNewExchanges = true;
                // A connection that never succeeded also records its route as failed.
                if (connectionPool.successCount == 0) {
                    ConnectionPool.connectFailed(streamAllocation.route, connectionPool.connectionRoute, iOException);
                    connectionPool.routeFailureCount++;
                }
            }
        }
    }

    /**
     * Null arguments default to "libapp.so", "flutter_assets" and an empty path.
     */
    public WifiAttendanceHandler(final String libraryName, final String assetsDir, final String path, final String value, final boolean flag) {
        owner = libraryName == null ? "libapp.so" : libraryName;
        helper = assetsDir == null ? "flutter_assets" : assetsDir;
        this.extra = value;
        delegate = path == null ? "" : path;
        this.flag = flag;
    }

    public WifiAttendanceHandler(final StreamAllocation realCall, final ExchangeFinder exchangeFinder, final gc.d_2 trailers) {
        exchangeFinder.getClass();
        owner = realCall;
        helper = exchangeFinder;
        delegate = trailers;
        // extra keeps the codec's d() result, read once at construction.
        extra = trailers.d();
    }

    // 不声明受检异常而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
