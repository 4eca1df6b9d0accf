// Stand-in for the kotlinx.coroutines flow transform a transforming collector applies.
package app.transform;

public interface Transform {
}
