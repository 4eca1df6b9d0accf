/*
 * Stand-in for the native input engine library "octopus_core" (the product's own JNI engine, which
 * the source tree does not hold). It serves dev.octopus.ime.engine.NativeBridge with a plain
 * engine: typed letters form the preedit, candidates are built from the preedit (the words of a
 * small built-in table, then the typed text), select or space commits, BackSpace deletes.
 * With the nine-key schema (octopus_pinyin_t9) the digits 2-9 form the preedit and match the
 * table's spellings by the keypad's letter groups; with the Xiaohe shuangpin schema
 * (octopus_shuangpin_xiaohe) each two keys spell a syllable. With continuation mode on, a commit whose text the
 * loaded continuation table holds (lines "text<TAB>continuation<TAB>score") offers that table's
 * continuations, and selectContinuation commits the one chosen. Candidate actions reorder later
 * candidates and are kept in the learning directory; a session started with learning off (paused, or
 * a sensitive field) keeps the plain order and keeps none of its actions or forgets.
 * Every reply is UTF-8 JSON in the form app.ime.session.InputSnapshotCodec reads (backend "msime").
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <pthread.h>

#define MAX_INPUT 64
#define MAX_CANDS 48
#define MAX_LEARNED 64
#define CAND_LEN 192
#define MAX_CONTS 8

enum { CAP_MSIME = 2, CAP_SYMBOLS = 0x400, CAP_CANDIDATE_ACTION = 0x800 };

typedef struct {
    char key[MAX_INPUT + 1];
    char text[CAND_LEN];
    int kind; /* 1 promoted, 2 fixed */
    int rank;
} Learned;

typedef struct {
    char text[CAND_LEN];
    char comment[CAND_LEN];
    int fixed; /* -1 none, else fixed position */
} Cand;

typedef struct {
    char text[CAND_LEN];
    char next[CAND_LEN];
} Continuation;

typedef struct {
    pthread_mutex_t lock;
    long long session;
    long long revision;
    char input[MAX_INPUT + 1];
    Cand cands[MAX_CANDS];
    int ncands;
    long long windowToken;
    long long windowRevision;
    int windowOffset;
    Learned learned[MAX_LEARNED];
    int nlearned;
    int learning; /* the session learns and uses the learned order (start's flag: learning on, field not sensitive) */
    char *learnedFile; /* the learned entries, kept in the engine's learning directory */
    int continuation;
    Continuation *table; /* the loaded continuation table */
    int ntable;
    char conts[MAX_CONTS][CAND_LEN]; /* the continuations offered after the last commit */
    int nconts;
    int nine; /* the nine-key schema: digits 2-9 spell */
    int xiaohe; /* the Xiaohe shuangpin schema: each two keys spell a syllable */
    char chosen[MAX_INPUT + 1]; /* the spelling picked for the digits in chosenFor */
    char chosenFor[MAX_INPUT + 1];
} Engine;

/* A small built-in word table: pinyin spelling (letters only) and the words it gives. */
static const char *WORDS[][2] = {
    {"ni", "你"}, {"ni", "呢"}, {"hao", "好"}, {"hao", "号"}, {"nihao", "你好"}, {"wo", "我"},
    {"women", "我们"}, {"ta", "他"}, {"ta", "她"}, {"shi", "是"}, {"shi", "时"}, {"de", "的"},
    {"de", "得"}, {"le", "了"}, {"bu", "不"}, {"zai", "在"}, {"you", "有"}, {"ren", "人"},
    {"zhong", "中"}, {"zhongguo", "中国"}, {"guo", "国"}, {"da", "大"}, {"xiao", "小"},
    {"shang", "上"}, {"xia", "下"}, {"yi", "一"}, {"er", "二"}, {"san", "三"}, {"ke", "可"},
    {"keyi", "可以"}, {"xie", "谢"}, {"xiexie", "谢谢"}, {"zaijian", "再见"}, {"jian", "见"},
    {"ma", "吗"}, {"ma", "妈"}, {"men", "们"}, {"kuan", "款"}, {"huo", "货"}, {"huopin", "货品"},
    {"kehu", "客户"}, {"dingdan", "订单"}, {"jiage", "价格"}, {"fahuo", "发货"}, {"shou", "收"},
    {"dao", "到"}, {"shoudao", "收到"}, {"hao", "毫"}, {"pin", "品"}, {"jia", "家"}, {"jia", "价"},
    {"shi", "事"}, {"shi", "市"}, {"shi", "十"}, {"shi", "使"}, {"shi", "世"}, {"shi", "式"}, {"shi", "师"},
    {"shi", "石"}, {"shi", "实"}, {"shi", "识"}, {"shi", "视"}, {"shi", "试"}, {"shi", "室"}, {"shi", "势"},
    {"shi", "示"}, {"shi", "诗"}, {"shi", "史"}, {"shi", "食"}, {"shi", "失"}, {"shi", "适"},
};

static void throw_state(JNIEnv *env, const char *code) {
    jclass cls = (*env)->FindClass(env, "java/lang/IllegalStateException");
    if (cls != NULL) (*env)->ThrowNew(env, cls, code);
}

/* ---- a growable string buffer for the JSON replies ---- */
typedef struct { char *p; size_t n, cap; } Buf;

static void buf_put(Buf *b, const char *s, size_t len) {
    if (b->n + len + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 1024;
        while (b->n + len + 1 > cap) cap *= 2;
        b->p = realloc(b->p, cap);
        b->cap = cap;
    }
    memcpy(b->p + b->n, s, len);
    b->n += len;
    b->p[b->n] = 0;
}

static void buf_printf(Buf *b, const char *fmt, ...) {
    char tmp[512];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    if (n > 0) buf_put(b, tmp, (size_t) (n < (int) sizeof tmp ? n : (int) sizeof tmp - 1));
}

static void buf_str(Buf *b, const char *s) {
    buf_put(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        if (c == '"' || c == '\\') { char e[2] = {'\\', (char) c}; buf_put(b, e, 2); }
        else if (c < 0x20) buf_printf(b, "\\u%04x", c);
        else buf_put(b, (const char *) &c, 1);
    }
    buf_put(b, "\"", 1);
}

