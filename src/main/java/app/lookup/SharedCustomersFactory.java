/*
 * An Action that builds a SharedSlhCustomers client for a URI and credential and returns it
 * wrapped in a ProductsResult. The base URL is formed from the scheme and raw authority, and the
 * path with its query is passed separately. The credential's sessionId goes in together with a
 * ConditionSupplier over the context and hub. Kind 0 builds a supplier of kind 0, and any other
 * kind builds one of kind 1.
 */
package app.lookup;

import android.content.Context;

import app.account.AccountCredential;
import account.UriUtils;
import dev.octopus.ime.resources.SharedSlhCustomers;
import functions.Action;
import lang.FunctionBase;
import app.media.MediaHub;

import java.net.URI;

public final class SharedCustomersFactory extends FunctionBase implements Action {
    public final int kind;
    public final URI uri;
    public final AccountCredential credential;
    public final Context context;
    public final MediaHub hub;

    public SharedCustomersFactory(URI uri, AccountCredential credential, Context context, MediaHub hub, int kind) {
        super(0);
        this.kind = kind;
        this.uri = uri;
        this.credential = credential;
        this.context = context;
        this.hub = hub;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SharedSlhCustomers customers = new SharedSlhCustomers(uri.getScheme() + "://" + uri.getRawAuthority(), UriUtils.getPathWithQuery(uri), credential.sessionId, new ConditionSupplier(0, this.context, hub));
                return new ProductsResult(customers);
            }
            default: {
                SharedSlhCustomers customers = new SharedSlhCustomers(uri.getScheme() + "://" + uri.getRawAuthority(), UriUtils.getPathWithQuery(uri), credential.sessionId, new ConditionSupplier(1, this.context, hub));
                return new ProductsResult(customers);
            }
        }
    }
}
