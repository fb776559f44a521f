package androidx.databinding;

/**
 * The binding component (normally generated); empty because the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
