// Stand-in for the unserved androidx.databinding runtime: the generated component interface. This
// project declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
