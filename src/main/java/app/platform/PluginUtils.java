/*
 * Collects unrelated static helpers. The largest, parseActionSpec, walks a parsed extension
 * declaration through nested checks, builds optional InsertTextMapping, BackendDescriptor and
 * FieldTree parts along the way, and returns an ExtensionDescriptor or null after a failure tag.
 * Other groups register Flutter message channels for orientation and video capture, read a tagged
 * table from a mapped buffer, build camera metering regions and data specs, and compare or hash
 * arrays, lists and maps by content with matching rules for -0.0 and NaN. The SharedPreferences
 * helpers share the _BACKUP and _MIGRATED key suffixes and a status key kept in config.b:
 * createBackup copies originals to _BACKUP keys, migrateEntries removes originals that carry no
 * _MIGRATED marker, and deleteBackup, deleteBackupEntries and deleteMigratedMarkers remove what
 * the others wrote. The remaining methods are small numeric, byte, text and device checks that
 * keep no state between calls.
 */
package app.platform;

import app.bridge.CollectionChecks;
import app.bridge.DataUtils;
import app.camera2.Utils;
import app.compat2.CommonUtils;
import app.dalberel.ShareKind;
import app.keyboard.IconType;
import app.lookup.BackendDescriptor;
import app.lookup.LookupErrorCodes;
import app.lookup.ResultSchema;
import app.octopus.AccountException;
import app.paths.PathParser;
import app.schema.MapFields;
import app.state.Logger2;
import app.task.ExtensionDescriptor;
import app.task.FieldTree;
import app.task.ImageSet;
import app.task.InsertTextMapping;
import app.task.JsonFieldPath;
import app.task.LayerSpec;
import app.task.Paging;
import app.task.ResultCodeTable;
import app.text.StringFormat;
import app.util3.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Rational;

import app.analysis.v1_2;
import b0.z_2;

import ia.f1_2;
import ia.g1_2;
import ia.q0_2;

import j2.f0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import xa.c0_2;
import xa.r_2;
import xa.t_2;
import xa.x_2;

public abstract class PluginUtils {
    /**
     * Volatile, so a Handler stored by one thread is visible to reads on other threads without
     * extra locking.
     */
    public static volatile Handler mainHandler;

