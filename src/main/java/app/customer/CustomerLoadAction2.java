package app.customer;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.analysis.SelectionStore;
import app.keyboard.ImageKey;
import app.keyboard.ImageLoader2;
import app.keyboard.ProductLookupView;
import app.keyboard.ProductSearchState;

import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

import java.util.LinkedHashSet;

import org.json.JSONObject;

/**
 * 仅在请求版本仍为最新时才执行的延迟加载任务。
 */
public final class CustomerLoadAction2 extends kb.j_2 implements jb.a_2{public final int caseId;public final long version;public final LinearLayout owner;public final Object extension;public final ViewGroup container;public final Object json;public final Object layout;public final Object callback;public CustomerLoadAction2(long version,CustomerListView home,SspdCustomerExtension extension,DragScrollView scrollView,JSONObject request,LinearLayout content,kb.l_2 inFlight){super(0);this.caseId=0;this.version=version;this.owner=home;this.extension=extension;this.container=scrollView;this.json=request;this.layout=content;this.callback=inFlight;}public CustomerLoadAction2(ProductLookupView lookupView,ImageKey cacheKey,ProductLookupView otherLookupView,long l,jb.a_2 action,ProductSearchState productSearchState,ImageLoader2 imageLoader2){super(0);this.caseId=1;this.owner=lookupView;this.extension=cacheKey;this.container=otherLookupView;this.version=l;this.json=action;this.layout=productSearchState;this.callback=imageLoader2;}@Override public final Object b(){switch(caseId){case 0:{CustomerListView j=(CustomerListView)owner;if(version==j.renderCount){CustomerListView.maybeLoadMore((SspdCustomerExtension)extension,j,(DragScrollView)container,(JSONObject)json,(LinearLayout)layout,(kb.l_2)callback);}return wa.k_2.a;}default:{ImageKey cacheKey=(ImageKey)extension;ProductLookupView lookupView=(ProductLookupView)owner;LinkedHashSet<ImageKey>linkedHashSet=lookupView.failedTiles;ProductLookupView otherLookupView=(ProductLookupView)container;jb.a_2 action=(jb.a_2)json;if(ProductLookupView.isCurrent(otherLookupView,version,action)){SelectionStore selectionStore=lookupView.selectionStore;if(!linkedHashSet.contains(cacheKey)){linkedHashSet.add(cacheKey);if(xa.k_2.C0(selectionStore.selected).contains(cacheKey)){selectionStore.deselect(cacheKey);}ProductLookupView.reloadContent(otherLookupView,(ProductSearchState)layout,action,(ImageLoader2)callback);}}return wa.k_2.a;}}}}
