package unnamed;

/** Hover icon node that only reacts to stylus and eraser pointers. */
public final class StylusHoverIconModifier extends g41 {

	@Override
	public void O0(fd2 value) {
		// If no gd2 is found for UiLocals.u, the new value is dropped.
		gd2 icon = (gd2) d3.o(this, UiLocals.u);
		if (icon != null) {
			((u7) icon).a = value;
		}
	}

	@Override
	public boolean Q0(int toolType) {
		// Every other tool type, such as touch or mouse, is ignored.
		return toolType == 3 || toolType == 4; // stylus or eraser
	}

	@Override
	public Object q() {
		return "androidx.compose.ui.input.pointer.StylusHoverIcon";
	}

	public StylusHoverIconModifier(ib icon, bi0 bounds) {
		super(icon, bounds);
	}

}
