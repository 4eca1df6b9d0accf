package input;

/** A guard the editor tracker asks before a delete: b() is true while the request may still write. */
public interface PendingCheck extends jb.a_2 {
}
