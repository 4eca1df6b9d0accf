package phrases;

/** One phrase handed to a phrase panel's consumer (task.TaskRunnable kind 15). */
public final class PhraseEntry {
}
