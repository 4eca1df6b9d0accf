package app.phrases;

import android.content.Context;
import android.content.Intent;

import dev.octopus.ime.localphrases.store.PluginPhraseSettings;

/**
 * The panel's own buttons: 0 adds a phrase (opens the phrase settings on the editor), 1 and 2 open
 * the phrase settings ("去设置", "管理话术"), each on the group the panel shows; 3 is the title bar's
 * gate: whether the panel may act now.
 */
public final class ClickCallback extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final PhrasesPanel panel;
    public final int kind;

    public ClickCallback(PhrasesPanel panel, int kind) {
        super(0);
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public Object b() {
        if (kind == 3) {
            return !panel.disposed && panel.isAttachedToWindow() && panel.isShown() && (Boolean) panel.visibilityCheck.b();
        }
        Context context = panel.getContext();
        Intent intent = new PluginPhraseSettings().open(context);
        if (intent == null) {
            panel.showToast("话术设置暂不可用");
            return wa.k_2.a;
        }
        // The manager opens on the group the panel shows (its onCreate reads "groupId"); a new phrase goes into it.
        if (panel.selectedGroup != null) {
            intent.putExtra("groupId", panel.selectedGroup);
        }
        if (kind == 0) {
            intent.putExtra("dev.octopus.ime.phrases.ADD", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return wa.k_2.a;
    }
}
