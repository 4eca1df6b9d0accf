/*
 * Packs many unrelated callback interfaces into one object: the constructor's int selects the
 * branch each method runs, and the Object is cast to whatever type that branch expects, so a wrong
 * pairing fails with ClassCastException. The branches cover camera shutdown and repository
 * teardown futures, cue collection, time-limited and flag-based boolean checks, JSON backend
 * calls, decoding of platform channel replies, and image-available handling. Kind 1 of c() builds
 * a kind 21 instance of this class, which stores the teardown completer. A volatile lifecycle
 * stage, changed only through compare-and-set, travels with each instance.
 */
package app.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.account.AccountClient;
import app.account.AnalyticsLogger;
import app.account.AnalyticsRequest;
import app.account.ProviderBooleanSupplier;

import app.lookup.ConditionSupplier;
import app.lookup.FeatureFlagGate;

import app.dalberel.AdmissionCallback;

import app.octopus.JsonCaller;

import app.analysis.e2_2;
import app.analysis.p1_2;
import app.analysis.u1_2;

import com.tencent.mm.opensdk.openapi.SendReqCallback;

import dev.octopus.ime.extension.commerce.backend.WorkphoneCustomerBackend;
import dev.octopus.ime.extension.commerce.backend.WorkphoneProductBackend;

import h0.j1_2;
import h0.k1_2;
import h0.n0_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.keyboard.da_2;

import r5.a1_2;

import rb.l1_2;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

// Shared callback object; {@code kind} selects which behaviour each call runs.
public final class DispatchingCallback implements l1.j_2, j1_2, da.c_2, dev.octopus.ime.resources.ResourceCurrencyCheck, j.a_2, k2.x_2, g3.n_2, SendReqCallback, j2.f, da.b_2 {
  public final int kind;
  public final Object target;

  /** The lifecycle stage of the initializer this callback stands for (startup.LifecycleStage). */
  public volatile Object lifecycleStage = startup.LifecycleStage.PENDING;

  /**
   * The field name is looked up reflectively by string, so renaming lifecycleStage without
   * updating "lifecycleStage" makes newUpdater throw when the class initialises.
   */
  public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<DispatchingCallback, Object> STATE =
      java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(DispatchingCallback.class, Object.class, "lifecycleStage");

  /**
   * Succeeds only if the current stage is the same reference as expected, so two racing callers
   * cannot both move the stage forward from one value.
   */
  public boolean compareAndSetState(Object expected, Object stage) {
    return STATE.compareAndSet(this, expected, stage);
  }

