/*
 * Tracks a tree of paged layers and decides whether lookup candidates and their follow-up requests
 * are still current. buildCandidate checks an action against its layer spec and the layers held by
 * the tracker, then records and returns it as the single pending request. commit turns the answer
 * for that request into a stored layer and stamps a Candidate with this controller's token, the
 * lease version and a lease stamp. resolve, buildItemList and getStamp then accept that Candidate
 * only while the stamp still matches the lease. Without a field tree there is no tracker, and
 * buildCandidate and commit refuse every request.
 */
package app.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.state.Logger2;
import kb.Intrinsics;
import wa.Pair;
import xa.EmptyMap;

public final class SnapshotController {

    /**
     * Describes codes that start with an upper-case letter followed by up to 127 upper-case
     * letters, digits or underscores, so lengths run from 1 to 128 characters, as in
     * LOOKUP_SCOPE_CHANGED.
     */
    public static final kb.p_2 CODE_PATTERN = new kb.p_2("[A-Z][A-Z0-9_]{0,127}");
    public final SnapshotGuard lease;
    public final FieldTree tree;
    public final boolean strict;
    public final Object token;
    public final KeypadPanel tracker;

    public SnapshotController(SnapshotGuard lease, FieldTree tree, boolean strict, Map nodes, boolean persistent) {
        this.lease = lease;
        this.tree = tree;
        this.strict = strict;
        // A fresh identity object per controller. resolve compares candidates against it by
        // reference, so a candidate stamped by another controller never resolves here.
        this.token = new Object();
        this.tracker = tree != null ? new KeypadPanel(tree, strict, nodes, persistent) : null;
    }

