package app.customer;

import app.camera2.Utils;

/**
 * Equality and hashing cover all four fields. In hashCode a null string field contributes 0, so
 * items with null URLs or ids are still valid keys.
 */
public final class MediaItem {public final String url;public final String backupUrl;public final String documentId;public final boolean original;/** Creates a media entry. @param url file URL. @param backupUrl fallback URL. @param documentId document ID. @param original whether this is the original. */public MediaItem(String url,String backupUrl,String documentId,boolean original){this.url=url;this.backupUrl=backupUrl;this.documentId=documentId;this.original=original;}/** Whether two media definitions are identical. */
    /**
     * Any field difference, including the original flag, makes two items unequal. This matches
     * hashCode, which mixes the same four fields.
     */
    @Override public final boolean equals(Object other){if(this==other)return true;if(!(other instanceof MediaItem))return false;MediaItem that=(MediaItem)other;if(!kb.i_2.a(url,that.url))return false;if(!kb.i_2.a(backupUrl,that.backupUrl))return false;if(!kb.i_2.a(documentId,that.documentId))return false;return original==that.original;}
    /** Hash code consistent with equals. */
    @Override public final int hashCode(){return Boolean.hashCode(original)+31*(31*(31*(url==null?0:url.hashCode())+(backupUrl==null?0:backupUrl.hashCode()))+(documentId==null?0:documentId.hashCode()));}
    /** Diagnostic media definition. */
    @Override public final String toString(){return Utils.newBuilder5("Media(url=",url,", backup=",backupUrl,", documentId=").append(documentId).append(", original=").append(original).append(")").toString();}}
