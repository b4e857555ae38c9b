/*
 * Two untyped slots, store and delegate, serve many unrelated roles, and the constructor decides
 * which role an instance plays. The roles are a key-based deduplicator for element sets, a
 * child-range scanner over a layout callback, a markup writer, a saved-state bridge, an action
 * mode callback bridge, a tag query on the work database, a gradient color and stop pair, and an
 * EditText hook. matches and bind both read the KeyTransform in store. isPartiallyVisible and
 * findTargetView rewrite the one ChildBounds in delegate on every call, so overlapping calls on
 * one instance overwrite each other's edges. For saved state, attachSavedState or performRestore
 * comes first, and performSave produces the bundle that a later performRestore reads back under
 * the same key.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.prisarex.lmplayground.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Each constructor decides what store and delegate hold, and each method casts them to the types
 * its constructor set. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
public class ModelFileStore implements PairMatcher, MarkupNodeVisitor {
   /**
    * The main object a constructor receives or builds, such as a KeyTransform,
    * SavedStateController, WorkDatabase_Impl, EditText, BoundsCallback, callback wrapper or int
    * color array.
    */
   public final Object store;
   /**
    * The companion object built around store, such as a ChildBounds, the ObjectToIntMap of counts,
    * a float stop array or a TextWatcherImpl; the two-argument Object constructor stores whatever
    * the caller passes.
    */
   public final Object delegate;

   /**
    * Any pair is accepted as given, so this form fits writeNode and writeElement when store is an
    * Appendable and delegate a MarkupOutputSettings, or matches when store is a KeyTransform.
    */
   public ModelFileStore(Object store, Object delegate) {
      this.store = store;
      this.delegate = delegate;
   }

   @Override
   public boolean matches(Object first, Object second) {
      // store must be a KeyTransform. Two elements match when their transformed keys are equal,
      // not when the elements themselves are equal.
      KeyTransform keyTransform = (KeyTransform) this.store;
      return RuntimeSupport.valuesEqual(keyTransform.key(first), keyTransform.key(second));
   }

   /**
    * store is the callback wrapper consulted first, and delegate is the action bar whose state
    * onActionModeDestroyed resets and whose decor content onPrepareActionMode re-insets.
    */
   public ModelFileStore(ActionBarDelegate actionBarDelegate, ActionModeCallbackWrapper callbackWrapper) {
      this.delegate = actionBarDelegate;
      this.store = callbackWrapper;
   }

   public ModelFileStore(Window window, ModelStorage storage) {
      // Window.getInsetsController exists only from API 30, so this constructor cannot run on
      // older platforms.
      WindowInsetsController insetsController = window.getInsetsController();
      this.store = insetsController;
      this.delegate = window;
   }

   /**
    * store is the database that getWorkTags queries; delegate wraps that same database in a
    * RoomAdapter.
    */
   public ModelFileStore(
      WorkDatabase_Impl workDatabase_Impl
   ) {
      this.store = workDatabase_Impl;
      this.delegate = new RoomAdapter(workDatabase_Impl, 6);
      new WorkProgressAdapter(workDatabase_Impl, 20);
   }

   /**
    * store supplies the padding-adjusted parent edges and the decorated child edges; delegate is
    * one ChildBounds, starting in mode 0, that both visibility methods reuse.
    */
   public ModelFileStore(BoundsCallback callback) {
      this.store = callback;
      ChildBounds bounds = new ChildBounds();
      bounds.mode = 0;
      this.delegate = bounds;
   }

   /**
    * store is the controller that attachSavedState, performRestore and performSave act on, and
    * delegate adapts that same controller.
    */
   public ModelFileStore(SavedStateController savedStateController) {
      this.store = savedStateController;
      this.delegate = new SavedStateRegistryAdapter(savedStateController);
   }

   /**
    * delegate holds whatever StateHolders.stateOf returns for the scope; getModelScope later reads
    * it back as a LazyValue.
    */
   public ModelFileStore(Owner owner, ModelScope modelScope) {
      this.store = owner;
      this.delegate = StateHolders.stateOf(modelScope);
   }

   public ModelFileStore(
      EditText editText
   ) {
      // The watcher is registered before the editable factory is installed.
      this.store = editText;
      this.delegate = new TextWatcherImpl(editText);
      TextWatcher textWatcher = (TextWatcher)this.delegate;
      editText.addTextChangedListener(textWatcher);
      // This is a double-checked lock. The inner null check makes sure only one factory is ever
      // published, even when two EditTexts are built at once.
      if (CustomEditableFactory.instance == null) {
         // All threads lock on one static object, so a thread that waited here rechecks inside the
         // lock and sees the factory stored by the thread that went first.
         Object lock = CustomEditableFactory.lock;
         synchronized (lock) {
            if (CustomEditableFactory.instance == null) {
               CustomEditableFactory factory = new CustomEditableFactory();

               try {
                  // If the class lookup throws, the error is swallowed. The factory is still
                  // published and installed.
                  CustomEditableFactory.editableClass = Class.forName(
                     "android.text.DynamicLayout$ChangeWatcher",
                     false,
                     CustomEditableFactory.class.getClassLoader()
                  );
               } catch (Throwable ignored) {
               }

               CustomEditableFactory.instance = factory;
            }
         }
      }

      // Every EditText passed here gets the same shared factory, whether this call created it or
      // an earlier call did.
      editText.setEditableFactory(CustomEditableFactory.instance);
   }

   /**
    * store holds the colors and delegate the matching stops, index for index.
    */
   public ModelFileStore(int startColor, int endColor) {
      this.store = new int[]{startColor, endColor};
      // Two colors get stops at 0 and 1, the two ends of the gradient.
      this.delegate = new float[]{0.0F, 1.0F};
   }

   public ModelFileStore(int startColor, int centerColor, int endColor) {
      this.store = new int[]{startColor, centerColor, endColor};
      // Three colors get stops at 0, 0.5 and 1, so the center color sits at the midpoint.
      this.delegate = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * positions must have at least as many entries as colors, or get throws
    * IndexOutOfBoundsException. A null entry in either list throws NullPointerException when it is
    * unboxed.
    */
   public ModelFileStore(ArrayList colors, ArrayList positions) {
      // Both arrays are sized by colors, so entries in positions beyond that size are never read.
      int size = colors.size();
      this.store = new int[size];
      this.delegate = new float[size];

      // Each Integer and each Float is unboxed into the primitive array at the same index.
      for (int i = 0; i < size; i++) {
         ((int[])this.store)[i] = (Integer)colors.get(i);
         ((float[])this.delegate)[i] = (Float)positions.get(i);
      }
   }

   /**
    * The calendar style is resolved from the theme; only the drawable at index 9, kept in store,
    * and the one at index 10, kept in delegate, are retained on the instance.
    */
   public ModelFileStore(Context context) {
      TypedArray attributes = context.obtainStyledAttributes(
         ThemeAttributes.resolveAttribute(context, R.attr.materialCalendarStyle, DatePickerCalendar.class.getCanonicalName()).data,
         Styleables.MATERIAL_CALENDAR
      );
      ResourceUtils.loadDrawable(context, attributes.getResourceId(4, 0));
      ResourceUtils.loadDrawable(context, attributes.getResourceId(2, 0));
      ResourceUtils.loadDrawable(context, attributes.getResourceId(3, 0));
      ResourceUtils.loadDrawable(context, attributes.getResourceId(5, 0));
      // Index 7 supplies the color state list whose default color the paint takes.
      ColorStateList colorStateList = StyledResources.getColorStateList(context, attributes, 7);
      this.store = ResourceUtils.loadDrawable(context, attributes.getResourceId(9, 0));
      ResourceUtils.loadDrawable(context, attributes.getResourceId(8, 0));
      this.delegate = ResourceUtils.loadDrawable(context, attributes.getResourceId(10, 0));
      Paint paint = new Paint();
      paint.setColor(colorStateList.getDefaultColor());
      // Recycling must come after the last read from the TypedArray, because a recycled array must
      // not be read again.
      attributes.recycle();
   }

   /**
    * store is the key function shared by matches and bind.
    */
   public ModelFileStore(KeyTransform keyTransform) {
      this.store = keyTransform;
      ObjectToIntMap emptyMap = Defaults.EMPTY;
      // This map holds the per-key counts that bind fills in.
      this.delegate = new ObjectToIntMap();
   }

   /**
    * This keeps at most 7 elements per transformed key and removes the rest from set. For example,
    * 10 elements with the same key leave the first 7 in walk order, and the last 3 are removed.
    */
   @Override
   public void bind(ElementSet set) {
      ObjectToIntMap counts = (ObjectToIntMap)this.delegate;
      // Counts start from zero on every call, so earlier binds do not carry over.
      counts.clear();
      // The set's backing storage is read directly: keys holds the element in each slot and meta
      // holds the packed link word for that slot.
      HashStorage storage = (HashStorage)set.storage;
      Object[] elements = storage.keys;
      long[] meta = storage.meta;

      // For example, meta[i] equal to 5L << 31 gives next slot 5 after the shift and the 31-bit
      // mask.
      int next;
      // The walk follows linked slots starting at firstIndex. Integer.MAX_VALUE marks the end of
      // the chain.
      for (int i = storage.firstIndex; i != Integer.MAX_VALUE; i = next) {
         // the next slot index is packed into the metadata word
         next = (int) (meta[i] >> 31 & 0x7fffffffL);
         // next is read before set.remove can run on this element, so removing it does not lose
         // the link to the following slot.
         Object element = elements[i];
         Object contentKey = ((KeyTransform)this.store).key(element);
         // indexOf is negative when the key has no count yet, which leaves value at 0; the first
         // element with that key then stores 1.
         int index = counts.indexOf(contentKey);
         int value = 0;
         if (index >= 0) {
            value = counts.values[index];
         }

         // At 7 the key is already full. Otherwise the count is raised by one; put takes the value
         // first and the key second.
         if (value == 7) {
            set.remove(element);
         } else {
            counts.put(value + 1, contentKey);
         }
      }
   }

   /**
    * This overwrites all four fields and the mode of the shared ChildBounds. Whatever values it
    * held before are lost.
    */
   public boolean isPartiallyVisible(View view) {
      ChildBounds bounds = (ChildBounds)this.delegate;
      BoundsCallback callback = (BoundsCallback)this.store;
      // Parent edges come from the callback's padding-adjusted start and end, and child edges from
      // the view's decorated start and end.
      int parentStart = callback.startAfterPadding();
      int parentEnd = callback.endAfterPadding();
      int childStart = callback.getDecoratedStart(view);
      int childEnd = callback.getDecoratedEnd(view);
      bounds.start = parentStart;
      bounds.end = parentEnd;
      bounds.decoratedStart = childStart;
      bounds.decoratedEnd = childEnd;
      // This fixed mode is used every time, while findTargetView tests the same ChildBounds with
      // flags from its caller.
      bounds.mode = 24579;
      return bounds.isInRange();
   }

   /**
    * store must be the Appendable that receives output, and delegate the settings passed to each
    * write.
    */
   @Override
   public void writeNode(MarkupNode parentNode, int index) {
      try {
         // IOException from the Appendable is rethrown unchecked, because the visitor method
         // declares no checked exceptions.
         parentNode.write((Appendable)this.store, index, (MarkupOutputSettings)this.delegate);
      } catch (IOException e) {
         throw new UnsupportedDimensionException(e);
      }
   }

   @Override
   public void writeElement(MarkupNode parentNode, int index) {
      // Text nodes are skipped here; only element nodes get their body written.
      if (!parentNode.nodeName().equals("#text")) {
         try {
            parentNode.writeElementBody((Appendable)this.store, index, (MarkupOutputSettings)this.delegate);
         } catch (IOException e) {
            throw new UnsupportedDimensionException(e);
         }
      }
   }

   /**
    * This attaches without restoring; performRestore also attaches by itself when attached is
    * still false.
    */
   public void attachSavedState() {
      SavedStateController savedStateController = (SavedStateController)this.store;
      savedStateController.performAttach();
   }

   /**
    * This must run before the owner reaches STARTED, and only once per controller. A second call
    * throws IllegalStateException.
    */
   public void performRestore(Bundle bundle) {
      SavedStateController savedStateController = (SavedStateController)this.store;
      LifecycleSource owner = savedStateController.owner;
      // Attaching comes before the state checks, so a call that then throws still leaves the
      // controller attached.
      if (!savedStateController.attached) {
         savedStateController.performAttach();
      }

      if (owner.getLifecycle().getCurrentState().compareTo(State.STARTED) >= 0) {
         throw new IllegalStateException("performRestore cannot be called when owner is " + owner.getLifecycle().getCurrentState());
      } else if (savedStateController.restored) {
         throw new IllegalStateException("SavedStateRegistry was already restored.");
      } else {
         // When the bundle is null or has no registry key, savedState becomes null.
         savedStateController.savedState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ? BundleUtils.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
            : null;
         // restored is set only on success, so either exception above leaves it false.
         savedStateController.restored = true;
      }
   }

   /**
    * Restored state that no provider has taken yet is copied first. Provider output is added
    * afterwards, so a provider's bundle replaces a restored entry with the same key.
    */
   public void performSave(Bundle bundle) {
      SavedStateController savedStateController = (SavedStateController)this.store;
      // The empty pair array gives an empty bundle into which restored and provider state are
      // collected.
      KeyValue[] pairs = new KeyValue[0];
      Bundle outBundle = BundleBuilder.bundleOf(Arrays.copyOf(pairs, pairs.length));
      Bundle savedState = savedStateController.savedState;
      if (savedState != null) {
         outBundle.putAll(savedState);
      }

      // Each provider's saveState runs while the controller's lock is held.
      synchronized (savedStateController.lock) {
         for (Map.Entry item : (Set<Map.Entry>) savedStateController.providers.entrySet()) {
            String key = (String) item.getKey();
            Bundle value = ((SavedStateSource) item.getValue()).saveState();
            RuntimeSupport.ensureParameter("key", key);
            RuntimeSupport.ensureParameter("value", value);
            outBundle.putBundle(key, value);
         }
      }

      // If there is nothing to save, no key is written. The next performRestore then sets
      // savedState to null.
      if (!outBundle.isEmpty()) {
         bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", outBundle);
      }
   }

   /**
    * The wrapped callback hears about the end first, before the action bar tears down its own
    * state.
    */
   public void onActionModeDestroyed(SupportActionMode mode) {
      ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper)this.store;
      ((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.getActionMode(mode));
      ActionBarDelegate actionBar = (ActionBarDelegate)this.delegate;
      if (actionBar.pendingAnimator != null) {
         // A runnable that is still posted is removed so it does not run after the mode has ended.
         actionBar.window.getDecorView().removeCallbacks(actionBar.dismissRunnable);
      }

      if (actionBar.backgroundDrawable != null) {
         // A running animator is cancelled before the fade starts, so two animations never drive
         // the same alpha.
         ViewPropertyAnimation animation = actionBar.currentAnimator;
         if (animation != null) {
            animation.cancel();
         }

         animation = ViewSupport.animate(actionBar.backgroundDrawable);
         animation.setAlpha(0.0F);
         actionBar.currentAnimator = animation;
         // The listener receives this instance, so when the fade ends it can reach the same store
         // and delegate.
         animation.setListener(new ActionModeHideListener(2, this));
      }

      // actionMode is cleared before insets are re-requested and finishActionMode runs.
      actionBar.actionMode = null;
      ViewGroup decorContent = actionBar.decorContent;
      WeakHashMap animators = ViewSupport.tags;
      InsetsSupport.requestApplyInsets(decorContent);
      actionBar.finishActionMode();
   }

   /**
    * Insets are re-requested before the wrapped callback sees the prepare call, and the result is
    * whatever that callback returns.
    */
   public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
      ViewGroup decorContent = ((ActionBarDelegate)this.delegate).decorContent;
      WeakHashMap animators = ViewSupport.tags;
      InsetsSupport.requestApplyInsets(decorContent);
      ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper)this.store;
      ActionMode.Callback callback = (ActionMode.Callback) wrapper.callback;
      ActionModeWrapper actionMode = wrapper.getActionMode(mode);
      SmallArrayMap menus = (SmallArrayMap) wrapper.menus;
      // Each framework menu gets one wrapper, which is cached. Repeated prepare calls then hand
      // the callback the same wrapper object. menu must be an InternalMenu.
      Menu wrappedMenu = (Menu) menus.get(menu);
      if (wrappedMenu == null) {
         wrappedMenu = new MenuWrapper((Context) wrapper.context, (InternalMenu) menu);
         menus.put(menu, wrappedMenu);
      }

      return callback.onPrepareActionMode(actionMode, wrappedMenu);
   }

   public ModelScope getModelScope() {
      // delegate is the value set by the Owner constructor.
      return (ModelScope)((LazyValue)this.delegate).getValue();
   }

   /**
    * Scans children from from (inclusive) to to (exclusive), in either direction. If from equals
    * to, it returns null. A child matching directionFlags is returned at once; otherwise the
    * result is the last child that matched boundsFlags. A flag of 0 turns that check off.
    */
   public View findTargetView(int from, int to, int directionFlags, int boundsFlags) {
      ChildBounds bounds = (ChildBounds)this.delegate;
      BoundsCallback callback = (BoundsCallback)this.store;
      int parentStart = callback.startAfterPadding();
      int parentEnd = callback.endAfterPadding();
      // step follows the scan direction; for example, from 5 to 2 visits 5, 4 and 3.
      byte step;
      if (to > from) {
         step = 1;
      } else {
         step = -1;
      }

      View candidate = null;

      for (int i = from; i != to; i += step) {
         View child;
         switch (callback.orientation) {
            case 0:
               child = callback.layoutManager.getChildAt(i);
               break;
            default:
               child = callback.layoutManager.getChildAt(i);
               break;
         }

         // The parent edges are read once before the loop, and only the child edges change per
         // child, though all four fields are rewritten each time.
         int childStart = callback.getDecoratedStart(child);
         int childEnd = callback.getDecoratedEnd(child);
         bounds.start = parentStart;
         bounds.end = parentEnd;
         bounds.decoratedStart = childStart;
         bounds.decoratedEnd = childEnd;
         if (directionFlags != 0) {
            bounds.mode = directionFlags;
            if (bounds.isInRange()) {
               return child;
            }
         }

         // candidate is overwritten on each bounds match, so the last match in scan order wins;
         // when from is greater than to, that is the match with the lowest index.
         if (boundsFlags != 0) {
            bounds.mode = boundsFlags;
            if (bounds.isInRange()) {
               candidate = child;
            }
         }
      }

      // This is also null when no child passed the boundsFlags test.
      return candidate;
   }

   /**
    * The result holds each distinct tag of one work spec in cursor order, and is an empty list
    * when there are none.
    */
   public ArrayList getWorkTags(String workSpecId) {
      // The 1 passed to acquire matches the single ? placeholder in the query.
      RoomQuery query = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      // SQLite bind indexes start at 1.
      query.bindString(1, workSpecId);
      WorkDatabase_Impl database = (WorkDatabase_Impl)this.store;
      // Room checks that this blocking read is not made inside a suspending transaction before the
      // query runs.
      database.assertNotSuspendingTransaction();
      Cursor cursor = CursorUtils.query(database, query, false);

      ArrayList tags;
      try {
         // getCount sizes the list up front, so it holds every row without growing.
         tags = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            // Column 0 is the only column the query selects.
            tags.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         // The cursor and the pooled query are released even when reading fails.
         query.release();
      }

      return tags;
   }
}
