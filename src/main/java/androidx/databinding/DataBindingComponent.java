package androidx.databinding;

/**
 * The component handed to bindings. The app declares no instance binding adapters, so it has no
 * members; the data-binding compiler would generate this same empty interface.
 */
public interface DataBindingComponent {
}
