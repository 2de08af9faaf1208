package androidx.databinding;

/**
 * Component passed through DataBindingUtil to the bindings. The app declares no binding adapters
 * with instance methods, so it holds no getters.
 */
public interface DataBindingComponent {
}