static jbyteArray to_bytes(JNIEnv *env, Buf *b) {
    jbyteArray out = (*env)->NewByteArray(env, (jsize) b->n);
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, (jsize) b->n, (const jbyte *) b->p);
    free(b->p);
    return out;
}

/* ---- candidates ---- */
static Learned *find_learned(Engine *e, const char *key, const char *text) {
    for (int i = 0; i < e->nlearned; i++)
        if (strcmp(e->learned[i].key, key) == 0 && strcmp(e->learned[i].text, text) == 0) return &e->learned[i];
    return NULL;
}

static Learned *add_learned(Engine *e, const char *key, const char *text) {
    Learned *l = find_learned(e, key, text);
    if (l != NULL) return l;
    if (e->nlearned == MAX_LEARNED) {
        memmove(e->learned, e->learned + 1, sizeof(Learned) * (MAX_LEARNED - 1));
        e->nlearned--;
    }
    l = &e->learned[e->nlearned++];
    snprintf(l->key, sizeof l->key, "%s", key);
    snprintf(l->text, sizeof l->text, "%s", text);
    l->kind = 0;
    l->rank = 0;
    return l;
}

/* The learned entries outlive the engine in its learning directory (one "kind rank key<TAB>text" line each). */
static void save_learned(Engine *e) {
    FILE *f = e->learnedFile != NULL ? fopen(e->learnedFile, "w") : NULL;
    if (f == NULL) return;
    for (int i = 0; i < e->nlearned; i++)
        fprintf(f, "%d %d %s\t%s\n", e->learned[i].kind, e->learned[i].rank, e->learned[i].key, e->learned[i].text);
    fclose(f);
}

static void load_learned(Engine *e) {
    FILE *f = e->learnedFile != NULL ? fopen(e->learnedFile, "r") : NULL;
    char line[MAX_INPUT + CAND_LEN + 32];
    while (f != NULL && e->nlearned < MAX_LEARNED && fgets(line, sizeof line, f) != NULL) {
        Learned *l = &e->learned[e->nlearned];
        char *tab = strchr(line, '\t');
        if (tab == NULL || sscanf(line, "%d %d %64s", &l->kind, &l->rank, l->key) != 3) continue;
        tab[strcspn(tab, "\n")] = 0;
        snprintf(l->text, sizeof l->text, "%s", tab + 1);
        e->nlearned++;
    }
    if (f != NULL) fclose(f);
}

static int has_cand(Engine *e, const char *text) {
    for (int i = 0; i < e->ncands; i++) if (strcmp(e->cands[i].text, text) == 0) return 1;
    return 0;
}

static void push_cand(Engine *e, const char *text, const char *comment) {
    if (e->ncands >= MAX_CANDS || text[0] == 0 || has_cand(e, text)) return;
    if (e->chosen[0] && strcmp(e->chosenFor, e->input) == 0 && strcmp(comment, e->chosen) != 0) return;
    Cand *c = &e->cands[e->ncands++];
    snprintf(c->text, sizeof c->text, "%s", text);
    snprintf(c->comment, sizeof c->comment, "%s", comment);
    c->fixed = -1;
}

static void letters_of(const char *in, char *out, size_t cap, int digits) {
    size_t n = 0;
    for (; *in && n + 1 < cap; in++)
        if (isalpha((unsigned char) *in) || (digits && isdigit((unsigned char) *in))) out[n++] = (char) tolower((unsigned char) *in);
    out[n] = 0;
}

/* A table spelling as the input matches it: its letters, or on the nine-key schema their keypad digits. */
static const char *spelling_key(const Engine *e, const char *spelling, char out[MAX_INPUT + 1]) {
    static const char KEYPAD[] = "22233344455566677778889999";
    size_t n = 0;
    for (; *spelling && n < MAX_INPUT; spelling++) out[n++] = e->nine ? KEYPAD[*spelling - 'a'] : *spelling;
    out[n] = 0;
    return out;
}

/* On the nine-key schema, the table spellings whose keypad digits are exactly the input. */
static int spellings_of(Engine *e, const char *out[], int cap) {
    char sk[MAX_INPUT + 1];
    int n = 0;
    for (size_t i = 0; i < sizeof WORDS / sizeof WORDS[0] && n < cap; i++) {
        if (strcmp(spelling_key(e, WORDS[i][0], sk), e->input) != 0) continue;
        int seen = 0;
        for (int j = 0; j < n; j++) seen |= strcmp(out[j], WORDS[i][0]) == 0;
        if (!seen) out[n++] = WORDS[i][0];
    }
    return n;
}

/* Xiaohe shuangpin: each pair of keys (an initial, v zh i ch u sh, then a final) in full pinyin; a lone key stays an initial. */
static void xiaohe_spell(const char *in, char *out, size_t cap) {
    static const char *FINALS[26] = {"a", "in", "ao", "ai", "e", "en", "eng", "ang", "i", "an", "ing", "iang", "ian",
                                     "iao", "uo", "ie", "iu", "uan", "ong", "ue", "u", "ui", "ei", "ia", "un", "ou"};
    size_t n = 0;
    out[0] = 0;
    for (; in[0] && n + 8 < cap; in += in[1] ? 2 : 1) {
        char c = in[0], f = in[1], one[2] = {in[0], 0}, syl[8];
        const char *ini = c == 'v' ? "zh" : c == 'i' ? "ch" : c == 'u' ? "sh" : NULL;
        if (f == 0) {
            snprintf(syl, sizeof syl, "%s", ini ? ini : one);
        } else if (strchr("aeo", c) != NULL) { /* no initial: aa a, ah ang, eg eng, else the two keys (ai an ao ei en er ou) */
            snprintf(syl, sizeof syl, f == c ? "%c" : c == 'a' && f == 'h' ? "ang" : c == 'e' && f == 'g' ? "eng" : "%c%c", c, f);
        } else {
            int gkh = ini != NULL || strchr("gkh", c) != NULL;
            const char *fin = FINALS[f - 'a'];
            if (gkh && f == 'k') fin = "uai";
            else if (gkh && f == 'l') fin = "uang";
            else if (gkh && f == 'x') fin = "ua";
            else if (f == 's' && strchr("jqx", c) != NULL) fin = "iong";
            else if (f == 'o' && strchr("bpmfwy", c) != NULL) fin = "o";
            else if ((f == 't' || f == 'v') && strchr("nl", c) != NULL) fin = f == 't' ? "ve" : "v";
            snprintf(syl, sizeof syl, "%s%s", ini ? ini : one, fin);
        }
        n += (size_t) snprintf(out + n, cap - n, "%s", syl);
    }
}

