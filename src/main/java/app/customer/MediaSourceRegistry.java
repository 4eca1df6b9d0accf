/*
 * Builds and caches one media source factory per integer content type, keyed in the dataSource map
 * so repeat requests return the same object. Types 0 to 3 wrap the DASH, SmoothStreaming, HLS and
 * RTSP factory classes, type 4 builds a d3.o_2 bound to this registry, and other values are logged
 * and yield null.
 */
package app.customer;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import app.state.Logger2;

import java.io.Serializable;
import java.util.HashMap;

public final class MediaSourceRegistry {
    public Object config;
    public final Serializable dataSource;
    public Serializable factoryCache;
    public final Object loader;
    public boolean ready;
    public Object settings;

    /**
     * Only this constructor creates the map that getSourceFactory casts dataSource to.
     */
    public MediaSourceRegistry(l3.m_2 loader, g0.l_2 settings) {
        this.loader = loader;
        this.settings = settings;
        this.dataSource = new HashMap<>();
        this.factoryCache = new HashMap<>();
        this.ready = true;
    }

    public q5.m_2 getSourceFactory(int i) {
        HashMap hashMap = (HashMap) this.dataSource;
        q5.m_2 cached = (q5.m_2) hashMap.get(i);
        if (cached != null) {
            return cached;
        }
        f6.d0_2 provider = (f6.d0_2) this.config;
        // On a cache miss config must already be set; a null config throws NullPointerException
        // here, even for type 3, whose factory does not use it.
        provider.getClass();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Unknown types are not cached, so each such call logs again.
                            Logger2.error("Unrecognized contentType: " + i);
                            return null;
                        }
                        d3.o_2 factory = new d3.o_2(this, provider, 3);
                        hashMap.put(i, factory);
                        return factory;
                    }
                    hashMap.put(i, new d3.p_2(0, RtspMediaSource.Factory.class.asSubclass(d3.b0_2.class)));
                    return (q5.m_2) hashMap.get(i);
                }
                hashMap.put(i, new d3.o_2(HlsMediaSource.Factory.class.asSubclass(d3.b0_2.class), provider, 2));
                return (q5.m_2) hashMap.get(i);
            }
            hashMap.put(i, new d3.o_2(SsMediaSource.Factory.class.asSubclass(d3.b0_2.class), provider, 1));
            return (q5.m_2) hashMap.get(i);
        }
        hashMap.put(i, new d3.o_2(DashMediaSource.Factory.class.asSubclass(d3.b0_2.class), provider, 0));
        return (q5.m_2) hashMap.get(i);
    }

    /**
     * Here dataSource holds a String, so instances from this constructor cannot serve
     * getSourceFactory.
     */
    public MediaSourceRegistry(String id, OrderType type, String value) {
        this.loader = id;
        this.config = type;
        this.dataSource = value;
        this.ready = true;
    }
}
