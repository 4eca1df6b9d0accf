/*
 * Turns the theme switch into a settings patch: on means the system theme, and off restores the
 * stored manual theme, defaulting to light. Changes are ignored while the activity is rebuilding,
 * so a switch that is set during a rebuild sends no patch.
 */
package app.core;

import android.widget.CompoundButton;

import app.keyboard.settings.KeyboardSettingsPatch;

import dev.octopus.ime.settings.KeyboardSettingsActivity;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final KeyboardSettingsActivity activity;

  public ThemeSwitchListener(KeyboardSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    final KeyboardSettingsActivity activity = this.activity;
    if (activity.rebuilding) return;
    String value;
    if (checked) {
      value = "system";
    } else {
      // Mode 0 reads the activity's private preferences; the null check below covers a stored null
      // value.
      value = activity.getPreferences(0).getString("manualTheme", "light");
      if (value == null) value = "light";
    }
    activity.onThemeSelected(new KeyboardSettingsPatch(value, null, null, null, null, 30));
  }
}
