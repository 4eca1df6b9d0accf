/*
 * One-argument callback with two modes picked by constructor. Mode 0 receives a captured Bitmap
 * for a CaptureJob. It then hands the bitmap to BitmapJobRunnable on CaptureJob.EXECUTOR, reports
 * failure, or discards it when the job is cancelled or its activeCheck is false. Mode 1 fills a
 * JSONObject request for a customer report, with fields that depend on the report kind.
 */
package app.keyboard;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.task.ControllerCallback;
import app.lookup.SlhBusinessQuery;
import app.lookup.CustomerLookup2;
import app.lookup.ScopeWindow;
import app.work.BitmapJobRunnable;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public final class ReportRequestTask extends kb.j_2 implements Function1, app.functions.Callback1 {
            public final int kind;
            public final Object subject;
            /**
             * Despite the type, mode 0 stores the ControllerCallback here, while mode 1 stores the
             * report kind string.
             */
            public final Serializable reportType;
            public final int page;
            public final Object filter;

            public ReportRequestTask(String customer, String reportKind, int page, CustomerLookup2 lookup2, SlhBusinessQuery businessQuery) {
                super(1);
                kind= 1;
                this.subject = customer;
                this.reportType = reportKind;
                this.page = page;
                this.filter = businessQuery;
            }
            
            public ReportRequestTask(int page, ControllerCallback controllerCallback, ArrayList values, CaptureJob job) {
                super(1);
                kind= 0;
                this.subject = job;
                this.reportType = controllerCallback;
                this.page = page;
                this.filter = values;
            }
@Override
public final Object invoke(
    final Object obj
) {
    try {
switch (kind) {
                case 0: {
    Bitmap bitmap = (Bitmap) obj;
    CaptureJob job = (CaptureJob) subject;
    ControllerCallback controllerCallback = (ControllerCallback) reportType;
    // If the job is cancelled or inactive, the bitmap is recycled so its memory is released at
    // once, and the job is finished.
    if (!job.cancelled && ((Boolean) ((Function0) job.activeCheck).invoke()).booleanValue()) {
        if (bitmap == null) {
            // A missing bitmap ends the job and reports false to the callback.
            job.finish();
            controllerCallback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        Executor executor = CaptureJob.EXECUTOR;
        CaptureJob currentJob = (CaptureJob) subject;
        ArrayList values = (ArrayList) filter;
        executor.execute(new BitmapJobRunnable(currentJob, bitmap, controllerCallback, page, values, 1));
        return Unit.INSTANCE;
    }
    if (bitmap != null) {
        bitmap.recycle();
    }
    job.finish();
    return Unit.INSTANCE;
}default: {
    JSONObject request = (JSONObject) obj;
    String customer = (String) subject;
    String reportKind = (String) reportType;
    int pageIndex = page;
    SlhBusinessQuery businessQuery = (SlhBusinessQuery) filter;
    request.getClass();
    // Example: kind "payments" with page 2 yields only customer and page.
    // "reconciliation_products" yields customer, from, to and shop when set, but no page.
    // "reconciliation" adds page, range, unpaid_only and shop. "backorder_styles" adds page, range
    // and page_size 10.
    request.put("customer", customer);
    if (!reportKind.equals("reconciliation_products")) {
        request.put("page", pageIndex);
    }
    if (!reportKind.equals("payments")) {
        ScopeWindow dateRange = CustomerLookup2.toDateRange(businessQuery);
        request.put("from", dateRange.from);
        request.put("to", dateRange.to);
    }
    if (reportKind.equals("backorder_styles")) {
        request.put("page_size", 10);
    }
    if (reportKind.equals("reconciliation")) {
        request.put("unpaid_only", businessQuery.unpaidOnly);
    }
    if (ArraysKt.asList(new String[]{"reconciliation", "reconciliation_products"}).contains(reportKind)) {
        String shop = businessQuery.shop;
        if (shop != null) {
            request.put("shop", shop);
        }
    }
    return Unit.INSTANCE;
}}
    } catch (Throwable thrown) {
        // sneakyThrow always throws, so this throw only satisfies the compiler; a checked
        // exception from put escapes unwrapped.
        throw sneakyThrow(thrown);
    }
}

    // Rethrows checked exceptions (such as those of JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
        }
