/*
 * Handles the soft keyboard's action key for the phrase panel. Kind 0 moves focus to the body
 * input, if present, when the action id is 5. Any other kind hides the keyboard when the action id
 * is 3.
 */
package app.phrases.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final PhraseManagerActivity panel;
    public final int kind;
    
    public EditorActionListener(PhraseManagerActivity phraseManagerPanel, int kind) {
        this.kind = kind;
        this.panel = phraseManagerPanel;
    }
    
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        boolean handled = false;
            
        switch (kind) {
        case 0:
            if (actionId == 5) {
                View bodyInput = this.panel.bodyInput;
                if (bodyInput != null) {
                    bodyInput.requestFocus();
                }
                handled = true;
            }
            break;
            
        default:
            if (actionId == 3) {
                this.panel.hideKeyboard();
                handled = true;
            }
            break;
        }
        
        // True consumes the action; every other id returns false, so the default handling still
        // applies.
        return handled;
    }
}
