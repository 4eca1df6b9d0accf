/* Stand-in: kotlinx.coroutines Flow as the merged class app.media.MediaHub implements it (collect, named emit). */
package app.flow;

public interface Subscriber {
    Object emit(Collector collector, app.kt.Resumable continuation);
}
