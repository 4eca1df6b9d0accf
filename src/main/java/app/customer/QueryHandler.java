/*
 * Passes search text from a callback into a SaleDocumentsView, but only when the view is current,
 * its searchSession is the very object captured at construction, and its mode is LIST. Branch 0
 * stores the text as searchText and re-renders. Any other branch clears the search and applies a
 * copy of the query that carries the new text.
 */
package app.customer;

public final class QueryHandler extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
  public final int branch;
  public final SaleDocumentsView state;
  /**
   * Compared with == against searchSession, so callbacks from an earlier search session become
   * no-ops.
   */
  public final Object expectedToken;

  public QueryHandler(SaleDocumentsView state, Object token, int branch) {
    super(1);
    this.branch = branch;
    this.state = state;
    this.expectedToken = token;
  }

  @Override
  public final Object a(Object func) {
    switch (branch) {
    case 0: {
        String it = (String) func;
        it.getClass();

        SaleDocumentsView saleDocumentsView = this.state;
        if (saleDocumentsView.current() && saleDocumentsView.searchSession == expectedToken) {
          QueryMode queryMode = saleDocumentsView.mode;
          QueryMode queryMode2 = QueryMode.LIST;
          if (queryMode == queryMode2) {
            saleDocumentsView.searchText = it;
            saleDocumentsView.render();
          }
        }
        return wa.k_2.a;
      }
    default: {
        String it = (String) func;
        it.getClass();
        SaleDocumentsView saleDocumentsView2 = this.state;
        if (saleDocumentsView2.current() && saleDocumentsView2.searchSession == expectedToken) {
          QueryMode queryMode3 = saleDocumentsView2.mode;
          QueryMode queryMode4 = QueryMode.LIST;
          if (queryMode3 == queryMode4) {
            saleDocumentsView2.clearSearch();
            SaleDocumentsView.applyQuery(saleDocumentsView2, DocumentBusinessQuery.copy$default(saleDocumentsView2.query, it, null, null, false, 30));
          }
        }
        return wa.k_2.a;
      }
    }
  }
}