static void rebuild(Engine *e) {
    e->ncands = 0;
    if (e->input[0] == 0) return;
    char key[3 * MAX_INPUT + 1];
    char sk[MAX_INPUT + 1];
    letters_of(e->input, key, sizeof key, e->nine);
    if (e->xiaohe) {
        char keys[sizeof key];
        memcpy(keys, key, sizeof key);
        xiaohe_spell(keys, key, sizeof key);
    }
    /* exact words, then words whose spelling starts with the input */
    size_t nwords = sizeof WORDS / sizeof WORDS[0];
    for (size_t i = 0; i < nwords; i++) if (strcmp(spelling_key(e, WORDS[i][0], sk), key) == 0) push_cand(e, WORDS[i][1], WORDS[i][0]);
    for (size_t i = 0; i < nwords; i++)
        if (strncmp(spelling_key(e, WORDS[i][0], sk), key, strlen(key)) == 0) push_cand(e, WORDS[i][1], WORDS[i][0]);
    /* a word for each leading syllable the table knows, joined greedily */
    char joined[CAND_LEN] = "";
    const char *p = key;
    while (*p) {
        size_t best = 0; const char *word = NULL;
        for (size_t i = 0; i < nwords; i++) {
            size_t len = strlen(spelling_key(e, WORDS[i][0], sk));
            if (len > best && strncmp(sk, p, len) == 0) { best = len; word = WORDS[i][1]; }
        }
        if (word == NULL) { joined[0] = 0; break; }
        strncat(joined, word, sizeof joined - strlen(joined) - 1);
        p += best;
    }
    push_cand(e, joined, key);
    /* the typed text after the words, so that space commits the first word */
    push_cand(e, e->input, "");
    if (islower((unsigned char) e->input[0])) {
        char cap[MAX_INPUT + 1];
        snprintf(cap, sizeof cap, "%s", e->input);
        cap[0] = (char) toupper((unsigned char) cap[0]);
        push_cand(e, cap, "");
    }
    /* learned order: promoted words go first, fixed words to their rank; none while learning is paused */
    for (int i = e->learning ? e->nlearned - 1 : -1; i >= 0; i--) {
        Learned *l = &e->learned[i];
        if (strcmp(l->key, e->input) != 0 || l->kind != 1) continue;
        for (int j = 0; j < e->ncands; j++) if (strcmp(e->cands[j].text, l->text) == 0) {
            Cand c = e->cands[j];
            memmove(&e->cands[1], &e->cands[0], sizeof(Cand) * (size_t) j);
            e->cands[0] = c;
            break;
        }
    }
    for (int i = 0; e->learning && i < e->nlearned; i++) {
        Learned *l = &e->learned[i];
        if (strcmp(l->key, e->input) != 0 || l->kind != 2) continue;
        for (int j = 0; j < e->ncands; j++) if (strcmp(e->cands[j].text, l->text) == 0) {
            Cand c = e->cands[j];
            int to = l->rank < e->ncands ? l->rank : e->ncands - 1;
            memmove(&e->cands[j], &e->cands[j + 1], sizeof(Cand) * (size_t) (e->ncands - j - 1));
            memmove(&e->cands[to + 1], &e->cands[to], sizeof(Cand) * (size_t) (e->ncands - 1 - to));
            c.fixed = to;
            e->cands[to] = c;
            break;
        }
    }
}

/* first and last code point of a UTF-8 string, as strings */
static int utf8_len(unsigned char c) { return c < 0x80 ? 1 : c < 0xE0 ? 2 : c < 0xF0 ? 3 : 4; }

static int is_han(const char *s) { return (unsigned char) s[0] >= 0xE3; }

static void write_cand(Buf *b, const Cand *c) {
    buf_put(b, "{\"text\":", 8);
    buf_str(b, c->text);
    buf_put(b, ",\"comment\":", 11);
    buf_str(b, c->comment);
    buf_printf(b, ",\"canForget\":true");
    if (c->fixed >= 0 && c->fixed <= 5) buf_printf(b, ",\"fixedPosition\":%d", c->fixed);
    int han = is_han(c->text);
    buf_printf(b, ",\"actions\":{\"promote\":true,\"fixPosition\":true,\"clearPosition\":%s,\"edgeFirst\":%s,\"edgeLast\":%s}",
               c->fixed >= 0 ? "true" : "false", han ? "true" : "false", han ? "true" : "false");
    if (han) {
        char first[8] = {0}, last[8] = {0};
        int n = utf8_len((unsigned char) c->text[0]);
        memcpy(first, c->text, (size_t) n);
        const char *p = c->text, *q = c->text;
        while (*p) { q = p; p += utf8_len((unsigned char) *p); }
        memcpy(last, q, (size_t) (p - q));
        buf_put(b, ",\"firstHan\":", 12);
        buf_str(b, first);
        buf_put(b, ",\"lastHan\":", 11);
        buf_str(b, last);
    }
    buf_put(b, "}", 1);
}

