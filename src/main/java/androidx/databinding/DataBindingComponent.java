package androidx.databinding;

/**
 * What the data-binding build step generates in an app: the component interface that binding
 * adapters would be reached through. The app declares no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
