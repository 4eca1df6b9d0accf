/*
 * Shows sale documents for a session inside the keyboard host. createView chooses between a
 * SaleDocumentsView, which is kept in the view field, and a BillListView, which is returned
 * without being stored. onShow, onHide and onClose each detach the stored view and clear it along
 * with the session. onHide also drops the host, so a later createView needs another onBind.
 */
package dev.octopus.ime.extension.commerce;

import app.events.Callback;

import app.customer.SaleDocumentsView;

import app.keyboard.BillListView;

import app.octopus.CloseReason;
import app.octopus.PanelController;

import app.state.Logger2;

import app.task.ControllerTask;
import app.task.DelayedAction;
import app.task.PluginContextWrapper;
import app.task.CustomerData;

import android.view.View;

public final class DocumentsExtension extends PanelController {
    public PluginContextWrapper host;
    public CustomerData session;
    public SaleDocumentsView view;

    @Override
    public final void onHide(){
        SaleDocumentsView current = this.view;
        if (current != null) {
            current.detach();
        }

        this.view = null;
        this.session = null;
        this.host = null;
    }

    @Override
    public final void onBind(Callback callback) {
        host = (PluginContextWrapper)callback.action;
    }

    @Override
    public final View createView(CustomerData extensionSession) {
        View result = null;
        DelayedAction controller;
        // The previous document view is detached before the new session is stored.
        SaleDocumentsView current = this.view;
        if (current != null) {
            current.detach();
        }

        this.session = extensionSession;
        if (extensionSession.usesDocumentView()) {
            PluginContextWrapper hostRef = this.host;
            if (hostRef != null) {
                this.view = new SaleDocumentsView(hostRef, extensionSession);
                result = (View)this.view;
            } else {
                Logger2.reportMissing("Required value was null.");

            }
        } else {
            PluginContextWrapper hostRef = this.host;
            // Without a host the method logs and returns null; otherwise the list view gets a
            // DelayedAction of mode 14 and a ControllerTask of mode 4 for this session.
            if (hostRef == null) {
                Logger2.reportMissing("Required value was null.");
                return result;
            }
            controller = new DelayedAction(14, this, extensionSession);
            return (View)(new BillListView(hostRef, controller, new ControllerTask(extensionSession, 4)));
        }

        return result;
    }

    @Override
    public final void onShow() {
        SaleDocumentsView current = this.view;
        if (current != null) {
            current.detach();
        }

        this.view = null;
        this.session = null;
    }

    @Override
    public final void onClose(CloseReason reason) {
        // Throws NullPointerException on a null reason before anything is detached.
        reason.getClass();
        SaleDocumentsView current = this.view;
        if (current != null) {
            current.detach();
        }

        this.view = null;
        this.session = null;
    }

}
