package android.databinding;

/** Written by hand in place of the data-binding compiler's output: the app binds no adapters of its own. */
public interface DataBindingComponent {
}
