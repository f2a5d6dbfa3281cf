/* Stand-in for androidx.databinding's runtime, which no registry here serves. */
package androidx.databinding;

/** Told when a view's bound attribute changed, so that the binding writes it back to the model. */
public interface InverseBindingListener {
    void onChange();
}
