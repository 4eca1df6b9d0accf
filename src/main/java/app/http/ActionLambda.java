/*
 * Runs one of many small actions on target, chosen by kind, each time b() is called; every branch
 * first casts target to the type that branch expects. The general constructor sets both fields,
 * the single-lambda constructor fixes kind 1, and the five-argument constructor fixes kind 22 and
 * keeps only the media hub. Most branches act on their target for side effects, while others read
 * or compute a value and return it. Any throwable raised by a branch leaves b() unchanged through
 * rethrow, so checked exceptions reach the caller without being declared.
 */
package app.http;

import app.account.AccountCredential;
import app.core.AcceptedLease;
import app.customer.ActionContinuation;
import app.customer.BackgroundJob;
import app.customer.ConsumptionBreakdownView;
import app.customer.ValidityCheckCallback;
import app.ime.session.CandidateSession;
import app.keyboard.BillListView;
import app.keyboard.DelegateHolder;
import app.keyboard.LegendButton;
import app.keyboard.RenderAllowedTask;
import app.media.MediaHub;
import app.phrases2.PhraseStore;
import app.task.CallbackContinuation;
import app.task.KeypadPanel;
import app.octopus.util.AppUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Base64;
import android.view.inputmethod.InputConnection;
import android.widget.PopupWindow;

import dev.octopus.ime.extension.commerce.CustomerExtension;
import dev.octopus.ime.dalberel.AlbumShareActivity;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.settings.UcPhraseManagementActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import learning.LearningStorage;

import org.json.JSONObject;

public final class ActionLambda extends kb.j_2 implements jb.a_2 {
    /**
     * Values 0 to 22 have their own case; any other value falls to the default branch, which
     * treats target as a CandidateSession.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects, or b() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Fixing kind 1 makes b() call targetLambda's b() and return its result as a List.
     */
    public ActionLambda(jb.a_2 targetLambda) {
        super(0);
        this.kind = 1;
        this.target = (kb.j_2) targetLambda;
    }

