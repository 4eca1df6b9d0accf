// Adapter for OkHttp's Cookie date patterns under its minified name bc.i_2: j = year,
// k = month (each month takes four characters of the pattern text), l = day of month, m_3 = time.
package bc;

import java.util.regex.Pattern;

public class i_2 {
    public static final Pattern j = Pattern.compile("(\\d{2,4})[^\\d]*");
    public static final Pattern k = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern l = Pattern.compile("(\\d{1,2})[^\\d]*");
    public static final Pattern m_3 = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
}