static jbyteArray snapshot_json(JNIEnv *env, Engine *e, const char *commit, int handled) {
    Buf b = {0};
    size_t len = strlen(e->input);
    buf_printf(&b, "{\"backend\":\"msime\",\"abiVersion\":1,\"editorGeneration\":%lld,\"revision\":%lld,\"sessionId\":%lld,",
               e->session, e->revision, e->session);
    buf_put(&b, "\"preedit\":", 10);
    buf_str(&b, e->input);
    buf_put(&b, ",\"rawInput\":", 12);
    buf_str(&b, e->input);
    buf_printf(&b, ",\"rawCaretByteOffset\":%zu,\"cursorByteOffset\":%zu,\"candidates\":[", len, len);
    for (int i = 0; i < e->ncands; i++) {
        if (i) buf_put(&b, ",", 1);
        write_cand(&b, &e->cands[i]);
    }
    buf_put(&b, "],\"commit\":", 11);
    buf_str(&b, commit);
    buf_printf(&b, ",\"handled\":%s,\"page\":0,\"lastPage\":true,\"learningEnabled\":%s,", handled ? "true" : "false", e->learning ? "true" : "false");
    buf_printf(&b, "\"msimeSpellings\":[");
    const char *spellings[8];
    int nspellings = e->nine && len > 0 ? spellings_of(e, spellings, 8) : 0;
    for (int i = 0; i < nspellings; i++) {
        if (i) buf_put(&b, ",", 1);
        buf_str(&b, spellings[i]);
    }
    if (len > 0 && nspellings == 0) buf_str(&b, e->input);
    buf_put(&b, "],\"continuations\":[", 19);
    for (int i = 0; i < e->nconts; i++) {
        if (i) buf_put(&b, ",", 1);
        buf_put(&b, "{\"text\":", 8);
        buf_str(&b, e->conts[i]);
        buf_put(&b, "}", 1);
    }
    buf_printf(&b, "],\"neuralStatus\":\"off\",\"nineCharacterFilterAvailable\":false,\"nineSingleCharacterOnly\":false,"
                   "\"neuralScoredCandidates\":0,\"neuralPromoted\":false,\"neuralContextBytes\":0,"
                   "\"continuationAvailable\":%s,\"continuationEnabled\":%s,\"canInsertSeparator\":%s,"
                   "\"editorWriteRevision\":%lld}",
               e->ntable > 0 ? "true" : "false", e->continuation ? "true" : "false",
               len > 0 && len < MAX_INPUT ? "true" : "false", e->revision);
    return to_bytes(env, &b);
}

static Engine *engine_of(JNIEnv *env, jlong handle) {
    if (handle == 0) { throw_state(env, "NO_SESSION"); return NULL; }
    return (Engine *) (intptr_t) handle;
}

/* Takes the lock and adopts the session token; NULL (with a pending exception) on failure. */
static Engine *enter(JNIEnv *env, jlong handle, jlong session) {
    Engine *e = engine_of(env, handle);
    if (e == NULL) return NULL;
    if (session <= 0) { throw_state(env, "NO_SESSION"); return NULL; }
    pthread_mutex_lock(&e->lock);
    if (e->session != session) {
        /* a new editor session starts with an empty composition */
        e->session = session;
        e->input[0] = 0;
        e->ncands = 0;
        e->nconts = 0;
        e->windowToken = 0;
        e->revision++;
    }
    return e;
}

static void leave(Engine *e) { pthread_mutex_unlock(&e->lock); }

static jbyteArray commit_and_reply(JNIEnv *env, Engine *e, const char *text) {
    char commit[CAND_LEN + 2];
    snprintf(commit, sizeof commit, "%s", text);
    /* the table's continuations of the committed text */
    e->nconts = 0;
    for (int i = 0; e->continuation && i < e->ntable && e->nconts < MAX_CONTS; i++)
        if (strcmp(e->table[i].text, commit) == 0) snprintf(e->conts[e->nconts++], CAND_LEN, "%s", e->table[i].next);
    e->input[0] = 0;
    e->ncands = 0;
    e->windowToken = 0;
    e->revision++;
    jbyteArray out = snapshot_json(env, e, commit, 1);
    leave(e);
    return out;
}

static jbyteArray plain_reply(JNIEnv *env, Engine *e, int handled) {
    jbyteArray out = snapshot_json(env, e, "", handled);
    leave(e);
    return out;
}

static char *dup_bytes(JNIEnv *env, jbyteArray a) {
    if (a == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, a);
    char *s = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) s);
    s[n] = 0;
    return s;
}

#define FN(name) Java_dev_octopus_ime_engine_NativeBridge_##name

JNIEXPORT jlong JNICALL FN(create)(JNIEnv *env, jobject self, jbyteArray pack, jbyteArray learning, jbyteArray resources, jbyteArray schema) {
    (void) self; (void) pack; (void) resources;
    Engine *e = calloc(1, sizeof(Engine));
    if (e == NULL) return 0;
    char *name = dup_bytes(env, schema);
    e->nine = name != NULL && strstr(name, "t9") != NULL;
    e->xiaohe = name != NULL && strstr(name, "shuangpin_xiaohe") != NULL;
    free(name);
    char *dir = dup_bytes(env, learning);
    if (dir != NULL && (e->learnedFile = malloc(strlen(dir) + 16)) != NULL) sprintf(e->learnedFile, "%s/learned.txt", dir);
    free(dir);
    load_learned(e);
    pthread_mutex_init(&e->lock, NULL);
    return (jlong) (intptr_t) e;
}

JNIEXPORT jlong JNICALL FN(inputCapabilities)(JNIEnv *env, jobject self) {
    (void) env; (void) self;
    return CAP_MSIME | CAP_SYMBOLS | CAP_CANDIDATE_ACTION;
}

JNIEXPORT void JNICALL FN(destroy)(JNIEnv *env, jobject self, jlong handle) {
    (void) env; (void) self;
    Engine *e = (Engine *) (intptr_t) handle;
    if (e == NULL) return;
    pthread_mutex_destroy(&e->lock);
    free(e->learnedFile);
    free(e->table);
    free(e);
}

JNIEXPORT jint JNICALL FN(start)(JNIEnv *env, jobject self, jlong handle, jlong session, jboolean first) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return 1;
    e->learning = first;
    e->continuation = 0; /* a new session starts with the mode off; the caller turns it on */
    leave(e);
    return 0;
}

JNIEXPORT jint JNICALL FN(end)(JNIEnv *env, jobject self, jlong handle, jlong session) {
    (void) self;
    Engine *e = engine_of(env, handle);
    if (e == NULL) return 1;
    pthread_mutex_lock(&e->lock);
    if (e->session == session) {
        e->input[0] = 0;
        e->ncands = 0;
        e->windowToken = 0;
        e->revision++;
    }
    pthread_mutex_unlock(&e->lock);
    return 0;
}

