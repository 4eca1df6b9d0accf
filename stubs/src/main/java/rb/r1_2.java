/* Stand-in for kotlinx.coroutines.JobSupport under its minified name (the code only casts a job to it): an
   rb.l1_2 and so the real Job. */
package rb;

public interface r1_2 extends l1_2 {
}
