/*
 * Applies the outcome of a background settings task to KeyboardSettingsActivity, with classId
 * choosing the task. ManualThemeAction uses mode 2 and SlideDistanceAction uses mode 3. Each case
 * unwraps the wa.f argument and clears busy. It applies the value when that value is not a wa.e_2,
 * and shows a toast or warning text when wa.f.a returns non-null. Most cases end with
 * rebuildContent so the screen redraws after busy is cleared, while the last case opens a symbol
 * editor dialog instead.
 */
package app.core;

import android.widget.Toast;

import app.camera2.Utils;
import app.customer.SettingsActionHandler;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.NineKeySymbolsValidator;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import java.util.ArrayList;
import java.util.List;

// Completion callbacks for the settings screen's background tasks; classId selects which one.
public final class SettingsResultHandler extends kb.j_2 implements jb.l_2 {
    public final int classId;
    public final KeyboardSettingsActivity activity;

    public SettingsResultHandler(KeyboardSettingsActivity keyboardSettingsActivity, int i) {
        super(1);
        this.classId = i;
        this.activity = keyboardSettingsActivity;
    }

    @Override
    public final Object a(Object obj) {
        wa.k_2 unit = wa.k_2.a;
        KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
        Object obj2 = null;
        switch (this.classId) {
            case 0:
                Object obj3 = ((wa.f) obj).a;
                // Mode 0 clears resourcesPreparing and busy first, so the screen unlocks whether
                // or not the task succeeded. On failure the previous settingsState stays.
                keyboardSettingsActivity.resourcesPreparing = false;
                keyboardSettingsActivity.busy = false;
                if (!(obj3 instanceof wa.e_2)) {
                    keyboardSettingsActivity.settingsState = (SettingsState) obj3;
                }
                if (wa.f.a(obj3) != null) {
                    Toast.makeText(keyboardSettingsActivity, "资源准备失败，请重试", 0).show();
                }
                keyboardSettingsActivity.rebuildContent();
                return unit;
            case 1:
                Object obj4 = ((wa.f) obj).a;
                keyboardSettingsActivity.busy = false;
                if (!(obj4 instanceof wa.e_2)) {
                    boolean booleanValue = ((Boolean) obj4).booleanValue();
                    SettingsState settingsState = keyboardSettingsActivity.settingsState;
                    if (settingsState != null) {
                        // The boolean result goes into a copy of the current state. If
                        // settingsState is null, obj2 stays null and so does the state.
                        obj2 = SettingsState.copy(settingsState, null, null, booleanValue, false, 95);
                    }
                    keyboardSettingsActivity.settingsState = (SettingsState) obj2;
                }
                if (wa.f.a(obj4) != null) {
                    Toast.makeText(keyboardSettingsActivity, "设置未保存，请重试", 0).show();
                }
                int i = KeyboardSettingsActivity.DEFAULT_MODE;
                keyboardSettingsActivity.rebuildContent();
                return unit;
            case 2:
                Object obj5 = ((wa.f) obj).a;
                keyboardSettingsActivity.busy = false;
                // Mode 2 ends the layout change begun in ManualThemeAction mode 0. layoutValue is
                // cleared in both outcomes, and success swaps in the returned KeyboardSettings and
                // sets the footer text.
                keyboardSettingsActivity.layoutValue = null;
                if (!(obj5 instanceof wa.e_2)) {
                    KeyboardSettings keyboardSettings = (KeyboardSettings) obj5;
                    SettingsState settingsState2 = keyboardSettingsActivity.settingsState;
                    keyboardSettingsActivity.settingsState = settingsState2 == null ? null : SettingsState.copy(settingsState2, keyboardSettings, null, false, false, 126);
                    keyboardSettingsActivity.footerText = "已保存，下次显示键盘时应用。";
                }
                if (wa.f.a(obj5) != null) {
                    SettingsState settingsState3 = keyboardSettingsActivity.settingsState;
                    KeyboardSettings keyboardSettings3;
                    // On failure the warning names the layout the current state still holds. If
                    // settings.layout equals "nine", the middle piece is 九宫格. Otherwise it is 26
                    // 键, which also covers a null settingsState.
                    boolean areEqual = kb.i_2.a((settingsState3 == null || (keyboardSettings3 = settingsState3.settings) == null) ? null : keyboardSettings3.layout, "nine");
                    keyboardSettingsActivity.pendingLayoutWarning = Utils.concatThree("仍为", areEqual ? "九宫格" : "26 键", "。请重试。");
                }
                keyboardSettingsActivity.rebuildContent();
                return unit;
            case 3:
                Object obj6 = ((wa.f) obj).a;
                keyboardSettingsActivity.busy = false;
                if (!(obj6 instanceof wa.e_2)) {
                    // Mode 3 receives the NineKeyFlickSettings saved by SlideDistanceOptionsAction
                    // mode 1 and puts them into a copy of the state.
                    NineKeyFlickSettings nineKeyFlickSettings = (NineKeyFlickSettings) obj6;
                    SettingsState settingsState4 = keyboardSettingsActivity.settingsState;
                    if (settingsState4 != null) {
                        obj2 = SettingsState.copy(settingsState4, null, nineKeyFlickSettings, false, false, 111);
                    }
                    keyboardSettingsActivity.settingsState = (SettingsState) obj2;
                }
                if (wa.f.a(obj6) != null) {
                    Toast.makeText(keyboardSettingsActivity, "设置未保存，请重试", 0).show();
                }
                int i2 = KeyboardSettingsActivity.DEFAULT_MODE;
                keyboardSettingsActivity.rebuildContent();
                return unit;
            case 4:
                Object obj7 = ((wa.f) obj).a;
                keyboardSettingsActivity.busy = false;
                if (!(obj7 instanceof wa.e_2)) {
                    // Mode 4 applies the returned KeyboardSettings as mode 2 does, but it leaves
                    // layoutValue alone and reports failure with a toast instead of the layout
                    // warning.
                    KeyboardSettings keyboardSettings2 = (KeyboardSettings) obj7;
                    SettingsState settingsState5 = keyboardSettingsActivity.settingsState;
                    keyboardSettingsActivity.settingsState = settingsState5 == null ? null : SettingsState.copy(settingsState5, keyboardSettings2, null, false, false, 126);
                    keyboardSettingsActivity.footerText = "已保存，下次显示键盘时应用。";
                }
                if (wa.f.a(obj7) != null) {
                    Toast.makeText(keyboardSettingsActivity, "设置未保存，请重试", 0).show();
                }
                int i3 = KeyboardSettingsActivity.DEFAULT_MODE;
                keyboardSettingsActivity.rebuildContent();
                return unit;
            default:
                Object obj8 = ((wa.f) obj).a;
                keyboardSettingsActivity.busy = false;
                if (!(obj8 instanceof wa.e_2)) {
                    // The default mode receives the stored symbol list and opens the editor on it,
                    // unless a saved draft can be reused.
                    List list = (List) obj8;
                    ArrayList list2 = keyboardSettingsActivity.nineSymbolsDraft;
                    List list3;
                    if (list2 == null) {
                        list3 = null;
                    } else {
                        // An unsaved draft is reopened only if it still validates.
                        Object validated;
                        try {
                            // validate runs with true as its second argument. A throw is caught
                            // and wrapped, so a bad draft falls back to the stored list instead of
                            // escaping.
                            validated = NineKeySymbolsValidator.validate(list2, true);
                        } catch (Throwable th) {
                            validated = new wa.e_2(th);
                        }
                        if (validated instanceof wa.e_2) {
                            validated = null;
                        }
                        list3 = (List) validated;
                    }
                    // The draft is cleared before the dialog opens, whether it validated or not,
                    // so it is offered at most once.
                    keyboardSettingsActivity.nineSymbolsDraft = null;
                    SymbolEditorDialog symbolEditorDialog = new SymbolEditorDialog(keyboardSettingsActivity, list3 != null ? list3 : list, new SettingsActionHandler(keyboardSettingsActivity));
                    keyboardSettingsActivity.nineSymbolsDialog = symbolEditorDialog;
                    // The dialog is kept in nineSymbolsDialog and tracked before show. This mode
                    // does not call rebuildContent.
                    keyboardSettingsActivity.trackDialog(symbolEditorDialog, new SettingsCallbackLambda(5, keyboardSettingsActivity, symbolEditorDialog));
                    symbolEditorDialog.show();
                }
                // A failed load shows a toast and opens no dialog.
                if (wa.f.a(obj8) != null) {
                    Toast.makeText(keyboardSettingsActivity, "符号设置无法读取，请重试", 0).show();
                }
                return unit;
        }
    }
}
