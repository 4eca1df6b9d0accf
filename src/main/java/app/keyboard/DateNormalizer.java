/*
 * Rewrites dates written as year, month and day with '-' or '/' separators into a two-digit
 * yy-MM-dd form. normalizeDate handles a string that is a single date, optionally followed by a
 * time part. It returns its input unchanged when the input does not match or is not a real
 * calendar day. normalizeDates finds dates embedded in longer text and passes each one to
 * normalizeDate.
 */
package app.keyboard;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util3.AppUtils;
import kotlin.Result;

public abstract class DateNormalizer {
    public static final kb.p_2 fullDate = new kb.p_2("^(\\d{4}|\\d{2})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ].*)?$");
    /**
     * Unlike fullDate, this matches inside text, but never next to another digit, so "12024/3/5"
     * contains no match.
     */
    public static final kb.p_2 embeddedDate = new kb.p_2("(?<![0-9])(\\d{4}|\\d{2})[-/]\\d{1,2}[-/]\\d{1,2}(?![0-9])");

    public static String normalizeDate(String raw) {
        Object result;
        String string = pb.h_2.E0(raw).toString();
        Matcher matcher = ((Pattern) fullDate.b).matcher(string);
        pb.f match;
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new pb.f(matcher, string);
        }
        if (match != null) {
            int year = Integer.parseInt((String) ((pb.e_2) match.a()).get(1));
            int month = Integer.parseInt((String) ((pb.e_2) match.a()).get(2));
            int day = Integer.parseInt((String) ((pb.e_2) match.a()).get(3));
            // Two-digit years are checked as 20xx.
            int fullYear = ((String) ((pb.e_2) match.a()).get(1)).length() == 2 ? year + 2000 : year;
            // A year of 0000 fails this check and returns the input.
            if (fullYear >= 1) {
                try {
                    Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.ROOT);
                    // Non-lenient mode makes impossible dates, such as month 13 or 2023-02-30,
                    // throw when the time is computed, so the input is returned unchanged.
                    calendar.setLenient(false);
                    calendar.clear();
                    calendar.set(fullYear, month - 1, day);
                    result = Long.valueOf(calendar.getTimeInMillis());
                } catch (Throwable th) {
                    result = new Result.Failure(th);
                }
                if (!(result instanceof Result.Failure)) {
                    // Only the last two year digits are kept: "2024/3/5 10:00" becomes "24-03-05",
                    // dropping the time part.
                    String str2 = String.format(Locale.ROOT, "%02d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year % 100), Integer.valueOf(month), Integer.valueOf(day)}, 3));
                    return str2;
                }
            }
        }
        return raw;
    }

    public static String normalizeDates(String str) {
        Matcher matcher = ((Pattern) embeddedDate.b).matcher(str);
        pb.f match;
        if (!matcher.find(0)) {
            match = null;
        } else {
            match = new pb.f(matcher, str);
        }
        // With no date in the text, the string is returned as is.
        if (match == null) {
            return str.toString();
        }
        int length = str.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        do {
            Matcher maybeDate = match.a;
            sb.append((CharSequence) str, i, AppUtils.createIntRange(maybeDate.start(), maybeDate.end()).a);
            String value = maybeDate.group();
            // Each date is normalized on its own; an invalid one stays as written.
            sb.append((CharSequence) normalizeDate(value));
            i = AppUtils.createIntRange(maybeDate.start(), maybeDate.end()).b + 1;
            match = match.b();
        } while (i < length && match != null);
        if (i < length) {
            sb.append((CharSequence) str, i, length);
        }
        return sb.toString();
    }
}
