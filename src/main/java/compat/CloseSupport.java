/* R8 outline helper: R8 API outline (ExecutorService close / reportUnsupported). */
package compat;

public class CloseSupport {
}
