/*
 * Routes a single incoming value to one of many handlers, chosen by the case id fixed when the
 * object is built; each branch casts the stored target and the argument to the types that branch
 * expects. Most branches forward a result, loading flag or query to a UI or session object and
 * return wa.k_2.a. Other branches check pages of customers, open zip entries or URIs, merge
 * keyboard settings, or install a bundled continuation table into no-backup storage. The id and
 * target never change after construction, so one instance always runs the same branch.
 */
package app.task;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.errors.Errors;
import app.core.LicenseLoader;
import app.core.SettingsActivity;
import app.core.SymbolEditorDialog;
import app.customer.BusinessCustomer;
import app.customer.BusinessCustomerPage;
import app.customer.BusinessDocumentDetail;
import app.customer.CouponPanel;
import app.customer.RootHistory;
import app.customer.CustomerListView;
import app.customer.CustomerProductsCallback;
import app.customer.DocumentJsonParser;
import app.customer.SalesLookupController;
import app.customer.FailedResult;
import app.customer.MultiStepCallback;
import app.customer.LookupResultHandler;
import app.customer.OrderType;
import app.customer.Ready;
import app.customer.Result;
import app.customer.ResultHandler;
import app.dispatch.TaskDispatch;
import app.ime.input.RemoteCallSession;
import app.ime.session.ByteFormatter;
import app.ime.session.CandidateSession;
import app.ime.session.InputSnapshotCodec;
import app.ime.session.StaticContinuationResource;
import app.io.Closeables;
import app.keyboard.BillListView;
import app.keyboard.settings.InputEngine;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.octopus.LookupStatus;
import app.phrases.PhrasesPanel;
import app.phrases.ui.PhraseManagerActivity;
import app.galdezo.LocalPhraseClient;
import app.util.Locks;
import dev.octopus.ime.resources.PackKey;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.UriResources;
import dev.octopus.ime.settings.LicenseSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Callers must pass a an argument of the type its branch casts to. Otherwise a ClassCastException
 * is thrown, caught by the catch-all and rethrown unchanged.
 */
public final class CallbackDispatch extends kb.j_2 implements jb.l_2, app.functions.Callback1 {

    /**
     * Selects the branch in a: values 0 to 25 have their own branch, and any other value runs the
     * candidate-session branch under default.
     */
    public final int caseId;

    /**
     * Receiver of the branch's work; its runtime type must match the cast in the branch for
     * caseId, for example a ZipFile for 11, a URI for 12 or a PackKey for 13.
     */
    public final Object target;

    /**
     * Fixes case 13, so a resolves child names inside packKey.directory; the installer argument is
     * not stored.
     */
    public CallbackDispatch(ResourceInstaller resourceInstaller, PackKey packKey) {
        super(1);
        this.caseId = 13;
        this.target = packKey;
    }

