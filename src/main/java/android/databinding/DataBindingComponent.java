package android.databinding;

/**
 * Stands in for the interface the data-binding compiler generates. The app declares no binding
 * adapters as instance methods, so the component has no members; binding classes only pass it on.
 */
public interface DataBindingComponent {
}
