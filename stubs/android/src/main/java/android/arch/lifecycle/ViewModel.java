// Stand-in for android.arch.lifecycle's ViewModel: state kept in a ViewModelStore, told when it is cleared.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
