// Stand-in for the picker plugins' activity-result contract base (the app names it
// app.contracts.ActivityContract): the intent that starts the system picker of the contract.
package app.contracts;

import android.content.Intent;

public abstract class ActivityContract {
    public abstract Intent createIntent();
}
