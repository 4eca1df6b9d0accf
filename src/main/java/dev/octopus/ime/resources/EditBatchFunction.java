/*
 * Serializes a batch of phrase and group edits into a JSON array and sends it to the shared
 * manager as operation 1, tagged with the revision of the group the edits were made against. Each
 * edit, and then the whole encoded body, is checked against size limits first, so a bad batch
 * fails with UC_PHRASE_INVALID_EDIT before the manager sees it. The raw reply is returned without
 * its status being checked.
 */
package dev.octopus.ime.resources;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EditBatchFunction extends kb.j_2 implements jb.l_2 {
    public final UcPhraseClient store;
    public final PhraseGroup state;
    public final ArrayList edits;

    public EditBatchFunction(UcPhraseClient ucPhraseClient, PhraseGroup phraseGroup, ArrayList arrayList) {
        super(1);
        this.store = ucPhraseClient;
        this.state = phraseGroup;
        this.edits = arrayList;
    }

    @Override
    public final Object a(Object obj) {
        try {
            PendingPhraseJournal pendingPhraseJournal = (PendingPhraseJournal) obj;
            pendingPhraseJournal.getClass();
            SharedUcPhraseManager ucPhraseManager = this.store.manager;
            long j = this.state.revision;
            kb.p_2 ref = UcPhraseClient.ID_PATTERN;
            ArrayList arrayList = this.edits;
            int size = arrayList.size();
            // A batch must hold 1 to 256 edits, so an empty list and a list of 257 both fail here.
            if (1 > size || size >= 257) {
                throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
            }
            JSONArray jSONArray = new JSONArray();
            for (Object obj2 : arrayList) {
                PhraseKey phraseKey = (PhraseKey) obj2;
                JSONObject jSONObject = new JSONObject();
                // Each edit type maps to one op: GroupOrderUpdate to group.upsert, PhraseKeyLocal
                // to group.delete, PhraseUpdate to phrase.upsert and PhraseKeyRemote to
                // phrase.delete. Every id must be exactly 36 characters. One edit that breaks a
                // limit aborts the whole batch rather than being skipped.
                if (phraseKey instanceof GroupOrderUpdate) {
                    GroupOrderUpdate groupOrderUpdate = (GroupOrderUpdate) phraseKey;
                    String str = groupOrderUpdate.name;
                    String str2 = groupOrderUpdate.id;
                    if (str2.length() != 36 || str.length() > 40) {
                        throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                    }
                    jSONObject.put("op", "group.upsert").put("id", str2).put("name", str).put("order", groupOrderUpdate.order);
                } else if (phraseKey instanceof PhraseKeyLocal) {
                    String str3 = ((PhraseKeyLocal) phraseKey).value;
                    if (str3.length() != 36) {
                        throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                    }
                    jSONObject.put("op", "group.delete").put("id", str3);
                } else if (phraseKey instanceof PhraseUpdate) {
                    PhraseUpdate phraseUpdate = (PhraseUpdate) phraseKey;
                    String str4 = phraseUpdate.text;
                    String str5 = phraseUpdate.title;
                    String str6 = phraseUpdate.groupId;
                    String str7 = phraseUpdate.id;
                    // The title may have up to 80 characters and the text up to 2000. Both are
                    // counted in UTF-16 chars by String.length, not in encoded bytes.
                    if (str7.length() != 36 || str6.length() != 36 || str5.length() > 80 || str4.length() > 2000) {
                        throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                    }
                    jSONObject.put("op", "phrase.upsert").put("id", str7).put("groupId", str6).put("title", str5).put("text", str4).put("order", phraseUpdate.order);
                } else if (phraseKey instanceof PhraseKeyRemote) {
                    String str8 = ((PhraseKeyRemote) phraseKey).value;
                    if (str8.length() != 36) {
                        throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
                    }
                    jSONObject.put("op", "phrase.delete").put("id", str8);
                }
                jSONArray.put(jSONObject);
            }
            ByteBuffer encode;
            try {
                // A fresh encoder reports unmappable input as CharacterCodingException and does
                // not substitute it, and that exception becomes an invalid-edit error.
                encode = pb.a_2.a.newEncoder().encode(CharBuffer.wrap(jSONArray.toString()));
            } catch (CharacterCodingException unused) {
                throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
            }
            // The encoded body is capped at 524288 bytes, so a batch that meets every per-edit
            // limit can still fail here if it is too large in total.
            if (encode.remaining() > 524288) {
                throw new UcPhraseException("UC_PHRASE_INVALID_EDIT");
            }
            // Copies exactly the remaining bytes, because the encoder's backing array may be
            // larger than the encoded content.
            byte[] bArr = new byte[encode.remaining()];
            encode.get(bArr);
            SharedUcPhraseManager.Reply reply = ucPhraseManager.execute(1, j, bArr, null, pendingPhraseJournal);
            reply.getClass();
            return reply;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
