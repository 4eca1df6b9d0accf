/*
 * Settings entry for phrase management that supplies its title and description. It reads and saves
 * state through PhraseProviderClient, builds a short count summary, and picks the screen to open
 * from an account status flag.
 */
package dev.octopus.ime.localphrases.store;

import android.content.Context;
import android.content.Intent;

import app.octopus.AccountResources;

import app.octopus.util.OctopusUtils;

import app.galdezo.PhraseProviderClient;

import app.phrases.ui.UserPhrases;

/** Host-facing settings entry for phrase management. */
public final class PluginPhraseSettings {
  public String getTitle() { return "话术管理"; }
  public String getDescription() { return "按场景管理本机或个人云话术"; }
  public static final PhraseProviderClient Companion = new PhraseProviderClient();

  public static final UserPhrases read(android.content.Context context) {
    return PhraseProviderClient.loadSettings(context);
  }

  public static final UserPhrases replace(android.content.Context context, UserPhrases state) {
    return PhraseProviderClient.saveSettings(context, state);
  }

  public String summary(android.content.Context context) {
    UserPhrases p = PhraseProviderClient.loadSettings(context);
    // With 12 items in 3 groups this gives "12 条 · 3 个分组"; when the state is unavailable it gives
    // "待读取".
    return p.available ? p.items.size() + " 条 · " + p.groups.size() + " 个分组" : "待读取";
  }

  public Intent open(android.content.Context context) {
    // When the account status flag is set, this opens the host's "uc-phrases" settings route
    // instead of the local management screen.
    if (AccountResources.getStatus(context).getBoolean("requiresUcPersonalPhrases")) {
      return OctopusUtils.settingsIntent(context, "uc-phrases");
    }
    return new Intent(context, LocalPhraseManagementActivity.class);
  }
}
