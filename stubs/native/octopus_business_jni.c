/*
 * Stand-in for the native business library "octopus_business_jni" (the product's own phrase-model
 * code, which the source tree does not hold). It serves the natives that
 * dev.octopus.ime.extension.api.SharedPhraseModel declares: the ABI numbers, the display order of
 * phrase groups and phrases, the personal phrase sync (run as numbered steps that it calls back on
 * the SyncEffects object it is handed) and the check of an updated phrase snapshot against the
 * current one (its group names).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_dev_octopus_ime_extension_api_SharedPhraseModel_##name

JNIEXPORT jint JNICALL FN(abiNative)(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return 1;
}

JNIEXPORT jint JNICALL FN(readOrderAbiNative)(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    return 1;
}

/* No caller in the program merges natively; an absent result makes a caller keep its own data. */
JNIEXPORT jbyteArray JNICALL FN(mergeNative)(JNIEnv *env, jclass cls, jint budget, jstring kind, jstring a, jstring b,
                                              jbyteArray base, jbyteArray local, jbyteArray remote) {
    (void) env; (void) cls; (void) budget; (void) kind; (void) a; (void) b; (void) base; (void) local; (void) remote;
    return NULL;
}

/* The results of SyncEffects.perform: done, skipped, nothing found, refused, conflict, failed. */
enum { STEP_OK, STEP_SKIPPED, STEP_NONE, STEP_REJECTED, STEP_CONFLICT, STEP_FAILED };
/* What syncNative answers: synced, conflict, sync failure, or the failure the effects object keeps. */
enum { SYNC_DONE, SYNC_CONFLICT, SYNC_FAILURE, SYNC_ERROR };

typedef struct { JNIEnv *env; jobject effects; jmethodID perform; jlongArray ints; jlong v[2]; } Sync;

/* Runs one numbered effect; v[0] and v[1] go in and come back through the long[] it is handed. */
static int step(Sync *s, int effect) {
    JNIEnv *env = s->env;
    (*env)->SetLongArrayRegion(env, s->ints, 0, 2, s->v);
    jint r = (*env)->CallIntMethod(env, s->effects, s->perform, (jint) effect, s->ints);
    if ((*env)->ExceptionCheck(env)) return -1;
    (*env)->GetLongArrayRegion(env, s->ints, 0, 2, s->v);
    return r;
}

/* A step that neither succeeded nor was expected: a conflict, or the failure the effects object kept. */
static int failed(int r) {
    return r == STEP_CONFLICT ? SYNC_CONFLICT : SYNC_ERROR;
}

/*
 * At most eight rounds. Each round reads the journal (1): a push recorded by an earlier run is
 * finished first (its outcome 4, else resent 5; then the local edits made since are merged onto
 * it 9 and committed 10). Otherwise the remote snapshot is read (3) and, against the local one
 * (2), seeded when nothing was synced before (10), committed when the merge adds nothing to it
 * (6, 10), or recorded in the journal (7), pushed (8) and the edits made meanwhile merged onto
 * the result (9, 10). A skipped write starts the round again; a skipped push first drops the
 * recorded push from the journal (11). A remote revision below the base or the expected one is
 * a sync failure.
 */
