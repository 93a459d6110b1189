// Stand-in for android.arch.lifecycle's LiveData: a value held for observers bound to a LifecycleOwner. Observers
// whose owner is at least STARTED are active and get the latest value; onActive/onInactive tell when the active count
// goes 1/0; an observer is removed when its owner is destroyed.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData {
    private static final Object NOT_SET = new Object();

    private final Map<Observer, Binding> observers = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object postLock = new Object();
    private Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version = -1;
    private int activeCount;

    /**
     * Unlike LiveData, which throws IllegalStateException when observe or removeObserver runs off
     * the main thread, this stub accepts any thread here and in removeObserver.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        Binding existing = observers.get(observer);
        if (existing != null) {
            if (existing.owner != owner) throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer observer) {
        Binding binding = observers.remove(observer);
        if (binding == null) return;
        binding.owner.getLifecycle().removeObserver(binding);
        binding.setActive(false);
    }

    protected void setValue(Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Cannot invoke setValue on a background thread");
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values())) considerNotify(binding);
    }

    protected void postValue(Object value) {
        boolean first;
        synchronized (postLock) {
            first = pending == NOT_SET;
            pending = value;
        }
        if (!first) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                Object next;
                synchronized (postLock) {
                    next = pending;
                    pending = NOT_SET;
                }
                setValue(next);
            }
        });
    }

    public Object getValue() {
        return data == NOT_SET ? null : data;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    /**
     * LiveData also checks here that the owner is still at least STARTED and deactivates the
     * observer if not; this stub trusts the active flag alone.
     */
    private void considerNotify(Binding binding) {
        if (!binding.active || binding.lastVersion >= version) return;
        binding.lastVersion = version;
        binding.observer.onChanged(data);
    }

    private final class Binding implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer observer;
        boolean active;
        int lastVersion = -1;

        Binding(LifecycleOwner owner, Observer observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean now) {
            if (now == active) return;
            active = now;
            activeCount += now ? 1 : -1;
            if (now && activeCount == 1) onActive();
            if (!now && activeCount == 0) onInactive();
            if (now) considerNotify(this);
        }
    }
}
