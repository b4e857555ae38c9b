/*
 * Wraps a BindingOwner and reads its binding on demand, so getBinding reflects whatever
 * owner.binding holds at call time. equals uses identity while hashCode follows the owner's
 * binding, so two holders are equal only when they are the same object.
 */
package unnamed;

public final class BindingHolder extends BindingBase {
  public final BindingOwner owner;

  public BindingHolder(BindingOwner owner) {
    this.owner = owner;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this;
  }

  @Override
  public final Binding getBinding() {
    return owner.binding;
  }

  @Override
  public final int hashCode() {
    return owner.binding.hashCode();
  }

  @Override
  public final void setBinding(Binding binding) {
    // Only checks the binding's type; nothing is updated.
    ViewBinding viewBinding = (ViewBinding) binding;
  }
}
