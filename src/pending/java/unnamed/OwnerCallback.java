/*
 * Runs one of three actions on a z7 owner chosen by kind: kind 0 moves focus in the tu0 direction,
 * kind 1 runs a Function0, and any other kind builds and returns an hb from the owner, its text
 * input service and the given coroutine scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/** Callbacks of {@link z7}, selected by {@code kind}. */
public final class OwnerCallback extends wf1 implements Function1<Object, Object> {

	public final int kind;
  public final z7 owner;

  public OwnerCallback(z7 owner, int kind) {
	super(1);

	this.kind = kind;
    this.owner = owner;
  }

	@Override
  public Object d(Object argument) {
	  switch (kind) {
		  case 0: {
			  int direction = ((tu0) argument).a;
			  ((gv0) owner.getFocusOwner()).g(direction, false);

			  return Unit.INSTANCE;
		  }
		  case 1:  // run the action on the owner's handler thread
		  {
			  Function0<Object> action = (Function0<Object>) argument;
			  z7 owner = this.owner;
			  owner.getUncaughtExceptionHandler$ui();
			  Handler handler = owner.getHandler();
			  Looper looper = handler != null ? handler.getLooper() : null;
			  Looper myLooper = Looper.myLooper();
			  // When the owner's handler loops on the calling thread the action runs at once;
			  // otherwise it is posted, and with no handler it is dropped. With no handler on a
			  // thread lacking a looper, both sides are null, so the action runs inline.
			  if (looper == myLooper) {
				  action.invoke();
			  } else {
				  Handler handler2 = owner.getHandler();
				  if(handler2 != null) {
					  handler2.post(new n3(1, action));
				  }
			  }
			  return Unit.INSTANCE;
		  }
		  default: {
			  CoroutineScope scope = (CoroutineScope) argument;
			  hb session = new hb(owner, owner.getTextInputService(), scope);

			  return session;
		  }
	  }
  }
}
