package app.customer;

import android.widget.Button;

/**
 * 把单参数回调转接到其他形式的回调。
 */
public final class ActionAdapter extends kb.j_2 implements jb.l_2, app.functions.Callback1 {public final int caseId;public final kotlin.jvm.internal.Lambda delegate;public ActionAdapter(jb.a_2 action){super(1);this.caseId=1;this.delegate=(kotlin.jvm.internal.Lambda)action;}public ActionAdapter(jb.l_2 lambda){super(1);this.caseId=0;this.delegate=(kotlin.jvm.internal.Lambda)lambda;}public ActionAdapter(jb.p_2 lambda){super(1);this.caseId=2;this.delegate=(kotlin.jvm.internal.Lambda)lambda;}@Override public final Object a(Object obj){switch(this.caseId){case 0:{String message=(String)obj;message.getClass();FailedResult result=new FailedResult(message);((jb.l_2)this.delegate).a(result);return wa.k_2.a;}case 1:{((Button)obj).getClass();((jb.a_2)this.delegate).b();return wa.k_2.a;}default:{String text=(String)obj;text.getClass();((jb.p_2)this.delegate).g(null,text);return wa.k_2.a;}}}}