JNIEXPORT jbyteArray JNICALL FN(clear)(JNIEnv *env, jobject self, jlong handle, jlong session) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    e->input[0] = 0;
    e->ncands = 0;
    e->nconts = 0;
    e->windowToken = 0;
    e->revision++;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(snapshot)(JNIEnv *env, jobject self, jlong handle, jlong session) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jint JNICALL FN(editorWriteAck)(JNIEnv *env, jobject self, jlong h, jlong s, jlong w, jboolean a) {
    (void) env; (void) self; (void) h; (void) s; (void) w; (void) a;
    return 0;
}

JNIEXPORT jint JNICALL FN(enableEditorWriteDelivery)(JNIEnv *env, jobject self, jlong h, jlong s) {
    (void) env; (void) self; (void) h; (void) s;
    return 0;
}

JNIEXPORT jint JNICALL FN(editorDispatchAck)(JNIEnv *env, jobject self, jlong h, jlong s, jlong a, jlong b) {
    (void) env; (void) self; (void) h; (void) s; (void) a; (void) b;
    return 0;
}

JNIEXPORT jint JNICALL FN(claimEditorWrite)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong msimeSession, jlong revision) {
    (void) self; (void) msimeSession;
    Engine *e = engine_of(env, handle);
    if (e == NULL) return 1;
    pthread_mutex_lock(&e->lock);
    int ok = e->session == session && e->revision == revision;
    pthread_mutex_unlock(&e->lock);
    return ok ? 0 : 1;
}

JNIEXPORT jint JNICALL FN(closeCandidateWindow)(JNIEnv *env, jobject self, jlong handle, jlong g, jlong r, jlong token) {
    (void) self; (void) g; (void) r;
    Engine *e = engine_of(env, handle);
    if (e == NULL) return 1;
    pthread_mutex_lock(&e->lock);
    if (e->windowToken == token) e->windowToken = 0;
    pthread_mutex_unlock(&e->lock);
    return 0;
}

JNIEXPORT jbyteArray JNICALL FN(recoverEditorWrite)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong w) {
    (void) self; (void) w;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(key)(JNIEnv *env, jobject self, jlong handle, jlong session, jint keysym, jint flags) {
    (void) self; (void) flags;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    e->nconts = 0;
    size_t len = strlen(e->input);
    if ((keysym >= 'a' && keysym <= 'z') || (keysym >= 'A' && keysym <= 'Z') || (keysym == '\'' && len > 0)
        || (e->nine && keysym >= '2' && keysym <= '9')) {
        if (len >= MAX_INPUT) return plain_reply(env, e, 1);
        e->input[len] = (char) keysym;
        e->input[len + 1] = 0;
        e->revision++;
        rebuild(e);
        return plain_reply(env, e, 1);
    }
    if (len == 0) return plain_reply(env, e, 0); /* nothing composed: the editor takes the key */
    switch (keysym) {
        case 0xFF08: /* BackSpace */
            e->input[len - 1] = 0;
            e->revision++;
            rebuild(e);
            return plain_reply(env, e, 1);
        case 32: /* space commits the first candidate */
            return commit_and_reply(env, e, e->ncands > 0 ? e->cands[0].text : e->input);
        case 0xFF0D: { /* Return commits the typed letters */
            char raw[MAX_INPUT + 1];
            snprintf(raw, sizeof raw, "%s", e->input);
            return commit_and_reply(env, e, raw);
        }
        case 0xFF50: case 0xFF51: case 0xFF53: case 0xFF57: /* the caret stays at the end */
            return plain_reply(env, e, 1);
        default:
            if (keysym >= '1' && keysym <= '9' && keysym - '1' < e->ncands)
                return commit_and_reply(env, e, e->cands[keysym - '1'].text);
            if (keysym > 32 && keysym < 127) { /* punctuation: commit the first candidate and the sign */
                char text[CAND_LEN + 2];
                snprintf(text, sizeof text, "%s%c", e->ncands > 0 ? e->cands[0].text : e->input, (char) keysym);
                return commit_and_reply(env, e, text);
            }
            return plain_reply(env, e, 0);
    }
}

/* The session of editorId goes on, with its composition, under the new binding windowId. */
JNIEXPORT jbyteArray JNICALL FN(rebind)(JNIEnv *env, jobject self, jlong handle, jlong editorId, jlong token, jlong windowId) {
    (void) self; (void) token;
    Engine *e = engine_of(env, handle);
    if (e == NULL) return NULL;
    pthread_mutex_lock(&e->lock);
    if (e->session != editorId || windowId <= 0) {
        leave(e);
        throw_state(env, "STALE_EDITOR");
        return NULL;
    }
    e->session = windowId;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(nearKey)(JNIEnv *env, jobject self, jlong handle, jlong session, jboolean on) {
    (void) self; (void) on;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(glide)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong id, jfloatArray x, jfloatArray y) {
    (void) self; (void) id; (void) x; (void) y;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 0);
}

static int check_revision(JNIEnv *env, Engine *e, jlong revision) {
    if (e->revision != revision) {
        leave(e);
        throw_state(env, "STALE_REVISION");
        return 0;
    }
    return 1;
}

JNIEXPORT jbyteArray JNICALL FN(insertPinyinSeparator)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    size_t len = strlen(e->input);
    if (len > 0 && len < MAX_INPUT && e->input[len - 1] != '\'') {
        e->input[len] = '\'';
        e->input[len + 1] = 0;
        e->revision++;
        rebuild(e);
    }
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(commitComposition)(JNIEnv *env, jobject self, jlong handle, jlong session) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    if (e->input[0] == 0) return plain_reply(env, e, 0);
    char raw[MAX_INPUT + 1];
    snprintf(raw, sizeof raw, "%s", e->input);
    return commit_and_reply(env, e, raw);
}

JNIEXPORT jbyteArray JNICALL FN(commitRawLiteral)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    char raw[MAX_INPUT + 1];
    snprintf(raw, sizeof raw, "%s", e->input);
    return commit_and_reply(env, e, raw);
}

