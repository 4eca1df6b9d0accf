// Stand-in for Guava's FutureCallback under the name the code uses.
package futures;

import com.google.common.util.concurrent.FutureCallback;

public interface FutureListener extends FutureCallback<Object> {
}
