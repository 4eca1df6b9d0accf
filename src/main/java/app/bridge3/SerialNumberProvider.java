/*
 * Reads a device serial number from another app's content provider. The read is gated on this
 * app's package name and on the provider's owning package, and the value is kept only if it passes
 * a format check and is not a placeholder.
 */
package app.bridge3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import app.collections.ArrayUtils;
import app.bridge.DataUtils;
import app.text.StringUtils;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class SerialNumberProvider {

	public static final SerialNumberProvider INSTANCE = new SerialNumberProvider();

	// Reads the serial number published by the companion app's content provider; null when unavailable or invalid.
	public static String readSerialNumber(Context context) {
		// Unless kb.i_2.a accepts this app's package name against the fixed name, the method
		// returns null without querying any provider.
		if (!kb.i_2.a(context.getPackageName(), "com.ralvevia.bazhuayu")) {
			return null;
		}
		try {
			ProviderInfo provider;
			PackageManager pm = context.getPackageManager();
			provider = pm.resolveContentProvider("com.ecsalemanage.snprovider", 0);
			// Only trust the provider when it belongs to the expected package
			if (provider == null || !"com.ecsalemanage".equals(provider.packageName)) {
				return null;
			}
			// Only the sn column is requested, and only its first row is read; a null cursor from
			// the query gives null.
			Cursor cursor = context.getContentResolver().query(
				Uri.parse("content://com.ecsalemanage.snprovider/sn"),
				new String[] {"sn"},
				null,
				null,
				null);
			if (cursor == null) {
				return null;
			}
			String value = null;
			try {
				int column = cursor.getColumnIndex("sn");
				if (column >= 0 && cursor.moveToFirst()) {
					String raw = cursor.getString(column);
					if (raw != null) {
						value = StringUtils.trim(raw).toString();
					}
				}
			} catch (Throwable error) {
				DataUtils.closeWithSuppressed(cursor, error);
				throw error;
			}
			cursor.close();
			if (value != null) {
				// The value must be 4 to 64 characters drawn from letters, digits, dot,
				// underscore, colon and hyphen; for example "AB-1234" passes, while "abc" is too
				// short and "SN 12" contains a space.
				Pattern pattern = Pattern.compile("[A-Za-z0-9._:-]{4,64}");
				if (!pattern.matcher(value).matches()) {
					value = null;
				}
			}
			if (value != null) {
				// Placeholder values reported by some devices are treated as missing
				Set<String> set = ArrayUtils.toSet(new String[] {"unknown", "null"});
				// Lowercasing also catches "Unknown" and "NULL"; both placeholders pass the format
				// check, so this second test is needed.
				String lower = value.toLowerCase(Locale.ROOT);
				if (set.contains(lower)) {
					value = null;
				}
			}
			return value;
		} catch (Exception ignored) {
			return null;
		}
	}
}