JNIEXPORT jbyteArray JNICALL FN(acknowledgeLiteral)(JNIEnv *env, jobject self, jlong handle, jlong session, jbyteArray literal, jboolean ack) {
    (void) self; (void) literal; (void) ack;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(neuralMode)(JNIEnv *env, jobject self, jlong handle, jlong session, jboolean on, jboolean sensitive) {
    (void) self; (void) on; (void) sensitive;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

static jbyteArray select_index(JNIEnv *env, Engine *e, int index) {
    if (index < 0 || index >= e->ncands) {
        leave(e);
        throw_state(env, "INVALID_CANDIDATE");
        return NULL;
    }
    char text[CAND_LEN];
    snprintf(text, sizeof text, "%s", e->cands[index].text);
    return commit_and_reply(env, e, text);
}

JNIEXPORT jbyteArray JNICALL FN(select)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jint index) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    return select_index(env, e, index);
}

JNIEXPORT jbyteArray JNICALL FN(chooseSpelling)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jint index) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    const char *spellings[8];
    if (index >= 0 && index < (e->nine ? spellings_of(e, spellings, 8) : 0)) {
        /* the candidates narrow to the words of the picked spelling */
        snprintf(e->chosen, sizeof e->chosen, "%s", spellings[index]);
        snprintf(e->chosenFor, sizeof e->chosenFor, "%s", e->input);
        e->revision++;
        rebuild(e);
    }
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(pinSyllable)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jint index) {
    (void) self; (void) index;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(unpinSyllable)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong a, jlong b) {
    (void) self; (void) a; (void) b;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

/* Window calls carry the window's generation, revision and token; the index is within the page. */
static Engine *enter_window(JNIEnv *env, jlong handle, jlong revision, jlong token) {
    Engine *e = engine_of(env, handle);
    if (e == NULL) return NULL;
    pthread_mutex_lock(&e->lock);
    if (e->windowToken == 0 || e->windowToken != token || e->windowRevision != revision || e->revision != revision) {
        pthread_mutex_unlock(&e->lock);
        throw_state(env, "STALE_WINDOW");
        return NULL;
    }
    return e;
}

/* Window 0 is the candidate strip of the snapshot at this revision; another is an open candidate window. */
JNIEXPORT jbyteArray JNICALL FN(candidateAction)(JNIEnv *env, jobject self, jlong handle, jlong g, jlong revision, jlong token, jint index, jint action, jint arg) {
    (void) self;
    Engine *e = token == 0 ? enter(env, handle, g) : enter_window(env, handle, revision, token);
    if (e == NULL || (token == 0 && !check_revision(env, e, revision))) return NULL;
    int abs = (token == 0 ? 0 : e->windowOffset) + index;
    if (abs < 0 || abs >= e->ncands) {
        leave(e);
        throw_state(env, "INVALID_CANDIDATE");
        return NULL;
    }
    Learned spare, *l = e->learning ? add_learned(e, e->input, e->cands[abs].text) : &spare; /* learning off: nothing kept */
    switch (action) {
        case 1: l->kind = 1; break;                                   /* promote */
        case 2: l->kind = 2; l->rank = arg > 0 ? arg - 1 : 0; break;  /* fix at a position */
        case 3: l->kind = 0; break;                                   /* clear position */
        case 4: case 5: l->kind = 1; break;                           /* first / last Han character */
        default:
            leave(e);
            throw_state(env, "UNSUPPORTED");
            return NULL;
    }
    if (e->learning) save_learned(e);
    e->windowToken = 0;
    e->revision++;
    rebuild(e);
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(candidateWindow)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong generation, jint offset, jint limit) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    if (limit < 1) limit = 1;
    if (limit > 16) limit = 16;
    if (offset < 0) offset = 0;
    e->windowToken++;
    if (e->windowToken <= 0) e->windowToken = 1;
    e->windowRevision = e->revision;
    e->windowOffset = offset;
    int end = offset + limit < e->ncands ? offset + limit : e->ncands;
    Buf b = {0};
    buf_printf(&b, "{\"editorGeneration\":%lld,\"revision\":%lld,\"windowToken\":%lld,\"offset\":%d,\"limit\":%d,\"sessionId\":%lld,\"candidates\":[",
               (long long) generation, e->revision, e->windowToken, offset, limit, (long long) session);
    for (int i = offset; i < end; i++) {
        if (i > offset) buf_put(&b, ",", 1);
        write_cand(&b, &e->cands[i]);
    }
    int count = end > offset ? end - offset : 0;
    buf_printf(&b, "],\"hasMore\":%s,\"queryEndLimit\":%d}", end < e->ncands ? "true" : "false", offset + count);
    leave(e);
    return to_bytes(env, &b);
}

JNIEXPORT jbyteArray JNICALL FN(selectWindowCandidate)(JNIEnv *env, jobject self, jlong handle, jlong g, jlong revision, jlong token, jint index) {
    (void) self; (void) g;
    Engine *e = enter_window(env, handle, revision, token);
    if (e == NULL) return NULL;
    return select_index(env, e, e->windowOffset + index);
}

static jbyteArray forget_index(JNIEnv *env, Engine *e, int index) {
    if (index < 0 || index >= e->ncands) {
        leave(e);
        throw_state(env, "INVALID_CANDIDATE");
        return NULL;
    }
    if (e->learning) {
        add_learned(e, e->input, e->cands[index].text)->kind = 0; /* its learned priority goes; the word keeps its plain place */
        save_learned(e);
    }
    e->windowToken = 0;
    e->revision++;
    rebuild(e);
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(forgetWindowCandidate)(JNIEnv *env, jobject self, jlong handle, jlong g, jlong revision, jlong token, jint index) {
    (void) self; (void) g;
    Engine *e = enter_window(env, handle, revision, token);
    if (e == NULL) return NULL;
    return forget_index(env, e, e->windowOffset + index);
}

JNIEXPORT jbyteArray JNICALL FN(forget)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jint index) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    return forget_index(env, e, index);
}

JNIEXPORT jbyteArray JNICALL FN(continuationMode)(JNIEnv *env, jobject self, jlong handle, jlong session, jboolean on, jboolean b) {
    (void) self; (void) b;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    e->continuation = on ? 1 : 0;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(selectContinuation)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jint index) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL || !check_revision(env, e, revision)) return NULL;
    if (index < 0 || index >= e->nconts) {
        leave(e);
        throw_state(env, "INVALID_CANDIDATE");
        return NULL;
    }
    return commit_and_reply(env, e, e->conts[index]);
}