    @Override
    public final Object a(Object result) {
        // Every throwable, including checked IO, digest and JSON exceptions, reaches the outer
        // catch and is rethrown as is by sneakyThrow, so a needs no throws clause.
        try {
            boolean value;
            switch (this.caseId) {
                case 0:
                    String reason = (String) result;
                    // getClass on a null reference throws NullPointerException, so this serves as
                    // a non-null check on the argument; the same idiom recurs in later branches.
                    reason.getClass();
                    SessionController sessionController = (SessionController) this.target;
                    // The suspended flag lets this block run at most once per controller, and
                    // closed separately guards the shutdown, so if closed was already set only the
                    // callback runs.
                    if (!sessionController.suspended) {
                        sessionController.suspended = true;
                        if (!sessionController.closed) {
                            sessionController.closed = true;
                            SnapshotGuard guard = (SnapshotGuard) sessionController.state;
                            // The guard is marked shut and its snapshot dropped before the remote
                            // call is closed; failures from close, including LinkageError, are
                            // swallowed so the callback below is still reached.
                            guard.open = false;
                            guard.snapshot = null;
                            try {
                                ((RemoteCallSession) sessionController.call).close();
                            } catch (Exception | LinkageError unused) {
                            }
                        }
                        // The callback receives the reason string; its exceptions and
                        // LinkageErrors are swallowed so this branch still returns normally.
                        try {
                            ((RequestCallback) sessionController.callback).invoke(reason);
                        } catch (Exception unused) {
                        } catch (LinkageError unused2) {
                        }
                    }
                    return wa.k_2.a;
                case 1:
                    app.customer.LookupState lookupState = (app.customer.LookupState) result;
                    lookupState.getClass();
                    // The && short-circuits, so loaded is set only on a state whose scope matches
                    // the target's. A match yields true because the assignment's value is true; a
                    // mismatch yields false and leaves loaded untouched.
                    return Boolean.valueOf(lookupState.scope == ((app.customer.LookupState) this.target).scope && (lookupState.loaded = true));
                case 2:
                    Result outcome = (Result) result;
                    kotlin.jvm.functions.Function1 resultHandler = (kotlin.jvm.functions.Function1) this.target;
                    outcome.getClass();
                    // A Ready is rebuilt with its value list passed through xa.k_2.w0 and the same
                    // result field; a FailedResult is forwarded as is, and any other Result
                    // subtype never reaches the handler.
                    if (outcome instanceof Ready) {
                        Ready ready = (Ready) outcome;
                        resultHandler.invoke(new Ready(xa.k_2.w0((List) ready.value), ready.result));
                    } else if (outcome instanceof FailedResult) {
                        resultHandler.invoke(outcome);
                    }
                    return wa.k_2.a;
                case 3:
                    app.customer.LookupState lookupState2 = (app.customer.LookupState) result;
                    lookupState2.getClass();
                    // Same predicate as case 1, but the scope is compared with an OrderType target
                    // instead of another state's scope.
                    return Boolean.valueOf(lookupState2.scope == (OrderType) this.target && (lookupState2.loaded = true));
                case 4:
                    JSONObject pageJson = (JSONObject) result;
                    Set emptySet = xa.v_2.a;
                    pageJson.getClass();
                    // The parsed page is checked against listState, which holds the previously
                    // accepted page and the ids seen so far; a null listState means nothing is
                    // loaded, so only page 1 is accepted and no ids are known.
                    BusinessCustomerPage page = DocumentJsonParser.parsePage(pageJson);
                    long total = page.total;
                    ArrayList items = page.items;
                    RootHistory listState = (RootHistory) this.target;
                    Set seenIds = listState != null ? listState.ids : null;
                    if (seenIds == null) {
                        seenIds = emptySet;
                    }
                    // Number of customers held once this page is accepted: ids already seen plus
                    // the items on this page.
                    int count = items.size() + seenIds.size();
                    int lastPageNumber;
                    BusinessCustomerPage lastPage;
                    if (listState != null && (lastPage = listState.page) != null) {
                        lastPageNumber = lastPage.page;
                    } else {
                        lastPageNumber = 0;
                    }
                    // The page must directly follow the loaded one, bring no known ids and agree with the total.
                    if (page.page == lastPageNumber + 1 && (listState == null || listState.page == null || total == listState.page.total)) {
                        if (!items.isEmpty()) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                String customerId = ((BusinessCustomer) it.next()).id;
                                Set seen = listState != null ? listState.ids : null;
                                if (seen == null) {
                                    seen = emptySet;
                                }
                                // Any customer id already in the seen set rejects the whole page.
                                if (seen.contains(customerId)) {
                                    Errors.fail("Failed requirement.");
                                    return null;
                                }
                            }
                        }
                        // Example: 20 ids seen, previous page 2 with total 50, and page 3 brings
                        // 20 items, so count is 40 and hasMore must be true. With 30 items count
                        // is 50 and hasMore must be false. With 31 items count is 51, which
                        // exceeds 50, so the page is rejected.
                        if ((long) count <= total && page.hasMore == ((long) count < total)) {
                            return page;
                        }
                    }
                    // Reached on a wrong page number, a changed total, or a count that disagrees
                    // with total or hasMore; Errors.fail is called and null is returned if it
                    // comes back.
                    Errors.fail("Failed requirement.");
                    return null;
                case 5:
                    BusinessDocumentDetail documentDetail = (BusinessDocumentDetail) result;
                    documentDetail.getClass();
                    ((SalesLookupController) this.target).selection = documentDetail;
                    return wa.k_2.a;
                case 6:
                    Result lookupOutcome = (Result) result;
                    // Same handling as case 2, delivered through LookupResultHandler.accept: Ready
                    // is rebuilt, FailedResult is forwarded, and other results are dropped.
                    LookupResultHandler lookupResultHandler = (LookupResultHandler) this.target;
                    lookupOutcome.getClass();
                    if (lookupOutcome instanceof Ready) {
                        Ready lookupReady = (Ready) lookupOutcome;
                        lookupResultHandler.accept(new Ready(xa.k_2.w0((List) lookupReady.value), lookupReady.result));
                    } else if (lookupOutcome instanceof FailedResult) {
                        lookupResultHandler.accept(lookupOutcome);
                    }
                    return wa.k_2.a;
                case 7:
                    Boolean couponLoading = (Boolean) result;
                    couponLoading.getClass();
                    ((jb.l_2) ((CouponPanel) this.target).onAction).a(couponLoading);
                    return wa.k_2.a;
                case 8:
                    ((String) result).getClass();
                    ((dev.octopus.ime.extension.commerce.SspdCouponExtension) this.target).resetAndLoad();
                    return wa.k_2.a;
                case 9:
                    Boolean listLoading = (Boolean) result;
                    listLoading.getClass();
                    ((jb.l_2) ((CustomerListView) this.target).callback).a(listLoading);
                    return wa.k_2.a;
                case 10:
                    ((String) result).getClass();
                    // The query text is ignored; search runs with null and 3 regardless of the
                    // string received.
                    dev.octopus.ime.extension.commerce.SspdCustomerExtension.search((dev.octopus.ime.extension.commerce.SspdCustomerExtension) this.target, null, 3);
                    return wa.k_2.a;
                case 11:
                    String entryName = (String) result;
                    entryName.getClass();
                    java.util.zip.ZipFile zipFile = (java.util.zip.ZipFile) this.target;
                    // getEntry returns null when the archive has no entry of that name.
                    java.util.zip.ZipEntry entry = zipFile.getEntry(entryName);
                    // A missing entry goes to Errors.fail rather than returning a null stream. A
                    // returned stream is left open for the caller to close, and the zip file stays
                    // open.
                    if (entry != null) {
                        InputStream inputStream = zipFile.getInputStream(entry);
                        inputStream.getClass();
                        return inputStream;
                    }
                    Errors.fail("Required value was null.");
                    return null;
                case 12:
                    String relativePath = (String) result;
                    relativePath.getClass();
                    UriResources uriResources = UriResources.INSTANCE;
                    // Resolves the relative path against the base URI; for example, base
                    // file:/packs/a/ with words.txt gives file:/packs/a/words.txt, which
                    // UriResources.open then opens.
                    URI uri = ((URI) this.target).resolve(relativePath);
                    uri.getClass();
                    return UriResources.open(uri);
                case 13:
                    String childName = (String) result;
                    PackKey packKey = (PackKey) this.target;
                    File directory = packKey.directory;
                    childName.getClass();
                    // The name is resolved inside the pack directory, and name and file are
                    // returned together in a wa.d_2.
                    File childFile = ResourceInstaller.resolveChild(directory, childName);
                    return new wa.d_2(childName, childFile);
                case 14:
                    jb.l_2 callback = (jb.l_2) result;
                    callback.getClass();
                    ((LocalPhraseClient) this.target).runOperation(new TaskDispatch(26, callback));
                    return wa.k_2.a;
                case 15:
                    Boolean panelLoading = (Boolean) result;
                    panelLoading.getClass();
                    // With no listener registered, the panel's loading flag is dropped.
                    MultiStepCallback loadingListener = ((PhrasesPanel) this.target).resultCallback;
                    if (loadingListener != null) {
                        loadingListener.invoke(panelLoading);
                    }
                    return wa.k_2.a;
                case 16:
                    Throwable cause = (Throwable) result;
                    ((v5.c_2) this.target).cancel(false);
                    return wa.k_2.a;
                case 17:
                    boolean accepted = ((Boolean) result).booleanValue();
                    ((kotlin.jvm.functions.Function1) this.target).invoke(accepted ? LookupStatus.ACCEPTED_UNCONFIRMED : LookupStatus.FAILED);
                    return wa.k_2.a;
                case 18:
                    // Field a of the wa.f argument is either a license list or a wa.e_2. The
                    // header is set before either branch, so it appears whether or not loading
                    // worked.
                    Object licenses = ((wa.f) result).a;
                    LicenseSettingsActivity settingsActivity = (LicenseSettingsActivity) this.target;
                    SettingsActivity.setHeader$default(settingsActivity, "开源许可", "返回输入法设置", null, 28);
                    // For a list, a single card receives, for each entry, a row for its first
                    // element, then its second element as selectable monospace text, then spacing.
                    if (!(licenses instanceof wa.e_2)) {
                        List licenseList = (List) licenses;
                        SettingsActivity.addSectionTitle(settingsActivity, "\u957f\u6309\u6587\u5b57\u53ef\u4ee5\u9009\u62e9\u5e76\u590d\u5236\u3002");
                        SettingsActivity.addSpacing$default(settingsActivity, null, 0, 3);
                        LinearLayout flexBoxLayout = SettingsActivity.newCard$default(settingsActivity, 0, 3);
                        Iterator it2 = licenseList.iterator();
                        while (it2.hasNext()) {
                            wa.d_2 pair2 = (wa.d_2) it2.next();
                            String licenseName = (String) pair2.a;
                            String inputSource = (String) pair2.b;
                            licenseName.getClass();
                            flexBoxLayout.addView(settingsActivity.createTextView(15.0f, settingsActivity.getColors().primaryText, licenseName, true));
                            TextView actionCell = SettingsActivity.makeText$default(settingsActivity, inputSource, 12.0f, 0, 12);
                            actionCell.setTextIsSelectable(true);
                            actionCell.setTypeface(Typeface.MONOSPACE);
                            flexBoxLayout.addView(actionCell);
                            SettingsActivity.addSpacing$default(settingsActivity, flexBoxLayout, 0, 2);
                        }
                    }
                    // When wa.f.a reports a non-null value for the loaded object, a card is added
                    // whose action is a LicenseLoader for this activity with argument 1.
                    if (wa.f.a(licenses) != null) {
                        SettingsActivity.addCard$default(settingsActivity, "\u8bb8\u53ef\u6587\u672c\u8bfb\u53d6\u5931\u8d25", "\u53ef\u4ee5\u91cd\u8bd5\u3002", false, "\u91cd\u8bd5", new LicenseLoader(settingsActivity, 1), 8);
                    }
                    return wa.k_2.a;
                case 19:
                    boolean saved = ((Boolean) result).booleanValue();
                    SymbolEditorDialog tabRight = (SymbolEditorDialog) this.target;
                    // If the dialog is no longer showing, the save result is ignored.
                    if (tabRight.isShowing()) {
                        if (saved) {
                            tabRight.dismiss();
                        } else {
                            // On a failed save, busy is cleared and cancelling, outside-touch
                            // dismissal and every button from findButtons are turned back on, so
                            // the dialog can be used again.
                            tabRight.busy = false;
                            tabRight.setCancelable(true);
                            tabRight.setCanceledOnTouchOutside(true);
                            for (Button button : (List<Button>) SymbolEditorDialog.findButtons(tabRight)) {
                                button.setEnabled(true);
                            }
                            TextView bodyStart = tabRight.statusView;
                            if (bodyStart == null) {
                                // statusView must already be set when a failed save arrives; if it
                                // is null, kb.i_2.f is called and a null throw follows.
                                kb.i_2.f("status");
                                throw null;
                            }
                            bodyStart.setText("\u672a\u80fd\u4fdd\u5b58\uff0c\u8bf7\u91cd\u8bd5\uff1b\u8349\u7a3f\u4ecd\u4fdd\u7559\u3002");
                        }
                    }
                    return wa.k_2.a;
                case 20:
                    Dialog dialog = (Dialog) result;
                    dialog.getClass();
                    PhraseManagerActivity phraseManagerActivity = (PhraseManagerActivity) this.target;
                    // The dialog is attached to the activity first, and the activity is then
                    // refreshed.
                    phraseManagerActivity.attachDialog(dialog);
                    PhraseManagerActivity.refresh(phraseManagerActivity);
                    return wa.k_2.a;
                case 21:
                    String text = (String) result;
                    text.getClass();
                    ((TextView) this.target).setText(text);
                    return wa.k_2.a;
                case 22:
                    Boolean billLoading = (Boolean) result;
                    billLoading.getClass();
                    // Same as case 15, for the bill list's listener: a null listener drops the
                    // flag.
                    MultiStepCallback loadingListener2 = ((BillListView) this.target).listener;
                    if (loadingListener2 != null) {
                        loadingListener2.invoke(billLoading);
                    }
                    return wa.k_2.a;
                case 23:
                    String productQuery = (String) result;
                    productQuery.getClass();
                    ((CustomerProductsCallback) this.target).invoke(null, productQuery);
                    return wa.k_2.a;
                case 24:
                    KeyboardSettings settings = (KeyboardSettings) result;
                    settings.getClass();
                    KeyboardSettingsPatch patch = (KeyboardSettingsPatch) this.target;
                    String themeOverride = patch.theme;
                    // Each patch field that is non-null overrides the stored setting; for example,
                    // a patch with only keyHeightDp 48 keeps theme, layout, sound and haptics and
                    // sets the key height to 48.
                    String themeId = themeOverride == null ? settings.theme : themeOverride;
                    String layoutOverride = patch.layout;
                    String layoutId = layoutOverride == null ? settings.layout : layoutOverride;
                    Integer sideOverride = patch.keyHeightDp;
                    int side = sideOverride != null ? sideOverride.intValue() : settings.keyHeightDp;
                    Boolean motionOverride = patch.sound;
                    boolean motion = motionOverride != null ? motionOverride.booleanValue() : settings.sound;
                    Boolean showAllOverride = patch.haptics;
                    // Haptics is merged the same way, and 0L and 32 are passed through to
                    // withChanges unchanged.
                    return KeyboardSettings.withChanges(settings, themeId, layoutId, side, motion, showAllOverride != null ? showAllOverride.booleanValue() : settings.haptics, 0L, 32);
                case 25:
                    String requiredVersion = (String) result;
                    // The argument is the version the caller requires; it is compared with the
                    // pack version from the manifest before any storage is touched.
                    Context applicationContext = ((Context) this.target).getApplicationContext();
                    applicationContext.getClass();
                    // Installs the bundled continuation table into no-backup storage after checking manifest, size and SHA-256; null on failure.
                    synchronized (InputSnapshotCodec.lock) {
                        InputEngine.INSTANCE.getClass();
                        try {
                            // The manifest is read with a cap of 131072 bytes and closed before
                            // parsing. If reading throws, closeFinally closes the stream and the
                            // error is rethrown.
                            InputStream manifestStream = applicationContext.getAssets().open("octopus/msime/Prediction/manifest.json");
                            byte[] manifestBytes;
                            try {
                                manifestStream.getClass();
                                manifestBytes = InputSnapshotCodec.readStreamLimited(manifestStream, 131072);
                            } catch (Throwable error) {
                                Closeables.closeFinally(manifestStream, error);
                                throw error;
                            }
                            manifestStream.close();
                            JSONObject manifest = new JSONObject(new String(manifestBytes, pb.a_2.a));
                            // The manifest must declare formatVersion 1 and packId
                            // octopus-continuation; otherwise the IllegalStateException is caught
                            // below and null is returned.
                            if (manifest.getInt("formatVersion") != 1 || !kb.i_2.a(manifest.getString("packId"), "octopus-continuation")) {
                                throw new IllegalStateException("Check failed.");
                            }
                            String packVersion = manifest.getString("packVersion");
                            packVersion.getClass();
                            // An incompatible pack version returns null at once, before the table
                            // checks and before any directory or file is created.
                            if (!InputSnapshotCodec.isCompatible(packVersion, requiredVersion)) {
                                return null;
                            }
                            if (!kb.i_2.a(manifest.getString("table"), "continuations.tsv")) {
                                throw new IllegalStateException("Check failed.");
                            }
                            String tableSha256 = manifest.getString("tableSha256");
                            tableSha256.getClass();
                            // Only exactly 64 lowercase hex characters pass, which is the same
                            // text form the computed digests are compared against.
                            Pattern hexPattern = Pattern.compile("[0-9a-f]{64}");
                            hexPattern.getClass();
                            if (!hexPattern.matcher(tableSha256).matches()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            int tableBytes = manifest.getInt("tableBytes");
                            // tableBytes must lie between 1 and 33554432, the same cap used later
                            // when the table is read.
                            if (1 > tableBytes || tableBytes >= 33554433) {
                                throw new IllegalStateException("Check failed.");
                            }
                            int records = manifest.getInt("records");
                            // records must lie between 1 and 500000, and the manifest's files map
                            // must repeat the same digest for continuations.tsv.
                            if (1 > records || records >= 500001 || !kb.i_2.a(manifest.getJSONObject("files").getString("continuations.tsv"), tableSha256)) {
                                throw new IllegalStateException("Check failed.");
                            }
                            File installDir = new File(applicationContext.getNoBackupFilesDir(), "octopus/prediction");
                            if (!installDir.isDirectory() && !installDir.mkdirs()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // The synchronized block orders threads in this process; the file lock
                            // on .install.lock also orders other processes, and it is held across
                            // both the reuse check and the write.
                            FileChannel channel = new RandomAccessFile(new File(installDir, ".install.lock"), "rw").getChannel();
                            StaticContinuationResource installed;
                            try {
                                FileLock lock = channel.lock();
                                try {
                                    // The file name embeds version and digest; packVersion 3 gives
                                    // 3-followed-by-the-64-hex-digest.tsv, so a pack with
                                    // different content never matches an existing file.
                                    File tableFile = new File(installDir, packVersion + "-" + tableSha256 + ".tsv");
                                    installed = null;
                                    // An existing file is reused only when its length equals
                                    // tableBytes and its SHA-256, formatted with
                                    // ByteFormatter.HEX_BYTE, equals the manifest digest;
                                    // otherwise installed stays null and the asset is written.
                                    if (tableFile.isFile() && tableFile.length() == tableBytes) {
                                        FileInputStream existingStream = new FileInputStream(tableFile);
                                        byte[] existingBytes;
                                        try {
                                            existingBytes = InputSnapshotCodec.readStreamLimited(existingStream, 33554432);
                                        } catch (Throwable error) {
                                            Closeables.closeFinally(existingStream, error);
                                            throw error;
                                        }
                                        existingStream.close();
                                        byte[] existingDigest = MessageDigest.getInstance("SHA-256").digest(existingBytes);
                                        existingDigest.getClass();
                                        if (xa.i_2.S(existingDigest, ByteFormatter.HEX_BYTE).equals(tableSha256)) {
                                            installed = new StaticContinuationResource(tableFile, tableSha256);
                                        }
                                    }
                                    if (installed == null) {
                                        InputStream assetStream = applicationContext.getAssets().open("octopus/msime/Prediction/continuations.tsv");
                                        byte[] assetBytes;
                                        try {
                                            assetStream.getClass();
                                            assetBytes = InputSnapshotCodec.readStreamLimited(assetStream, 33554432);
                                        } catch (Throwable error) {
                                            Closeables.closeFinally(assetStream, error);
                                            throw error;
                                        }
                                        assetStream.close();
                                        // The bundled asset must match the manifest's size and
                                        // digest before anything is written to storage.
                                        if (assetBytes.length != tableBytes) {
                                            throw new IllegalStateException("Check failed.");
                                        }
                                        byte[] assetDigest = MessageDigest.getInstance("SHA-256").digest(assetBytes);
                                        assetDigest.getClass();
                                        if (!xa.i_2.S(assetDigest, ByteFormatter.HEX_BYTE).equals(tableSha256)) {
                                            throw new IllegalStateException("Check failed.");
                                        }
                                        // The temp file sits in the install directory and is
                                        // written and synced before the rename, so the final name
                                        // only appears once the full content is on disk.
                                        File tempFile = File.createTempFile("install-", ".tmp", installDir);
                                        try {
                                            FileOutputStream outputStream = new FileOutputStream(Objects.requireNonNull(tempFile));
                                            try {
                                                outputStream.write(assetBytes);
                                                outputStream.getFD().sync();
                                            } catch (Throwable error) {
                                                Closeables.closeFinally(outputStream, error);
                                                throw error;
                                            }
                                            outputStream.close();
                                            if (!tempFile.renameTo(tableFile)) {
                                                throw new IllegalStateException("Check failed.");
                                            }
                                        } catch (Throwable error) {
                                            // On any failure during writing or renaming, the temp
                                            // file is deleted and the error is rethrown to the
                                            // outer handlers.
                                            tempFile.delete();
                                            throw error;
                                        }
                                        tempFile.delete();
                                        installed = new StaticContinuationResource(tableFile, tableSha256);
                                    }
                                } catch (Throwable error) {
                                    // The file lock is released before the error propagates, and
                                    // the channel is then closed by the next handler.
                                    Locks.closeFinally(lock, error);
                                    throw error;
                                }
                                // On success the lock is released, the channel is then closed, and
                                // the resource is returned.
                                Locks.closeFinally(lock, null);
                            } catch (Throwable error) {
                                Closeables.closeFinally(channel, error);
                                throw error;
                            }
                            channel.close();
                            return installed;
                        } catch (Exception e) {
                            // Any Exception in the install, whether a failed check, missing asset,
                            // IO or JSON error, yields null; non-Exception throwables pass to the
                            // outer catch.
                            return null;
                        }
                    }
                default:
                    // Runs for every caseId without its own branch, so the candidate session must
                    // be the target for such ids.
                    boolean available = ((Boolean) result).booleanValue();
                    CandidateSession candidateSession = (CandidateSession) this.target;
                    // A closed session ignores the result entirely and keeps its pending state.
                    value = candidateSession.closed ? false : true;
                    if (value) {
                        candidateSession.hasPendingCandidates = false;
                        // Pending candidates are flushed only when both the result and
                        // inputSource.invoke() are true; otherwise the session resets. Either way
                        // hasPendingCandidates is already cleared.
                        if (!available || !((Boolean) candidateSession.inputSource.invoke()).booleanValue()) {
                            candidateSession.reset();
                        } else {
                            candidateSession.fixPending = true;
                            candidateSession.flush();
                        }
                    }
                    return wa.k_2.a;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this return-type throw is never reached in practice;
            // it only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: caseId picks the branch in a, and obj must have the type that branch
     * casts the target to.
     */
    public CallbackDispatch(int i, Object obj) {
        super(1);
        this.caseId = i;
        this.target = obj;
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
