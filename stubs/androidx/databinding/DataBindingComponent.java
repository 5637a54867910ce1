// Stand-in for the data binding compiler's generated DataBindingComponent (see README): the app
// uses no binding adapters, so the interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