/* The stand-in has no glide model: a path is accepted and not read. */
JNIEXPORT jint JNICALL FN(loadGlide)(JNIEnv *env, jobject self, jlong handle, jbyteArray path) {
    (void) env; (void) self; (void) path;
    return handle != 0 ? 0 : 1;
}

/* Reads the continuation table at path (a null path clears it); nonzero when the file can't be read. */
JNIEXPORT jint JNICALL FN(loadContinuations)(JNIEnv *env, jobject self, jlong handle, jbyteArray path) {
    (void) self;
    Engine *e = (Engine *) (intptr_t) handle;
    if (e == NULL) return 1;
    char *name = dup_bytes(env, path);
    FILE *f = name != NULL ? fopen(name, "r") : NULL;
    free(name);
    pthread_mutex_lock(&e->lock);
    e->ntable = 0;
    e->nconts = 0;
    char line[2 * CAND_LEN + 32];
    while (f != NULL && fgets(line, sizeof line, f) != NULL) {
        char *next = strchr(line, '\t');
        if (next == NULL) continue;
        *next++ = 0;
        next[strcspn(next, "\t\r\n")] = 0;
        Continuation *grown = realloc(e->table, sizeof(Continuation) * (size_t) (e->ntable + 1));
        if (grown == NULL) break;
        e->table = grown;
        snprintf(e->table[e->ntable].text, CAND_LEN, "%.*s", CAND_LEN - 1, line);
        snprintf(e->table[e->ntable].next, CAND_LEN, "%.*s", CAND_LEN - 1, next);
        e->ntable++;
    }
    pthread_mutex_unlock(&e->lock);
    if (f == NULL) return path != NULL;
    fclose(f);
    return 0;
}

