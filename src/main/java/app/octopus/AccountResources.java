/*
 * Talks to a content provider whose authority is the app's package name plus
 * ".octopus.account.resources". registerObserver watches that URI on the main thread and returns a
 * Registration of kind 0, which the caller closes to unregister. callResource and getStatus call
 * provider methods and return the result Bundle, or null on any failure after logging an error
 * code.
 */
package app.octopus;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.observers.AccountChangeObserver;

import app.state.Logger2;

import java.util.Set;

import xa.i_2;

public abstract class AccountResources {
    public static final Registration registerObserver(Context context, Runnable onChanged) {
        context.getClass();
        final Handler handler = new Handler(Looper.getMainLooper());
        final AccountChangeObserver observer = new AccountChangeObserver(onChanged, handler, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = getResourceUri(context);
        boolean notifyForDescendants = false;
        // notifyForDescendants is false, so only changes reported for this exact URI reach the
        // observer.
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
        return new Registration(0, context, observer);
    }

    public static Bundle callResource(Context context, Bundle extras, String method) {
        String code = null;
        try {
            Object result = context.getContentResolver().call(getResourceUri(context), method, null, extras);
            if (result != null) {
                return (Bundle) result;
            }
            // A null reply is turned into an exception so that it takes the same catch path and is
            // logged as RESOURCE_UNAVAILABLE.
            throw new IllegalArgumentException("Required value was null.");
        } catch (Exception e) {
            String message = e.getMessage();
            String resolved = "RESOURCE_UNAVAILABLE";
            // The message is logged as is only when it exactly matches an entry in ERROR_CODES.
            // For example, "RESOURCE_SERVER_DENIED" is logged unchanged, while any other message
            // or a null message is logged as RESOURCE_UNAVAILABLE.
            if (message != null) {
                boolean isCodeAccepted = ERROR_CODES.contains(message);
                if (isCodeAccepted) {
                    resolved = message;
                }
            }
            Logger2.log(resolved);
            return null;
        }
    }

    public static final Bundle getStatus(Context context) {
        context.getClass();
        String method = "status";
        try {
            Object result = context.getContentResolver().call(getResourceUri(context), method, null, null);
            if (result != null) {
                return (Bundle) result;
            }
            throw new IllegalArgumentException("Required value was null.");
        } catch (Exception e) {
            // Unlike callResource, the exception message is ignored here, so every failure is
            // logged as RESOURCE_UNAVAILABLE.
            Logger2.log("RESOURCE_UNAVAILABLE");
            return null;
        }
    }

    public static Uri getResourceUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".octopus.account.resources");
    }

    /**
     * Provider error messages that callResource passes through to the log unchanged.
     */
    public static final Set ERROR_CODES = i_2.Y(new String[]{
        "RESOURCE_SCOPE_CHANGED",
        "RESOURCE_ACCOUNT_UNAVAILABLE",
        "RESOURCE_NOT_DECLARED",
        "RESOURCE_OPERATION_DENIED",
        "RESOURCE_DECLARATION_INVALID",
        "RESOURCE_SCHEME_UNSUPPORTED",
        "RESOURCE_SERVER_DENIED",
        "RESOURCE_ACCOUNT_INVALID",
        "RESOURCE_GRANT_INVALID",
        "RESOURCE_REQUEST_INVALID",
        "RESOURCE_REQUEST_TOO_LARGE",
        "RESOURCE_REDIRECT_DENIED",
        "RESOURCE_RESPONSE_INVALID",
        "RESOURCE_RESPONSE_TOO_LARGE"
    });
}
