/*
 * Routes a click to one of sixteen behaviours chosen by caseId, with target, view and state
 * holding the objects that branch works on. The four typed constructors fix caseIds 2, 8, 15 and
 * 7, and the last constructor accepts any caseId. Most branches first test a guard, such as a
 * readiness callback, busy or active flags, a pending request, or whether the view is enabled,
 * attached and shown, and return silently when it fails. Otherwise many report the action through
 * ActionDispatch or recordAction, then run a callback, load data, or change screen state and
 * refresh. Exceptions thrown inside a branch propagate out of onClick unwrapped.
 */
package app.customer;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.CheckCircleButton;
import app.core.SettingsActivity;
import app.core.SymbolEditorDialog;
import app.keyboard.ClickAction2;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.octopus.ActionDispatch;
import app.octopus.ActionOutcome;
import app.octopus.CustomerNavigationSelection;
import app.octopus.UiAction;
import app.phrases.ui.Draft;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrase;

import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 按 caseId 分派到不同界面操作的点击监听器。
 */
public final class ActionClickListener implements View.OnClickListener{public final int caseId;public final Object target;public final Object view;public final Object state;
    /**
     * Each branch casts target, view and state to the types its case expects, so the generic
     * constructor must get objects matching caseId or the click throws ClassCastException. Case 6
     * dismisses any earlier popup first, then stores null unless the button is attached and
     * canShow yields true. The popup is 252dp wide and 42dp per row plus 20dp tall, so two options
     * give 104dp; row 1 is ticked when dirty, else row 0. Case 13 toggles selection: when add
     * finds the id already present it returns false, and the id is removed.
     */
    public ActionClickListener(PanelValidityTask j,CommerceView k,ReconciliationProduct l){this.caseId=2;this.target=j;this.state=k;this.view=l;}public ActionClickListener(SymbolEditorDialog k,Button l,jb.l_2 m){this.caseId=8;this.target=k;this.view=l;this.state=(kb.j_2)m;}public ActionClickListener(jb.a_2 k,LinearLayout l,jb.a_2 m){this.caseId=15;this.target=k;this.view=l;this.state=(kb.j_2)m;}public ActionClickListener(KeyboardSettingsActivity k,CheckCircleButton l,jb.a_2 m){this.caseId=7;this.target=k;this.view=l;this.state=(kb.j_2)m;}public ActionClickListener(Object k,Object l,Object m,int caseId){this.caseId=caseId;this.target=k;this.view=l;this.state=m;}@Override public final void onClick(View clicked){try{switch(caseId){case 0:{PanelValidityTask j=(PanelValidityTask)target;LinearLayout k=(LinearLayout)view;CommerceView l=(CommerceView)state;if(((Boolean)j.b()).booleanValue()){ActionDispatch.dispatchAction(k,UiAction.EXPAND);l.profileExpanded=!l.profileExpanded;l.rebuild();}return;}case 1:{PanelValidityTask j=(PanelValidityTask)target;TextDrawableButton k=(TextDrawableButton)view;CommerceView l=(CommerceView)state;if(((Boolean)j.b()).booleanValue()){ActionDispatch.dispatchAction(k,UiAction.SORT);l.showMenu(k,xa.l_2.R(new ChoiceOption[]{new ChoiceOption("sort.default","默认排序",!l.dirty,new ScreenAction(l,10)),new ChoiceOption("sort.name","按名称（已加载）",l.dirty,new ScreenAction(l,11))}),j);}return;}case 2:{PanelValidityTask j=(PanelValidityTask)target;CommerceView k=(CommerceView)state;ReconciliationProduct l=(ReconciliationProduct)view;if(((Boolean)j.b()).booleanValue()){ActionDispatch.dispatchAction(k,UiAction.SPECIFICATION);k.loadStyleDetail(l.id,true);}return;}case 3:{ValidityCheckCallback j=(ValidityCheckCallback)target;SaleDocumentsView k=(SaleDocumentsView)view;BusinessDocument l=(BusinessDocument)state;if(((Boolean)j.b()).booleanValue()&&!k.loading&&k.searchSession==null){ActionDispatch.dispatchAction(k,UiAction.DETAIL);k.openDetail(l.id);}return;}case 4:{SspdCustomerExtension j=(SspdCustomerExtension)target;LinearLayout k=(LinearLayout)view;CustomerNavigationSelection l=(CustomerNavigationSelection)state;if(j.isReady()&&!j.requestPending){ActionDispatch.dispatchAction(k,UiAction.SELECT);SspdCustomerExtension.search(j,l.customerId,1);}return;}case 5:{SspdCustomerExtension j=(SspdCustomerExtension)target;LinearLayout k=(LinearLayout)view;JSONObject l=(JSONObject)state;l.getClass();if(j.isReady()&&!j.requestPending){ActionDispatch.dispatchAction(k,UiAction.SELECT);String customerId=l.getString("customerId");customerId.getClass();j.selectCustomer(customerId,true);}return;}case 6:{CustomerListView j=(CustomerListView)target;TextDrawableButton k=(TextDrawableButton)view;SspdCustomerExtension l=(SspdCustomerExtension)state;PopupWindow previous=j.popupWindow;if(previous!=null){previous.dismiss();}List<String>names=xa.l_2.R(new String[]{"默认排序","按名称（已加载）"});int selectedIndex=l.dirty?1:0;CustomerAction canShow=new CustomerAction(l,2);SspdCustomerLambda onSelect=new SspdCustomerLambda(l,j,0);PopupWindow popup;if(k.isAttachedToWindow()&&(Boolean)canShow.b()){UiFactory ui=new UiFactory(Objects.requireNonNull(k.getContext()));boolean dark=ui.darkMode;GradientDrawable background=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,dark?new int[]{-13553356,-14079700}:new int[]{-855306,-328966});background.setCornerRadius(ui.dpToPx(32));background.setStroke(1,dark?-11184807:-4605507);int textColor=dark?ui.textColor:-16119286;LinearLayout content=ui.column(0);content.setPadding(ui.dpToPx(16),ui.dpToPx(10),ui.dpToPx(16),ui.dpToPx(10));popup=new PopupWindow(content,ui.dpToPx(252),ui.dpToPx(names.size()*42+20),false);int index=0;for(String name:names){LinearLayout row=ui.row(16);row.setTag("commerce.choice."+index);row.setContentDescription(name);row.setClickable(true);row.setFocusable(true);TextView check=UiFactory.textView$default(ui,index==selectedIndex?"\u2713":"",17.0F,0,false,false,0,60);check.setGravity(17);check.setTextColor(textColor);row.addView(check,new LinearLayout.LayoutParams(ui.dpToPx(20),-1));TextView label=UiFactory.textView$default(ui,name,17.0F,0,false,false,0,60);label.setTextColor(textColor);ViewGroup.MarginLayoutParams params=new LinearLayout.LayoutParams(0,-1,1.0F);params.setMarginStart(ui.dpToPx(8));row.addView(label,params);row.setOnClickListener(new ClickAction2(k,canShow,popup,onSelect,index));content.addView(row,new LinearLayout.LayoutParams(-1,ui.dpToPx(42)));index++;}DismissOnDetachListener detachListener=new DismissOnDetachListener(popup,1);k.addOnAttachStateChangeListener(detachListener);popup.setBackgroundDrawable(background);popup.setOutsideTouchable(true);popup.setElevation(ui.dpToPx(16));popup.setInputMethodMode(2);popup.setSoftInputMode(48);popup.setOnDismissListener(new DismissListener(1,k,detachListener));popup.showAsDropDown(k,0,-k.getHeight(),8388611);}else{popup=null;}j.popupWindow=popup;return;}case 7:{KeyboardSettingsActivity j=(KeyboardSettingsActivity)target;CheckCircleButton k=(CheckCircleButton)view;kb.j_2 l=(kb.j_2)state;if(j.rebuilding||j.busy||!k.isEnabled()){return;}((jb.a_2)l).b();return;}case 8:{SymbolEditorDialog j=(SymbolEditorDialog)target;Button k=(Button)view;kb.j_2 l=(kb.j_2)state;if(j.canInteract(k)){((jb.l_2)l).a(k);}return;}case 9:{SettingsActivity j=(PublicPhraseSettingsActivity)target;LinearLayout k=(LinearLayout)view;jb.a_2 l=(jb.a_2)state;if(j.busy||!j.isActive()||!k.isEnabled()){return;}l.b();return;}case 10:{SettingsActivity j=(SettingsActivity)target;LinearLayout k=(LinearLayout)view;jb.a_2 l=(jb.a_2)state;if(j.busy||!j.isActive()||!k.isAttachedToWindow()||!k.isShown()){return;}ActionDispatch.resolveTagAction(k);l.b();return;}case 11:{SettingsActivity j=(SettingsActivity)target;Button k=(Button)view;jb.a_2 l=(jb.a_2)state;j.getClass();if(j.busy||!j.isActive()||!k.isAttachedToWindow()||!k.isShown()){return;}ActionDispatch.resolveTagAction(k);l.b();return;}case 12:{PhraseManagerActivity j=(PhraseManagerActivity)target;LinearLayout k=(LinearLayout)view;String l=(String)state;l.getClass();if(j.busy||!j.isActive()||!k.isAttachedToWindow()||!k.isShown()){return;}j.recordAction(UiAction.GROUP_SELECT,ActionOutcome.CLICK);Draft draft=j.draft;if(draft!=null){draft.group=l;}j.hideKeyboard();j.screen="edit";j.refreshUi();return;}case 13:{PhraseManagerActivity j=(PhraseManagerActivity)target;LinearLayout k=(LinearLayout)view;UserPhrase l=(UserPhrase)state;AbstractCollection<String>selectedIds=j.selectedIds;String p=l.phraseId;if(j.busy||j.reorderMode||!k.isAttachedToWindow()||!k.isShown()){return;}if(j.selectionMode){if(!selectedIds.add(p)){selectedIds.remove(p);}j.refreshKeepingScroll();return;}j.recordAction(UiAction.EDIT,ActionOutcome.CLICK);j.openEditor(l);return;}case 14:{TextDrawableButton j=(TextDrawableButton)target;jb.a_2 condition=(jb.a_2)view;jb.a_2 k=(jb.a_2)state;condition.getClass();k.getClass();if(!(j.isEnabled()&&j.isShown()&&((Boolean)condition.b()).booleanValue())){return;}ActionDispatch.resolveTagAction(j);k.b();return;}default:{jb.a_2 condition=(jb.a_2)target;LinearLayout j=(LinearLayout)view;kb.j_2 k=(kb.j_2)state;condition.getClass();if(!((Boolean)condition.b()).booleanValue()){return;}ActionDispatch.dispatchAction(j,UiAction.DETAIL);((jb.a_2)k).b();return;}}}catch(Throwable thrown){throw sneakyThrow(thrown);}}
    /** 让 JSONException 等受检异常不经声明原样抛出。 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{throw (T)thrown;}}
