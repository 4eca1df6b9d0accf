/*
 * Reacts to a PopupWindow being dismissed in one of five ways chosen by caseId. It either removes
 * the attach-state listener registered for that popup, or clears the owner's stored popup
 * reference and, in some cases, resets related state and notifies a callback.
 */
package app.customer;

import android.view.View;
import android.widget.PopupWindow;

import app.keyboard.KeyHintController;
import app.keyboard.OrderDetailView;
import app.keyboard.RenderAllowedTask;
import app.keyboard.TextDrawableButton;

/**
 * Case 3 and the default clear the stored popup only when it is the one being dismissed, so a
 * newer popup already stored stays in place. Case 2 invokes its callback only when scrolled was
 * set and renderAllowedTask yields true.
 */
public final class DismissListener implements PopupWindow.OnDismissListener{public final int caseId;public final Object owner;public final Object listener;public DismissListener(int i,Object obj,Object obj2){this.caseId=i;this.owner=obj;this.listener=obj2;}@Override public final void onDismiss(){switch(this.caseId){case 0:{((View)this.owner).removeOnAttachStateChangeListener((DismissOnDetachListener)this.listener);return;}case 1:{((TextDrawableButton)this.owner).removeOnAttachStateChangeListener((DismissOnDetachListener)this.listener);return;}case 2:{OrderDetailView orderDetailView=(OrderDetailView)this.owner;RenderAllowedTask renderAllowedTask=(RenderAllowedTask)this.listener;orderDetailView.popupWindow=null;if(orderDetailView.scrolled){orderDetailView.scrolled=false;if(!((Boolean)renderAllowedTask.b()).booleanValue()){return;}orderDetailView.callback.invoke();return;}return;}case 3:{OrderDetailView j=(OrderDetailView)owner;PopupWindow dismissed=(PopupWindow)listener;PopupWindow current=j.tagPopup;if(current==dismissed){j.tagPopup=null;}return;}default:{KeyHintController k=(KeyHintController)owner;PopupWindow l=(PopupWindow)listener;k.getClass();if(k.popupWindow!=l){return;}k.popupWindow=null;k.pendingMode=null;k.listener.b();return;}}}}