    /**
     * Validates a parsed extension declaration and returns an ExtensionDescriptor, or null after a
     * failure tag. The checks are nested: each passing test opens the next block, and the tag for
     * a failed outer test sits after that test's inner block, so the tags near the end of the
     * method belong to the earliest checks. The actions and backendActions lists hold wa.d_2 pairs
     * read through fields a and b. resultMapping may be null, but size() and isEmpty() are called
     * on the list arguments, so those must be non-null.
     */
    public static ExtensionDescriptor parseActionSpec(String id, LinkedHashMap fields, ArrayList actions,
            ArrayList backendActions, LinkedHashMap resultMapping, ArrayList layers, ArrayList imageRoutes) {
        // First gate: the id is at most 128 characters, passes classNamePattern, and is checked
        // with kb.i_2.a against the "id" entry of fields. Failing any of the three ends at the ID
        // tag at the very bottom of the method.
        if (id.length() <= 128 && ExtensionDescriptor.classNamePattern.b(id) && kb.i_2.a(fields.get("id"), id)) {
            Set keys = fields.keySet();
            // Every key in fields must be listed in knownFields, and the first unknown key fails
            // with FORMAT. An empty key set skips the loop.
            if (keys == null || !keys.isEmpty()) {
                for (String key : (Set<String>) keys) {
                    if (ExtensionDescriptor.knownFields.contains(key)) {
                        continue;
                    }
                    Logger2.error("FORMAT");
                    return null;
                }
            }
            // The apiVersion entry is checked against the literal "1". Any other value, or no
            // entry, leads to the API_VERSION tag near the bottom.
            if (kb.i_2.a(fields.get("apiVersion"), "1")) {
                String className = (String) fields.get("className");
                // Kept as the fallback text passed on when the capabilities entry is missing.
                String empty = "";
                // A missing className becomes the empty string. The pattern below rejects that
                // string, so the result is the CLASS_NAME tag rather than a null dereference.
                if (className == null) {
                    className = "";
                }
                // The 256-character cap is tested first. The pattern then requires at least two
                // dot-separated Java identifier segments: "com.Ext" and "a.b.C" pass, while "Ext",
                // "com..Ext" and "1a.B" fail.
                if (className.length() <= 256
                        && Utils.matchesRegex("[A-Za-z_$][A-Za-z0-9_$]*(?:\\.[A-Za-z_$][A-Za-z0-9_$]*)+", className)) {
                    String title = (String) fields.get("title");
                    if (title == null) {
                        title = "";
                    }
                    // A title must fail pb.h_2.p0 and be at most 16 characters, and either failure
                    // uses the TITLE tag after this block. The loop then rejects any ISO control
                    // character, such as a tab or a newline, with the same tag.
                    if (!pb.h_2.p0(title) && title.length() <= 16) {
                        for (int i = 0; i < title.length(); i++) {
                            if (Character.isISOControl(title.charAt(i))) {
                                Logger2.error("TITLE");
                                return null;
                            }
                        }
                        // The icon is resolved by comparing each IconType's name() with the "icon"
                        // entry, scanning the entries of ResultCodeTable.resultCodes through a
                        // kb.a_2 iterator.
                        db.a_2 iconEntries = ResultCodeTable.resultCodes;
                        kb.a_2 iconIterator = new kb.a_2(iconEntries);
                        // Exactly one icon entry must match the requested name.
                        Object matchedIcon = null;
                        boolean found = false;
                        // Trace of the loop: with no match, iteration ends with found false and
                        // reaches the reset to null. With one match, it ends at the break with
                        // that entry kept. A second match skips the first-match branch and also
                        // reaches the reset. A null icon fails with ICON.
                        while (true) {
                            if (iconIterator.hasNext()) {
                                Object candidate = iconIterator.next();
                                if (!kb.i_2.a(((IconType) candidate).name(), fields.get("icon"))) {
                                    continue;
                                }
                                if (!found) {
                                    matchedIcon = candidate;
                                    found = true;
                                    continue;
                                }
                            } else if (found) {
                                break;
                            }
                            matchedIcon = null;
                            break;
                        }
                        IconType icon = (IconType) matchedIcon;
                        if (icon != null) {
                            // A missing defaultOrder gives a null order. Otherwise pb.o_2.X turns
                            // the text into an Integer, which the code also treats as possibly
                            // null. A null order, or one rejected by the mb.c_2 check built from 0
                            // and 10000, fails with the ORDER tag.
                            String orderValue = (String) fields.get("defaultOrder");
                            Integer order;
                            if (orderValue != null) {
                                order = pb.o_2.X(orderValue);
                            } else {
                                order = null;
                            }
                            if (order != null && new mb.c_2(0, 10000, 1).b(order)) {
                                // Capabilities come from pb.h_2.x0 applied to the text with a
                                // comma delimiter. Zero-length parts are discarded before any
                                // check, so stray commas add nothing.
                                String capabilitiesValue = (String) fields.get("capabilities");
                                Iterable capabilityParts = (Iterable) pb.h_2.x0(
                                        capabilitiesValue != null ? capabilitiesValue : empty, new char[]{','}, 6);
                                ArrayList capabilityList = new ArrayList<>();
                                for (Object part : capabilityParts) {
                                    if (((String) part).length() > 0) {
                                        capabilityList.add(part);
                                    }
                                }
                                // A repeated capability makes the unique count smaller than the
                                // list size and falls to the CAPABILITY tag after this block. An
                                // unknown capability fails inside the loop with the same tag.
                                if (CollectionChecks.countUnique(capabilityList) == capabilityList.size()) {
                                    for (Object item : capabilityList) {
                                        if (!ExtensionDescriptor.knownCapabilities.contains((String) item)) {
                                            Logger2.error("CAPABILITY");
                                            return null;
                                        }
                                    }
                                    // From here on, capabilities is the collection produced by
                                    // xa.k_2.G0, and each rule below queries it with contains for
                                    // a flag name.
                                    Set capabilities = xa.k_2.G0(capabilityList);
                                    String queryPolicy = (String) fields.get("receivesQueryText");
                                    // receivesQueryText must pass the check against either "true"
                                    // or "false". Other text, or a missing entry, fails both
                                    // checks and ends with QUERY_POLICY.
                                    if (!kb.i_2.a(queryPolicy, "true") && !kb.i_2.a(queryPolicy, "false")) {
                                        Logger2.error("QUERY_POLICY");
                                        return null;
                                    }
                                    // DRAFT_KEYBOARD and a "true" query policy must go together:
                                    // both present or both absent. DRAFT_KEYBOARD with "false", or
                                    // "true" without it, falls to the second QUERY_POLICY tag
                                    // after this block.
                                    if (capabilities.contains("DRAFT_KEYBOARD") == kb.i_2.a(queryPolicy, "true")) {
                                        // At most 32 actions are allowed, and their names (field
                                        // a) must not repeat. A list of 33, or a repeated name,
                                        // falls to the ACTIONS tag after these blocks.
                                        if (actions.size() <= 32) {
                                            ArrayList actionNames = new ArrayList<>(xa.m_2.X(actions, 10));
                                            for (Object item : actions) {
                                                actionNames.add((String) ((wa.d_2) item).a);
                                            }
                                            if (CollectionChecks.countUnique(actionNames) == actions.size()) {
                                                for (Object item : actions) {
                                                    wa.d_2 action = (wa.d_2) item;
                                                    kb.p_2 actionPattern = ExtensionDescriptor.actionPattern;
                                                    // Both the name and the second part of each action
                                                    // pair must pass actionPattern. Otherwise the result
                                                    // is ACTIONS.
                                                    if (!actionPattern.b((CharSequence) action.a)
                                                            || !actionPattern.b((CharSequence) action.b)) {
                                                        Logger2.error("ACTIONS");
                                                        return null;
                                                    }
                                                }
                                                // insertAction is optional, but when present it must
                                                // pass the same actionPattern as the actions.
                                                String insertAction = (String) fields.get("insertAction");
                                                if (insertAction != null && !ExtensionDescriptor.actionPattern.b(insertAction)) {
                                                    Logger2.error("ACTIONS");
                                                    return null;
                                                }
                                                // needsRemoteData is false only when there are no
                                                // actions, no insertAction, and neither
                                                // NETWORK_IMAGES nor SHARE_IMAGES. For example, a
                                                // single action, or a lone NETWORK_IMAGES flag,
                                                // makes it true.
                                                boolean needsRemoteData = !(actions.isEmpty() && insertAction == null
                                                        && !capabilities.contains("NETWORK_IMAGES")
                                                        && !capabilities.contains("SHARE_IMAGES"));
                                                boolean localInsert = capabilities.contains("LOCAL_INSERT");
                                                // LOCAL_INSERT is accepted only with ACCOUNT,
                                                // without BROKER, with needsRemoteData false and
                                                // with no backend input at all. That means no
                                                // backendClass or backendScheme entry, no backend
                                                // actions, no result mapping, no layers and no image
                                                // routes. Any one of these fails with
                                                // LOCAL_INSERT_POLICY.
                                                if (localInsert && (!capabilities.contains("ACCOUNT")
                                                        || capabilities.contains("BROKER") || needsRemoteData
                                                        || fields.get("backendClass") != null
                                                        || fields.get("backendScheme") != null
                                                        || !backendActions.isEmpty() || resultMapping != null
                                                        || !layers.isEmpty() || !imageRoutes.isEmpty())) {
                                                    Logger2.error("LOCAL_INSERT_POLICY");
                                                    return null;
                                                }
                                                // needsRemoteData must equal "BROKER is present, or
                                                // ACCOUNT is present without LOCAL_INSERT". Actions
                                                // with neither flag compare true against false.
                                                // BROKER with nothing to fetch compares false
                                                // against true. Both cases fall to the Failed
                                                // requirement tag after this block.
                                                if (needsRemoteData == (capabilities.contains("BROKER")
                                                        || (capabilities.contains("ACCOUNT") && !localInsert))) {
                                                    // BROKER and ACCOUNT exclude each other.
                                                    if (capabilities.contains("BROKER") && capabilities.contains("ACCOUNT")) {
                                                        Logger2.error("CAPABILITY");
                                                        return null;
                                                    }
                                                    // SHARE_IMAGES is accepted only when NETWORK_IMAGES
                                                    // is declared as well.
                                                    if (capabilities.contains("SHARE_IMAGES")
                                                            && !capabilities.contains("NETWORK_IMAGES")) {
                                                        Logger2.error("CAPABILITY");
                                                        return null;
                                                    }
                                                    kb.p_2 mappingPattern = InsertTextMapping.pattern;
                                                    boolean hasInsertAction = insertAction != null;
                                                    Iterable mappingKeys = (Iterable) InsertTextMapping.keys;
                                                    int presentKeys;
                                                    // presentKeys counts how many of
                                                    // InsertTextMapping.keys appear in fields. A
                                                    // collection that is known to be empty
                                                    // short-circuits to zero.
                                                    if (mappingKeys instanceof Collection && ((Collection) mappingKeys).isEmpty()) {
                                                        presentKeys = 0;
                                                    } else {
                                                        presentKeys = 0;
                                                        for (String mappingKey : (Iterable<String>) mappingKeys) {
                                                            if (fields.containsKey(mappingKey) && ++presentKeys < 0) {
                                                                xa.l_2.V();
                                                                throw null;
                                                            }
                                                        }
                                                    }
                                                    // The insert mapping keys are all-or-nothing and need an insert action.
                                                    if (presentKeys != 0
                                                            && (presentKeys != InsertTextMapping.keys.size() || !hasInsertAction)) {
                                                        Logger2.error("INSERT_MAPPING");
                                                        return null;
                                                    }
                                                    InsertTextMapping insertMapping;
                                                    // With no mapping keys, an insertAction has nothing
                                                    // to map its result onto, so it fails with
                                                    // INSERT_MAPPING_REQUIRED. Without an insertAction,
                                                    // the mapping simply stays null.
                                                    if (presentKeys == 0) {
                                                        if (hasInsertAction) {
                                                            Logger2.error("INSERT_MAPPING_REQUIRED");
                                                            return null;
                                                        }
                                                        insertMapping = null;
                                                    } else {
                                                        // All keys are present at this point, but a key may
                                                        // still map to null. Each of the first four values
                                                        // is therefore checked for null before they feed the
                                                        // InsertTextMapping constructor in list order.
                                                        List keyList = InsertTextMapping.keys;
                                                        Object firstValue = fields.get(keyList.get(0));
                                                        if (firstValue == null) {
                                                            Logger2.error("Required value was null.");
                                                            return null;
                                                        }
                                                        String itemsPathValue = (String) firstValue;
                                                        Object secondValue = fields.get(keyList.get(1));
                                                        if (secondValue == null) {
                                                            Logger2.error("Required value was null.");
                                                            return null;
                                                        }
                                                        String idFieldValue = (String) secondValue;
                                                        Object thirdValue = fields.get(keyList.get(2));
                                                        if (thirdValue == null) {
                                                            Logger2.error("Required value was null.");
                                                            return null;
                                                        }
                                                        String insertFieldValue = (String) thirdValue;
                                                        Object fourthValue = fields.get(keyList.get(3));
                                                        if (fourthValue == null) {
                                                            Logger2.error("Required value was null.");
                                                            return null;
                                                        }
                                                        String lastValue = (String) fourthValue;
                                                        insertMapping = new InsertTextMapping(itemsPathValue, idFieldValue,
                                                                insertFieldValue, lastValue);
                                                    }
                                                    // A backendClass entry switches on backend
                                                    // validation. Without one, backend stays null, and
                                                    // the presence checks further down decide whether
                                                    // that is acceptable.
                                                    String backendClass = (String) fields.get("backendClass");
                                                    BackendDescriptor backend;
                                                    if (backendClass != null) {
                                                        String backendScheme = (String) fields.get("backendScheme");
                                                        // An absent backendScheme defaults to "workphone".
                                                        // Any value outside the three listed schemes fails.
                                                        if (backendScheme == null) {
                                                            backendScheme = "workphone";
                                                        }
                                                        if (!xa.i_2.Y(new String[]{"workphone", "slh", "sspd"})
                                                                .contains(backendScheme)) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // backendClass must match the same dotted identifier
                                                        // pattern as className, so a single bare name is
                                                        // rejected.
                                                        if (!Utils.matchesRegex("[A-Za-z_$][A-Za-z0-9_$]*(?:\\.[A-Za-z_$][A-Za-z0-9_$]*)+",
                                                                backendClass)) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // A backend needs between 1 and 32 actions, and
                                                        // their names may not repeat.
                                                        if (backendActions.isEmpty() || backendActions.size() > 32) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        ArrayList backendActionNames = new ArrayList<>(xa.m_2.X(backendActions, 10));
                                                        for (Object item : backendActions) {
                                                            backendActionNames.add((String) ((wa.d_2) item).a);
                                                        }
                                                        if (CollectionChecks.countUnique(backendActionNames) != backendActions.size()) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // Each backend action name must be a letter followed
                                                        // by up to 63 letters, digits or underscores, so 64
                                                        // characters at most. Its path, field b, must be 1
                                                        // to 512 characters of slash-separated segments of
                                                        // letters, digits, underscores and hyphens.
                                                        // "v2/items" passes, while "/items", "items/" and
                                                        // "a//b" fail. The Pattern is compiled again on
                                                        // every iteration.
                                                        for (Object item : backendActions) {
                                                            wa.d_2 backendAction = (wa.d_2) item;
                                                            CharSequence backendActionName = (CharSequence) backendAction.a;
                                                            Pattern pattern = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,63}");
                                                            if (pattern.matcher(backendActionName).matches()) {
                                                                int lookupCode = LookupErrorCodes.code;
                                                                String path = (String) backendAction.b;
                                                                int length = path.length();
                                                                if (1 <= length && length < 513
                                                                        && Utils.matchesRegex("[A-Za-z0-9_-]+(?:/[A-Za-z0-9_-]+)*",
                                                                        path)) {
                                                                    continue;
                                                                }
                                                            }
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        ResultSchema resultSchema;
                                                        // When a result mapping is given, its key set is
                                                        // compared with kb.i_2.a against the nine listed
                                                        // names. Its action and scopeAction values must both
                                                        // name declared backend actions.
                                                        if (resultMapping != null) {
                                                            ArrayList mappedNames = new ArrayList<>(xa.m_2.X(backendActions, 10));
                                                            for (Object item : backendActions) {
                                                                mappedNames.add((String) ((wa.d_2) item).a);
                                                            }
                                                            Set backendActionNameSet = xa.k_2.G0(mappedNames);
                                                            if (!kb.i_2.a(resultMapping.keySet(),
                                                                    xa.i_2.Y(new String[]{"action", "itemsPath",
                                                                    "idField", "insertField", "verifyFields",
                                                                    "imageFields", "totalField", "scopeAction",
                                                                    "scopeFields"}))) {
                                                                Logger2.error("Failed requirement.");
                                                                return null;
                                                            }
                                                            String schemaAction = CommonUtils.requiredString("action", resultMapping);
                                                            String scopeAction = CommonUtils.requiredString("scopeAction", resultMapping);
                                                            if (!backendActionNameSet.contains(schemaAction)
                                                                    || !backendActionNameSet.contains(scopeAction)) {
                                                                Logger2.error("Failed requirement.");
                                                                return null;
                                                            }
                                                            // The remaining values are read through
                                                            // CommonUtils.requiredString and requiredList.
                                                            // verifyFields, imageFields and scopeFields are
                                                            // lists, and the others are strings, passed to
                                                            // ResultSchema in this order.
                                                            String itemsPath = CommonUtils.requiredString("itemsPath", resultMapping);
                                                            String idField = CommonUtils.requiredString("idField", resultMapping);
                                                            String insertField = CommonUtils.requiredString("insertField", resultMapping);
                                                            List verifyFields = CommonUtils.requiredList("verifyFields", resultMapping);
                                                            List imageFields = CommonUtils.requiredList("imageFields", resultMapping);
                                                            String totalField = CommonUtils.requiredString("totalField", resultMapping);
                                                            List scopeFields = CommonUtils.requiredList("scopeFields", resultMapping);
                                                            resultSchema = new ResultSchema(schemaAction, itemsPath, idField,
                                                                    insertField, verifyFields, imageFields, totalField,
                                                                    scopeAction, scopeFields);
                                                        } else {
                                                            resultSchema = null;
                                                        }
                                                        // At most 32 image routes are allowed. For each
                                                        // route map: its key set is compared with the pair
                                                        // "action" and "paths"; its action must be found
                                                        // among the backend action names by xa.k_2.f0; and
                                                        // its paths text goes through pb.h_2.x0 with a comma
                                                        // delimiter, then PathParser.parse in its true mode.
                                                        if (imageRoutes.size() > 32) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        ArrayList routes = new ArrayList<>(xa.m_2.X(imageRoutes, 10));
                                                        for (Object item : imageRoutes) {
                                                            Map route = (Map) item;
                                                            if (kb.i_2.a(route.keySet(),
                                                                    xa.i_2.Y(new String[]{"action", "paths"}))) {
                                                                ArrayList routeActionNames = new ArrayList<>(xa.m_2.X(backendActions, 10));
                                                                for (Object backendItem : backendActions) {
                                                                    routeActionNames.add((String) ((wa.d_2) backendItem).a);
                                                                }
                                                                if (xa.k_2.f0(routeActionNames, route.get("action"))) {
                                                                    Iterable pathParts = (Iterable) pb.h_2.x0(
                                                                            (CharSequence) x_2.J(route, "paths"),
                                                                            new char[]{','}, 6);
                                                                    ArrayList routePaths = new ArrayList<>(xa.m_2.X(pathParts, 10));
                                                                    for (String part : (Iterable<String>) pathParts) {
                                                                        routePaths.add(PathParser.parse(part, true));
                                                                    }
                                                                    // A route needs 1 to 16 parsed paths with no
                                                                    // duplicates. A route that fails any step of this
                                                                    // loop reaches a Failed requirement tag.
                                                                    int pathCount = routePaths.size();
                                                                    if (1 <= pathCount && pathCount < 17
                                                                            && CollectionChecks.countUnique(routePaths) == routePaths.size()) {
                                                                        Object routeAction = x_2.J(route, "action");
                                                                        routes.add(new wa.d_2(routeAction, routePaths));
                                                                        continue;
                                                                    }
                                                                    Logger2.error("Failed requirement.");
                                                                    return null;
                                                                }
                                                            }
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // Two routes may not name the same action. The names
                                                        // are collected from field a of the route pairs
                                                        // built above.
                                                        ArrayList routeNames = new ArrayList<>(xa.m_2.X(routes, 10));
                                                        for (Object item : routes) {
                                                            routeNames.add((String) ((wa.d_2) item).a);
                                                        }
                                                        if (CollectionChecks.countUnique(routeNames) != routes.size()) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // BackendDescriptor receives the backend actions and
                                                        // the routes in the form given by x_2.S, together
                                                        // with the class, the optional resultSchema and the
                                                        // resolved scheme.
                                                        Map backendActionMap = x_2.S(backendActions);
                                                        Map routeMap = x_2.S(routes);
                                                        backend = new BackendDescriptor(backendClass, backendActionMap,
                                                                resultSchema, backendScheme, routeMap);
                                                    } else {
                                                        backend = null;
                                                    }
                                                    // A backend must exist exactly when ACCOUNT is set
                                                    // without LOCAL_INSERT. ACCOUNT with a backendClass
                                                    // passes. BROKER with a backendClass, or ACCOUNT
                                                    // without one, falls to the Failed requirement tag
                                                    // after this block.
                                                    if ((backend != null)
                                                            == (capabilities.contains("ACCOUNT") && !localInsert)) {
                                                        // Without a backend, backend-only inputs are
                                                        // rejected rather than ignored: backend actions, a
                                                        // result mapping, a backendScheme entry and image
                                                        // routes.
                                                        if (backend == null && (!backendActions.isEmpty() || resultMapping != null
                                                                || fields.get("backendScheme") != null
                                                                || !imageRoutes.isEmpty())) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // An insertAction served by a backend needs a
                                                        // resultSchema, which is later compared field by
                                                        // field with the insert layer.
                                                        if (backend != null && insertAction != null && backend.resultSchema == null) {
                                                            Logger2.error("Failed requirement.");
                                                            return null;
                                                        }
                                                        // An empty layer list means no field tree. Only a
                                                        // non-empty list is validated and turned into one.
                                                        List layerMaps;
                                                        if (!layers.isEmpty()) {
                                                            layerMaps = layers;
                                                        } else {
                                                            layerMaps = null;
                                                        }
                                                        FieldTree tree;
                                                        // Labeled blocks stand in for early returns. break
                                                        // buildTree leaves with a finished tree. Every break
                                                        // of layersInvalid lands on the null assignment
                                                        // after that block, so a rejected layer list leaves
                                                        // tree null.
                                                        buildTree: {
                                                            if (layerMaps != null) {
                                                                kb.p_2 namePattern = FieldTree.fieldNamePattern;
                                                                ArrayList treeActionNames = new ArrayList<>(xa.m_2.X(actions, 10));
                                                                for (Object item : actions) {
                                                                    treeActionNames.add((String) ((wa.d_2) item).a);
                                                                }
                                                                Set actionNameSet = xa.k_2.G0(treeActionNames);
                                                                int layerCount = layerMaps.size();
                                                                layersInvalid: {
                                                                    // A tree takes 1 to 32 layers. A count outside that
                                                                    // range uses the SNAPSHOT_LAYERS tag.
                                                                    if (1 <= layerCount && layerCount < 33) {
                                                                        Iterable layerIterable = (Iterable) layerMaps;
                                                                        ArrayList specs = new ArrayList<>(xa.m_2.X(layerIterable, 10));
                                                                        for (Map layer : (Iterable<Map>) layerIterable) {
                                                                            fieldsInvalid: {
                                                                                // A layer must contain every required key. Each of
                                                                                // its keys must also belong to the set assembled
                                                                                // from the required, parent, paging and image groups
                                                                                // plus itemType, insertField, previewPaths and
                                                                                // optionalTotal. A missing required key or an
                                                                                // unlisted key reaches the SNAPSHOT_FIELDS tag. The
                                                                                // combined set is rebuilt for every key.
                                                                                if (layer.keySet().containsAll(FieldTree.requiredKeys)) {
                                                                                    Set layerKeys = layer.keySet();
                                                                                    if (layerKeys == null || !layerKeys.isEmpty()) {
                                                                                        for (String layerKey : (Set<String>) layerKeys) {
                                                                                            Set requiredKeys = FieldTree.requiredKeys;
                                                                                            LinkedHashSet withParent = c0_2.j0(FieldTree.parentKeys, requiredKeys);
                                                                                            LinkedHashSet withPaging = c0_2.j0(FieldTree.pagingKeys, withParent);
                                                                                            LinkedHashSet withImages = c0_2.j0(FieldTree.imageKeys, withPaging);
                                                                                            if (c0_2.j0(xa.i_2.Y(new String[]{"itemType",
                                                                                                    "insertField", "previewPaths",
                                                                                                    "optionalTotal"}), withImages).contains(layerKey)) {
                                                                                                continue;
                                                                                            }
                                                                                            break fieldsInvalid;
                                                                                        }
                                                                                    }
                                                                                    // MapFields.hasGroup decides whether the optional
                                                                                    // parent, paging and image groups are present. Their
                                                                                    // fields are then read through MapFields.required.
                                                                                    boolean hasParent = MapFields.hasGroup(layer, FieldTree.parentKeys);
                                                                                    Paging paging;
                                                                                    if (MapFields.hasGroup(layer, FieldTree.pagingKeys)) {
                                                                                        // With paging, overlap must be "reject" or
                                                                                        // "replace", or the result is SNAPSHOT_OVERLAP.
                                                                                        // pageSize must parse and pass the mb.c_2 check
                                                                                        // built from 1 and 1000. An overlap of "replace"
                                                                                        // sets the replace flag on Paging.
                                                                                        if (!xa.k_2.f0(xa.i_2.Y(new String[]{"reject",
                                                                                                "replace"}), layer.get("overlap"))) {
                                                                                            Logger2.error("SNAPSHOT_OVERLAP");
                                                                                            break layersInvalid;
                                                                                        }
                                                                                        String pageSizeValue = (String) layer.get("pageSize");
                                                                                        Integer pageSize;
                                                                                        if (pageSizeValue != null) {
                                                                                            pageSize = pb.o_2.X(pageSizeValue);
                                                                                        } else {
                                                                                            pageSize = null;
                                                                                        }
                                                                                        if (pageSize == null
                                                                                                || !new mb.c_2(1, 1000, 1).b(pageSize)) {
                                                                                            Logger2.error("Failed requirement.");
                                                                                            break layersInvalid;
                                                                                        }
                                                                                        String pageField = MapFields.required("pageField", layer);
                                                                                        String totalField = MapFields.required("totalField", layer);
                                                                                        String moreField = MapFields.required("moreField", layer);
                                                                                        int pageSizeInt = pageSize;
                                                                                        boolean replaceOverlap = kb.i_2.a(layer.get("overlap"),
                                                                                                "replace");
                                                                                        // optionalTotal is stored as true only for the text
                                                                                        // "true". Whether the key is allowed at all is
                                                                                        // checked just below.
                                                                                        boolean optionalTotal = kb.i_2.a(layer.get("optionalTotal"),
                                                                                                "true");
                                                                                        paging = new Paging(pageField, totalField, moreField,
                                                                                                pageSizeInt, replaceOverlap, optionalTotal);
                                                                                    } else {
                                                                                        paging = null;
                                                                                    }
                                                                                    // optionalTotal may appear only on a paged layer,
                                                                                    // and its value must be "true" or "false". Otherwise
                                                                                    // the result is SNAPSHOT_FIELDS, even when the value
                                                                                    // alone would be valid.
                                                                                    if (layer.containsKey("optionalTotal") && (paging == null
                                                                                            || !xa.k_2.f0(xa.i_2.Y(new String[]{"true",
                                                                                            "false"}), layer.get("optionalTotal")))) {
                                                                                        Logger2.error("SNAPSHOT_FIELDS");
                                                                                        break layersInvalid;
                                                                                    }
                                                                                    ImageSet imageSet;
                                                                                    // An image group needs all four image fields, which
                                                                                    // are passed to ImageSet in the order list, id,
                                                                                    // thumbnail, origin.
                                                                                    if (MapFields.hasGroup(layer, FieldTree.imageKeys)) {
                                                                                        String imageListField = MapFields.required("imageListField", layer);
                                                                                        String imageIdField = MapFields.required("imageIdField", layer);
                                                                                        String imageThumbnailField = MapFields.required("imageThumbnailField",
                                                                                                layer);
                                                                                        String imageOriginField = MapFields.required("imageOriginField", layer);
                                                                                        imageSet = new ImageSet(imageListField, imageIdField,
                                                                                                imageThumbnailField, imageOriginField);
                                                                                    } else {
                                                                                        imageSet = null;
                                                                                    }
                                                                                    // scopeFields is required: x_2.J reads it, and
                                                                                    // pb.h_2.x0 processes it with a comma delimiter. A
                                                                                    // layer needs 1 to 16 scope fields with no repeats,
                                                                                    // each passing fieldNamePattern. Any failure breaks
                                                                                    // scopeInvalid and reaches a Failed requirement tag.
                                                                                    List scopeFields = pb.h_2.x0((CharSequence) x_2.J(layer,
                                                                                            "scopeFields"), new char[]{','}, 6);
                                                                                    int scopeCount = scopeFields.size();
                                                                                    scopeInvalid: {
                                                                                        if (1 <= scopeCount && scopeCount < 17) {
                                                                                            Iterable scopeIterable = (Iterable) scopeFields;
                                                                                            if (xa.k_2.C0(xa.k_2.F0(scopeIterable)).size()
                                                                                                    == scopeFields.size()) {
                                                                                                kb.p_2 scopePattern = FieldTree.fieldNamePattern;
                                                                                                if (!(scopeIterable instanceof Collection)
                                                                                                        || !((Collection) scopeIterable).isEmpty()) {
                                                                                                    for (CharSequence scopeField : (Iterable<CharSequence>) scopeIterable) {
                                                                                                        if (scopePattern.b(scopeField)) {
                                                                                                            continue;
                                                                                                        }
                                                                                                        break scopeInvalid;
                                                                                                    }
                                                                                                }
                                                                                                // itemType defaults to "array". Only "array" and
                                                                                                // "object" are accepted, and an object layer cannot
                                                                                                // also be paged.
                                                                                                String itemType = (String) layer.get("itemType");
                                                                                                if (itemType == null) {
                                                                                                    itemType = "array";
                                                                                                }
                                                                                                if (xa.i_2.Y(new String[]{"array", "object"})
                                                                                                        .contains(itemType)) {
                                                                                                    if (itemType.equals("object") && paging != null) {
                                                                                                        Logger2.error("Failed requirement.");
                                                                                                        break layersInvalid;
                                                                                                    }
                                                                                                    // previewPaths is optional and parsed like route
                                                                                                    // paths, through PathParser.parse in true mode. A
                                                                                                    // missing value becomes t_2.a. At most 16 previews
                                                                                                    // are allowed, with no repeats.
                                                                                                    String previewValue = (String) layer.get("previewPaths");
                                                                                                    List previewPaths;
                                                                                                    if (previewValue != null) {
                                                                                                        Iterable previewParts = (Iterable) pb.h_2.x0(previewValue,
                                                                                                                new char[]{','}, 6);
                                                                                                        ArrayList parsedPreviews = new ArrayList<>(
                                                                                                                xa.m_2.X(previewParts, 10));
                                                                                                        previewPaths = parsedPreviews;
                                                                                                        for (String part : (Iterable<String>) previewParts) {
                                                                                                            parsedPreviews.add(PathParser.parse(part, true));
                                                                                                        }
                                                                                                    } else {
                                                                                                        previewPaths = null;
                                                                                                    }
                                                                                                    if (previewPaths == null) {
                                                                                                        previewPaths = t_2.a;
                                                                                                    }
                                                                                                    if (previewPaths.size() <= 16
                                                                                                            && xa.k_2.C0(xa.k_2.F0((Iterable) previewPaths))
                                                                                                            .size() == previewPaths.size()) {
                                                                                                        // pageAction is read only for paged layers. parent,
                                                                                                        // parentIdParam and parentMatchPath are read only
                                                                                                        // when the parent group is present, so they stay
                                                                                                        // null otherwise. parentMatchPath and itemsPath are
                                                                                                        // parsed in false mode, unlike previews and routes.
                                                                                                        String layerId = MapFields.required("id", layer);
                                                                                                        String layerAction = MapFields.required("action", layer);
                                                                                                        String pageAction = paging != null
                                                                                                                ? MapFields.required("pageAction", layer) : null;
                                                                                                        String parent = hasParent
                                                                                                                ? MapFields.required("parent", layer) : null;
                                                                                                        String parentIdParam = hasParent
                                                                                                                ? MapFields.required("parentIdParam", layer) : null;
                                                                                                        JsonFieldPath parentMatchPath = hasParent
                                                                                                                ? PathParser.parse((String) x_2.J(layer,
                                                                                                                "parentMatchPath"), false) : null;
                                                                                                        JsonFieldPath itemsPath = PathParser.parse((String) x_2.J(layer,
                                                                                                                "itemsPath"), false);
                                                                                                        boolean objectItems = itemType.equals("object");
                                                                                                        String idField = MapFields.required("idField", layer);
                                                                                                        // insertField stays null when absent. When a raw
                                                                                                        // value exists, it is read again through
                                                                                                        // MapFields.required.
                                                                                                        String insertField = (String) layer.get("insertField")
                                                                                                                != null ? MapFields.required("insertField", layer)
                                                                                                                : null;
                                                                                                        specs.add(new LayerSpec(layerId, layerAction, pageAction,
                                                                                                                parent, parentIdParam, parentMatchPath, itemsPath,
                                                                                                                objectItems, idField, insertField, scopeFields,
                                                                                                                imageSet, previewPaths, paging));
                                                                                                        continue;
                                                                                                    }
                                                                                                    Logger2.error("Failed requirement.");
                                                                                                    break layersInvalid;
                                                                                                }
                                                                                                Logger2.error("Failed requirement.");
                                                                                                break layersInvalid;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    Logger2.error("Failed requirement.");
                                                                                    break layersInvalid;
                                                                                }
                                                                            }
                                                                            Logger2.error("SNAPSHOT_FIELDS");
                                                                            break layersInvalid;
                                                                        }
                                                                        // Layer ids must not repeat. A repeat uses the
                                                                        // Failed requirement tag that follows the id check.
                                                                        ArrayList layerIds = new ArrayList<>(xa.m_2.X(specs, 10));
                                                                        for (Object item : specs) {
                                                                            layerIds.add(((LayerSpec) item).id);
                                                                        }
                                                                        if (CollectionChecks.countUnique(layerIds) == specs.size()) {
                                                                            // The scope fields of each layer are gathered with
                                                                            // xa.k_2.G0. A unique count other than one fails
                                                                            // with SNAPSHOT_SCOPE, and since specs is non-empty
                                                                            // here, a count of zero cannot occur.
                                                                            ArrayList scopeSets = new ArrayList<>(xa.m_2.X(specs, 10));
                                                                            for (Object item : specs) {
                                                                                scopeSets.add(xa.k_2.G0((Iterable) ((LayerSpec) item).scopeFields));
                                                                            }
                                                                            // All layers must share the same scope fields.
                                                                            if (CollectionChecks.countUnique(scopeSets) == 1) {
                                                                                // Each layer contributes its action and its
                                                                                // pageAction through xa.i_2.P and r_2.Y. The
                                                                                // collected names must not repeat, and the
                                                                                // collection built from them must equal the declared
                                                                                // action-name collection. So each declared action is
                                                                                // used by exactly one layer slot; otherwise the
                                                                                // result is SNAPSHOT_ACTIONS.
                                                                                ArrayList layerActions = new ArrayList<>();
                                                                                for (Object item : specs) {
                                                                                    LayerSpec spec = (LayerSpec) item;
                                                                                    String[] pair = new String[2];
                                                                                    pair[0] = spec.action;
                                                                                    pair[1] = spec.pageAction;
                                                                                    r_2.Y(xa.i_2.P(pair), layerActions);
                                                                                }
                                                                                if (CollectionChecks.countUnique(layerActions) == layerActions.size()
                                                                                        && xa.k_2.G0(layerActions).equals(actionNameSet)) {
                                                                                    // Exactly one layer may lack a parent. Zero roots,
                                                                                    // or two roots, fail with SNAPSHOT_ROOT.
                                                                                    int rootCount;
                                                                                    if (specs.isEmpty()) {
                                                                                        rootCount = 0;
                                                                                    } else {
                                                                                        rootCount = 0;
                                                                                        for (Object item : specs) {
                                                                                            if (((LayerSpec) item).parent == null && ++rootCount < 0) {
                                                                                                xa.l_2.V();
                                                                                                throw null;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    if (rootCount == 1) {
                                                                                        ArrayList idList = new ArrayList<>(xa.m_2.X(specs, 10));
                                                                                        for (Object item : specs) {
                                                                                            idList.add(((LayerSpec) item).id);
                                                                                        }
                                                                                        Set idSet = xa.k_2.G0(idList);
                                                                                        // Every parent chain must reach the root without cycles.
                                                                                        for (Object item : specs) {
                                                                                            LayerSpec spec = (LayerSpec) item;
                                                                                            String[] start = new String[1];
                                                                                            start[0] = spec.id;
                                                                                            // visited starts with the layer's own id, and each
                                                                                            // step must name a known id that has not been
                                                                                            // visited yet. Example: A is the root, B's parent is
                                                                                            // C, and C's parent is B. Walking from B adds C,
                                                                                            // then C's parent B is already in visited, so the
                                                                                            // result is SNAPSHOT_PARENT. A parent id that names
                                                                                            // no layer fails the same way.
                                                                                            Set visited = c0_2.i0(start);
                                                                                            String parentId = spec.parent;
                                                                                            while (parentId != null) {
                                                                                                if (idSet.contains(parentId) && visited.add(parentId)) {
                                                                                                    Object parentSpec = null;
                                                                                                    boolean parentFound = false;
                                                                                                    // The layer whose id equals parentId is looked up so
                                                                                                    // the walk can continue from its own parent.
                                                                                                    for (Object candidate : specs) {
                                                                                                        if (((LayerSpec) candidate).id.equals(parentId)) {
                                                                                                            if (!parentFound) {
                                                                                                                parentSpec = candidate;
                                                                                                                parentFound = true;
                                                                                                                continue;
                                                                                                            }
                                                                                                            Logger2.error("Collection contains more than one matching element.");
                                                                                                            break layersInvalid;
                                                                                                        }
                                                                                                    }
                                                                                                    if (!parentFound) {
                                                                                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                                                                                    }
                                                                                                    parentId = ((LayerSpec) parentSpec).parent;
                                                                                                    continue;
                                                                                                }
                                                                                                Logger2.error("SNAPSHOT_PARENT");
                                                                                                break layersInvalid;
                                                                                            }
                                                                                        }
                                                                                        // Reached only when every layer passed. FieldTree
                                                                                        // receives the validated specs in the order of the
                                                                                        // layers list.
                                                                                        tree = new FieldTree(specs);
                                                                                        break buildTree;
                                                                                    }
                                                                                    Logger2.error("SNAPSHOT_ROOT");
                                                                                } else {
                                                                                    Logger2.error("SNAPSHOT_ACTIONS");
                                                                                }
                                                                            } else {
                                                                                Logger2.error("SNAPSHOT_SCOPE");
                                                                            }
                                                                        } else {
                                                                            Logger2.error("Failed requirement.");
                                                                        }
                                                                    } else {
                                                                        Logger2.error("SNAPSHOT_LAYERS");
                                                                    }
                                                                }
                                                                tree = null;
                                                            } else {
                                                                tree = null;
                                                            }
                                                        }
                                                        // A backend requires a tree. A missing tree fails
                                                        // with SNAPSHOT_REQUIRED, including a tree set to
                                                        // null by a rejected layer list.
                                                        if (backend != null && tree == null) {
                                                            Logger2.error("SNAPSHOT_REQUIRED");
                                                            return null;
                                                        }
                                                        // Tree-level rules follow. First, action paths
                                                        // (field b) must not repeat across actions;
                                                        // otherwise the result is SNAPSHOT_ACTIONS.
                                                        if (tree != null) {
                                                            ArrayList treeLayers = tree.layers;
                                                            ArrayList actionPaths = new ArrayList<>(xa.m_2.X(actions, 10));
                                                            for (Object item : actions) {
                                                                actionPaths.add((String) ((wa.d_2) item).b);
                                                            }
                                                            if (CollectionChecks.countUnique(actionPaths) != actions.size()) {
                                                                Logger2.error("SNAPSHOT_ACTIONS");
                                                                return null;
                                                            }
                                                            // With a backend, the first layer that has an image
                                                            // set or preview paths requires the backend to
                                                            // declare image routes. If routes exist, the loop
                                                            // stops there; otherwise the result is
                                                            // IMAGE_SOURCES.
                                                            if (backend != null && !treeLayers.isEmpty()) {
                                                                for (Object item : treeLayers) {
                                                                    LayerSpec spec = (LayerSpec) item;
                                                                    if (spec.imageSet == null
                                                                            && ((Collection) spec.previewPaths).isEmpty()) {
                                                                        continue;
                                                                    }
                                                                    if (!backend.imageRoutes.isEmpty()) {
                                                                        break;
                                                                    }
                                                                    Logger2.error("IMAGE_SOURCES");
                                                                    return null;
                                                                }
                                                            }
                                                            // At most one layer may carry an insertField, and at
                                                            // most one may carry an imageSet; two of either
                                                            // fails. The image count is taken only when the
                                                            // insert count passes.
                                                            int insertLayerCount;
                                                            if (treeLayers.isEmpty()) {
                                                                insertLayerCount = 0;
                                                            } else {
                                                                insertLayerCount = 0;
                                                                for (Object item : treeLayers) {
                                                                    if (((LayerSpec) item).insertField != null && ++insertLayerCount < 0) {
                                                                        xa.l_2.V();
                                                                        throw null;
                                                                    }
                                                                }
                                                            }
                                                            boolean countsValid;
                                                            if (insertLayerCount <= 1) {
                                                                int imageLayerCount;
                                                                if (treeLayers.isEmpty()) {
                                                                    imageLayerCount = 0;
                                                                } else {
                                                                    imageLayerCount = 0;
                                                                    for (Object item : treeLayers) {
                                                                        if (((LayerSpec) item).imageSet != null
                                                                                && ++imageLayerCount < 0) {
                                                                            xa.l_2.V();
                                                                            throw null;
                                                                        }
                                                                    }
                                                                }
                                                                countsValid = imageLayerCount <= 1;
                                                            } else {
                                                                countsValid = false;
                                                            }
                                                            if (!countsValid) {
                                                                Logger2.error("Failed requirement.");
                                                                return null;
                                                            }
                                                            // Any image set or preview path anywhere in the tree
                                                            // requires NETWORK_IMAGES.
                                                            boolean noImages = true;
                                                            for (Object item : treeLayers) {
                                                                LayerSpec spec = (LayerSpec) item;
                                                                if (spec.imageSet != null || !((Collection) spec.previewPaths).isEmpty()) {
                                                                    noImages = false;
                                                                    break;
                                                                }
                                                            }
                                                            if (!noImages && !capabilities.contains("NETWORK_IMAGES")) {
                                                                Logger2.error("Failed requirement.");
                                                                return null;
                                                            }
                                                            // The single layer carrying an insert field, if there is exactly one.
                                                            Object insertCandidate = null;
                                                            boolean insertFound = false;
                                                            Iterator layerIterator = treeLayers.iterator();
                                                            // Same single-match loop as the icon lookup. The
                                                            // counts above already limit insert layers to one,
                                                            // so this yields that layer or null.
                                                            while (true) {
                                                                if (layerIterator.hasNext()) {
                                                                    Object candidate = layerIterator.next();
                                                                    if (((LayerSpec) candidate).insertField == null) {
                                                                        continue;
                                                                    }
                                                                    if (!insertFound) {
                                                                        insertCandidate = candidate;
                                                                        insertFound = true;
                                                                        continue;
                                                                    }
                                                                } else if (insertFound) {
                                                                    break;
                                                                }
                                                                insertCandidate = null;
                                                                break;
                                                            }
                                                            LayerSpec insertLayer = (LayerSpec) insertCandidate;
                                                            // An insert layer and an InsertTextMapping must both
                                                            // exist or both be absent, or the result is
                                                            // SNAPSHOT_INSERT.
                                                            if ((insertLayer != null) != (insertMapping != null)) {
                                                                Logger2.error("SNAPSHOT_INSERT");
                                                                return null;
                                                            }
                                                            if (insertLayer != null) {
                                                                JsonFieldPath insertItemsPath = insertLayer.itemsPath;
                                                                if (insertMapping == null) {
                                                                    Logger2.error("Required value was null.");
                                                                    return null;
                                                                }
                                                                // The insert layer must agree with the mapping: the
                                                                // same itemsPath after parsing in false mode, the
                                                                // same idField, an insertField passing kb.i_2.a
                                                                // against the mapping's, and array items rather than
                                                                // object items.
                                                                if (!(insertItemsPath.equals(PathParser.parse(insertMapping.itemsPath, false))
                                                                        && insertLayer.idField.equals(insertMapping.idField)
                                                                        && kb.i_2.a(insertLayer.insertField, insertMapping.insertField)
                                                                        && !insertLayer.objectItems)) {
                                                                    Logger2.error("Failed requirement.");
                                                                    return null;
                                                                }
                                                            }
                                                            // SHARE_IMAGES needs an insert layer that has an
                                                            // image set.
                                                            if (capabilities.contains("SHARE_IMAGES")
                                                                    && (insertLayer == null || insertLayer.imageSet == null)) {
                                                                Logger2.error("Failed requirement.");
                                                                return null;
                                                            }
                                                            // With a backend, the insert layer must also agree
                                                            // with resultSchema on itemsPath, idField and
                                                            // insertField; otherwise the result is
                                                            // SNAPSHOT_SOURCE_MAPPING.
                                                            if (backend != null && insertLayer != null) {
                                                                ResultSchema schema = backend.resultSchema;
                                                                if (schema == null) {
                                                                    Logger2.error("Required value was null.");
                                                                    return null;
                                                                }
                                                                if (!insertLayer.itemsPath.equals(PathParser.parse(schema.itemsPath, false))
                                                                        || !insertLayer.idField.equals(schema.idField)
                                                                        || !kb.i_2.a(insertLayer.insertField, schema.insertField)) {
                                                                    Logger2.error("SNAPSHOT_SOURCE_MAPPING");
                                                                    return null;
                                                                }
                                                            }
                                                        }
                                                        // order was checked for null much earlier, so the
                                                        // unboxing here cannot meet null.
                                                        int defaultOrder = order;
                                                        Map actionMap = x_2.S(actions);
                                                        boolean receivesQueryText = kb.i_2.a(queryPolicy, "true");
                                                        // The descriptor carries the validated values.
                                                        // insertMapping, backend and tree may each be null
                                                        // on the paths that allow it.
                                                        return new ExtensionDescriptor(id, className, title, icon, defaultOrder,
                                                                capabilities, actionMap, insertAction, receivesQueryText,
                                                                insertMapping, backend, tree);
                                                    }
                                                    Logger2.error("Failed requirement.");
                                                    return null;
                                                }
                                                Logger2.error("Failed requirement.");
                                                return null;
                                            }
                                        }
                                        Logger2.error("ACTIONS");
                                        return null;
                                    }
                                    Logger2.error("QUERY_POLICY");
                                    return null;
                                }
                                Logger2.error("CAPABILITY");
                                return null;
                            }
                            Logger2.error("ORDER");
                            return null;
                        }
                        Logger2.error("ICON");
                        return null;
                    }
                    Logger2.error("TITLE");
                    return null;
                }
                Logger2.error("CLASS_NAME");
                return null;
            }
            Logger2.error("API_VERSION");
            return null;
        }
        Logger2.error("ID");
        return null;
    }

    /**
     * Looks up a tagged table in the directory at the start of the mapped buffer and returns a
     * d2.b_2 pointing at a root inside one of its entries, or null after the info message. The
     * method works on a duplicate, so the caller's buffer keeps its position and byte order.
     */
    public static d2.b_2 readTable(MappedByteBuffer buffer) {
        ByteBuffer data = buffer.duplicate();
        data.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) data).position(data.position() + 4);
        int tableCount = data.getShort() & 0xffff;
        if (tableCount <= 100) {
            ((Buffer) data).position(data.position() + 6);
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            while (true) {
                if (tableIndex >= tableCount) {
                    // -1 marks that none of the tableCount records matched.
                    metaOffset = -1L;
                    break;
                }
                int tag = data.getInt();
                ((Buffer) data).position(data.position() + 4);
                metaOffset = data.getInt() & 0xffffffffL;
                ((Buffer) data).position(data.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // The offset counts from the buffer start, so the position moves by its distance
                // from the current position. It then skips 12 more bytes to reach an unsigned
                // entry count. Each entry is 12 bytes: a tag, an offset from the table start, and
                // an ignored word.
                int skip = (int) (metaOffset - data.position());
                ((Buffer) data).position(data.position() + skip);
                ((Buffer) data).position(data.position() + 12);
                long entryCount = data.getInt() & 0xffffffffL;
                while (entryIndex < entryCount) {
                    int tag = data.getInt();
                    long offset = data.getInt() & 0xffffffffL;
                    data.getInt();
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++;
                        continue;
                    }
                    ((Buffer) data).position((int) (offset + metaOffset));
                    d2.b_2 metadata = new d2.b_2();
                    // From here the duplicate is read little-endian, and it keeps that order once
                    // stored in the result. The first int is an offset from the current position
                    // to the root, stored in a. b is the root minus the int stored at the root,
                    // and c is the 16-bit value found at b.
                    data.order(ByteOrder.LITTLE_ENDIAN);
                    int rootOffset = data.getInt(data.position());
                    int root = data.position() + rootOffset;
                    metadata.d = data;
                    metadata.a = root;
                    int vtable = metadata.b = root - data.getInt(root);
                    metadata.c = ((ByteBuffer) metadata.d).getShort(vtable);
                    return metadata;
                }
            }
            // Reached when no record matched or no entry carried either accepted tag.
            Logger2.info("Cannot read metadata.");
            return null;
        }
        // A directory with more than 100 tables is refused without scanning it.
        Logger2.info("Cannot read metadata.");
        return null;
    }

    /**
     * Registers five Flutter message channels on the messenger, each named after a
     * DeviceOrientationManager call. Each gets a q0_2 built from api and an index from 0 to 4 in
     * channel order. With a null api, every channel is given null through F instead, and a
     * unnamed.g_2 codec is used because api.a cannot be read.
     */
    public static void setUpDeviceOrientationManager(io.flutter.plugin.common.BinaryMessenger messenger, ia.d_2 api) {
        io.flutter.plugin.common.MessageCodec codec = api != null ? api.a.a() : new unnamed.g_2(1);
        z_2 constructorChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.pigeon_defaultConstructor", codec,
                null, 6);
        if (api != null) {
            constructorChannel.F(new q0_2(api, 0));
        } else {
            constructorChannel.F(null);
        }
        z_2 startChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.startListeningForDeviceOrientationChange",
                codec, null, 6);
        if (api != null) {
            startChannel.F(new q0_2(api, 1));
        } else {
            startChannel.F(null);
        }
        z_2 stopChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.stopListeningForDeviceOrientationChange",
                codec, null, 6);
        if (api != null) {
            stopChannel.F(new q0_2(api, 2));
        } else {
            stopChannel.F(null);
        }
        z_2 rotationChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getDefaultDisplayRotation", codec,
                null, 6);
        if (api != null) {
            rotationChannel.F(new q0_2(api, 3));
        } else {
            rotationChannel.F(null);
        }
        z_2 orientationChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getUiOrientation", codec, null, 6);
        if (api != null) {
            orientationChannel.F(new q0_2(api, 4));
            return;
        }
        orientationChannel.F(null);
    }

    /**
     * Same pattern for three VideoCapture channels: f1_2 handlers with indexes 0 to 2, or null
     * handlers when api is null.
     */
    public static void setUpVideoCapture(io.flutter.plugin.common.BinaryMessenger messenger, g1_2 api) {
        io.flutter.plugin.common.MessageCodec codec = api != null ? api.a.a() : new unnamed.g_2(1);
        z_2 withOutputChannel = new z_2(messenger, "dev.flutter.pigeon.camera_android_camerax.VideoCapture.withOutput",
                codec, null, 6);
        if (api != null) {
            withOutputChannel.F(new f1_2(api, 0));
        } else {
            withOutputChannel.F(null);
        }
        z_2 getOutputChannel = new z_2(messenger, "dev.flutter.pigeon.camera_android_camerax.VideoCapture.getOutput",
                codec, null, 6);
        if (api != null) {
            getOutputChannel.F(new f1_2(api, 1));
        } else {
            getOutputChannel.F(null);
        }
        z_2 rotationChannel = new z_2(messenger,
                "dev.flutter.pigeon.camera_android_camerax.VideoCapture.setTargetRotation", codec, null, 6);
        if (api != null) {
            rotationChannel.F(new f1_2(api, 2));
            return;
        }
        rotationChannel.F(null);
    }

    /**
     * A result of type wa.e_2 becomes a thrown exception built from its field a, through rethrow,
     * so checked throwables also pass. Any other result, including null, returns normally.
     */
    public static final void throwIfError(Object result) {
        if (result instanceof wa.e_2) {
            throw rethrow(((wa.e_2) result).a);
        }
    }

    /**
     * Reads the raw resource chosen by shareKind and passes its bytes with 131072 to
     * app.octopus.util.AppUtils.compress. It returns a copy of object with a coverHTML image tag
     * holding the result as a base64 JPEG data URI. The copy is made by reparsing
     * object.toString(), so the argument itself is left unchanged. A null compression result ends
     * with the cover-unavailable tag.
     */
    public static JSONObject addWechatCover(Context context, JSONObject object, ShareKind shareKind)
            throws IOException, JSONException {
        InputStream stream = context.getResources().openRawResource(shareKind.rawResId);
        byte[] bytes;
        try {
            bytes = CommonUtils.readBytes(stream);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                DataUtils.closeWithSuppressed(stream, e);
            }
        }
        stream.close();
        byte[] cover = app.octopus.util.AppUtils.compress(131072, bytes);
        if (cover != null) {
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded text on one line inside the src
            // attribute.
            String html = Utils.concatThree("<img src=\"data:image/jpeg;base64,", Base64.encodeToString(cover, 2), "\">");
            return new JSONObject(object.toString()).put("coverHTML", html);
        }
        Logger2.error("WECHAT_COVER_UNAVAILABLE");
        return null;
    }

