/*
 * Turns a kind number into one phrase-management action on an activity. Kinds 0, 1, 2, 3 and 5
 * call performCloudAction with "connect", "local", "sync", "import" and "resolve". Kind 4 and
 * every other value only open a confirmation dialog whose callback is a new instance of kind 3 or
 * 5. Confirming therefore reaches the "import" or "resolve" action through this same b method, and
 * every branch returns k_2.a.
 */
package app.galdezo;

import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import jb.a_2;
import kb.j_2;
import app.phrases.ui.UserPhrases;
import wa.k_2;

public final class PhraseActionLambda extends j_2 implements a_2 {

    public final int kind;
    public final LocalPhraseManagementActivity activity;
    public final UserPhrases manager;

    /**
     * activity and manager pass unchanged to every action and to any callback instance built from
     * this one.
     */
    public PhraseActionLambda(LocalPhraseManagementActivity activity, UserPhrases manager, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0: {
                LocalPhraseManagementActivity.performCloudAction(activity, manager, "connect");
                return k_2.a;
            }
            case 1: {
                LocalPhraseManagementActivity.performCloudAction(activity, manager, "local");
                return k_2.a;
            }
            case 2: {
                LocalPhraseManagementActivity.performCloudAction(activity, manager, "sync");
                return k_2.a;
            }
            case 3: {
                LocalPhraseManagementActivity.performCloudAction(activity, manager, "import");
                return k_2.a;
            }
            case 4: {
                // Kind 3 makes confirming the dialog run the "import" action of case 3; this
                // branch itself performs no cloud action.
                PhraseActionLambda importCallback = new PhraseActionLambda(activity, manager, 3);
                activity.showConfirmDialog(
                        "\u5bfc\u5165\u5230\u5f53\u524d\u8d26\u53f7\uff1f",
                        "\u590d\u5236\u672c\u673a\u8bdd\u672f\u5230\u5f53\u524d\u8d26\u53f7\uff0c\u539f\u672c\u673a\u5185\u5bb9\u4fdd\u7559\u3002\u4e91\u7aef\u6807\u9898\u6700\u591a40\u5b57\u3001\u7ec4\u540d20\u5b57\uff0c\u542b\u672a\u5206\u7ec4\u517130\u7ec4\uff1b\u8d85\u9650\u65f6\u6574\u6b21\u4e0d\u5bfc\u5165\u3002",
                        "\u786e\u8ba4\u5bfc\u5165",
                        false,
                        importCallback
                );
                return k_2.a;
            }
            case 5: {
                LocalPhraseManagementActivity.performCloudAction(activity, manager, "resolve");
                return k_2.a;
            }
            // Catches kind 6 and any value outside 0 to 5.
            default: {
                // "Use cloud" for a conflict.
                PhraseActionLambda useCloudCallback = new PhraseActionLambda(activity, manager, 5);
                activity.showConfirmDialog(
                        "\u4f7f\u7528\u4e91\u7aef\u7248\u672c\uff1f",
                        "\u7528\u4e91\u7aef\u7248\u672c\u66ff\u6362\u5f53\u524d\u8d26\u53f7\u7684\u672a\u540c\u6b65\u4fee\u6539\uff0c\u672c\u673a\u8bdd\u672f\u5e93\u4e0d\u53d7\u5f71\u54cd\u3002",
                        "\u4f7f\u7528\u4e91\u7aef\u7248\u672c",
                        false,
                        useCloudCallback
                );
                return k_2.a;
            }
        }
    }
}
