// Stand-in for android.arch.lifecycle's ViewModelProvider: gets a store's model of a class, making it with the factory once.
package android.arch.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public ViewModel get(Class modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        String key = "android.arch.lifecycle.ViewModelProvider.DefaultKey:" + name;
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) return model;
        model = factory.create(modelClass);
        store.put(key, model);
        return model;
    }
}
