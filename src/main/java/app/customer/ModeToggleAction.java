package app.customer;

/**
 * 按 caseId 切换分析页签，或切换对账页的按商品分组方式。
 */
public final class ModeToggleAction extends kb.j_2 implements jb.a_2, app.functions.Callback0 {public final int caseId;public final CommerceView owner;public final boolean enabled;public ModeToggleAction(CommerceView commerceView,boolean bl,int caseId){super(0);this.caseId=caseId;this.owner=commerceView;this.enabled=bl;}@Override public final Object b(){switch(caseId){case 0:{boolean analysis=enabled;CommerceView k=owner;OrderType l=analysis?OrderType.ANALYSIS:k.pendingType;CommerceView.switchTab(k,l);return wa.k_2.a;}default:{CommerceView j=owner;if(j.isReady()&&j.tab==OrderType.RECONCILIATION&&j.groupByProduct!=enabled){j.clearPendingRequest();j.cancelPendingRequests();j.groupByProduct=enabled;j.activeDetail=null;boolean byOrder=!enabled;if(enabled&&j.dataSource==null){j.requestReload();}else if(byOrder&&j.stateForCurrentType().pendingCall==null){j.requestRefresh(false);}else{j.rebuild();}}return wa.k_2.a;}}}}
