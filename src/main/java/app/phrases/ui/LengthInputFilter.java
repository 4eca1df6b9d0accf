/*
 * Limits a text field to the phrase's `maxBody` or `maxTitle` in code points, and lets composing
 * text through unchecked. An over-limit edit is rejected only if it would not shorten the text.
 */
package app.phrases.ui;

import android.text.InputFilter;
import android.text.Spanned;

import app.text.StringFormat;

public final class LengthInputFilter implements InputFilter {
    public final UserPhrases phrase;
    public final boolean useSecondLimit;

    public LengthInputFilter(UserPhrases phrase, boolean useSecondLimit) {
        this.useSecondLimit = useSecondLimit;
        this.phrase = phrase;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning `null` accepts the edit unchanged, so text still being composed is never cut
        // off.
        if (PhraseManagerActivity.hasComposingText(source) || PhraseManagerActivity.hasComposingText(dest)) {
            return null;
        }

        String origin = dest.toString();
        String insert = source.subSequence(start, end).toString();
        boolean useBodyLimit = this.useSecondLimit;
        int i = useBodyLimit ? this.phrase.maxBody : this.phrase.maxTitle;

        origin.getClass();
        insert.getClass();

        // `prefix` plus `insert` plus `suffix` is the text as it would read after this edit.
        String prefix = origin.substring(0, dstart);
        String suffix = origin.substring(dend);
        
        // insert the Insertion between Prefix and Suffix
        String result = StringFormat.join(prefix, insert, suffix);
        
        // Rejects an edit only if the result is over the limit and no shorter than the current
        // text. With a limit of 5 and a current text of 7 code points, a result of 6 is allowed
        // because it shrinks the text. Rejection returns the replaced range, which keeps the old
        // text.
        if (result.codePointCount(0, result.length()) > i
                && result.codePointCount(0, result.length()) >= origin.codePointCount(0, origin.length())) {
            return dest.subSequence(dstart, dend);
        }

        return null;
    }
}
