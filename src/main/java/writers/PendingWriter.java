package writers;

/** Writes that wait to be written out together; RunnableTask kind 17 flushes them on its executor. */
public interface PendingWriter {
    void flush();
}
