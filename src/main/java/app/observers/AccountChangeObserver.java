package app.observers;

import android.database.ContentObserver;
import android.os.Handler;

import app.galdezo.LocalPhraseClient;
import callbacks.StatusCallback;
import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import dev.octopus.ime.settings.PublicPhraseSettingsActivity;
import dev.octopus.ime.settings.UcPhraseManagementActivity;

/**
 * Observer of the account and phrase provider URIs; kind chooses what a change does:
 * 1 runs the given Runnable, 3 refreshes the keyboard's local phrase client, 4 reloads the local
 * phrase management screen, 6 reloads the public phrase screen, 7 reloads the personal cloud
 * phrase screen.
 */
public final class AccountChangeObserver extends ContentObserver {
    public final Object target;
    public final int kind;

    public AccountChangeObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                return;
            case 3: {
                LocalPhraseClient client = (LocalPhraseClient) target;
                if (client.closed) return;
                // A change during an operation is picked up once that operation ends.
                if (client.busy) {
                    client.pendingRefresh = true;
                } else {
                    client.runOperation(new StatusCallback(18));
                }
                return;
            }
            case 4: {
                LocalPhraseManagementActivity activity = (LocalPhraseManagementActivity) target;
                if (activity.isActive()) activity.reload(true);
                return;
            }
            case 6:
                ((PublicPhraseSettingsActivity) target).reloadSession();
                return;
            default: {
                UcPhraseManagementActivity activity = (UcPhraseManagementActivity) target;
                if (activity.isActive()) activity.reload(false);
                return;
            }
        }
    }
}