    /**
     * Wraps completion as bb.b_2 when its context is ab.i_2.a, and as bb.c_2 otherwise. It then
     * calls kb.s_2.b(2, block) and returns whatever block.g gives for the receiver and that
     * wrapper.
     */
    public static Object runSuspend(jb.p_2 block, Object receiver, ab.d_2 completion) {
        ab.h_2 context = completion.getContext();
        cb.a_2 continuation = context == ab.i_2.a ? new bb.b_2(completion) : new bb.c_2(completion, context);
        kb.s_2.b(2, block);
        return block.g(receiver, continuation);
    }

    /**
     * Sets one capture parameter, but only when key is a CaptureRequest.Key. Any other key,
     * including null, is ignored without logging. An IllegalArgumentException from the builder is
     * logged with the key name and value, then swallowed.
     */
    public static final void setCaptureKey(CaptureRequest.Builder builder, Object key, Object value) {
        if (key != null && key instanceof CaptureRequest.Key) {
            try {
                builder.set((CaptureRequest.Key) key, value);
                return;
            } catch (IllegalArgumentException e) {
                Log.w("CXCP",
                        "Failed to set [" + ((CaptureRequest.Key) key).getName() + ": " + value
                        + "] on CaptureRequest.Builder", e);
                return;
            }
        }
    }

