/*
 * Keeps each customer's recent and favorite shortcuts in memory and as one JSON file per id in a
 * directory. load reads and validates the file the first time an id is asked for and caches the
 * outcome. save replaces the cached value, queues it for writing and schedules a write task on the
 * callback executor only when dirty is false. Both methods accept only ids of 64 lowercase hex
 * characters.
 */
package app.task;

import android.util.AtomicFile;

import app.octopus.CustomerNavigationSelection;
import app.bridge.CloseableKt;
import mb.IntProgressionIterator;
import mb.IntRange;
import pb.Charsets;
import app.camera2.Utils;
import util.AppUtils;
import wa.Failure;
import app.util3.RangesKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecentListCache {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));

    public final File directory;
    /**
     * Latest sanitized shortcuts per id waiting to be written; a second save of the same id before
     * the write task runs replaces the earlier entry.
     */
    public final LinkedHashMap pendingWrites;
    public final TypedLruMap memoryCache;
    /**
     * True while a write task is scheduled; it is read and set under this object's lock, so only
     * the first save after it is cleared schedules a task.
     */
    public boolean dirty;
    public final Executor callbackExecutor;

    public RecentListCache(File directory, Executor callbackExecutor) {
        this.directory = directory;
        this.callbackExecutor = callbackExecutor;

        this.memoryCache = new TypedLruMap(16, 0.75f, true, 0);

        this.pendingWrites = new LinkedHashMap();
    }

    public final synchronized CustomerShortcuts load(String customerId) {
        Pattern pattern = Pattern.compile("[0-9a-f]{64}");
        // Ids that fail the check get a fresh empty CustomerShortcuts that is neither cached nor
        // read from disk.
        if (!pattern.matcher(customerId).matches()) {
            return new CustomerShortcuts();
        }
        Object cached = this.memoryCache.get(customerId);
        if (cached == null) {
            Object obj;
            try {
                File fileForId = new File(this.directory, customerId.concat(".json"));

                AtomicFile atomicFile = new AtomicFile(fileForId);

                final FileInputStream inputStream = atomicFile.openRead();

                byte[] bytes;
                try {
                    // the stored file may hold at most 320 KiB
                    int maxSize = 327680;

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    byte[] buffer = new byte[4096];

                    int read;
                    while ((read = inputStream.read(buffer)) >= 0) {
                        // The limit is checked before each chunk is kept, so reading stops as soon
                        // as the total would pass 327680 bytes; the check after the loop applies
                        // the same limit to the final array.
                        if (bos.size() + read > maxSize) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        bos.write(buffer, 0, read);
                    }

                    byte[] result = bos.toByteArray();

                    int len = result.length;
                    if (len > maxSize) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }

                    bytes = result;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(inputStream, th2);
                    throw th2;
                }
                inputStream.close();

                String text = new String(bytes, Charsets.UTF_8);

                JSONObject json = new JSONObject(text);

                // Only version 1 is accepted; recent may hold at most 10 entries and favorites at
                // most 512, and any breach throws into the catch below.
                int version = json.getInt("version");
                if (!(version == 1)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                JSONArray recentArray = json.getJSONArray("recent");
                JSONArray favoritesArray = json.getJSONArray("favorites");

                if (recentArray.length() > 10 || favoritesArray.length() > 512) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                IntRange indices1 = RangesKt.until(0, recentArray.length());
                ArrayList recentList = new ArrayList(xa.m_2.X(indices1, 10));

                Iterator iter1 = indices1.iterator();
                while (((IntProgressionIterator) iter1).c) {
                    int idx = ((IntProgressionIterator) iter1).nextInt();
                    JSONObject item = recentArray.getJSONObject(idx);

                    String id = item.getString("id");

                    String name = item.getString("name");

                    // phone is optional and kept only when it is a JSON string, while id and name
                    // are required and a missing one throws.
                    Object phoneObj = item.opt("phone");
                    String phone = null;
                    if (phoneObj instanceof String) {
                        phone = (String) phoneObj;
                    }

                    CustomerNavigationSelection entry = new CustomerNavigationSelection(id, name, phone);
                    recentList.add(entry);
                }

                IntRange indices2 = RangesKt.until(0, favoritesArray.length());
                ArrayList favoritesList = new ArrayList(xa.m_2.X(indices2, 10));

                Iterator iter2 = indices2.iterator();
                while (((IntProgressionIterator) iter2).c) {
                    int idx = ((IntProgressionIterator) iter2).nextInt();
                    String favId = favoritesArray.getString(idx);
                    favoritesList.add(favId);
                }

                // Favorites become a Set, so a repeated id counts only once.
                Set favoritesSet = xa.k_2.G0(favoritesList);

                CustomerShortcuts cache = new CustomerShortcuts(recentList, favoritesSet);
                CustomerShortcuts sanitized = AppUtils.sanitizeContacts(cache);

                obj = sanitized;
            } catch (Throwable th) {
                obj = new Failure(th);
            }

            CustomerShortcuts defaultFallback = new CustomerShortcuts();
            // When obj is a wa.e_2 the empty default is used instead; whichever value results is
            // cached, so later loads of this id return it without touching the file until save
            // stores a new one.
            Object sanitized = obj instanceof wa.e_2 ? defaultFallback : obj;
            cached = sanitized;

            this.memoryCache.put(customerId, cached);
        }
        return (CustomerShortcuts) cached;
    }

    public final void save(String customerId, CustomerShortcuts shortcuts) {
        if (!Utils.matchesRegex("[0-9a-f]{64}", customerId)) {
            return;
        }

        boolean notScheduled;
        synchronized (this) {
            CustomerShortcuts sanitized = AppUtils.sanitizeContacts(shortcuts);
            this.memoryCache.put(customerId, sanitized);
            this.pendingWrites.put(customerId, sanitized);
            notScheduled = !this.dirty;
            if (notScheduled) {
                this.dirty = true;
            }
        }
        // execute runs outside the lock; if it throws, the flag and queued writes are reset so a
        // later save can schedule again, while memoryCache keeps the new value.
        if (notScheduled) {
            try {
                this.callbackExecutor.execute(new RunnableTask(0, this));
            } catch (Exception e) {
                synchronized (this) {
                    this.dirty = false;
                    this.pendingWrites.clear();
                }
            }
        }
    }
}