static int run_sync(Sync *s) {
    int r;
    for (int attempt = 0; attempt < 8; attempt++) {
        s->v[0] = 0;
        s->v[1] = -1;
        if ((r = step(s, 1)) != STEP_OK) return failed(r);
        jlong baseRevision = s->v[0];
        jlong expected = s->v[1];
        if (expected >= 0) {
            if ((r = step(s, 2)) != STEP_OK) return failed(r);
            r = step(s, 4);
            if (r == STEP_REJECTED) return SYNC_CONFLICT;
            if (r == STEP_NONE) {
                r = step(s, 5);
                if (r == STEP_SKIPPED) return SYNC_CONFLICT;
            }
            if (r != STEP_OK) return failed(r);
            if (s->v[0] < expected || s->v[0] < baseRevision) return SYNC_FAILURE;
            if ((r = step(s, 2)) != STEP_OK || (r = step(s, 9)) != STEP_OK) return failed(r);
            if ((r = step(s, 10)) != STEP_OK && r != STEP_SKIPPED) return failed(r);
            continue;
        }
        if ((r = step(s, 3)) != STEP_OK) return failed(r);
        jlong remoteRevision = s->v[0];
        if (remoteRevision < baseRevision) return SYNC_FAILURE;
        if ((r = step(s, 2)) != STEP_OK) return failed(r);
        if (baseRevision < 0) {
            /* Nothing synced before: only an untouched local library takes the remote one. */
            if (s->v[0] != 1) return SYNC_CONFLICT;
            if ((r = step(s, 10)) == STEP_SKIPPED) continue;
            return r == STEP_OK ? SYNC_DONE : failed(r);
        }
        if ((r = step(s, 6)) != STEP_OK) return failed(r);
        if (s->v[0] == 1) {
            if ((r = step(s, 10)) == STEP_SKIPPED) continue;
            return r == STEP_OK ? SYNC_DONE : failed(r);
        }
        if ((r = step(s, 7)) == STEP_SKIPPED) continue;
        if (r != STEP_OK) return failed(r);
        if ((r = step(s, 8)) == STEP_SKIPPED) {
            int reset = 0;
            for (int inner = 0; inner < 8 && !reset; inner++) {
                if ((r = step(s, 2)) != STEP_OK) return failed(r);
                r = step(s, 11);
                if (r == STEP_OK) reset = 1;
                else if (r != STEP_SKIPPED) return failed(r);
            }
            if (!reset) return SYNC_FAILURE;
            continue;
        }
        if (r != STEP_OK) return failed(r);
        if (s->v[0] < remoteRevision || s->v[0] < baseRevision) return SYNC_FAILURE;
        if ((r = step(s, 2)) != STEP_OK || (r = step(s, 9)) != STEP_OK) return failed(r);
        if ((r = step(s, 10)) != STEP_OK && r != STEP_SKIPPED) return failed(r);
    }
    return SYNC_FAILURE;
}

JNIEXPORT jint JNICALL FN(syncNative)(JNIEnv *env, jclass cls, jobject effects) {
    (void) cls;
    Sync s;
    memset(&s, 0, sizeof s);
    s.env = env;
    s.effects = effects;
    s.perform = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, effects), "perform", "(I[J)I");
    if (s.perform == NULL) return SYNC_ERROR;
    s.ints = (*env)->NewLongArray(env, 2);
    if (s.ints == NULL) return SYNC_ERROR;
    int code = run_sync(&s);
    (*env)->DeleteLocalRef(env, s.ints);
    return code;
}

typedef struct { const char *id; int order; int index; } GroupKey;
typedef struct { int group; int order; int index; } PhraseKey;

static int cmp_group(const void *x, const void *y) {
    const GroupKey *a = x, *b = y;
    if (a->order != b->order) return a->order < b->order ? -1 : 1;
    int c = strcmp(a->id, b->id);
    if (c != 0) return c;
    return a->index - b->index;
}

static int cmp_phrase(const void *x, const void *y) {
    const PhraseKey *a = x, *b = y;
    if (a->order != b->order) return a->order < b->order ? -1 : 1;
    return a->index - b->index;
}

/*
 * Groups sorted by (order, id), phrases grouped by their group in that order and sorted by order
 * within it. The result holds the group positions, then the phrase positions, then each group's
 * end offset in the phrase list.
 */