    // Deep-copies a JSON value, bounded in nesting depth and in the total number of visited values.
    public static Object copyJsonValue(Object value, int depth, int[] count) throws JSONException {
        if (depth <= 32) {
            depth = depth + 1;
            // The single cell in count is shared across the whole copy and is bumped before the
            // null check, so every visited value counts, null included, and the 100001st value
            // stops the copy. With depth starting at 0, nesting levels 0 through 32 are copied and
            // level 33 fails.
            if (++count[0] <= 100000) {
                int index = 0;
                if (value == null ? true : value.equals(JSONObject.NULL)) {
                    return JSONObject.NULL;
                }
                if (value instanceof JSONObject) {
                    JSONObject copy = new JSONObject();
                    Iterator<String> keys = ((JSONObject) value).keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        copy.put(next, copyJsonValue(((JSONObject) value).get(next), depth, count));
                    }
                    return copy;
                } else if (value instanceof JSONArray) {
                    JSONArray array = new JSONArray();
                    int length = ((JSONArray) value).length();
                    while (index < length) {
                        array.put(copyJsonValue(((JSONArray) value).get(index), depth, count));
                        index++;
                    }
                    return array;
                } else if ((value instanceof String) || (value instanceof Boolean) || (value instanceof Number)) {
                    return value;
                } else {
                    Logger2.warn("Non-JSON result value");
                    return null;
                }
            }
        }
        // Exceeding either bound logs the failure and returns null rather than throwing.
        Logger2.error("Failed requirement.");
        return null;
    }

    public final Candidate resolve(Candidate result) {
        if (result == null) {
            result = null;
        }
        // A candidate is accepted only if this controller stamped it, its version equals the
        // lease's current version, and the lease still reports its stamp as current. Anything
        // else, null included, resolves to null.
        return result != null && result.owner == this.token && result.version == this.lease.version && this.lease.isCurrent(result.stamp) ? result : null;
    }

    public final Map pageEntries(Candidate result) {
        AccountToken accountToken;
        Map map;
        Iterator it = result.nodes.values().iterator();
        boolean found = false;
        Object obj = null;
        // Picks the single current token; none or more than one yields no entries.
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                AccountToken accountToken2 = (AccountToken) next;
                // Tokens whose spec has no images are never counted, even when the tracker reports
                // them as current.
                if (accountToken2.spec.images == null) {
                    continue;
                }
                KeypadPanel tracker = this.tracker;
                if (tracker != null ? tracker.isCurrent(accountToken2) : false) {
                    if (!found) {
                        obj = next;
                        found = true;
                    } else {
                        obj = null;
                        break;
                    }
                }
            } else if (found) {
                break;
            } else {
                obj = null;
                break;
            }
        }
        accountToken = (AccountToken) obj;
        if (accountToken != null) {
            map = accountToken.items;
        } else {
            map = null;
        }
        // With no tracker nothing counts as current, so the result is the empty map.
        return map != null ? map : EmptyMap.INSTANCE;
    }

    public final CommitResult buildCandidate(String action, JSONObject params, Candidate result) {
        Candidate resolved;
        Map pageMap;
        KeypadPanel tracker = this.tracker;
        if (tracker != null) {
            if (result != null) {
                // A stale or absent candidate leaves pageMap null, which then fails the parent and
                // page checks that need the caller's view.
                resolved = resolve(result);
            } else {
                resolved = null;
            }
            if (resolved != null) {
                pageMap = resolved.nodes;
            } else {
                pageMap = null;
            }
            FieldTree layerTree = (FieldTree) tracker.config;
            LinkedHashMap nodes = (LinkedHashMap) tracker.primary;
            try {
                LayerSpec spec = layerTree.findField(action);
                if (spec != null) {
                    String parent = spec.parent;
                    String id = spec.id;
                    CommitResult pending = (CommitResult) tracker.current;
                    if (pending != null) {
                        String pendingId = ((LayerSpec) pending.spec).id;
                        LinkedHashSet pendingDescendants = new LinkedHashSet();
                        FieldTree.collectDescendants(layerTree, pendingDescendants, pendingId);
                        // An action on a layer below the pending request's layer is refused while
                        // that request is outstanding.
                        if (pendingDescendants.contains(id)) {
                            throw new IllegalArgumentException("SNAPSHOT_PARENT_PENDING");
                        }
                    }
                    AccountToken parentToken;
                    if (parent != null) {
                        parentToken = (AccountToken) nodes.get(parent);
                        if (parentToken != null) {
                            // The parent layer must be the same instance both held by the tracker
                            // and seen in the caller's snapshot; a parent that was replaced after
                            // the snapshot counts as missing.
                            if ((pageMap != null ? (AccountToken) pageMap.get(parent) : null) != parentToken) {
                                parentToken = null;
                            }
                        }
                        if (parentToken == null) {
                            throw new IllegalStateException("SNAPSHOT_PARENT");
                        }
                    } else {
                        parentToken = null;
                    }
                    String parentId = null;
                    String parentIdParam = spec.parentIdParam;
                    // When the spec names a parent id parameter, params must hold a string under
                    // it that is a key of the parent layer's items. A missing value, a non-string
                    // value and an unknown id are all refused.
                    if (parentIdParam != null) {
                        Object value = params.opt(parentIdParam);
                        if (value instanceof String) {
                            parentId = (String) value;
                        }
                        if (parentId != null) {
                            if (parentToken == null || !parentToken.items.containsKey(parentId)) {
                                throw new IllegalArgumentException("SNAPSHOT_PARENT");
                            }
                        } else {
                            throw new IllegalStateException("SNAPSHOT_PARENT");
                        }
                    }
                    boolean isPage = Intrinsics.areEqual(spec.pageAction, action);
                    AccountToken current = (AccountToken) nodes.get(id);
                    if (isPage) {
                        // Paging needs the layer already held, identical to the one in the
                        // caller's snapshot, and flagged as having more. For example, a layer
                        // whose hasMore is false throws SNAPSHOT_PAGE.
                        if (current == null || (pageMap != null ? (AccountToken) pageMap.get(id) : null) != current || !current.hasMore) {
                            throw new IllegalArgumentException("SNAPSHOT_PAGE");
                        }
                    } else if (parent != null && pageMap == null) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Every explicit rejection above is thrown before this point, so a refused
                    // request leaves the tracker's generation and layers unchanged. commit later
                    // compares the pending request against this new generation object.
                    tracker.state = new Object();
                    if (!isPage && current != null && ((Map) tracker.root).containsKey(id)) {
                        ((LinkedHashSet) tracker.secondary).add(id);
                    }
                    LinkedHashSet descendants = new LinkedHashSet();
                    // Layers that collectDescendants finds under the requested id are dropped from
                    // the held nodes before the pending request is built.
                    FieldTree.collectDescendants(layerTree, descendants, id);
                    for (Object descendant : descendants) {
                        nodes.remove((String) descendant);
                    }
                    // Only a paging request carries the current layer into the pending request; a
                    // fresh load passes null.
                    CommitResult candidateView = new CommitResult(tracker.state, spec, isPage ? current : null, xa.x_2.T(nodes), parentId);
                    tracker.current = candidateView;
                    return candidateView;
                }
                throw new IllegalStateException("SNAPSHOT_ACTION");
            } catch (Exception e) {
                // Rejected requests produce no candidate.
            }
        }
        return null;
    }

    public final ArrayList buildItemList(Candidate baseSnapshot, ArrayList payloads) {
        LookupResultInfo lookupResultInfo;
        baseSnapshot.getClass();
        Candidate resolved = resolve(baseSnapshot);
        // Between one and nine payloads are accepted. For example, an empty list or a list of ten
        // returns null at once.
        if (resolved == null || payloads.size() < 1 || payloads.size() >= 10) {
            return null;
        }
        Set seen = new LinkedHashSet();
        ArrayList records = new ArrayList();
        for (Object obj : payloads) {
            if (obj != null) {
                lookupResultInfo = (LookupResultInfo) obj;
            } else {
                lookupResultInfo = null;
            }
            if (lookupResultInfo != null) {
                ItemStyle entry = lookupResultInfo.info;
                int index = lookupResultInfo.version;
                BindingHelper bindingHelper = lookupResultInfo.scope;
                String scopeId = bindingHelper.id;
                // Each payload must come from the resolved candidate itself and name a scope that
                // is the same instance listed for its id in the current page entries. Its index
                // must also point at a style that is the payload's own entry. Any mismatch rejects
                // the whole list.
                if (lookupResultInfo.source == resolved && pageEntries(resolved).get(scopeId) == bindingHelper && xa.k_2.l0(index, bindingHelper.styles) == entry) {
                    // A repeated pair of scope id and index also rejects the whole list rather
                    // than being skipped.
                    if (seen.add(new Pair(scopeId, Integer.valueOf(index)))) {
                        String label = bindingHelper.label;
                        if (label == null) {
                            label = "";
                        }
                        records.add(new AccountRecord(scopeId, label, entry.id, entry.thumbnail, entry.origin));
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        // The candidate is resolved again after the loop, and the list is returned only if it
        // still resolves to the same instance.
        if (resolve(baseSnapshot) == resolved) {
            return records;
        }
        return null;
    }

    /**
     * Commits the answer to a pending candidate: the page is checked against its layer spec and
     * the layers already held, then stored, and the result is stamped so that later requests,
     * shares and image picks can tell it is still current. Returns null when committed,
     * LOOKUP_SCOPE_CHANGED when the candidate is no longer the pending one or the lease has
     * closed, and LOOKUP_INVALID_RESPONSE when the answer does not fit its layer; the pending
     * state is then dropped.
     */
    public final String commit(CommitResult pending, JSONObject answer, Candidate result) {
        KeypadPanel tracker = this.tracker;
        // pending must be the tracker's current request and carry the generation set when it was
        // built. A later buildCandidate replaces both, so the earlier request is reported as a
        // scope change.
        if (tracker == null || pending == null || tracker.current != pending || pending.generation != tracker.state) {
            return "LOOKUP_SCOPE_CHANGED";
        }
        AccountToken token;
        try {
            // Any exception while building the layer from the answer is treated as an invalid
            // response.
            token = tracker.createAccountToken(pending, answer);
        } catch (Exception e) {
            token = null;
        }
        // A null stamp from the lease is reported as a scope change, but only when the token
        // itself was built.
        ActionListener stamp = this.lease.stamp();
        if (token == null || stamp == null) {
            tracker.invalidate(pending);
            return token == null ? "LOOKUP_INVALID_RESPONSE" : "LOOKUP_SCOPE_CHANGED";
        }
        // Clearing the pending request lets the next buildCandidate skip the pending-descendant
        // check.
        tracker.current = null;
        LinkedHashMap nodes = (LinkedHashMap) tracker.primary;
        nodes.put(pending.spec.id, token);
        ((LinkedHashSet) tracker.secondary).remove(pending.spec.id);
        // resolve later checks these four writes, so the candidate becomes current only here,
        // after its layer is stored.
        result.owner = this.token;
        result.version = this.lease.version;
        result.stamp = stamp;
        result.nodes = xa.x_2.T(nodes);
        return null;
    }

    /**
     * Yields the stamp only for a candidate that still resolves; otherwise returns null.
     */
    public final ActionListener getStamp(Candidate baseSnapshot) {
        Candidate resolved = resolve(baseSnapshot);
        if (resolved != null) {
            return resolved.stamp;
        }
        return null;
    }
}
