/*
 * Provides the button actions for SymbolEditorDialog, which edits a list of symbol strings; mode
 * picks the action. Mode 0 validates and submits the list while locking the dialog, 1 dismisses
 * it, 2 replaces the list with eight default symbols, 3 opens a grid of preset symbols not yet in
 * the list, and any other mode opens a text-entry panel. Both add panels refuse to open once the
 * list holds 30 or more entries. Each add panel creates a kb.p_2 holder, hands it to its handlers
 * before the dialog exists, and then stores the shown dialog in its b field.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.RecordsTask;
import app.keyboard.settings.NineKeySymbolsValidator;
import app.player.internal.NotificationHelper;
import app.task.CallbackDispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SymbolDialogActions extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final int mode;
    public final SymbolEditorDialog dialog;

    public SymbolDialogActions(int mode, SymbolEditorDialog dialog) {
        super(0);
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                final SymbolEditorDialog editor = this.dialog;
                final ArrayList<String> symbols = editor.symbols;
                // If a save is already running or the list is empty, nothing happens, so repeated
                // taps cannot submit twice.
                if (editor.busy || symbols.isEmpty()) {
                    return wa.k_2.a;
                }
                // The list submitted is the one returned by
                // NineKeySymbolsValidator.validate(symbols, false), not symbols itself.
                final List<String> list = NineKeySymbolsValidator.validate(symbols, false);
                // busy, the non-cancelable settings and the disabled buttons together keep the
                // dialog from being closed or reused while the save is running.
                editor.busy = true;
                editor.setCancelable(false);
                editor.setCanceledOnTouchOutside(false);
                for (final Button button : (List<Button>) SymbolEditorDialog.findButtons(editor)) {
                    button.setEnabled(false);
                }
                final TextView status = editor.statusView;
                // The status text is set before the callback is invoked. A null statusView ends in
                // kb.i_2.f and a thrown NullPointerException after the dialog has already been
                // locked.
                if (status != null) {
                    status.setText((CharSequence)"\u6b63\u5728\u4fdd\u5b58\u2026");
                    // The callback receives the validated list and a CallbackDispatch built from
                    // 19 and the editor.
                    editor.callback.invoke(list, new CallbackDispatch(19, editor));
                    return wa.k_2.a;
                }
                kb.i_2.f("status");
                throw null;
            }
            case 1:
                this.dialog.dismiss();
                return wa.k_2.a;
            case 2: {
                final List<? extends String> list2 = xa.l_2.R(new String[] { "\uff0c", "\u3002", "\uff1f", "\uff01", "\u2026", "\uff1a", "\u3001", "~" });
                final SymbolEditorDialog editor = this.dialog;
                final ArrayList<String> symbols = editor.symbols;
                // clear followed by addAll replaces the contents of the existing ArrayList in
                // place, and refreshList then redraws it.
                symbols.clear();
                symbols.addAll((Collection<? extends String>)list2);
                editor.refreshList();
                return wa.k_2.a;
            }
            case 3: {
                final SymbolEditorDialog editor = this.dialog;
                final ArrayList<String> symbols = editor.symbols;
                // At 30 or more entries only the status text changes, and no panel opens.
                if (symbols.size() >= 30) {
                    final TextView status = editor.statusView;
                    if (status != null) {
                        status.setText((CharSequence)"\u5df2\u8fbe\u523030\u9879\u4e0a\u9650\uff0c\u8bf7\u5148\u5220\u9664\u4e00\u4e2a\u7b26\u53f7\u3002");
                        return wa.k_2.a;
                    }
                    kb.i_2.f("status");
                    throw null;
                }
                else {
                    // This is the fixed preset pool. Entries already in symbols are filtered out
                    // below, so the grid shrinks as the list fills.
                    final List<? extends String> candidates = xa.l_2.R(new String[] { "\uff0c", "\u3002", "\uff1f", "\uff01", "\u3001", "\uff1b", "\uff1a", "\u2026", "\u2026\u2026", "\u2014", "\u00b7", "\u201c", "\u201d", "\u2018", "\u2019", "\uff08", "\uff09", "\uff08\uff09", "\u300a", "\u300b", "\u3010", "\u3011", "\uff5e", "+", "-", "*", "/", "=", "%", "(", ")", "()", ":", "@", "#", "&", "_", "|", "<", ">", "^", "\uffe5", "\u2605", "\u2606", "\u2661", "\u2665", "\u2192", "\u2190", "\u2191", "\u2193", ":-)" });
                    final LinearLayout linearLayout = new LinearLayout(editor.getContext());
                    linearLayout.setOrientation(1);
                    final kb.p_2 panelRef = new kb.p_2(false);
                    final LinearLayout linearLayout2 = new LinearLayout(editor.getContext());
                    linearLayout2.setOrientation(1);
                    // Only offer symbols that are not in the list yet.
                    final ArrayList<String> available = new ArrayList<>();
                    for (final String candidate : candidates) {
                        if (!symbols.contains(candidate)) {
                            available.add(candidate);
                        }
                    }
                    // Each element of xa.k_2.e0(available, 5) is used as a List<String> and
                    // becomes one horizontal row of buttons that are 48dp tall, equally weighted
                    // and have 2dp margins.
                    for (final Object row : xa.k_2.e0(available, 5)) {
                        final LinearLayout linearLayout3 = new LinearLayout(editor.getContext());
                        for (final String symbol : (List<String>) row) {
                            // Each symbol button's handler is a RecordsTask built from the editor,
                            // that symbol, panelRef and 6.
                            final View view = editor.createButton(symbol, false, new RecordsTask(editor, symbol, panelRef, 6));
                            view.setContentDescription((CharSequence)("\u6dfb\u52a0\u7b26\u53f7 " + symbol));
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, editor.dp(48), 1.0f);
                            params.setMargins(editor.dp(2), editor.dp(2), editor.dp(2), editor.dp(2));
                            linearLayout3.addView(view, (ViewGroup.LayoutParams)params);
                        }
                        linearLayout2.addView((View)linearLayout3);
                    }
                    final ScrollView scrollView = new ScrollView(editor.getContext());
                    scrollView.addView((View)linearLayout2);
                    // The grid scrolls inside a fixed 320dp height, with a full-width 48dp close
                    // button below it whose handler is Context2(panelRef, 0).
                    linearLayout.addView((View)scrollView, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, editor.dp(320)));
                    linearLayout.addView(editor.createButton("\u5173\u95ed\u9009\u62e9", false, new Context2(panelRef, 0)), (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, editor.dp(48)));
                    // The shown dialog goes into panelRef.b, which the close and symbol handlers
                    // created above were given.
                    panelRef.b = editor.showPanelDialog(linearLayout, "\u6dfb\u52a0\u7b26\u53f7");
                    return wa.k_2.a;
                }
            }
            default: {
                final SymbolEditorDialog editor = this.dialog;
                final ThemePalette style = editor.style;
                // The same 30-entry limit as mode 3 is checked before any view is built.
                if (editor.symbols.size() >= 30) {
                    final TextView status = editor.statusView;
                    if (status != null) {
                        status.setText((CharSequence)"\u5df2\u8fbe\u523030\u9879\u4e0a\u9650\uff0c\u8bf7\u5148\u5220\u9664\u4e00\u4e2a\u7b26\u53f7\u3002");
                        return wa.k_2.a;
                    }
                    kb.i_2.f("status");
                    throw null;
                }
                else {
                    final LinearLayout linearLayout4 = new LinearLayout(editor.getContext());
                    linearLayout4.setOrientation(1);
                    linearLayout4.addView(editor.createTextView("\u6bcf\u98791\u20134\u4e2a\u5b57\u7b26\uff0c\u4e0d\u542b\u7a7a\u683c\u4e14\u4e0d\u80fd\u91cd\u590d\u3002", 13.0f));
                    final EditText editText = new EditText(editor.getContext());
                    editText.setHint((CharSequence)"\u7b26\u53f7");
                    editText.setContentDescription((CharSequence)"\u8981\u52a0\u5165\u4fa7\u680f\u7684\u7b26\u53f7");
                    editText.setSingleLine(true);
                    editText.setTextColor(style.primaryText);
                    editText.setHintTextColor(style.secondaryText);
                    // setSaveEnabled(false) keeps the field from restoring earlier text through
                    // saved view state.
                    editText.setSaveEnabled(false);
                    editText.setInputType(524289);
                    editText.setImeOptions(285212678);
                    // Autofill APIs exist only from API 26, so the call is skipped on older
                    // platforms.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationHelper.disableAutofill(editText);
                    }
                    linearLayout4.addView((View)editText, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, editor.dp(56)));
                    final kb.p_2 panelRef = new kb.p_2(false);
                    final LinearLayout linearLayout5 = new LinearLayout(editor.getContext());
                    // The cancel button takes weight 1 with an 8dp end margin. The confirm button
                    // beside it takes the other half and passes true to createButton.
                    final Button button2 = editor.createButton("\u53d6\u6d88\u8f93\u5165", false, new Context2(panelRef, 1));
                    final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, editor.dp(48), 1.0f);
                    params2.setMarginEnd(editor.dp(8));
                    linearLayout5.addView((View)button2, (ViewGroup.LayoutParams)params2);
                    // The confirm handler and the editor-action listener below are both built from
                    // panelRef, editor and editText, so the keyboard action key and the button
                    // work on the same field and panel.
                    linearLayout5.addView(editor.createButton("\u52a0\u5165", true, new RecordsTask(panelRef, editor, editText, 7)), (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, editor.dp(48), 1.0f));
                    linearLayout4.addView((View)linearLayout5);
                    editText.setOnEditorActionListener(new ClaimStore(panelRef, editor, editText));
                    final Dialog showPanelDialog = editor.showPanelDialog(linearLayout4, "\u8f93\u5165\u7b26\u53f7");
                    panelRef.b = showPanelDialog;
                    final Window window = showPanelDialog.getWindow();
                    // getWindow can return null, so the soft input mode is applied only when a
                    // window exists.
                    if (window != null) {
                        window.setSoftInputMode(16);
                    }
                    return wa.k_2.a;
                }
            }
        }
    }
}
