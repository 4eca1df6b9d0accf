package startup;

import app.bridge2.HandoffParser;
import continuations.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The suspended frame of HandoffParser.resumeSuspend: label holds the state number (the sign bit marks a frame
 * handed back for resumption) and result the value it is resumed with.
 */
public final class InitContinuation extends ContinuationImpl implements CoroutineContinuation {
  public Object result;
  public int label;
  private final HandoffParser owner;

  public InitContinuation(HandoffParser owner, Continuation<Object> completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  protected Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.resumeSuspend(this);
  }
}
