package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Callbacks of {@link z7}, selected by {@code kind}. */
public final class OwnerCallback extends wf1 implements pz0 {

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

			  return uo3.a;
		  }
		  case 1:  // run the action on the owner's handler thread
		  {
			  oz0 action = (oz0) argument;
			  z7 owner = this.owner;
			  owner.getUncaughtExceptionHandler$ui();
			  Handler handler = owner.getHandler();
			  Looper looper = handler != null ? handler.getLooper() : null;
			  Looper myLooper = Looper.myLooper();
			  // If the owner has no handler and this thread has no looper, both sides are null and
			  // the action runs at once. If there is no handler but this thread has a looper, the
			  // action is dropped.
			  if (looper == myLooper) {
				  action.a();
			  } else {
				  Handler handler2 = owner.getHandler();
				  if(handler2 != null) {
					  handler2.post(new n3(1, action));
				  }
			  }
			  return uo3.a;
		  }
		  default: {
			  TaskScope scope = (TaskScope) argument;
			  hb session = new hb(owner, owner.getTextInputService(), scope);

			  return session;
		  }
	  }
  }
}
