/*
 * Applies a caller-supplied transform to the stored keyboard settings and saves the result
 * together with derived input-mode and publication flags. b() loads the current keyboard and
 * extension settings, runs the transform, validates the result, then decides whether the layout
 * counts as changed. A changed layout resets the pinyin scheme to QUANPIN and turns English mode
 * off. If nothing observable differs, the stored settings come back without a save; otherwise the
 * revision rises by one and goes into both settings objects.
 */
package app.keyboard.settings;

import app.state.Logger2;
import app.task.CallbackDispatch;
import jb.a_2;
import kb.i_2;
import kb.j_2;
import wa.d_2;

public final class ConfigTransformAction extends j_2 implements a_2 {
    public final CallbackDispatch transform;
    public final SettingsStore store;
    public final boolean preserveState;
    public final boolean resetLayout;

    public ConfigTransformAction(SettingsStore store, CallbackDispatch transform, boolean resetLayout, boolean preserveState) {
        super(0);
        this.store = store;
        this.transform = transform;
        this.resetLayout = resetLayout;
        this.preserveState = preserveState;
    }

    @Override
    public final Object b() {
        PinyinScheme pinyinScheme;
        boolean layoutChanged;
        boolean publishLayout;
        boolean publishTheme;
        boolean english;
        d_2 settings = this.store.loadSettings();
        KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
        ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
        KeyboardSettings transformed = (KeyboardSettings) this.transform.a(keyboardSettings);
        transformed.validate();
        PinyinScheme currentScheme = this.store.getMsimeQwertyScheme();
        boolean currentEnglish = this.store.isMsimeEnglish();
        boolean resetRequested = this.resetLayout;
        // layoutChanged is false only when no reset was requested and i_2.a accepts the old and
        // new layout, so resetLayout counts the layout as changed even when it is identical.
        if (!resetRequested && i_2.a(transformed.layout, keyboardSettings.layout)) {
            layoutChanged = false;
        } else {
            layoutChanged = true;
        }
        PublishedChoices hostChoicePublication = this.store.getHostChoicePublication();
        boolean layoutPublished = hostChoicePublication.layout;
        // Publication flags only turn on here: a layout already marked published stays published,
        // and a changed layout marks it.
        if (!layoutPublished && !layoutChanged) {
            publishLayout = false;
        } else {
            publishLayout = true;
        }
        // The theme is published if it already was, if preserveState is set, or if i_2.a rejects
        // the old and new theme.
        if (!hostChoicePublication.theme && !this.preserveState && i_2.a(transformed.theme, keyboardSettings.theme)) {
            publishTheme = false;
        } else {
            publishTheme = true;
        }
        PublishedChoices publishedChoices = new PublishedChoices(publishTheme, publishLayout);
        if (layoutChanged) {
            pinyinScheme = PinyinScheme.QUANPIN;
        } else {
            pinyinScheme = currentScheme;
        }
        if (layoutChanged) {
            english = false;
        } else {
            english = currentEnglish;
        }
        // Rebuilt with the stored revision so the check below compares content and not revision;
        // with an unchanged transform and unchanged flags all four checks hold and nothing is
        // saved.
        KeyboardSettings keyboardSettingsWithChanges = KeyboardSettings.withChanges(transformed, null, null, 0, false, false, keyboardSettings.revision, 31);
        if (keyboardSettingsWithChanges.equals(keyboardSettings) && currentScheme == pinyinScheme && currentEnglish == english && hostChoicePublication.equals(publishedChoices)) {
            return keyboardSettings;
        }
        long revision = keyboardSettings.revision;
        // At Long.MAX_VALUE the next revision would wrap to a negative value, so the action logs
        // and returns null instead of saving.
        if (revision >= Long.MAX_VALUE) {
            Logger2.warn("CONFIG_REVISION_OVERFLOW");
            return null;
        }
        // Example: stored revision 41 gives updated.revision 42, and the same value goes into the
        // extension settings so both carry one revision.
        KeyboardSettings updated = KeyboardSettings.withChanges(transformed, null, null, 0, false, false, revision + 1, 31);
        SettingsStore.saveSettings(this.store, updated, ExtensionSettings.withChanges(extensionSettings, null, null, updated.revision, null, 11), null, pinyinScheme, english, false, null, publishedChoices, 100);
        return updated;
    }
}