JNIEXPORT jintArray JNICALL FN(readOrderNative)(JNIEnv *env, jclass cls, jobjectArray ids, jintArray groupOrders,
                                                jintArray phraseGroups, jintArray phraseOrders) {
    (void) cls;
    jsize ng = (*env)->GetArrayLength(env, ids);
    jsize np = (*env)->GetArrayLength(env, phraseGroups);
    if ((*env)->GetArrayLength(env, groupOrders) != ng || (*env)->GetArrayLength(env, phraseOrders) != np) return NULL;
    GroupKey *groups = calloc((size_t) ng + 1, sizeof(GroupKey));
    PhraseKey *phrases = calloc((size_t) np + 1, sizeof(PhraseKey));
    jint *go = calloc((size_t) ng + 1, sizeof(jint));
    jint *pg = calloc((size_t) np + 1, sizeof(jint));
    jint *po = calloc((size_t) np + 1, sizeof(jint));
    jint *rank = calloc((size_t) ng + 1, sizeof(jint));
    jint *out = calloc((size_t) (2 * ng + np) + 1, sizeof(jint));
    jstring *strs = calloc((size_t) ng + 1, sizeof(jstring));
    jintArray result = NULL;
    (*env)->GetIntArrayRegion(env, groupOrders, 0, ng, go);
    (*env)->GetIntArrayRegion(env, phraseGroups, 0, np, pg);
    (*env)->GetIntArrayRegion(env, phraseOrders, 0, np, po);
    for (jsize i = 0; i < ng; i++) {
        strs[i] = (jstring) (*env)->GetObjectArrayElement(env, ids, i);
        groups[i].id = strs[i] ? (*env)->GetStringUTFChars(env, strs[i], NULL) : "";
        groups[i].order = go[i];
        groups[i].index = (int) i;
    }
    qsort(groups, (size_t) ng, sizeof(GroupKey), cmp_group);
    for (jsize i = 0; i < ng; i++) {
        out[i] = groups[i].index;
        rank[groups[i].index] = (jint) i;
    }
    int bad = 0;
    for (jsize i = 0; i < np; i++) {
        if (pg[i] < 0 || pg[i] >= ng) bad = 1;
        phrases[i].group = bad ? 0 : rank[pg[i]];
        phrases[i].order = po[i];
        phrases[i].index = (int) i;
    }
    if (!bad) {
        jsize at = 0;
        for (jsize g = 0; g < ng; g++) {
            jsize start = at;
            for (jsize i = 0; i < np; i++) if (phrases[i].group == g) {
                PhraseKey k = phrases[i];
                out[ng + at++] = k.index;
                (void) k;
            }
            /* sort this group's phrases by their order */
            PhraseKey *tmp = calloc((size_t) (at - start) + 1, sizeof(PhraseKey));
            for (jsize j = start; j < at; j++) tmp[j - start] = phrases[out[ng + j]];
            qsort(tmp, (size_t) (at - start), sizeof(PhraseKey), cmp_phrase);
            for (jsize j = start; j < at; j++) out[ng + j] = tmp[j - start].index;
            free(tmp);
            out[ng + np + g] = (jint) at;
        }
        result = (*env)->NewIntArray(env, 2 * ng + np);
        if (result != NULL) (*env)->SetIntArrayRegion(env, result, 0, 2 * ng + np, out);
    }
    for (jsize i = 0; i < ng; i++) {
        if (strs[i] != NULL) {
            for (jsize j = 0; j < ng; j++) if (groups[j].index == (int) i) (*env)->ReleaseStringUTFChars(env, strs[i], groups[j].id);
            (*env)->DeleteLocalRef(env, strs[i]);
        }
    }
    free(groups); free(phrases); free(go); free(pg); free(po); free(rank); free(out); free(strs);
    return result;
}


/* A JSON text of a phrase snapshot, read in place; strings are decoded to UTF-16 for Java. */
typedef struct { const unsigned char *p, *end; } Json;
typedef struct { jchar *chars; jsize len; } Text;
typedef struct { Text id, name; int named; } Group;

static void json_space(Json *j) {
    while (j->p < j->end && (*j->p == ' ' || *j->p == '\n' || *j->p == '\r' || *j->p == '\t')) j->p++;
}

static int json_hex(Json *j, unsigned *out) {
    unsigned v = 0;
    for (int i = 0; i < 4; i++) {
        if (j->p >= j->end) return 0;
        unsigned char c = *j->p++;
        v <<= 4;
        if (c >= '0' && c <= '9') v |= c - '0';
        else if (c >= 'a' && c <= 'f') v |= c - 'a' + 10;
        else if (c >= 'A' && c <= 'F') v |= c - 'A' + 10;
        else return 0;
    }
    *out = v;
    return 1;
}

