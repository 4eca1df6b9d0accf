package app.customer;

import android.view.View;
import android.view.ViewGroup;

import app.keyboard.CandidatePanel2;
import app.keyboard.ItemCarousel;
import app.keyboard.SymbolPanel;

/**
 * 按 caseId 分派的滚动监听器，列表接近底部时加载更多。
 */
public final class ScrollListener implements View.OnScrollChangeListener{public final int caseId;public final ViewGroup container;public ScrollListener(ViewGroup viewGroup,int caseId){this.caseId=caseId;this.container=viewGroup;}@Override public final void onScrollChange(View view,int scrollX,int scrollY,int oldScrollX,int oldScrollY){switch(caseId){case 0:{SaleDocumentsView k=(SaleDocumentsView)container;if(!k.restoringScroll&&scrollY>oldScrollY&&k.mode==QueryMode.LIST&&!k.loading&&k.errorMessage==null){BusinessDocumentPage lookupResult=k.lookupResult;if(lookupResult!=null&&lookupResult.more){if(scrollY+k.scrollView.getHeight()>=k.contentList.getHeight()-k.uiHelper.dpToPx(96)){k.loadList(true);}}}return;}case 1:{((ItemCarousel)container).updateVisibleItems();return;}case 2:{((CandidatePanel2)container).checkLoadMore();return;}default:{SymbolPanel j=(SymbolPanel)container;if(j.symbolListScroll.getHeight()+scrollY+j.dpToPx(96)<j.symbolListContainer.getHeight()||j.loading||!j.isReadyToShow()){return;}Number position=j.selectedPosition;if(position!=null){j.runSearch(position.intValue());}}}}}
