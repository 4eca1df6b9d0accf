/*
 * One-argument mapping functions chosen by variant, exposed as ten shared static instances. They
 * turn a ZipEntry into its name and a byte into two lowercase hex digits. They also turn a
 * PendingPhraseJournal into whether its journal file exists, and JSON objects into PhraseItem,
 * PhrasePack, VersionedRef or PhraseEntry values. A missing or mistyped JSON field throws
 * JSONException, which reaches the caller unchanged through rethrow.
 */
package dev.octopus.ime.resources;

import java.util.Arrays;
import java.util.zip.ZipEntry;

import org.json.JSONObject;

public final class ResponseMapper extends kb.j_2 implements jb.l_2 {
   public static final ResponseMapper fileExists;
   public static final ResponseMapper noteJson;
   public static final ResponseMapper groupJson;
   public static final ResponseMapper phraseJson;
   public static final ResponseMapper hexDigest3;
   public static final ResponseMapper hexDigest4;
   public static final ResponseMapper hexDigest2;
   public static final ResponseMapper releaseJson;
   public static final ResponseMapper hexDigest1;
   public static final ResponseMapper zipEntryName;
   /**
    * Selects the branch in a(). Only 0 to 9 are assigned; any other value throws
    * RESOURCE_ASSET_MISSING.
    */
   public final int variant;

   static {
      // Field order differs from variant order. For example, noteJson is variant 2 and releaseJson
      // is variant 3.
      zipEntryName = new ResponseMapper(1, 0);
      hexDigest1 = new ResponseMapper(1, 1);
      noteJson = new ResponseMapper(1, 2);
      releaseJson = new ResponseMapper(1, 3);
      hexDigest2 = new ResponseMapper(1, 4);
      hexDigest3 = new ResponseMapper(1, 5);
      hexDigest4 = new ResponseMapper(1, 6);
      fileExists = new ResponseMapper(1, 7);
      groupJson = new ResponseMapper(1, 8);
      phraseJson = new ResponseMapper(1, 9);
   }

   public ResponseMapper(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object a(Object input) {
      try {
         switch(this.variant) {
            case 0:
               return ((ZipEntry)input).getName();
            case 1:
               // Masking with 255 turns the signed byte into 0 to 255, so -1 becomes "ff" and 10
               // becomes "0a". Arrays.copyOf only rebuilds the one-element varargs array.
               return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number)input).byteValue() & 255)}, 1));
            case 2: {
               JSONObject json = (JSONObject)input;
               String id = json.getString("id");
               // version must be present and convertible to long, but its value is discarded.
               json.getLong("version");
               String title = json.getString("title");
               String text = json.getString("text");
               return new PhraseItem(id, title, text);
            }
            case 3: {
               JSONObject json = (JSONObject)input;
               String id = json.getString("id");
               long revision = json.getLong("revision");
               String title = json.getString("title");
               String category = json.getString("category");
               String description = json.getString("description");
               String source = json.getString("source");
               String license = json.getString("license");
               String sha256 = json.getString("sha256");
               // getInt throws if itemCount is missing or cannot be converted to an int.
               int itemCount = json.getInt("itemCount");
               return new PhrasePack(id, revision, title, category, description, source, license, sha256, itemCount);
            }
            case 4:
               // Variants 4, 5 and 6 format bytes exactly as variant 1 does.
               return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number)input).byteValue() & 255)}, 1));
            case 5:
               return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number)input).byteValue() & 255)}, 1));
            case 6:
               return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number)input).byteValue() & 255)}, 1));
            case 7: {
               PendingPhraseJournal journal = (PendingPhraseJournal)input;
               return Boolean.valueOf(journal.journalFile.exists());
            }
            case 8: {
               JSONObject json = (JSONObject)input;
               String id = json.getString("id");
               String name = json.getString("name");
               long order = json.getLong("order");
               // As with notes, version is required but not kept; order is passed to VersionedRef
               // first.
               json.getLong("version");
               return new VersionedRef(order, id, name);
            }
            case 9: {
               JSONObject json = (JSONObject)input;
               String id = json.getString("id");
               String groupId = json.getString("groupId");
               String title = json.getString("title");
               String text = json.getString("text");
               long order = json.getLong("order");
               long version = json.getLong("version");
               return new PhraseEntry(id, groupId, title, text, order, version);
            }
            default:
               // Reached only for a variant outside 0 to 9.
               throw new IllegalStateException("RESOURCE_ASSET_MISSING");
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (JSONException) without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