/* Reads a string at j->p; out (when given) gets its UTF-16 units. Returns 0 on bad input. */
static int json_string(Json *j, Text *out) {
    json_space(j);
    if (j->p >= j->end || *j->p != '"') return 0;
    j->p++;
    jchar *buf = malloc(((size_t) (j->end - j->p) + 1) * sizeof(jchar));
    jsize n = 0;
    while (j->p < j->end && *j->p != '"') {
        unsigned c = *j->p++;
        if (c == '\\') {
            if (j->p >= j->end) break;
            unsigned char e = *j->p++;
            switch (e) {
                case 'b': c = '\b'; break;
                case 'f': c = '\f'; break;
                case 'n': c = '\n'; break;
                case 'r': c = '\r'; break;
                case 't': c = '\t'; break;
                case 'u': if (!json_hex(j, &c)) { free(buf); return 0; } break;
                default: c = e;
            }
            buf[n++] = (jchar) c;
            continue;
        }
        int more = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
        if (more) c &= 0x3F >> more;
        for (; more > 0 && j->p < j->end; more--) c = (c << 6) | (*j->p++ & 0x3F);
        if (c >= 0x10000) {
            buf[n++] = (jchar) (0xD800 + ((c - 0x10000) >> 10));
            buf[n++] = (jchar) (0xDC00 + ((c - 0x10000) & 0x3FF));
        } else {
            buf[n++] = (jchar) c;
        }
    }
    if (j->p >= j->end) { free(buf); return 0; }
    j->p++;
    if (out != NULL) { out->chars = buf; out->len = n; } else free(buf);
    return 1;
}

static int text_is(const Text *t, const char *ascii) {
    jsize n = (jsize) strlen(ascii);
    if (t->len != n) return 0;
    for (jsize i = 0; i < n; i++) if (t->chars[i] != (jchar) ascii[i]) return 0;
    return 1;
}

/* Skips one value of any kind. */
static int json_skip(Json *j) {
    json_space(j);
    if (j->p >= j->end) return 0;
    unsigned char c = *j->p;
    if (c == '"') return json_string(j, NULL);
    if (c == '{' || c == '[') {
        unsigned char close = c == '{' ? '}' : ']';
        j->p++;
        json_space(j);
        if (j->p < j->end && *j->p == close) { j->p++; return 1; }
        for (;;) {
            if (c == '{') {
                if (!json_string(j, NULL)) return 0;
                json_space(j);
                if (j->p >= j->end || *j->p++ != ':') return 0;
            }
            if (!json_skip(j)) return 0;
            json_space(j);
            if (j->p >= j->end) return 0;
            if (*j->p == ',') { j->p++; continue; }
            if (*j->p++ == close) return 1;
            return 0;
        }
    }
    while (j->p < j->end && *j->p != ',' && *j->p != '}' && *j->p != ']' && *j->p != ' ' && *j->p != '\n') j->p++;
    return 1;
}

/* Walks the members of the object at j->p, calling member() at each key; 0 on bad input. */
static int json_object(Json *j, int (*member)(Json *, const Text *, void *), void *arg) {
    json_space(j);
    if (j->p >= j->end || *j->p++ != '{') return 0;
    json_space(j);
    if (j->p < j->end && *j->p == '}') { j->p++; return 1; }
    for (;;) {
        Text key = {0};
        if (!json_string(j, &key)) return 0;
        json_space(j);
        int ok = j->p < j->end && *j->p++ == ':' && member(j, &key, arg);
        free(key.chars);
        if (!ok) return 0;
        json_space(j);
        if (j->p >= j->end) return 0;
        if (*j->p == ',') { j->p++; continue; }
        return *j->p++ == '}';
    }
}

