/*
 * Provides shared singleton Function0 tasks, each identified by its variant. Most return Unit and
 * serve as no-op callbacks. Variant 0 returns TRUE, 3 returns FALSE, 4 builds a new Paint, and 12
 * builds a new HTTP client copied from ImageFetcher.httpClient. NOT_ENABLED, ALREADY_ACTIVE and
 * DRAG_DONE are aliases of existing instances, not new ones.
 */
package app.keyboard;

import android.graphics.Paint;

import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresetTask extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Every preset is built with arity 0, which goes to the superclass constructor.
     */
    public static final PresetTask TRUE_TASK = new PresetTask(0, 0);
    public static final PresetTask UNIT_TASK_1 = new PresetTask(0, 1);
    public static final PresetTask UNIT_TASK_2 = new PresetTask(0, 2);
    public static final PresetTask FALSE_TASK = new PresetTask(0, 3);
    public static final PresetTask PAINT_TASK = new PresetTask(0, 4);
    public static final PresetTask UNIT_TASK_3 = new PresetTask(0, 5);
    public static final PresetTask UNIT_TASK_4 = new PresetTask(0, 6);
    public static final PresetTask UNIT_TASK_5 = new PresetTask(0, 7);
    public static final PresetTask UNIT_TASK_6 = new PresetTask(0, 8);
    public static final PresetTask UNIT_TASK_7 = new PresetTask(0, 9);
    public static final PresetTask UNIT_TASK_8 = new PresetTask(0, 10);
    public static final PresetTask UNIT_TASK_9 = new PresetTask(0, 11);
    public static final PresetTask CLIENT_TASK = new PresetTask(0, 12);
    public static final PresetTask UNIT_TASK_10 = new PresetTask(0, 13);
    public static final PresetTask UNIT_TASK_11 = new PresetTask(0, 14);
    public static final PresetTask UNIT_TASK_12 = new PresetTask(0, 15);
    public static final PresetTask UNIT_TASK_13 = new PresetTask(0, 16);
    public static final PresetTask UNIT_TASK_14 = new PresetTask(0, 17);
    public static final PresetTask UNIT_TASK_15 = new PresetTask(0, 18);
    public static final PresetTask UNIT_TASK_16 = new PresetTask(0, 19);
    public static final PresetTask UNIT_TASK_17 = new PresetTask(0, 20);
    public static final PresetTask UNIT_TASK_18 = new PresetTask(0, 21);
    /** No-op cancel handles and completion of the image drag (ImageDragSession). */
    public static final PresetTask NOT_ENABLED = UNIT_TASK_1;
    /**
     * Being the same object as UNIT_TASK_2, this alias compares equal to it with ==.
     */
    public static final PresetTask ALREADY_ACTIVE = UNIT_TASK_2;
    public static final PresetTask DRAG_DONE = UNIT_TASK_3;
    /**
     * Selects the result in invoke. Values 1, 2, 5 to 11, 13 to 21 and any unlisted value return
     * Unit.
     */
    public final int variant;

    public PresetTask(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.TRUE;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                return Unit.INSTANCE;
            case 3:
                return Boolean.FALSE;
            case 4:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. A fresh Paint is made on every call, so callers
                // never share one mutable Paint.
                return new Paint(1);
            case 12:
                // Copy of the shared client with a longer timeout
                bc.t_2 client = ImageFetcher.httpClient;
                bc.s_2 builder = new bc.s_2();
                // Every field of the shared client is copied into the builder, including B and the
                // c and d lists added through xa.r_2.Y. The result therefore differs from
                // httpClient only in what a(20, SECONDS) changes.
                builder.a = client.a;
                builder.b = client.b;
                xa.r_2.Y((Iterable) client.c, builder.c);
                xa.r_2.Y((Iterable) client.d, builder.d);
                builder.e = client.e;
                builder.f = client.f;
                builder.g = client.g;
                builder.h = client.h;
                builder.i = client.i;
                builder.j = client.j;
                builder.k = client.k;
                builder.l = client.l;
                builder.m = client.m;
                builder.n = client.n;
                builder.o = client.o;
                builder.p = client.p;
                builder.q = client.q;
                builder.r = client.r;
                builder.s = client.s;
                builder.t = client.t;
                builder.u = client.u;
                builder.v = client.v;
                builder.w = client.w;
                builder.x = client.x;
                builder.y = client.y;
                builder.z = client.z;
                builder.A = client.A;
                builder.B = client.B;
                // This replaces the five-second value from ImageFetcher's static block. The change
                // goes into the new builder only, so ImageFetcher.httpClient keeps its own value.
                builder.a(20L, TimeUnit.SECONDS);
                // Each invoke builds a separate client object.
                return new bc.t_2(builder);
            default:
                return Unit.INSTANCE;
        }
    }
}