    @Override
    public final Object b() {
        // Wrapping the whole switch lets checked exceptions, such as the reflective ones in case
        // 2, pass through rethrow unchanged.
        try {
            switch (this.kind) {
                case 0:
                    return (List) this.target;
                case 1:
                    try {
                        // Lets the catch clause compile; the wrapped call may throw it undeclared.
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        return (List) ((jb.a_2) ((kb.j_2) this.target)).b();
                    } catch (SSLPeerUnverifiedException unused) {
                        // A peer-verification failure in the wrapped call yields xa.t_2.a instead
                        // of an exception.
                        return xa.t_2.a;
                    }
                case 2:
                    // Checks that the provider exposes a public getWindowExtensions() of the expected type.
                    c5.a_2 holder = (c5.a_2) this.target;
                    // If the class or method is missing, the reflective exception is rethrown
                    // rather than mapped to false.
                    Class<?> providerClass = holder.a.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    Method getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions", new Class[0]);
                    Class<?> windowExtensionsClass = holder.a.loadClass("androidx.window.extensions.WindowExtensions");
                    if (getWindowExtensionsMethod.getReturnType().equals(windowExtensionsClass) && Modifier.isPublic(getWindowExtensionsMethod.getModifiers())) {
                        return true;
                    }
                    return false;
                case 3:
                    return ((CustomerExtension) this.target).surface;
                case 4:
                    jb.l_2 consumer = (jb.l_2) this.target;
                    consumer.a(null);
                    return wa.k_2.a;
                case 5:
                    return (Boolean) ((ValidityCheckCallback) this.target).b();
                case 6:
                    ConsumptionBreakdownView consumptionBreakdownView = (ConsumptionBreakdownView) this.target;
                    consumptionBreakdownView.expanded = !consumptionBreakdownView.expanded;
                    consumptionBreakdownView.render();
                    return wa.k_2.a;
                case 7:
                    d5.h_2 version = (d5.h_2) this.target;
                    // Packs three fields into one number: a above bit 64, b in bits 32 to 63, c in
                    // the low 32 bits, so a=1, b=2, c=3 gives 2^64 + 2·2^32 + 3; the fields stay
                    // separate only when each lies within 0 to 2^32−1.
                    return BigInteger.valueOf(version.a).shiftLeft(32).or(BigInteger.valueOf(version.b)).shiftLeft(32).or(BigInteger.valueOf(version.c));
                case 8:
                    return ResourceInstaller.readManifestBytes((ResourceInstaller) this.target);
                case 9:
                    ((AlbumShareActivity) this.target).sendPending = true;
                    return wa.k_2.a;
                case 10:
                    JSONObject payload = (JSONObject) this.target;
                    boolean isMiniProgram = kb.i_2.a(payload.optString("kind"), "miniProgram");
                    // A "miniProgram" kind gets a 131072-byte (128 KiB) budget and every other
                    // kind gets 65536 bytes (64 KiB).
                    int maxBytes = isMiniProgram ? 131072 : 65536;
                    boolean isImage = kb.i_2.a(payload.optString("kind"), "image");
                    String pathKey = isImage ? "imagePath" : "thumbPath";
                    // When the payload names a file, that file is compressed and the HTML cover
                    // path is not tried.
                    if (payload.has(pathKey)) {
                        return AppUtils.compressImageFile(new File(payload.getString(pathKey)), maxBytes);
                    }
                    String coverHtml = payload.optString("coverHTML");
                    Object decoded;
                    try {
                        byte[] bytes = coverHtml.getBytes(pb.a_2.a);
                        // Cover HTML larger than 524288 bytes in this encoding is rejected; the
                        // catch below turns the rejection into a null result.
                        if (bytes.length > 524288) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Group 1 captures the base64 text of the first src attribute holding a
                        // JPEG or PNG data URI, in single or double quotes.
                        Pattern pattern = Pattern.compile("src\\s*=\\s*[\"']data:image/(?:jpeg|png);base64,([A-Za-z0-9+/=]+)[\"']");
                        Matcher matcher = pattern.matcher(coverHtml);
                        pb.f match = !matcher.find(0) ? null : new pb.f(matcher, coverHtml);
                        if (match == null) {
                            throw new IllegalStateException("WECHAT_COVER_MISSING");
                        }
                        // Flag 2 is Base64.NO_WRAP.
                        byte[] decodedBytes = Base64.decode((String) ((pb.e_2) match.a()).get(1), 2);
                        decoded = decodedBytes;
                        // An empty decode is treated the same as a missing cover.
                        if (decodedBytes.length == 0) {
                            decoded = null;
                        }
                    } catch (Throwable e) {
                        // Size rejection, no match and bad base64 all end here, and the line below
                        // maps them to null, so this case returns null instead of throwing.
                        decoded = new wa.e_2(e);
                    }
                    byte[] imageBytes = (byte[]) (decoded instanceof wa.e_2 ? null : decoded);
                    return imageBytes != null ? AppUtils.compressImageBytes(maxBytes, imageBytes) : null;
                case 11:
                    return LearningStorage.readSettings((LearningStorage) this.target);
                case 12:
                    return PhraseStore.readPhrases((PhraseStore) this.target);
                case 13:
                    CharSequence selectedText = ((InputConnection) this.target).getSelectedText(0);
                    // A null selection counts as no selection, so only non-empty selected text
                    // gives true.
                    return Boolean.valueOf(!(selectedText == null || selectedText.length() == 0));
                case 14:
                    UcPhraseManagementActivity phraseMgmtActivity = (UcPhraseManagementActivity) this.target;
                    AcceptedLease acceptedLease = phraseMgmtActivity.committedSnapshot;
                    if (acceptedLease != null) {
                        BackgroundJob task = new BackgroundJob(acceptedLease, false, phraseMgmtActivity, 7);
                        ActionContinuation callback = new ActionContinuation(acceptedLease, false, phraseMgmtActivity, 3);
                        // Nothing starts while busy, so repeated triggers don't launch a second
                        // job; requestId is captured before setBusy and handed to the
                        // continuation.
                        if (!phraseMgmtActivity.busy) {
                            long snapshot = phraseMgmtActivity.requestId;
                            phraseMgmtActivity.setBusy(true);
                            phraseMgmtActivity.runInBackground(task, new CallbackContinuation(3, snapshot, phraseMgmtActivity, callback));
                        }
                    }
                    return wa.k_2.a;
                case 15:
                    ((PopupWindow) this.target).dismiss();
                    return wa.k_2.a;
                case 16:
                    return (Boolean) ((RenderAllowedTask) this.target).b();
                case 17:
                    BillListView billListView = (BillListView) this.target;
                    billListView.earliestFirst = !billListView.earliestFirst;
                    billListView.rebuild();
                    return wa.k_2.a;
                case 18:
                    LegendButton legendButton = (LegendButton) this.target;
                    legendButton.cancelPendingPress();
                    legendButton.releaseHost();
                    legendButton.removeHint();
                    return wa.k_2.a;
                case 19:
                    ContextWrapper context = (ContextWrapper) this.target;
                    try {
                        // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not
                        // filled; a missing bundle or key gives 0, and so does an unknown package.
                        BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                        return Integer.valueOf(bundle != null ? bundle.getInt("dev.octopus.ime.KEYBOARD_LOGO") : 0);
                    } catch (PackageManager.NameNotFoundException unused2) {
                        return 0;
                    }
                case 20:
                    ((jb.a_2) ((kb.p_2) this.target).b).b();
                    return wa.k_2.a;
                case 21:
                    KeypadPanel keypadPanel = (KeypadPanel) this.target;
                    // The delegate runs only while secondaryEnabled is set.
                    if (keypadPanel.secondaryEnabled) {
                        ((DelegateHolder) keypadPanel.config).delegate.b();
                    }
                    return wa.k_2.a;
                case 22:
                    Object primaryBusiness = ((MediaHub) this.target).primary;
                    throw new IllegalStateException("SHARED_BUSINESS_UNAVAILABLE");
                default:
                    CandidateSession session = (CandidateSession) this.target;
                    // Acts only on an open session with a pending candidate: if inputSource
                    // reports a different editor the whole session is reset, otherwise the
                    // candidate and its fixes are dropped and marked forgotten before the notifier
                    // and flush run.
                    if (!session.closed && session.pendingCandidate != null) {
                        boolean isSameEditor = ((Boolean) session.inputSource.invoke()).booleanValue();
                        if (!isSameEditor) {
                            session.reset();
                        } else {
                            session.pendingCandidate = null;
                            session.pendingFixes.clear();
                            session.forgotten = true;
                            session.notifier.b();
                            session.flush();
                        }
                    }
                    return wa.k_2.a;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The caller must pair kind with a target of the type that kind's branch casts to.
     */
    public ActionLambda(int arg1, Object arg2) {
        super(0);
        this.kind = arg1;
        this.target = arg2;
    }

    public ActionLambda(String str, MediaHub mediaHub, AccountCredential accountCredential, String str2, Context context) {
        super(0);
        this.kind = 22;
        this.target = mediaHub;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast makes this throw the original throwable as is; the RuntimeException
        // return type lets callers write "throw rethrow(...)" so the compiler treats the branch as
        // ending.
        throw (T) thrown;
    }
}