static int group_member(Json *j, const Text *key, void *arg) {
    Group *g = arg;
    if (text_is(key, "id")) { free(g->id.chars); g->id.chars = NULL; return json_string(j, &g->id); }
    if (text_is(key, "name")) { free(g->name.chars); g->name.chars = NULL; g->named = 1; return json_string(j, &g->name); }
    return json_skip(j);
}

typedef struct { Group *groups; int count; int found; } Groups;

static int snapshot_member(Json *j, const Text *key, void *arg) {
    Groups *gs = arg;
    if (!text_is(key, "groups")) return json_skip(j);
    json_space(j);
    if (j->p >= j->end || *j->p++ != '[') return 0;
    gs->found = 1;
    json_space(j);
    if (j->p < j->end && *j->p == ']') { j->p++; return 1; }
    for (;;) {
        gs->groups = realloc(gs->groups, (size_t) (gs->count + 1) * sizeof(Group));
        Group *g = &gs->groups[gs->count++];
        memset(g, 0, sizeof *g);
        if (!json_object(j, group_member, g) || g->id.chars == NULL || !g->named) return 0;
        json_space(j);
        if (j->p >= j->end) return 0;
        if (*j->p == ',') { j->p++; continue; }
        return *j->p++ == ']';
    }
}

static void free_groups(Groups *gs) {
    for (int i = 0; i < gs->count; i++) { free(gs->groups[i].id.chars); free(gs->groups[i].name.chars); }
    free(gs->groups);
}

/* The groups of a snapshot's JSON text; 0 when it is no snapshot object with a groups array. */
static int read_groups(JNIEnv *env, jbyteArray data, Groups *out) {
    memset(out, 0, sizeof *out);
    if (data == NULL) return 0;
    jsize n = (*env)->GetArrayLength(env, data);
    unsigned char *bytes = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) bytes);
    Json j = { bytes, bytes + n };
    int ok = json_object(&j, snapshot_member, out) && out->found;
    free(bytes);
    return ok;
}

static int text_equal(const Text *a, const Text *b) {
    return a->len == b->len && memcmp(a->chars, b->chars, (size_t) a->len * sizeof(jchar)) == 0;
}

/* A name as Java compares it: NFKC, then lower case in the root locale. */
static jstring folded(JNIEnv *env, jstring name) {
    if ((*env)->PushLocalFrame(env, 16) != 0) return NULL;
    jclass normalizer = (*env)->FindClass(env, "java/text/Normalizer");
    jclass form = (*env)->FindClass(env, "java/text/Normalizer$Form");
    jclass locale = (*env)->FindClass(env, "java/util/Locale");
    jobject nfkc = (*env)->GetStaticObjectField(env, form, (*env)->GetStaticFieldID(env, form, "NFKC", "Ljava/text/Normalizer$Form;"));
    jobject root = (*env)->GetStaticObjectField(env, locale, (*env)->GetStaticFieldID(env, locale, "ROOT", "Ljava/util/Locale;"));
    jstring normal = (*env)->CallStaticObjectMethod(env, normalizer,
            (*env)->GetStaticMethodID(env, normalizer, "normalize", "(Ljava/lang/CharSequence;Ljava/text/Normalizer$Form;)Ljava/lang/String;"), name, nfkc);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobject key = (*env)->CallObjectMethod(env, normal, (*env)->GetMethodID(env, string, "toLowerCase", "(Ljava/util/Locale;)Ljava/lang/String;"), root);
    return (*env)->PopLocalFrame(env, key);
}

static int trimmed_nfc(JNIEnv *env, const Text *name);

/* True when the name has no white space or space characters around it and is in NFC. */
static int clean_name(JNIEnv *env, const Text *name) {
    if ((*env)->PushLocalFrame(env, 16) != 0) return 0;
    int clean = trimmed_nfc(env, name);
    (*env)->PopLocalFrame(env, NULL);
    return clean;
}

