/*
 * Static helpers. Three parsers turn enum-style names into small integer codes, and three lookups
 * turn orientation and state codes back into names. The rest build strings, add views with layout
 * parameters, log through several loggers or pass values to a helper. The parsers share one
 * pattern: walk the candidate codes, compare each code's fixed name with the input, and, when
 * nothing matches, rethrow a NoSuchFieldException unchecked through sneakyThrow.
 */
package app.bridge;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera2.Utils;
import app.customer.Amount;
import app.logging.AppLogger;

import com.huawei.hms.support.log.HMSLog;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.Objects;

// --- 工具类 ---
public abstract class PluginUtils implements l1.j_2 {
  public static int parseBrightness(String str) {
    try {
      // Each code from b0.x_2.d(2) is mapped to its name (1 light, 2 dark) and compared with str,
      // so "Brightness.dark" yields 2. An unknown name reaches the NoSuchFieldException, which the
      // catch rethrows unchanged.
      for (int i : b0.x_2.d(2)) {
        String name;
        if (i != 1) {
            if (i == 2) {
                name = "Brightness.dark";
            } else {
                throw null;
            }
        } else {
            name = "Brightness.light";
        }
        if (name.equals(str)) {
            return i;
        }
      }
      throw new NoSuchFieldException(Utils.concatPair("No such Brightness: ", str));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static int parseHapticFeedbackType(String str) {
    try {
      for (int i : b0.x_2.d(8)) {
        String str2 = null;
        switch (i) {
          // Code 1 has no name, so a null str matches it through Objects.equals if 1 is among the
          // candidates.
          case 1:
            break;
          case 2:
            str2 = "HapticFeedbackType.lightImpact";
            break;
          case 3:
            str2 = "HapticFeedbackType.mediumImpact";
            break;
          case 4:
            str2 = "HapticFeedbackType.heavyImpact";
            break;
          case 5:
            str2 = "HapticFeedbackType.selectionClick";
            break;
          case 6:
            str2 = "HapticFeedbackType.successNotification";
            break;
          case 7:
            str2 = "HapticFeedbackType.warningNotification";
            break;
          case 8:
            str2 = "HapticFeedbackType.errorNotification";
            break;
          default:
            throw null;
        }
        if (Objects.equals(str2, str)) {
            return i;
        }
      }
      throw new NoSuchFieldException(Utils.concatPair("No such HapticFeedbackType: ", str));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public static int parseSoundType(String str) {
    try {
      // Codes map to click 1, tick 2 and alert 3. Because the fixed name is the receiver of
      // equals, a null str simply matches nothing.
      for (int i : b0.x_2.d(3)) {
        String str2;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    str2 = "SystemSoundType.alert";
                } else {
                    throw null;
                }
            } else {
                str2 = "SystemSoundType.tick";
            }
        } else {
            str2 = "SystemSoundType.click";
        }
        if (str2.equals(str)) {
            return i;
        }
      }
      throw new NoSuchFieldException(Utils.concatPair("No such SoundType: ", str));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The result depends only on b6.a_2.a(): false when it reports true, and true otherwise.
   */
  public static final boolean isNonFipsMode(int i) {
    if (b6.a_2.a()) {
      return false;
    }
    return true;
  }

  public static final boolean isFipsBuild(int i) {
    // The Conscrypt build is queried by reflection only when b6.a_2.a() is true. A missing class
    // or method, or any invocation failure, is logged and counted as not a FIPS build, so the
    // method then returns false.
    if (b6.a_2.a()) {
      Boolean fipsBuild;
      try {
        fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", (Class<?>[]) null)
                .invoke(null, (Object[]) null);
      } catch (Exception e) {
        b6.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.");
        fipsBuild = Boolean.FALSE;
      }
      if (!fipsBuild) {
        return false;
      }
    }
    return true;
  }

  public static int scaledSize(int i, int i2, int i3, int i4, int i5) {
    // Uses integer arithmetic: (10 * 3) / 4 + 1 gives 7 + 1 = 8, which is returned because it
    // exceeds a floor of 5. An i3 of zero throws ArithmeticException, and a large i * i2 wraps
    // before the division.
    int i6 = ((i * i2) / i3) + i4;
    return i6 > i5 ? i6 : i5;
  }

  public static int hashCombineWithString(int i, int i2, String str) {
    // Example: str "a" has hashCode 97, so i 1 and i2 31 give (97 + 1) * 31 = 3038. A null str
    // throws NullPointerException.
    return (str.hashCode() + i) * i2;
  }

  public static int hashCombineWithObject(Amount amount, int i, int i2) {
    return (amount.hashCode() + i) * i2;
  }

  public static int countUnique(ArrayList arrayList) {
    return xa.k_2.C0(xa.k_2.F0(arrayList)).size();
  }

  public static String concatWithError(String str, Throwable th, String str2, String str3) {
    // A null throwable is appended as the text null, so a throwable without a cause still yields a
    // complete "Cause: null, Stacktrace: ..." string in DispatchingCallback.g.
    return new StringBuilder(str).append(th).append(str2).append(str3).toString();
  }

  public static StringBuilder formatBuilder(int i, String str, String str2) {
    return new StringBuilder(str).append(i).append(str2);
  }

  public static void addWeightedView(int i, int i2, float f, LinearLayout linearLayout, TextView textView) {
    linearLayout.addView(textView, new LinearLayout.LayoutParams(i, i2, f));
  }

  public static void validateValues(int i, int i2, int i3, int i4, int i5) {
    j2.f0_2.G(i);
    j2.f0_2.G(i2);
    j2.f0_2.G(i3);
    j2.f0_2.G(i4);
    j2.f0_2.G(i5);
  }

  public static void addChildLayout(int i, int i2, LinearLayout linearLayout, LinearLayout linearLayout2) {
    linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(i, i2));
  }

  public static void logInfoWithValue(int i, String str, String str2) {
    HMSLog.i(str2, new StringBuilder(str).append(i).toString());
  }

  public static void sendError(ia.n_2 error, String str, Object obj) {
    ia.v_2.l(str, obj, wa.f.a(new wa.e_2(error)));
  }

  public static void logErrorWithMessage(Exception exc, StringBuilder sb, String str) {
    // The message is appended to the caller's own builder, so sb is changed as well as logged; a
    // null message appends the text null.
    sb.append(exc.getMessage());
    HMSLog.e(str, sb.toString());
  }

  public static void logThrowable(String str, String str2, Throwable th) {
    AppLogger.error(str2, new StringBuilder(str).append(th).toString());
  }

  public static void appendAll(StringBuilder sb, int i, String str, int i2, String str2) {
    sb.append(i);
    sb.append(str);
    sb.append(i2);
    sb.append(str2);
  }

  public static void logDebugWithValue(int i, String str, String str2) {
    j2.a_2.u(str2, new StringBuilder(str).append(i).toString());
  }

  public static void logErrorException(Exception exc, StringBuilder sb, String str) {
    sb.append(exc.getMessage());
    Log.e(str, sb.toString());
  }

  public static String getOrientationName(int i) {
    if (i == 1) {
      return "PORTRAIT_UP";
    }
    if (i == 2) {
      return "PORTRAIT_DOWN";
    }
    if (i == 3) {
      return "LANDSCAPE_LEFT";
    }
    if (i == 4) {
      return "LANDSCAPE_RIGHT";
    }
    // Codes outside 1 to 4 throw NullPointerException.
    throw null;
  }

  public static String getShortStateName(int i) {
    if (i == 1) {
      return "CONFIGURED";
    }
    if (i == 2) {
      return "STARTED";
    }
    // Unknown codes return the four-letter string null, not a null reference. Code 3 means
    // RELEASED here but PAUSED in getStateName.
    if (i != 3) {
      return "null";
    }
    return "RELEASED";
  }

  public static String getStateName(int i) {
    switch (i) {
      case 1:
        return "CONFIGURED";
      case 2:
        return "STARTED";
      case 3:
        return "PAUSED";
      case 4:
        return "STOPPING";
      case 5:
        return "PENDING_START";
      case 6:
        return "PENDING_START_PAUSED";
      case 7:
        return "PENDING_RELEASE";
      case 8:
        return "ERROR";
      case 9:
        return "RELEASED";
      default:
        return "null";
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check runs and the original throwable propagates. The
    // RuntimeException return type is never produced; it only lets callers write throw
    // sneakyThrow(e).
    throw (T) thrown;
  }
}