  /**
   * Every later cast of target depends on kind.
   */
  public DispatchingCallback(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public a1_2 a(int index, g2.u0_2 group, int[] support) {
    // Yields one g3.h_2 per track in the group, pairing track i2 with support[i2]; support must
    // hold at least group.a entries.
    g3.k_2 parameters = (g3.k_2) this.target;
    r5.g0_2 builder = r5.j0_2.k();
    for (int i2 = 0; i2 < group.a; i2++) {
      builder.b(new g3.h_2(index, group, i2, parameters, support[i2]));
    }
    return builder.f();
  }

  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      case 23: {
        i4.h_2 collector = (i4.h_2) this.target;
        i4.a_2 cues = (i4.a_2) obj;
        long startTime = cues.b;
        r5.j0_2 cueList = cues.a;
        byte[] encoded = g0.l_2.t(cues.c, cueList);
        i4.g_2 entry = new i4.g_2(startTime, encoded);
        collector.c.add(entry);
        long limit = collector.j;
        // The sentinel -9223372036854775807 (Long.MIN_VALUE + 1) means no limit, so every entry is
        // also forwarded to f; with limit 5000 and cues.d of 4000 the entry is only stored, while
        // 6000 also forwards it.
        if (limit == -9223372036854775807L || cues.d >= limit) {
          collector.f(entry);
        }
        return;
      }
      default:
        ((r5.g0_2) this.target).b((i4.a_2) obj);
        return;
    }
  }

  @Override
  public Object apply_2(Object obj) {
    return ((f1.x_2) this.target).o((Long) obj);
  }

  @Override
  public void b(long time, j2.t_2 data) {
    l3.b_2.f(time, data, ((f4.n_2) this.target).L);
  }

  @Override
  public Object c(l1.i_2 completer) {
    switch (this.kind) {
      case 0:
        ((l1_2) this.target).J(new ac.b_2(3, completer));
        return "Job.asListenableFuture";
      case 1: {
        b0.c0_2 cameraX = (b0.c0_2) this.target;
        cameraX.n.f();
        // The shared object is disabled and reset under its own lock only when o reports a value.
        if (cameraX.o.a()) {
          e2_2 value = (e2_2) cameraX.o.getValue();
          synchronized (value.a) {
            value.b.disable();
            value.c.clear();
            value.d = -1;
          }
        }
        n0_2 repository = cameraX.a;
        v5.c_2 future;
        // Holding the repository lock keeps teardown from racing with other users of the camera
        // map.
        synchronized (repository.a) {
          boolean empty = repository.b.isEmpty();
          future = repository.d;
          if (empty) {
            // With no cameras and no teardown in progress, an already-finished future is used so
            // shutdown continues at once.
            if (future == null) {
              future = m0.i_2.c;
            }
          } else {
            if (future == null) {
              // The kind 21 callback stores the completer in repository.e; saving the future in
              // repository.d makes repeated shutdowns share it.
              future = r.v_2.j(new DispatchingCallback(21, repository));
              repository.d = future;
            }
            // Cameras move to the pending set before release starts, and each release continuation
            // runs g0.t_2 with the repository and that camera.
            repository.c.addAll(repository.b.values());
            for (h0.e0_2 camera : (Collection<h0.e0_2>) repository.b.values()) {
              camera.release().a(new g0.t_2(9, repository, camera), DataUtils.getDefaultDispatcher());
            }
            repository.b.clear();
          }
        }
        // Shutdown finishes on executor cameraX.d only after the repository future completes.
        future.a(new a9.h0_2(2, cameraX, completer), cameraX.d);
        return "CameraX shutdownInternal";
      }
      case 15:
        ((AtomicReference) this.target).set(completer);
        return "mReleasedFuture";
      case 21: {
        n0_2 cameraRepository = (n0_2) this.target;
        synchronized (cameraRepository.a) {
          cameraRepository.e = completer;
        }
        return "CameraRepository-deinit";
      }
      default: {
        a0.j_2 request = (a0.j_2) this.target;
        // The completer is handed to the main executor; the uptime in the label tells separate
        // fetches apart.
        DataUtils.getMainExecutor().execute(new g0.t_2(13, request, completer));
        return request + " [fetch@" + SystemClock.uptimeMillis() + "]";
      }
    }
  }

  @Override
  public boolean current() {
    int i = this.kind;
    if (i == 8) {
      AnalyticsRequest request = (AnalyticsRequest) this.target;
      long startTime = request.startTime;
      Context context = request.context;
      String epoch = request.epoch;
      ThreadPoolExecutor threadPoolExecutor = AnalyticsLogger.executor;
      // Valid for 30 seconds from startTime and only while the epoch still matches: started at
      // 1000 and checked at 25000, the 24000 ms gap passes and the epoch decides; at 40000 the
      // result is false.
      if (SystemClock.elapsedRealtime() - startTime < 30000) {
        if (AccountClient.matchesEpoch(context, epoch)) {
          return true;
        }
      }
      return false;
    } else if (i == 9) {
      return ((AtomicBoolean) this.target).get();
    } else {
      if (i == 10) {
        return ((BooleanSupplier) this.target).getAsBoolean();
      }
      // Kinds 9 to 12 each read their own supplier; every other kind falls through to the feature
      // flag gate.
      if (i != 11) {
        return i != 12 ? ((FeatureFlagGate) this.target).getAsBoolean() : ((ProviderBooleanSupplier) this.target).getAsBoolean();
      }
      return ((ConditionSupplier) this.target).getAsBoolean();
    }
  }

  public JSONObject sendJson(String name, JSONObject body) {
    switch (this.kind) {
      case 6: {
        JsonCaller caller = ((WorkphoneCustomerBackend) this.target).callback;
        // Kind 6 routes through the customer backend and every other kind through the product
        // backend; a missing caller throws instead of returning null.
        if (caller != null) {
          return (JSONObject) caller.call(name, body);
        }
        throw new IllegalArgumentException("Required value was null.");
      }
      default: {
        JsonCaller productCaller = ((WorkphoneProductBackend) this.target).callback;
        if (productCaller != null) {
          return (JSONObject) productCaller.call(name, body);
        }
        throw new IllegalArgumentException("Required value was null.");
      }
    }
  }

  @Override
  public void f(Object obj) {
    int i = this.kind;
    if (i == 3) {
      pa.y_2 channel = (pa.y_2) this.target;
      // A null reply or one without a readable "handled" boolean counts as unhandled.
      boolean handled = false;
      if (obj != null) {
        try {
            handled = ((JSONObject) obj).getBoolean("handled");
        } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
        }
      }
      ((e3.d_2) channel.b).e(handled);
    } else if (i == 26) {
      long identifier = ((ia.w_2) this.target).b;
      if (obj instanceof List) {
        List list = (List) obj;
        // A list longer than one element carries code, message and details of a failure; shorter
        // lists mean success and nothing is logged.
        if (list.size() > 1) {
          String str = (String) list.get(0);
          String str2 = (String) list.get(1);
          new wa.e_2(new ia.n_2(str, str2, (String) list.get(2)));
          Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
      } else {
        new wa.e_2(new ia.n_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.", ""));
        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
      }
    } else if (i != 28) {
      ia.u_2 callback = (ia.u_2) this.target;
      if (obj instanceof List) {
        List list2 = (List) obj;
        // The same reply shape is decoded, with success reported as wa.k_2.a and a non-list reply
        // reported as a channel error.
        if (list2.size() > 1) {
          String str3 = (String) list2.get(0);
          String str4 = (String) list2.get(1);
          callback.a(new wa.f(new wa.e_2(new ia.n_2(str3, str4, (String) list2.get(2)))));
        } else {
          callback.a(new wa.f(wa.k_2.a));
        }
      } else {
        callback.a(new wa.f(new wa.e_2(new ia.n_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.", ""))));
      }
    } else {
      ia.t_2 strategyCallback = (ia.t_2) this.target;
      if (obj instanceof List) {
        List list3 = (List) obj;
        if (list3.size() > 1) {
          String str5 = (String) list3.get(0);
          String str6 = (String) list3.get(1);
          strategyCallback.a(new wa.f(new wa.e_2(new ia.n_2(str5, str6, (String) list3.get(2)))));
        } else {
          strategyCallback.a(new wa.f(wa.k_2.a));
        }
      } else {
        strategyCallback.a(new wa.f(new wa.e_2(new ia.n_2("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.", ""))));
      }
    }
  }

  @Override
  public void g(Object obj, da_2 reply) {
    ia.d_2 api = (ia.d_2) this.target;
    List list;
    // The first list element must be a Long identifier; any other message shape throws before the
    // try block.
    Object first = ((List) obj).get(0);
    long identifier = (Long) first;
    try {
      api.a.c.a(identifier, new ia.c_2(api));
      list = sc.a_2.w(null);
    } catch (Throwable th) {
      if (th instanceof ia.n_2) {
        ia.n_2 error = (ia.n_2) th;
        // Known channel errors keep their three fields; any other throwable is reported as simple
        // class name, toString, and cause with stack trace, and in every case reply.f is called
        // once.
        list = xa.l_2.R(new Object[]{error.a, error.b, error.c});
      } else {
        list = xa.l_2.R(new String[]{th.getClass().getSimpleName(), th.toString(), PluginUtils.concatWithError("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
      }
    }
    reply.f(list);
  }

  @Override
  public void h(k1_2 reader) {
    int i = this.kind;
    if (i == 2) {
      u1_2 imageReader = (u1_2) this.target;
      synchronized (imageReader.a) {
        // The counter is bumped under the reader's lock before the new image is handed on.
        imageReader.c++;
      }
      imageReader.d(reader);
      return;
    }
    d9.a_2 node = (d9.a_2) this.target;
    try {
      p1_2 image = reader.acquireLatestImage();
      StringBuilder builder = new StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ");
      g0.p_2 request = (g0.p_2) node.b;
      Integer num = null;
      if (request != null) {
        num = Integer.valueOf(request.a);
      }
      builder.append(num);
      builder.append(", image.isNull = ");
      builder.append(image == null);
      b0.e_2.p("CaptureNode", builder.toString());
      if (image != null) {
        node.v(image);
      } else {
        g0.p_2 request2 = (g0.p_2) node.b;
        if (request2 != null) {
          int id = request2.a;
          b0.j1_2 exception = new b0.j1_2(2, "Failed to acquire latest image", null);
          node.C(new g0.e_2(id, exception));
        }
      }
    } catch (IllegalStateException e2) {
      g0.p_2 request3 = (g0.p_2) node.b;
      if (request3 != null) {
        int id2 = request3.a;
        b0.j1_2 exception2 = new b0.j1_2(2, "Failed to acquire latest image", e2);
        node.C(new g0.e_2(id2, exception2));
      }
    }
  }

  @Override
  public void onSendFinish(boolean z) {
    ((AdmissionCallback) this.target).invoke(z);
  }
}
