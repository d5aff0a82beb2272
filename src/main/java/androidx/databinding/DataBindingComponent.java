package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: the layouts use no binding
 * adapters, so the component has nothing to supply.
 */
public interface DataBindingComponent {
}
