package net.melroro;

import app.state.Logger2;

import java.io.IOException;

/**
 * Opens the exchange for a call, then continues the chain with that exchange.
 */
public final class ConnectInterceptor implements bc.q_2 {
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override
    public final bc.w_2 a(final gc.f chain) throws IOException {
        final StreamAllocation realCall = chain.a;
        final String method = (String) chain.e.c;

        // 校验连接状态
        synchronized (realCall) {
            if (!realCall.released) {
                throw new IllegalStateException("released");
            }
            if (realCall.hasExchange) {
                throw new IllegalStateException("Check failed.");
            }
            if (realCall.exchangeOpen) {
                throw new IllegalStateException("Check failed.");
            }
        }

        final ExchangeFinder exchangeFinder = realCall.exchangeFinder;
        exchangeFinder.getClass();
        final bc.t_2 request = realCall.route;
        request.getClass();
        final gc.d_2 codec;
        try {
            // Only GET requests skip the extensive health checks when a connection is reused.
            final boolean doExtensiveHealthChecks = !"GET".equals(method);
            codec = exchangeFinder.findConnection(chain.f, chain.g, chain.h, request.f, doExtensiveHealthChecks)
                    .newCodec(request, chain);
        } catch (RouteException e) {
            exchangeFinder.trackFailure(e.lastException);
            throw e;
        } catch (IOException e) {
            exchangeFinder.trackFailure(e);
            throw new RouteException(e);
        }
        final WifiAttendanceHandler exchange = new WifiAttendanceHandler(realCall, exchangeFinder, codec);

        // Both exchange fields point to the same handler.
        realCall.exchange = exchange;
        realCall.currentExchange = exchange;

        // 更新状态：标记已获取交换资源
        synchronized (realCall) {
            realCall.exchangeOpen = true;
            realCall.hasExchange = true;
        }

        // If the call was canceled meanwhile, null is returned instead of continuing the chain.
        if (realCall.canceled) {
            Logger2.warn("Canceled");
            return null;
        }

        final gc.f copyChain = gc.f.a(chain, 0, exchange, null, 61);
        return copyChain.b(chain.e);
    }
}