JNIEXPORT jbyteArray JNICALL FN(invalidateContinuation)(JNIEnv *env, jobject self, jlong handle, jlong session) {
    (void) self;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    e->nconts = 0;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(acknowledgeCommit)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong revision, jboolean persisted) {
    (void) self; (void) revision; (void) persisted;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

JNIEXPORT jbyteArray JNICALL FN(nineCharacterFilter)(JNIEnv *env, jobject self, jlong handle, jlong session, jlong mask, jboolean on) {
    (void) self; (void) mask; (void) on;
    Engine *e = enter(env, handle, session);
    if (e == NULL) return NULL;
    return plain_reply(env, e, 1);
}

/* ---- the symbol catalog ---- */
static const char *CATEGORIES[][2] = {
    {"common", "常用"}, {"chinese", "中文"}, {"radicals", "部首"}, {"english", "英文"}, {"numbers", "数字"},
    {"network", "网络"}, {"pinyin", "拼音"}, {"emoticons", "颜文字"}, {"shapes", "形状"}, {"arrows", "箭头"},
    {"punctuation", "标点"}, {"math", "数学"}, {"currency", "货币"}, {"hearts", "爱心"}, {"letters", "字母"},
    {"games", "游戏"}, {"culture", "文化"}, {"nature", "自然"}, {"people", "人物"}, {"more", "更多"},
};

static const char *SYMBOLS[][3] = { /* category, text, name (English and pinyin words) */
    {"common", "，", "comma douhao"}, {"common", "。", "period juhao"}, {"common", "？", "question wenhao"},
    {"common", "！", "exclamation tanhao"}, {"common", "、", "pause dunhao"}, {"common", "：", "colon maohao"},
    {"common", "；", "semicolon fenhao"}, {"common", "“", "quote yinhao"}, {"common", "”", "quote yinhao"},
    {"common", "……", "ellipsis shenglvehao"}, {"common", "～", "tilde bolanghao"}, {"common", "@", "at"},
    {"chinese", "《", "book title shuminghao"}, {"chinese", "》", "book title shuminghao"},
    {"chinese", "【", "bracket fangkuohao"}, {"chinese", "】", "bracket fangkuohao"},
    {"chinese", "「", "corner bracket"}, {"chinese", "」", "corner bracket"}, {"chinese", "—", "dash pozhehao"},
    {"radicals", "亻", "person radical danrenpang"}, {"radicals", "氵", "water radical sandianshui"},
    {"radicals", "扌", "hand radical tishoupang"}, {"radicals", "艹", "grass radical caozitou"},
    {"english", ",", "comma"}, {"english", ".", "period"}, {"english", "?", "question"}, {"english", "!", "exclamation"},
    {"english", "&", "ampersand"}, {"english", "#", "hash jinghao"}, {"english", "*", "asterisk xinghao"},
    {"numbers", "①", "circled one"}, {"numbers", "②", "circled two"}, {"numbers", "③", "circled three"},
    {"numbers", "Ⅰ", "roman one"}, {"numbers", "Ⅱ", "roman two"}, {"numbers", "Ⅲ", "roman three"},
    {"network", "orz", "orz"}, {"network", "+1", "plus one"}, {"pinyin", "ā", "a first tone"},
    {"pinyin", "á", "a second tone"}, {"pinyin", "ǎ", "a third tone"}, {"pinyin", "à", "a fourth tone"},
    {"emoticons", "(^_^)", "smile xiao"}, {"emoticons", "(T_T)", "cry ku"}, {"emoticons", "(*^▽^*)", "happy kaixin"},
    {"shapes", "○", "circle yuan"}, {"shapes", "●", "filled circle"}, {"shapes", "□", "square fangkuai"},
    {"shapes", "■", "filled square"}, {"shapes", "△", "triangle sanjiao"}, {"shapes", "☆", "star xingxing"},
    {"shapes", "★", "filled star"}, {"arrows", "←", "arrow left jiantou"}, {"arrows", "→", "arrow right jiantou"},
    {"arrows", "↑", "arrow up jiantou"}, {"arrows", "↓", "arrow down jiantou"}, {"arrows", "↔", "arrow both jiantou"},
    {"punctuation", "·", "middle dot"}, {"punctuation", "‘", "single quote"}, {"punctuation", "’", "single quote"},
    {"math", "+", "plus jia"}, {"math", "−", "minus jian"}, {"math", "×", "times cheng"}, {"math", "÷", "divide chu"},
    {"math", "=", "equals dengyu"}, {"math", "≠", "not equal"}, {"math", "≤", "less or equal"}, {"math", "≥", "greater or equal"},
    {"math", "%", "percent baifenhao"}, {"math", "√", "root genhao"}, {"math", "∞", "infinity"},
    {"currency", "¥", "yuan renminbi"}, {"currency", "$", "dollar meiyuan"}, {"currency", "€", "euro ouyuan"},
    {"currency", "£", "pound yingbang"}, {"hearts", "♥", "heart aixin"}, {"hearts", "♡", "heart outline aixin"},
    {"letters", "α", "alpha"}, {"letters", "β", "beta"}, {"letters", "γ", "gamma"}, {"letters", "π", "pi"},
    {"games", "♠", "spade heitao"}, {"games", "♣", "club meihua"}, {"games", "♦", "diamond fangpian"},
    {"culture", "☯", "yin yang taiji"}, {"culture", "卍", "swastika wan"}, {"nature", "☀", "sun taiyang"},
    {"nature", "☁", "cloud yun"}, {"nature", "☂", "umbrella yusan"}, {"nature", "❄", "snow xuehua"},
    {"people", "♂", "male nan"}, {"people", "♀", "female nv"}, {"more", "※", "reference mark"},
    {"more", "§", "section"}, {"more", "№", "number sign"}, {"more", "℃", "celsius sheshidu"},
};

static int symbol_matches(size_t i, const char *category, const char *query) {
    if (query[0] != 0) {
        char name[128], q[260];
        letters_of(query, q, sizeof q, 0);
        snprintf(name, sizeof name, "%s", SYMBOLS[i][2]);
        for (char *p = name; *p; p++) *p = (char) tolower((unsigned char) *p);
        char joined[128];
        size_t n = 0;
        for (const char *p = name; *p && n + 1 < sizeof joined; p++) if (*p != ' ') joined[n++] = *p;
        joined[n] = 0;
        return strstr(name, query) != NULL || (q[0] && strstr(joined, q) != NULL) || strcmp(SYMBOLS[i][1], query) == 0;
    }
    return category[0] == 0 || strcmp(SYMBOLS[i][0], category) == 0;
}

static void catalog_version(char out[65]) {
    /* four FNV-1a lanes over the table give a 64-hex-digit version of its content */
    uint64_t h[4] = {0xcbf29ce484222325ULL, 0x84222325cbf29ce4ULL, 0x100000001b3ULL, 0x9e3779b97f4a7c15ULL};
    size_t nsym = sizeof SYMBOLS / sizeof SYMBOLS[0];
    for (size_t i = 0; i < nsym; i++)
        for (int f = 0; f < 3; f++)
            for (const unsigned char *p = (const unsigned char *) SYMBOLS[i][f]; *p; p++)
                for (int k = 0; k < 4; k++) { h[k] ^= (uint64_t) (*p + k); h[k] *= 0x100000001b3ULL; }
    snprintf(out, 65, "%016llx%016llx%016llx%016llx", (unsigned long long) h[0], (unsigned long long) h[1],
             (unsigned long long) h[2], (unsigned long long) h[3]);
}

JNIEXPORT jbyteArray JNICALL FN(symbolCatalog)(JNIEnv *env, jobject self, jbyteArray categoryUtf8, jbyteArray queryUtf8, jint offset, jint limit) {
    (void) self;
    char *category = dup_bytes(env, categoryUtf8);
    char *query = dup_bytes(env, queryUtf8);
    const char *cat = category ? category : "";
    const char *q = query ? query : "";
    size_t nsym = sizeof SYMBOLS / sizeof SYMBOLS[0];
    if (offset < 0) offset = 0;
    if (limit < 1) limit = 64;
    char version[65];
    catalog_version(version);
    Buf b = {0};
    buf_printf(&b, "{\"catalogVersion\":\"%s\",\"offset\":%d,\"limit\":%d,", version, offset, limit);
    int total = 0;
    for (size_t i = 0; i < nsym; i++) if (symbol_matches(i, cat, q)) total++;
    buf_printf(&b, "\"total\":%d,\"categories\":[", total);
    size_t ncat = sizeof CATEGORIES / sizeof CATEGORIES[0];
    for (size_t c = 0; c < ncat; c++) {
        int count = 0;
        for (size_t i = 0; i < nsym; i++) if (strcmp(SYMBOLS[i][0], CATEGORIES[c][0]) == 0) count++;
        if (c) buf_put(&b, ",", 1);
        buf_put(&b, "{\"id\":", 6);
        buf_str(&b, CATEGORIES[c][0]);
        buf_put(&b, ",\"title\":", 9);
        buf_str(&b, CATEGORIES[c][1]);
        buf_printf(&b, ",\"total\":%d}", count);
    }
    buf_put(&b, "],\"symbols\":[", 13);
    int seen = 0, written = 0;
    for (size_t i = 0; i < nsym && written < limit; i++) {
        if (!symbol_matches(i, cat, q)) continue;
        if (seen++ < offset) continue;
        if (written++) buf_put(&b, ",", 1);
        buf_put(&b, "{\"id\":\"", 7);
        for (const unsigned char *p = (const unsigned char *) SYMBOLS[i][1]; *p; p++) buf_printf(&b, "%02x", *p);
        buf_put(&b, "\",\"text\":", 9);
        buf_str(&b, SYMBOLS[i][1]);
        buf_put(&b, ",\"name\":", 8);
        buf_str(&b, SYMBOLS[i][2]);
        buf_put(&b, "}", 1);
    }
    if (written > 0 && offset + written < total) buf_printf(&b, "],\"nextOffset\":%d}", offset + written);
    else buf_printf(&b, "],\"nextOffset\":null}");
    free(category);
    free(query);
    return to_bytes(env, &b);
}

JNIEXPORT jbyteArray JNICALL FN(symbolCatalogProfile)(JNIEnv *env, jobject self, jbyteArray a, jbyteArray b, jbyteArray c, jint offset, jint limit) {
    (void) c;
    return FN(symbolCatalog)(env, self, a, b, offset, limit);
}
