// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates for each app; this app declares no binding adapters that need one, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
