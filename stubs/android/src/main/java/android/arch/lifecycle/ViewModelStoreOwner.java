// Stand-in for android.arch.lifecycle's ViewModelStoreOwner: what a FragmentActivity or Fragment offers.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
