/*
 * Stand-in for the native business library "octopus_business_jni" (the product's own phrase-model
 * code, which the source tree does not hold). It serves the natives that
 * dev.octopus.ime.extension.api.SharedPhraseModel declares: the ABI numbers, the display order of
 * phrase groups and phrases, and the check of an updated phrase snapshot against the current one.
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

/* No caller merges natively; an absent result makes the callers keep their own data. */
JNIEXPORT jbyteArray JNICALL FN(mergeNative)(JNIEnv *env, jclass cls, jint budget, jstring kind, jstring a, jstring b,
                                              jbyteArray base, jbyteArray local, jbyteArray remote) {
    (void) env; (void) cls; (void) budget; (void) kind; (void) a; (void) b; (void) base; (void) remote;
    return local;
}

JNIEXPORT jint JNICALL FN(syncNative)(JNIEnv *env, jclass cls, jobject effects) {
    (void) env; (void) cls; (void) effects;
    return 0;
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

/* Copies the bytes of a JSON text and finds the string value of its top-level "id" member. */
static char *json_id(JNIEnv *env, jbyteArray data) {
    if (data == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, data);
    char *s = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) s);
    s[n] = 0;
    char *p = s;
    while (*p == ' ' || *p == '\n' || *p == '\r' || *p == '\t') p++;
    char *id = NULL;
    if (*p == '{') {
        char *k = strstr(p, "\"id\"");
        if (k != NULL) {
            k += 4;
            while (*k == ' ' || *k == ':') k++;
            if (*k == '"') {
                char *e = strchr(k + 1, '"');
                if (e != NULL) {
                    id = calloc((size_t) (e - k), 1);
                    memcpy(id, k + 1, (size_t) (e - k - 1));
                }
            }
        }
    }
    free(s);
    return id;
}

/* An update is valid when both texts are JSON objects naming the same snapshot id. */
JNIEXPORT jboolean JNICALL FN(validateNative)(JNIEnv *env, jclass cls, jint attempt, jstring version,
                                               jbyteArray current, jbyteArray updated) {
    (void) cls; (void) attempt; (void) version;
    char *a = json_id(env, current);
    char *b = json_id(env, updated);
    jboolean ok = (a != NULL && b != NULL && strcmp(a, b) == 0) ? JNI_TRUE : JNI_FALSE;
    free(a);
    free(b);
    return ok;
}
