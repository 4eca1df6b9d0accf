package app.customer;

import android.view.View;

import app.context.TextContext;
import app.input.InputSession;
import app.keyboard.ProductPanelState;
import app.session.LookupTask;
import app.task.CustomerData;
import app.ui.ResultsPanel;

import dev.octopus.ime.extension.commerce.ProductExtension;

/**
 * Callbacks for the product search panel. mode selects the action, and each action runs only while
 * its controller still matches the extension's.
 */
public final class ProductQueryCallback extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
  public final int mode;
  public final ProductExtension extension;
  public final CustomerData controller;

  public ProductQueryCallback(ProductExtension extension, CustomerData controller, int mode) {
    super(1);
    this.mode = mode;
    this.extension = extension;
    this.controller = controller;
  }

  @Override
  public final Object a(Object value) {
    switch (mode) {
      case 0:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          CustomerData active = extension.activeController();
          CustomerData controller = this.controller;
          // Ignored when another controller is active or search is closed, so late query changes
          // cannot overwrite the panel.
          if (active == controller && extension.searchOpen) {
            extension.state = ProductPanelState.copy(extension.state, query, false, null, false, false, false, null, null, 509);
            // Any lookup still waiting is removed first, so at most one lookup is ever pending.
            LookupTask pending = extension.pendingLookup;
            if (pending != null) {
              View root = extension.rootView;
              if (root != null) {
                root.removeCallbacks(pending);
              }
            }
            InputSession session = controller.inputSession();
            TextContext context;
            if (session != null) {
              context = ((CustomerData) session.owner).textContext;
            } else {
              context = null;
            }
            // When p0 holds for the query, results are cleared and lastLookup is reset. Otherwise
            // a lookup is scheduled only when the context is present and ready and its text
            // differs from lastLookup.
            if (pb.h_2.p0(query)) {
              ResultsPanel panel = extension.resultsPanel;
              if (panel != null) {
                panel.clear();
              }
              extension.lastLookup = null;
              extension.state = ProductPanelState.copy(extension.state, null, false, xa.t_2.a, false, false, false, null, null, 295);
            } else if (context != null && context.ready && !kb.i_2.a(context.text, extension.lastLookup)) {
              // Look the text up after a short pause in typing.
              LookupTask task = extension.pendingLookup = new LookupTask(extension, controller, context);
              View root = extension.rootView;
              if (root != null) {
                // 350 ms delay. Without a rootView the task is stored but never posted.
                root.postDelayed(task, 350L);
              }
            }
            ProductExtension.refresh(extension);
          }
          return wa.k_2.a;
        }
      case 1:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          CustomerData active = extension.activeController();
          CustomerData controller = this.controller;
          if (active == controller) {
            InputSession session = controller.inputSession();
            // Composing text is finished before the submitted query is searched.
            if (session != null) {
              session.finishComposing();
            }
            extension.state = ProductPanelState.copy(extension.state, query, false, null, false, false, false, null, null, 505);
            ProductExtension.search(extension, query, 1);
          }
          return wa.k_2.a;
        }
      case 2:
        {
          TextContext context = (TextContext) value;
          ProductExtension extension = this.extension;
          // Modes 2 and 3 compare against extension.controller, not activeController().
          if (extension.controller == this.controller) {
            extension.post(new CompositeLambda(14, extension, context));
          }
          return wa.k_2.a;
        }
      default:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          if (extension.controller == this.controller) {
            ProductExtension.show(extension, ProductMode.SEARCH, query, 4);
          }
          return wa.k_2.a;
        }
    }
  }
}
