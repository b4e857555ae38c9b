/*
 * Forwards a checked-state change to the listener held in the chip's m field and does nothing when
 * none is set. The field is read on each call, so a listener set later is still reached.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedChangeListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    CompoundButton.OnCheckedChangeListener listener = chip.m;
    if (listener != null) {
      listener.onCheckedChanged(compoundButton, isChecked);
    }
  }
}