static int trimmed_nfc(JNIEnv *env, const Text *name) {
    jclass character = (*env)->FindClass(env, "java/lang/Character");
    jmethodID white = (*env)->GetStaticMethodID(env, character, "isWhitespace", "(I)Z");
    jmethodID space = (*env)->GetStaticMethodID(env, character, "isSpaceChar", "(I)Z");
    jsize start = 0, end = name->len;
    while (start < end) {
        jint c = name->chars[start];
        int units = 1;
        if (c >= 0xD800 && c < 0xDC00 && start + 1 < end) { c = 0x10000 + ((c - 0xD800) << 10) + (name->chars[start + 1] - 0xDC00); units = 2; }
        if (!(*env)->CallStaticBooleanMethod(env, character, white, c) && !(*env)->CallStaticBooleanMethod(env, character, space, c)) break;
        start += units;
    }
    while (end > start) {
        jint c = name->chars[end - 1];
        int units = 1;
        if (c >= 0xDC00 && c < 0xE000 && end - 2 >= start) { c = 0x10000 + ((name->chars[end - 2] - 0xD800) << 10) + (c - 0xDC00); units = 2; }
        if (!(*env)->CallStaticBooleanMethod(env, character, white, c) && !(*env)->CallStaticBooleanMethod(env, character, space, c)) break;
        end -= units;
    }
    if (start != 0 || end != name->len) return 0;
    jstring value = (*env)->NewString(env, name->chars, name->len);
    jclass normalizer = (*env)->FindClass(env, "java/text/Normalizer");
    jclass form = (*env)->FindClass(env, "java/text/Normalizer$Form");
    jobject nfc = (*env)->GetStaticObjectField(env, form, (*env)->GetStaticFieldID(env, form, "NFC", "Ljava/text/Normalizer$Form;"));
    jboolean normal = (*env)->CallStaticBooleanMethod(env, normalizer,
            (*env)->GetStaticMethodID(env, normalizer, "isNormalized", "(Ljava/lang/CharSequence;Ljava/text/Normalizer$Form;)Z"), value, nfc);
    return normal == JNI_TRUE;
}

/*
 * Checks an updated snapshot against the current one: group names may not clash within the
 * update (compared as they are for the "local" library, attempt 0, and after NFKC and root-locale
 * lower case otherwise), except for a group that keeps its id and name from the current
 * snapshot; outside the local library a name must also be trimmed and in NFC.
 */
JNIEXPORT jboolean JNICALL FN(validateNative)(JNIEnv *env, jclass cls, jint attempt, jstring version,
                                               jbyteArray current, jbyteArray updated) {
    (void) cls; (void) version;
    int local = attempt == 0;
    Groups before, after;
    int ok = read_groups(env, current, &before) & read_groups(env, updated, &after);
    jstring *keys = calloc((size_t) after.count + 1, sizeof(jstring));
    if (ok && (*env)->EnsureLocalCapacity(env, 2 * after.count + 8) != 0) ok = 0;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID equals = (*env)->GetMethodID(env, string, "equals", "(Ljava/lang/Object;)Z");
    for (int i = 0; ok && i < after.count; i++) {
        jstring name = (*env)->NewString(env, after.groups[i].name.chars, after.groups[i].name.len);
        keys[i] = local ? name : folded(env, name);
        if ((*env)->ExceptionCheck(env) || keys[i] == NULL) ok = 0;
    }
    for (int i = 0; ok && i < after.count; i++) {
        int kept = 0;
        for (int k = 0; k < before.count; k++) {
            if (text_equal(&before.groups[k].id, &after.groups[i].id)) kept = text_equal(&before.groups[k].name, &after.groups[i].name);
        }
        if (kept) continue;
        int same = 0;
        for (int k = 0; k < after.count; k++) if ((*env)->CallBooleanMethod(env, keys[i], equals, keys[k])) same++;
        if (same > 1 || (!local && !clean_name(env, &after.groups[i].name))) ok = 0;
        if ((*env)->ExceptionCheck(env)) ok = 0;
    }
    free(keys);
    free_groups(&before);
    free_groups(&after);
    return ok ? JNI_TRUE : JNI_FALSE;
}
