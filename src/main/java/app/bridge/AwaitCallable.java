package app.bridge;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * The block awaitDelay runs under its timeout: it suspends until the job of the captured scope has completed.
 * Made as (scope, completion, kind) the way the compiled lambda was; completion and kind are not needed here.
 */
public final class AwaitCallable implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  private final CoroutineScope scope;

  public AwaitCallable(CoroutineScope scope, Continuation<?> completion, int kind) {
    this.scope = scope;
  }

  @Override
  public Object invoke(CoroutineScope receiver, Continuation<? super Unit> continuation) {
    return JobKt.getJob(scope.getCoroutineContext()).join(continuation);
  }
}
