// Stand-in for android.arch.lifecycle's Observer: receives the values a LiveData delivers.
package android.arch.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
