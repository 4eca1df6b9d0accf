/*
 * Holds everything one list render needs, so the activity's list filter step can be run again
 * later with no arguments. Each invoke calls renderList$filter with the same captured activity,
 * three lists, two labels, layout and phrase set.
 */
package app.phrases.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jb.Function0;

import wa.Unit;

public final class RenderListAction extends kb.g_2 implements Function0 {
    public final PhraseManagerActivity this$0;
    /**
     * The lists are captured by reference. Changes made to them between runs are seen by the next
     * invoke.
     */
    public final ArrayList $yourValue;
    public final ArrayList $yourData;
    public final ArrayList $yourCanceled;
    public final TextView $yourEvent;
    public final TextView $yourCallback;
    public final LinearLayout $yourRoot;
    public final UserPhrases $yourAction;

    public RenderListAction(PhraseManagerActivity phraseManagerActivity, ArrayList list, ArrayList list1, ArrayList list2, TextView textView, TextView textView2, LinearLayout linearLayout, UserPhrases userPhrases) {
        // Gives the base class arity 0 and an owner, name and signature that describe the static
        // function this action wraps. These values identify it and do not affect invoke.
        super(0, kb.h_2.class, "filter", "renderList$filter(Ldev/octopus/ime/settings/phrases/GroupedPhraseSettingsActivity;Ljava/util/List;Ljava/util/ArrayList;Ljava/util/ArrayList;Landroid/widget/TextView;Landroid/widget/TextView;Landroid/widget/LinearLayout;Ldev/octopus/ime/settings/phrases/UserPhrases;)V", 0);
        this.this$0 = phraseManagerActivity;
        this.$yourValue = list;
        this.$yourData = list1;
        this.$yourCanceled = list2;
        this.$yourEvent = textView;
        this.$yourCallback = textView2;
        this.$yourRoot = linearLayout;
        this.$yourAction = userPhrases;
    }

    @Override
    public final Object invoke() {
        LinearLayout layout = this.$yourRoot;
        UserPhrases userPhrases = this.$yourAction;
        PhraseManagerActivity.renderList$filter(this.this$0, this.$yourValue, this.$yourData, this.$yourCanceled, this.$yourEvent, this.$yourCallback, layout, userPhrases);
        return Unit.INSTANCE;
    }
}
