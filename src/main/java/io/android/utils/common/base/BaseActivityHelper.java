/*
 * Holds a single static Stack of activities that every instance shares, and exposes it through the
 * List interface, so every instance and getActivityStack read and change the same contents. Each
 * call hands its work to that stack. Most changing calls skip null activities and collections that
 * Collections.isEmpty reports as empty, and give back false or null instead. Reads and removals at
 * an index at or past size give back null instead of throwing.
 */
package io.android.utils.common.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import io.android.utils.util.Collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

public class BaseActivityHelper implements List<Activity> {

    /**
     * Static, so all instances of this helper and the static accessor share this one stack; Stack
     * extends Vector, so its single calls are synchronized.
     */
    protected static final Stack<Activity> activityStack = new Stack<>();

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    @Override
    public void add(final int i, final Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(i, activity);
    }

    @Override
    public boolean add(final Activity activity) {
        // A null activity gives false without touching the stack; any other activity is appended,
        // and Stack.add then returns true.
        return activity != null && activityStack.add(activity);
    }

    @Override
    public boolean addAll(final int i, @NonNull final Collection<? extends Activity> collection) {
        // An empty collection gives false and leaves the stack unchanged, before any index check
        // is done.
        return !Collections.isEmpty(collection) && activityStack.addAll(i, collection);
    }

    @Override
    public boolean addAll(@NonNull final Collection<? extends Activity> collection) {
        return !Collections.isEmpty(collection) && activityStack.addAll(collection);
    }

    @Override
    public void clear() {
        activityStack.clear();
    }

    @Override
    public boolean contains(final Object o) {
        // The membership test goes through Collections.isContains instead of the stack's own
        // contains.
        return Collections.isContains(activityStack, o);
    }

    @Override
    public boolean containsAll(@NonNull final Collection<?> collection) {
        return !Collections.isEmpty(collection) && activityStack.containsAll(collection);
    }

    @Override
    public Activity get(final int i) {
        // Only the upper bound is checked: with size 3, get(3) returns null, while a negative
        // index still goes on to Stack.get.
        return i >= size() ? null : activityStack.get(i);
    }

    @Override
    public int indexOf(final Object o) {
        // Null is reported as absent without searching; since add skips nulls, a null entry is
        // never expected.
        if (o == null) {
            return -1;
        }
        return activityStack.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return Collections.isEmpty(activityStack);
    }

    @NonNull
    @Override
    public Iterator<Activity> iterator() {
        // The iterator runs over the shared stack itself, so changes made through any instance
        // while iterating make Vector's fail-fast iterator throw ConcurrentModificationException.
        return activityStack.iterator();
    }

    @Override
    public int lastIndexOf(final Object o) {
        if (o == null) {
            return -1;
        }
        return activityStack.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<Activity> listIterator() {
        return activityStack.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<Activity> listIterator(final int i) {
        return activityStack.listIterator(i);
    }

    @Override
    public Activity remove(final int i) {
        // Same upper-bound rule as get: an index at or past size gives null and removes nothing.
        if (i >= size()) {
            return null;
        }
        return activityStack.remove(i);
    }

    @Override
    public boolean remove(final Object o) {
        return o != null && activityStack.remove(o);
    }

    @Override
    public boolean removeAll(@NonNull final Collection<?> collection) {
        return !Collections.isEmpty(collection) && activityStack.removeAll(collection);
    }

    @Override
    public boolean retainAll(@NonNull final Collection<?> collection) {
        // An empty collection gives false and keeps every entry instead of clearing the stack.
        return !Collections.isEmpty(collection) && activityStack.retainAll(collection);
    }

    @Override
    public Activity set(final int i, final Activity activity) {
        // A null activity leaves the slot as it is and gives null, not the element that was there
        // before.
        if (activity == null) {
            return null;
        }
        return activityStack.set(i, activity);
    }

    @Override
    public int size() {
        return activityStack.size();
    }

    @NonNull
    @Override
    public List<Activity> subList(final int i, final int i2) {
        // the end index is exclusive, so it may equal size()
        if (i >= size() || i2 > size()) {
            // With size 3, subList(0, 3) is the whole stack and subList(3, 3) gives null; any list
            // returned is a view over the shared stack.
            return null;
        }
        return activityStack.subList(i, i2);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return activityStack.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull final T[] t) {
        // A null array is handed straight back as null.
        if (t == null) {
            return t;
        }
        return activityStack.toArray(t);
    }

}
