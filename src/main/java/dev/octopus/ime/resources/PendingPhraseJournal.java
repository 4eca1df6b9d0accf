/*
 * Keeps one pending phrase entry on disk in the file pending-v1 inside directory, and makes its
 * writes durable with fsync. The file holds an int version of 1, the expectedHeader bytes, an int
 * length, a 32-byte hash and that many value bytes, then ends. commit either writes a new entry
 * through pending-v1.new and a rename, or accepts a retry that matches the stored entry, and then
 * syncs the directory and three of its ancestors. readPendingEntry parses and checks the file, and
 * clear removes it. Each of these calls guard.invoke() first.
 */
package dev.octopus.ime.resources;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import app.channel.ChannelDispatcher;
import app.state.Logger2;
import app.task.ActionDispatcher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class PendingPhraseJournal implements SharedUcPhraseManager.Journal {
    public final File directory;
    public final ActionDispatcher guard;
    public final File journalFile;
    /**
     * Encoded header that every journal must carry after its version; a file written under a
     * different header cannot be read by this instance.
     */
    public final byte[] expectedHeader;

    public PendingPhraseJournal(File directory, String expectedHeader, ActionDispatcher guard) {
        this.directory = directory;
        this.guard = guard;
        this.journalFile = new File(directory, "pending-v1");
        byte[] header = expectedHeader.getBytes(pb.a_2.b);
        this.expectedHeader = header;
    }

    /**
     * Returns null only when the file is absent. A truncated file throws EOFException from
     * readFully. A wrong version or header, a length outside 1..524288, or trailing bytes throws
     * UC_PHRASE_UNCONFIRMED.
     */
    public final ChannelDispatcher readPendingEntry() {
        try {
            byte[] expectedHeader = this.expectedHeader;
            guard.invoke();
            File journalFile = this.journalFile;
            if (!journalFile.exists()) {
                return null;
            }
            DataInputStream stream = new DataInputStream(new FileInputStream(journalFile));
            ChannelDispatcher entry;
            try {
                int version = stream.readInt();
                byte[] headerBytes = new byte[expectedHeader.length];
                stream.readFully(headerBytes);
                int size = stream.readInt();
                if (version != 1 || !Arrays.equals(headerBytes, expectedHeader) || 1 > size || size >= 524289) {
                    throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
                }
                byte[] expectedHash = new byte[32];
                stream.readFully(expectedHash);
                byte[] value = new byte[size];
                stream.readFully(value);
                if (stream.read() != -1) {
                    throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
                }
                // commit compares this entry's target and delegate with its two arguments.
                entry = new ChannelDispatcher(value, expectedHash, false, 11);
            } catch (Throwable e) {
                m.b_2.H(stream, e);
                throw e;
            }
            stream.close();
            return entry;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Needs a readable entry first, so clearing an absent or corrupt journal throws instead of
     * passing silently; the directory sync makes the removal durable.
     */
    public final void clear() {
        try {
            guard.invoke();
            ChannelDispatcher pending = readPendingEntry();
            if (pending == null) {
                throw new UcPhraseException("UC_PHRASE_UNCONFIRMED");
            }
            Os.remove(this.journalFile.getPath());
            syncDirectory(this.directory);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The argument limits match what readPendingEntry accepts: 1 to 524288 target bytes and a
     * 32-byte hash. An existing entry is never replaced: the same pair again returns true after
     * syncing, and a different pair returns false.
     */
    public final boolean commit(byte[] targetHash, byte[] expectedHash) throws ErrnoException, IOException {
        ActionDispatcher guard = this.guard;
        guard.invoke();
        if (targetHash.length == 0 || targetHash.length > 524288 || expectedHash.length != 32) {
            return false;
        }
        ChannelDispatcher pending = readPendingEntry();
        File directory = this.directory;
        if (pending != null) {
            if (!Arrays.equals((byte[]) pending.target, targetHash) || !Arrays.equals((byte[]) pending.delegate, expectedHash)) {
                return false;
            }
        } else {
            // Written to a side file and fsynced first, then renamed over pending-v1, so readers
            // see either the old state or a complete file.
            File destinationFile = new File(directory, "pending-v1.new");
            FileOutputStream output = new FileOutputStream(destinationFile);
            try {
                DataOutputStream stream = new DataOutputStream(output);
                stream.writeInt(1);
                stream.write(expectedHeader);
                stream.writeInt(targetHash.length);
                stream.write(expectedHash);
                stream.write(targetHash);
                stream.flush();
                output.getFD().sync();
            } catch (Throwable e) {
                m.b_2.H(output, e);
                throw e;
            }
            output.close();
            Os.rename(destinationFile.getPath(), this.journalFile.getPath());
        }
        // The syncs run even when the entry already existed, so a retry also makes an earlier
        // rename durable. Example: for /data/x/y/j, it syncs j, y, x and data. A directory with
        // fewer than three ancestors returns false, possibly after the file is already in place.
        syncDirectory(directory);
        File parent = directory.getParentFile();
        if (parent != null) {
            syncDirectory(parent);
        } else {
            Logger2.error("Required value was null.");
            return false;
        }
        File parentAgain = directory.getParentFile();
        File grandParent = parentAgain != null ? parentAgain.getParentFile() : null;
        if (grandParent != null) {
            syncDirectory(grandParent);
        } else {
            Logger2.error("Required value was null.");
            return false;
        }
        File parentThird = directory.getParentFile();
        File grandParentAgain = parentThird != null ? parentThird.getParentFile() : null;
        File greatGrandParent = grandParentAgain != null ? grandParentAgain.getParentFile() : null;
        if (greatGrandParent != null) {
            syncDirectory(greatGrandParent);
            // The guard is checked again before success is reported.
            guard.invoke();
            return true;
        }
        Logger2.error("Required value was null.");
        return false;
    }

    @Override
    public boolean persist(byte[] target, byte[] delegate) {
        try {
            return commit(target, delegate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * O_NOFOLLOW makes a symlinked path fail to open, and the fstat check rejects a non-directory
     * with UC_PHRASE_JOURNAL_UNAVAILABLE; the descriptor is closed in every case.
     */
    public static void syncDirectory(File directory) throws ErrnoException {
        FileDescriptor descriptor = Os.open(directory.getPath(), OsConstants.O_RDONLY | OsConstants.O_NOFOLLOW | OsConstants.O_CLOEXEC, 0);
        try {
            if (!OsConstants.S_ISDIR(Os.fstat(descriptor).st_mode)) {
                throw new UcPhraseException("UC_PHRASE_JOURNAL_UNAVAILABLE");
            }
            Os.fsync(descriptor);
        } finally {
            Os.close(descriptor);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
