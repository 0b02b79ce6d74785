package android.databinding;

/**
 * Supplies instance binding adapters to the bindings; this app has only static ones, so it
 * declares none.
 */
public interface DataBindingComponent {
}