    /**
     * Applies every entry of map through setCaptureKey, so a rejected entry is logged and the
     * remaining entries are still applied. The order follows the map's own entry iteration.
     */
    public static final void setCaptureKeys(CaptureRequest.Builder builder, Map map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            setCaptureKey(builder, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the display listeners registered on the DisplayManager's internal global object,
     * read through reflection on its private fields. From API 28 on, an empty list is returned
     * without any reflection.
     */
    public static ArrayList getDisplayListeners(DisplayManager displayManager) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new ArrayList<>();
        }
        try {
            Field globalField = DisplayManager.class.getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(displayManager);
            // mDisplayListeners holds delegate objects, and the listener inside each is read from
            // their public mListener field. That field is looked up once, from the first delegate,
            // and reused for the rest; an empty list of delegates returns an empty result.
            Field listenersField = global.getClass().getDeclaredField("mDisplayListeners");
            listenersField.setAccessible(true);
            ArrayList delegates = (ArrayList) listenersField.get(global);
            ArrayList listeners = new ArrayList<>();
            Field listenerField = null;
            for (Object delegate : delegates) {
                if (listenerField == null) {
                    listenerField = delegate.getClass().getField("mListener");
                    listenerField.setAccessible(true);
                }
                listeners.add((DisplayManager.DisplayListener) listenerField.get(delegate));
            }
            return listeners;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("DisplayListenerProxy", "Could not extract WebView's display listeners. " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Works on static state of oc.e_2: l is read as the head, f links each node to the next, g is
     * compared with System.nanoTime(), and i is awaited. With nothing after the head, it waits j
     * milliseconds. It then returns the head object itself only when the list is still empty and
     * at least k nanoseconds have passed; otherwise it returns null.
     */
    public static oc.e_2 awaitPending() throws InterruptedException {
        oc.e_2 head = oc.e_2.l;
        oc.e_2 node = head.f;
        if (node == null) {
            long startNanos = System.nanoTime();
            oc.e_2.i.await(oc.e_2.j, TimeUnit.MILLISECONDS);
            oc.e_2 headAfterWait = oc.e_2.l;
            if (headAfterWait.f == null && System.nanoTime() - startNanos >= oc.e_2.k) {
                return oc.e_2.l;
            }
            return null;
        }
        // When node.g is still ahead, the call waits for the difference and returns null without
        // unlinking the node. For example, with node.g 5,000,000 nanoseconds after now, it waits
        // up to that long.
        long nowNanos = System.nanoTime();
        long waitNanos = node.g - nowNanos;
        if (waitNanos > 0L) {
            oc.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        oc.e_2 currentHead = oc.e_2.l;
        // Unlinking reads l again and points its f past node. node.f is cleared, so the returned
        // node keeps no link into the list.
        currentHead.f = node.f;
        node.f = null;
        return node;
    }

    /**
     * Builds an l2.k_2 for one segment. The URI resolves segment.c against baseUrl, and the
     * position and length come from segment.a and segment.b. The key is representation.b(), or,
     * when that is null, the resolution of segment.c against field a of the first entry in
     * representation.b.
     */
    public static l2.k_2 buildDataSpec(r2.m_2 representation, String baseUrl, r2.j_2 segment, int flags) {
        Map headers = Collections.EMPTY_MAP;
        Uri uri = j2.a_2.s(baseUrl, segment.c);
        long position = segment.a;
        long length = segment.b;
        String cacheKey = representation.b();
        String key = cacheKey == null
                ? j2.a_2.s(((r2.b_2) representation.b.get(0)).a, segment.c).toString() : cacheKey;
        // The resolved URI must be non-null before the spec is built;
        // DataUtils.checkNotNullMessage is given the message to use.
        DataUtils.checkNotNullMessage(uri, "The uri must be set.");
        return new l2.k_2(uri, 1, null, r5.f1_2.g, position, length, key, flags);
    }

    /**
     * Each byte becomes two lowercase hex digits. Masking with 0xff keeps a negative byte such as
     * -1 from widening to "ffffffff", and a single digit gets a leading zero, so {0x0A, (byte)
     * 0xFF} gives "0aff". Null or empty input gives the empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xff);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        }
        return "";
    }

    public static final void throwInvalidLookup() throws AccountException {
        throw new AccountException("LOOKUP_REQUEST_INVALID");
    }

    /**
     * Copies migration-relevant SharedPreferences entries to _BACKUP keys. It skips the work when
     * the status, read from config.b or from config.c when config.b has none, is "complete" or
     * "deleted". A "started" status shows an earlier run stopped partway, so its copies are
     * removed before copying again.
     */
    public static void createBackup(SharedPreferences dataSource, SharedPreferences keyStorage, p5.a_2 config,
            v7.f options, String prefix) {
        SharedPreferences configSource = (SharedPreferences) config.b;
        String status = configSource.getString("FlutterSecureStorageBackupStatus", null);
        if (status == null) {
            status = ((SharedPreferences) config.c).getString("FlutterSecureStorageBackupStatus", null);
        }
        if (!"complete".equals(status) && !"deleted".equals(status)) {
            if ("started".equals(status)) {
                Log.w("MigrationBackup", "Found incomplete backup (status: started), deleting and restarting");
                deleteBackupEntries(dataSource, keyStorage, prefix);
            }
            Log.i("MigrationBackup", "Starting backup creation (rename operation)...");
            // Status is written to config.b only when options.f is true: "started" before copying,
            // and "complete" only after both commits succeed.
            if (options.f) {
                configSource.edit().putString("FlutterSecureStorageBackupStatus", "started").commit();
            }
            SharedPreferences.Editor editor = dataSource.edit();
            int keyCount = 0;
            int dataCount = 0;
            for (Map.Entry entry : dataSource.getAll().entrySet()) {
                String key = (String) entry.getKey();
                // Only String values whose key contains prefix and is not already a backup are
                // copied. For example, prefix "p_" turns "p_token" into "p_token_BACKUP". The
                // originals stay in place.
                if (entry.getValue() instanceof String && key.contains(prefix) && !key.endsWith("_BACKUP")) {
                    editor.putString(key.concat("_BACKUP"), (String) entry.getValue());
                    dataCount++;
                }
            }
            // Key storage is copied only after the data copies commit. There every String entry is
            // copied whatever its key, not just the prefixed ones.
            if (editor.commit()) {
                SharedPreferences.Editor keyEditor = keyStorage.edit();
                for (Map.Entry entry : keyStorage.getAll().entrySet()) {
                    String key = (String) entry.getKey();
                    if (entry.getValue() instanceof String && !key.endsWith("_BACKUP")) {
                        keyEditor.putString(key.concat("_BACKUP"), (String) entry.getValue());
                        keyCount++;
                    }
                }
                if (keyEditor.commit()) {
                    if (options.f) {
                        configSource.edit().putString("FlutterSecureStorageBackupStatus", "complete").commit();
                    }
                    // The ESP count in the message is the literal 0. The data and key counts are
                    // those of the String entries copied above.
                    Log.i("MigrationBackup",
                            StringFormat.buildMessage("Backup complete: ", dataCount, " data items, ", keyCount,
                            " wrapped keys, 0 ESP items - originals preserved until migration succeeds"));
                    return;
                }
                // A failed commit leaves the status as written before copying, so with options.f
                // set a later call sees "started" and redoes the copies.
                androidx.lifecycle.s_2.t("Failed to copy wrapped keys to backup");
                return;
            }
            androidx.lifecycle.s_2.t("Failed to copy encrypted data to backup");
            return;
        }
        // Reached for "complete" and "deleted", so a finished or removed backup is never
        // overwritten here.
        Log.d("MigrationBackup", "Backup already exists (status: " + status + "), skipping");
    }

    /**
     * Equality that compares arrays by content and recurses into Object arrays, lists and maps. It
     * uses the same number rules as deepHashCode, so equal values hash alike. Mismatched kinds,
     * such as an int[] against a long[] or an Integer against a Long, fall through to equals or to
     * false.
     */
    public static boolean deepEquals(Object first, Object second) {
        if (first != second) {
            if (first != null && second != null) {
                if (first instanceof byte[] && second instanceof byte[]) {
                    return Arrays.equals((byte[]) first, (byte[]) second);
                }
                if (first instanceof int[] && second instanceof int[]) {
                    return Arrays.equals((int[]) first, (int[]) second);
                }
                if (first instanceof long[] && second instanceof long[]) {
                    return Arrays.equals((long[]) first, (long[]) second);
                }
                // double and float elements go through doubleEquals and floatEquals, so NaN
                // matches NaN and 0.0 matches -0.0. Arrays.equals on double[] compares bit
                // patterns and would tell 0.0 from -0.0.
                if (first instanceof double[] && second instanceof double[]) {
                    double[] firstArray = (double[]) first;
                    double[] secondArray = (double[]) second;
                    // Arrays of different lengths skip the loop and fall through to the final
                    // false.
                    if (firstArray.length == secondArray.length) {
                        for (int i = 0; i < firstArray.length; i++) {
                            if (!doubleEquals(firstArray[i], secondArray[i])) {
                                return false;
                            }
                        }
                        return true;
                    }
                } else if (first instanceof float[] && second instanceof float[]) {
                    float[] firstArray = (float[]) first;
                    float[] secondArray = (float[]) second;
                    if (firstArray.length == secondArray.length) {
                        for (int i = 0; i < firstArray.length; i++) {
                            if (!floatEquals(firstArray[i], secondArray[i])) {
                                return false;
                            }
                        }
                        return true;
                    }
                } else if (first instanceof Object[] && second instanceof Object[]) {
                    Object[] firstArray = (Object[]) first;
                    Object[] secondArray = (Object[]) second;
                    if (firstArray.length == secondArray.length) {
                        for (int i = 0; i < firstArray.length; i++) {
                            if (!deepEquals(firstArray[i], secondArray[i])) {
                                return false;
                            }
                        }
                        return true;
                    }
                } else if (first instanceof List && second instanceof List) {
                    List firstList = (List) first;
                    List secondList = (List) second;
                    if (firstList.size() == secondList.size()) {
                        Iterator firstIterator = firstList.iterator();
                        Iterator secondIterator = secondList.iterator();
                        // Sizes are already equal, so both iterators run out together. The loop
                        // returns true after all pairs match, or exits to false at the first
                        // unequal pair. Lists of different sizes reach the final false.
                        do {
                            if (!firstIterator.hasNext() || !secondIterator.hasNext()) {
                                return true;
                            }
                        } while (deepEquals(firstIterator.next(), secondIterator.next()));
                    }
                } else {
                    if (!(first instanceof Map) || !(second instanceof Map)) {
                        if (first instanceof Double && second instanceof Double) {
                            return doubleEquals(((Number) first).doubleValue(), ((Number) second).doubleValue());
                        }
                        if (first instanceof Float && second instanceof Float) {
                            return floatEquals(((Number) first).floatValue(), ((Number) second).floatValue());
                        }
                        return first.equals(second);
                    }
                    Map firstMap = (Map) first;
                    Map secondMap = (Map) second;
                    if (firstMap.size() == secondMap.size()) {
                        // Each key is matched by scanning the other map with deepEquals rather
                        // than get, so array or list keys compare by content. This costs one scan
                        // of the other map per entry, and a key with no match returns false.
                        for (Map.Entry entry : (Set<Map.Entry>) firstMap.entrySet()) {
                            Object key = entry.getKey();
                            Iterator iterator = secondMap.entrySet().iterator();
                            Map.Entry other;
                            do {
                                if (!iterator.hasNext()) {
                                    return false;
                                }
                                other = (Map.Entry) iterator.next();
                            } while (!deepEquals(key, other.getKey()));
                            if (deepEquals(entry.getValue(), other.getValue())) {
                                continue;
                            }
                            return false;
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hash that agrees with deepEquals. Byte, int and long arrays use Arrays.hashCode. The double
     * and float branches fold -0.0 into 0.0 before taking the bits, so {-0.0} and {0.0} both give
     * 31 * 1 + 0 = 31. doubleToLongBits and floatToIntBits give every NaN one bit pattern,
     * matching the NaN rule of deepEquals.
     */
    public static int deepHashCode(Object value) {
        int index = 0;
        if (value == null) {
            return 0;
        }
        if (value instanceof byte[]) {
            return Arrays.hashCode((byte[]) value);
        }
        if (value instanceof int[]) {
            return Arrays.hashCode((int[]) value);
        }
        if (value instanceof long[]) {
            return Arrays.hashCode((long[]) value);
        }
        boolean isDoubleArray = value instanceof double[];
        double zeroDouble = 0.0;
        int hash = 1;
        if (isDoubleArray) {
            double[] array = (double[]) value;
            int length = array.length;
            for (; index < length; index++) {
                double element = array[index];
                int scaled = hash * 31;
                // Folds -0.0 into 0.0
                if (element == 0.0) {
                    element = 0.0;
                }
                long bits = Double.doubleToLongBits(element);
                hash = scaled + (int) (bits ^ bits >>> 32);
            }
            return hash;
        }
        boolean isFloatArray = value instanceof float[];
        float zeroFloat = 0.0F;
        if (isFloatArray) {
            float[] array = (float[]) value;
            int length = array.length;
            for (; index < length; index++) {
                float element = array[index];
                int scaled = hash * 31;
                // Same -0.0 folding as the double branch, applied to float elements.
                if (element == 0.0F) {
                    element = 0.0F;
                }
                hash = scaled + Float.floatToIntBits(element);
            }
            return hash;
        }
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            int length = array.length;
            for (; index < length; index++) {
                // Elements hash recursively with the usual 31 multiplier, so nested arrays hash by
                // content and a null element contributes 0.
                hash = hash * 31 + deepHashCode(array[index]);
            }
            return hash;
        }
        if (value instanceof List) {
            Iterator iterator = ((List) value).iterator();
            while (iterator.hasNext()) {
                hash = hash * 31 + deepHashCode(iterator.next());
            }
            return hash;
        }
        // Map hashing adds one term per entry, the key hash times 31 XOR the value hash, so entry
        // order does not change the result. index, still 0 here, serves as the running sum, and an
        // empty map hashes to 0.
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                int keyHash = deepHashCode(entry.getKey()) * 31;
                index += deepHashCode(entry.getValue()) ^ keyHash;
            }
            return index;
        }
        // Boxed Double and Float get the same folding as array elements, so -0.0 and 0.0 hash
        // alike.
        if (value instanceof Double) {
            double doubleValue = ((Number) value).doubleValue();
            long bits = Double.doubleToLongBits(doubleValue != 0.0 ? doubleValue : zeroDouble);
            return (int) (bits ^ bits >>> 32);
        }
        if (value instanceof Float) {
            float floatValue = ((Number) value).floatValue();
            return Float.floatToIntBits(floatValue != 0.0F ? floatValue : zeroFloat);
        }
        // Anything else uses its own hashCode, which must agree with its equals, because
        // deepEquals falls back to equals for such values.
        return value.hashCode();
    }

    /**
     * Removes the _BACKUP copies, then the status key from config.b. config.c is not touched, and
     * createBackup falls back to the status in config.c when config.b has none.
     */
    public static void deleteBackup(SharedPreferences dataSource, SharedPreferences keyStorage, p5.a_2 config,
            String prefix) {
        deleteBackupEntries(dataSource, keyStorage, prefix);
        ((SharedPreferences) config.b).edit().remove("FlutterSecureStorageBackupStatus").commit();
        Log.d("MigrationBackup", "Backup deleted and status key removed");
    }

    /**
     * In dataSource, backup copies are removed only when their key contains prefix. In keyStorage,
     * every _BACKUP key is removed, matching the wider scope createBackup copies there. Each store
     * is committed separately.
     */
    public static void deleteBackupEntries(SharedPreferences dataSource, SharedPreferences keyStorage, String prefix) {
        SharedPreferences.Editor editor = dataSource.edit();
        int dataCount = 0;
        for (Map.Entry entry : dataSource.getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (key.endsWith("_BACKUP") && key.contains(prefix)) {
                editor.remove(key);
                dataCount++;
            }
        }
        editor.commit();
        SharedPreferences.Editor keyEditor = keyStorage.edit();
        int keyCount = 0;
        for (Map.Entry entry : keyStorage.getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (key.endsWith("_BACKUP")) {
                keyEditor.remove(key);
                keyCount++;
            }
        }
        keyEditor.commit();
        // The summary is logged only when something was removed; the ESP figure in it is the
        // literal 0.
        if (dataCount <= 0 && keyCount <= 0) {
            return;
        }
        Log.d("MigrationBackup",
                StringFormat.startBuilder("Deleted ", dataCount, " data _BACKUP entries, ", keyCount,
                " key _BACKUP entries, ").append(0).append(" ESP _BACKUP entries").toString());
    }

    /**
     * Removes the prefixed _MIGRATED markers from config.b only. Markers in config.c stay,
     * although migrateEntries also consults config.c.
     */
    public static void deleteMigratedMarkers(p5.a_2 config, String prefix) {
        SharedPreferences configSource = (SharedPreferences) config.b;
        SharedPreferences.Editor editor = configSource.edit();
        int count = 0;
        for (Map.Entry entry : configSource.getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (key.endsWith("_MIGRATED") && key.contains(prefix)) {
                editor.remove(key);
                count++;
            }
        }
        editor.commit();
        if (count > 0) {
            Log.d("MigrationBackup", "Deleted " + count + " _MIGRATED marker entries from configSource");
        }
    }

    /**
     * Deletes original entries after migration. A prefixed, non-backup key in dataSource is
     * removed unless key + "_MIGRATED" exists in config.b or config.c. For example, "p_a" survives
     * when "p_a_MIGRATED" is in config.c. Backup keys are never removed here.
     */
    public static void migrateEntries(SharedPreferences dataSource, SharedPreferences keyStorage, p5.a_2 config,
            String prefix) {
        SharedPreferences.Editor editor = dataSource.edit();
        int keyCount = 0;
        int dataCount = 0;
        int preservedCount = 0;
        for (Map.Entry entry : dataSource.getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (!key.endsWith("_BACKUP") && key.contains(prefix)) {
                String marker = key.concat("_MIGRATED");
                if (!((SharedPreferences) config.b).contains(marker) && !((SharedPreferences) config.c).contains(marker)) {
                    editor.remove(key);
                    dataCount++;
                    continue;
                }
                Log.d("MigrationBackup", "Preserving already-migrated key in dataSource: ".concat(key));
                preservedCount++;
            }
        }
        editor.commit();
        // Key storage originals are cleared only when config.b holds no prefixed _MIGRATED marker,
        // checked after the data deletions commit. Markers that exist only in config.c do not
        // count for this check.
        if (!hasMigratedEntries(config, prefix)) {
            SharedPreferences.Editor keyEditor = keyStorage.edit();
            for (Map.Entry entry : keyStorage.getAll().entrySet()) {
                String key = (String) entry.getKey();
                // All non-backup keys in keyStorage are removed, with no prefix filter, mirroring
                // the unfiltered copy made by createBackup.
                if (!key.endsWith("_BACKUP")) {
                    keyEditor.remove(key);
                    keyCount++;
                }
            }
            keyEditor.commit();
        } else {
            Log.d("MigrationBackup",
                    "Preserving keyStorage originals (new wrapped AES key) \u2014 already-migrated keys exist");
        }
        Log.d("MigrationBackup",
                StringFormat.startBuilder("Deleted ", dataCount, " original data entries (preserved ", preservedCount,
                " already-migrated), ").append(keyCount).append(" original key entries").toString());
    }

    /**
     * Integer division rounded with the fixed mode CEILING. The quotient is truncated toward zero,
     * and a nonzero remainder with both operands of the same sign adds one. 7 / 2 truncates to 3
     * with remainder 1 and equal signs, giving 4. -7 / 2 truncates to -3 with different signs,
     * which stays -3. A zero divisor throws ArithmeticException.
     */
    public static int divideRounded(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Integer.MIN_VALUE / -1 wraps to Integer.MIN_VALUE with remainder 0 and is returned as it
        // is.
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            boolean valid = true;
            // signum is +1 when the operands share a sign and -1 otherwise. Shifting the XOR right
            // by 31 gives 0 or -1, and OR with 1 turns those into 1 and -1.
            int signum = (dividend ^ divisor) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    DataUtils.checkRoundingNecessary(remainder != 0 ? false : valid);
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        int halfComparison = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (halfComparison == 0) {
                            RoundingMode halfUp = RoundingMode.HALF_UP;
                            RoundingMode halfEven = RoundingMode.HALF_EVEN;
                            return quotient;
                        }
                        if (halfComparison > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    throw new AssertionError();
            }
            quotient += signum;
        }
        return quotient;
    }

    /**
     * == already equates 0.0 and -0.0. The NaN clause makes NaN equal to NaN, which == alone never
     * does, matching the way deepHashCode hashes every NaN alike.
     */
    public static boolean doubleEquals(double first, double second) {
        return (first == 0.0 ? 0.0 : first) == (second != 0.0 ? second : 0.0)
                || Double.isNaN(first) && Double.isNaN(second);
    }

    /**
     * Float counterpart with the same rules for zero and NaN.
     */
    public static boolean floatEquals(float first, float second) {
        return (first == 0.0F ? 0.0F : first) == (second != 0.0F ? second : 0.0F)
                || Float.isNaN(first) && Float.isNaN(second);
    }

    /**
     * Formats a byte count as a sequence of units. A scan first finds the largest unit, capped at
     * TB, that the count reaches. Below 1024, the result is a single "#.##" number with "B".
     * Otherwise each unit from that one down takes the floor of the remaining bytes and is
     * appended when positive. 1536 gives "1 KB 512 B " before pb.h_2.E0, and 1048576 gives "1 MB
     * ". Negative input ends with the error tag.
     */
    public static final String formatBytes(long bytes) {
        if (bytes >= 0L) {
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            NumberFormat format = new DecimalFormat("#.##");
            double remaining = bytes;
            int unitIndex = 0;
            double scaled;
            // Only the final unitIndex matters from this loop. A count of 5 * 1024^4 stops at
            // index 4, and larger counts stay in TB with a bigger leading number.
            for (scaled = remaining; scaled >= 1024.0 && unitIndex < 4; scaled /= 1024.0, unitIndex++) {}
            if (unitIndex == 0) {
                return format.format(scaled) + " " + units[unitIndex];
            }
            StringBuilder builder = new StringBuilder();
            for (; -1 < unitIndex; unitIndex--) {
                double pow = Math.pow(1024.0, unitIndex);
                double floor = Math.floor(remaining / pow);
                // Units whose floor is zero are left out, so 1048577 bytes gives "1 MB " followed
                // by "1 B " with no KB part.
                if (floor > 0.0) {
                    builder.append(format.format(floor));
                    builder.append(" ");
                    builder.append(units[unitIndex]);
                    builder.append(" ");
                    remaining -= floor * pow;
                }
            }
            return pb.h_2.E0(builder).toString();
        }
        Logger2.error("Bytes cannot be negative");
        return null;
    }

    public static l2.k_2 buildRtpDataSpec(int port) {
        String utilField = f0_2.a;
        Locale locale = Locale.US;
        Uri uri = Uri.parse("rtp://0.0.0.0:" + port);
        Map headers = Collections.EMPTY_MAP;
        return new l2.k_2(uri, 1, null, headers, 0L, -1L, null, 0);
    }

    /**
     * Only config.b is searched, for any key that ends in _MIGRATED and contains prefix. The scan
     * stops at the first such key.
     */
    public static boolean hasMigratedEntries(p5.a_2 config, String prefix) {
        for (Map.Entry entry : ((SharedPreferences) config.b).getAll().entrySet()) {
            String key = (String) entry.getKey();
            if (key.endsWith("_MIGRATED") && key.contains(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses pairs of hex digits into bytes and ignores a final unpaired character, so "7F1" gives
     * one byte. Any non-hex character makes Byte.decode throw NumberFormatException, and the whole
     * result becomes an empty array. Null or empty input also gives an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upper;
        try {
            upper = hex.toUpperCase(Locale.ENGLISH);
        } catch (Throwable e) {
            CommonUtils.logError("HexUtil", "hex string toUpperCase exception : " + e.getMessage());
            return new byte[0];
        }
        // The output length is half the input length, rounded down, which is why an odd trailing
        // digit is dropped.
        int length = upper.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upper.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                byte[] highDigit = {bytes[offset]};
                // Each digit is decoded on its own. The high one is shifted left by 4 and combined
                // by XOR, which equals OR here since its low 4 bits are zero. For "7F", 7 << 4 =
                // 0x70, and XOR with 0x0F gives 0x7F. For "F0", the shifted 240 wraps to -16 in
                // the byte cast, which is the bit pattern 0xF0.
                byte high = (byte) (Byte.decode("0x" + new String(highDigit, "UTF-8")).byteValue() << 4);
                byte[] lowDigit = {bytes[offset + 1]};
                result[i] = (byte) (high ^ Byte.decode("0x" + new String(lowDigit, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            CommonUtils.logError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * For a cb.c_2 continuation, returns the object cached in its field c, creating it on first
     * use. When the context's s gives an rb.v_2 for ab.e_2.a, the new object is a wb.f around
     * impl; otherwise it is impl itself. Later calls return the cached object, and any other
     * continuation is returned as given.
     */
    public static ab.d_2 interceptContinuation(ab.d_2 continuation) {
        cb.c_2 impl;
        if (continuation instanceof cb.c_2) {
            impl = (cb.c_2) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            continuation = impl.c;
            if (continuation == null) {
                rb.v_2 dispatcher = (rb.v_2) impl.getContext().s(ab.e_2.a);
                ab.d_2 intercepted;
                if (dispatcher != null) {
                    intercepted = new wb.f(dispatcher, impl);
                } else {
                    intercepted = impl;
                }
                impl.c = intercepted;
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * True when the name matches Build.MANUFACTURER or Build.BRAND, ignoring case. Either field
     * alone is enough.
     */
    public static boolean isManufacturerOrBrand(String name) {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equalsIgnoreCase(name)) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase(name)) {
                return false;
            }
        }
        return true;
    }

    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
    public static boolean isNotTrailingByte(byte b) {
        // So ASCII bytes 0 to 127 and lead bytes 0xC0 to 0xFF (-64 to -1) give true.
        return b > -65;
    }

    /**
     * Walks the cause chain recursively. It returns true at the first throwable whose message
     * passes pb.h_2.g0 with "No space left on device", and false once the chain ends in null. A
     * throwable with a null message is skipped in favour of its cause.
     */
    public static final boolean isNoSpaceLeftError(Throwable error) {
        if (error == null) {
            return false;
        }
        String message = error.getMessage();
        if (message != null && pb.h_2.g0(message, "No space left on device", false)) {
            return true;
        }
        return isNoSpaceLeftError(error.getCause());
    }

    /**
     * True on API 31 and above when Build.SOC_MANUFACTURER matches one specific name, ignoring
     * case. Otherwise it is true when the lowercased Build.HARDWARE passes pb.p_2.e0 with "ums",
     * or when the manufacturer or brand is one specific name and the hardware passes pb.p_2.e0
     * with "sp". Locale.ROOT keeps the lowercasing independent of the device language.
     */
    public static boolean isUnsupportedSoc() {
        if (Build.VERSION.SDK_INT < 31 || !"Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
            String hardware = Build.HARDWARE;
            Locale locale = Locale.ROOT;
            String lowerHardware = hardware.toLowerCase(locale);
            if (!pb.p_2.e0(lowerHardware, "ums", false)) {
                if (isManufacturerOrBrand("Itel")) {
                    String itelHardware = hardware.toLowerCase(locale);
                    if (pb.p_2.e0(itelHardware, "sp", false)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Base-2 logarithm of a positive int with the fixed mode UNNECESSARY.
     * DataUtils.checkRoundingNecessary receives whether value is a power of two, and the result is
     * 31 minus the leading zero count. For 8 there are 28 leading zeros, giving 3. For 6 the check
     * receives false, and past it the result would be 2. A value of 0 or below ends with the error
     * tag.
     */
    public static int log2Of(int value) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        if (value > 0) {
            boolean valid = true;
            switch (mode) {
                case UNNECESSARY:
                    // value - 1 & value clears the lowest set bit, so it is zero only for a power
                    // of two: 8 & 7 is 0, while 6 & 5 is 4.
                    DataUtils.checkRoundingNecessary(value > 0 & ((value - 1 & value) != 0 ? false : valid));
                    break;
                case DOWN:
                case FLOOR:
                    break;
                case UP:
                case CEILING:
                    return 32 - Integer.numberOfLeadingZeros(value - 1);
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int leadingZeros = Integer.numberOfLeadingZeros(value);
                        return 31 - leadingZeros + (~~((-1257966797 >>> leadingZeros) - value) >>> 31);
                    }
                default:
                    throw new AssertionError();
            }
            return 31 - Integer.numberOfLeadingZeros(value);
        }
        Logger2.error(StringFormat.format(value, "x (", ") must be > 0"));
        return 0;
    }

    /**
     * Turns normalized focus points into at most maxRegions MeteringRectangles inside cropRegion.
     * Points with either coordinate outside 0 to 1 are skipped without using up a slot. An empty
     * point list, or maxRegions of 0, gives t_2.a. A negative maxRegions gives an empty list at
     * the first size check.
     */
    public static List createMeteringRegions(List points, int maxRegions, Rect cropRegion, Rational aspectRatio,
            int lensFacing, p.a_2 config) {
        if (!points.isEmpty() && maxRegions != 0) {
            ArrayList regions = new ArrayList<>();
            // The crop's own width-to-height ratio is compared with aspectRatio to decide whether
            // the point needs remapping.
            Rational cropRatio = new Rational(cropRegion.width(), cropRegion.height());
            for (v1_2 point : (List<v1_2>) points) {
                if (regions.size() >= maxRegions) {
                    break;
                }
                float pointX = point.a;
                if (pointX >= 0.0F && pointX <= 1.0F) {
                    float pointY = point.b;
                    if (pointY >= 0.0F && pointY <= 1.0F) {
                        PointF oriented;
                        // When config.a is 1 and lensFacing is 1, x is mirrored to 1 - x. Every
                        // other combination keeps the point as given.
                        switch (config.a) {
                            case 1:
                                {
                                    float y = point.b;
                                    float x = point.a;
                                    oriented = lensFacing == 1 ? new PointF(1.0F - x, y) : new PointF(x, y);
                                    break;
                                }
                            default:
                                oriented = new PointF(point.a, point.b);
                                break;
                        }
                        PointF corrected;
                        // When aspectRatio differs from the crop ratio, one axis is remapped as v'
                        // = (v + (s - 1) / 2) / s, where s is the larger ratio over the smaller.
                        // With aspectRatio 16:9 against a 4:3 crop, s is about 1.333, so y = 0
                        // maps to 0.125 and y = 0.5 stays 0.5. The other branch applies the same
                        // formula to x.
                        if (!kb.i_2.a(aspectRatio, cropRatio)) {
                            if (aspectRatio.compareTo(cropRatio) > 0) {
                                corrected = new PointF(oriented.x, oriented.y);
                                float scale = (float) (aspectRatio.doubleValue() / cropRatio.doubleValue());
                                corrected.y = 1.0F / scale * ((float) ((scale - 1.0) / 2) + corrected.y);
                            } else {
                                corrected = new PointF(oriented.x, oriented.y);
                                float scale = (float) (cropRatio.doubleValue() / aspectRatio.doubleValue());
                                corrected.x = 1.0F / scale * ((float) ((scale - 1.0) / 2) + corrected.x);
                            }
                        } else {
                            corrected = new PointF(oriented.x, oriented.y);
                        }
                        // Field c sets the region size as a fraction of the crop. With a 4000 x
                        // 3000 crop at the origin and point (0.5, 0.5, 0.1), the centre is (2000,
                        // 1500) and the size 400 x 300. The region then spans 1800, 1350 to 2200,
                        // 1650.
                        float size = point.c;
                        float left = cropRegion.left;
                        int centerX = (int) (corrected.x * cropRegion.width() + left);
                        float top = cropRegion.top;
                        int centerY = (int) (corrected.y * cropRegion.height() + top);
                        int width = (int) (cropRegion.width() * size);
                        int height = (int) (size * cropRegion.height());
                        int halfWidth;
                        int halfHeight;
                        Rect region = new Rect(centerX - (halfWidth = width / 2), centerY - (halfHeight = height / 2),
                                centerX + halfWidth, centerY + halfHeight);
                        // Each edge is clamped separately with AppUtils.clampInt, so a point near
                        // a border yields a smaller region instead of one reaching outside the
                        // crop.
                        region.left = AppUtils.clampInt(region.left, cropRegion.left, cropRegion.right);
                        region.right = AppUtils.clampInt(region.right, cropRegion.left, cropRegion.right);
                        region.top = AppUtils.clampInt(region.top, cropRegion.top, cropRegion.bottom);
                        region.bottom = AppUtils.clampInt(region.bottom, cropRegion.top, cropRegion.bottom);
                        // Every region gets weight 1000, the largest weight MeteringRectangle
                        // accepts.
                        regions.add(new MeteringRectangle(region, 1000));
                    }
                }
            }
            return regions;
        }
        return t_2.a;
    }

    /**
     * Returns the element of values closest to target. values must be non-empty, since values[0]
     * is read first. The strict comparison keeps the earliest element on a tie: target 25 with
     * {10, 20, 30} gives distances 15, 5 and 5, and returns 20.
     */
    public static final int nearestValue(int target, int[] values) {
        int bestDistance = Math.abs(values[0] - target);
        int length = values.length;
        int bestIndex = 0;
        for (int i = 1; i < length; i++) {
            int distance = Math.abs(values[i] - target);
            if (distance < bestDistance) {
                bestIndex = i;
                bestDistance = distance;
            }
        }
        // The available values and the chosen one are logged only when the result differs from
        // target.
        if (target != values[bestIndex]) {
            // The range from 0 to length - 1 is walked through its mb.b_2 iterator only to build
            // the list shown in the log message.
            mb.a_2 range = new mb.c_2(0, values.length - 1, 1);
            ArrayList available = new ArrayList<>(xa.m_2.X(range, 10));
            Iterator iterator = range.iterator();
            while (true) {
                mb.b_2 rangeIterator = (mb.b_2) iterator;
                if (!rangeIterator.c) {
                    break;
                }
                available.add(Integer.valueOf(values[rangeIterator.nextInt()]));
            }
            Log.d("nearestValue", "Available values: " + available);
            Log.d("nearestValue", "Adjusted to: " + values[bestIndex]);
        }
        return values[bestIndex];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, leaves without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow(...) so
        // flow analysis treats that path as ending.
        throw (T) thrown;
    }
}
