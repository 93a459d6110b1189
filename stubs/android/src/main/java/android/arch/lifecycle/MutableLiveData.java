// Stand-in for android.arch.lifecycle's MutableLiveData: a LiveData whose setValue/postValue are public.
package android.arch.lifecycle;

public class MutableLiveData extends LiveData {
    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }
}
