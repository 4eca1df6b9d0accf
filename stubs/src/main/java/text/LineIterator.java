/* Stand-in for the iterator of Kotlin's lineSequence() (kotlin.text.LinesIterator) under a renamed name: the lines
   of text, split at CRLF, LF or CR. */
package text;

import java.util.Iterator;

public final class LineIterator implements Iterator<String> {
    private final Iterator<String> lines;

    public LineIterator(CharSequence text) {
        this.lines = kotlin.text.StringsKt.lineSequence(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
