/*
 * Handles two mutually exclusive check boxes that switch the brush between its pen color and
 * another mode. Checking one box unchecks its partner and sets the brush mode. Unchecking either
 * one returns the brush to mode 0 with the menu's pen color.
 */
package app.floating;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.media.ColorPickerAdapter;

import brush.BrushSettings;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final RecorderMenu owner;
    public final CheckBox checkBox;
    public final BrushSettings target;

    public CheckedChangeListener(RecorderMenu recorderMenu, CheckBox checkBox, BrushSettings settings, int mode) {
        this.mode = mode;
        this.owner = recorderMenu;
        this.checkBox = checkBox;
        this.target = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Mode 0 belongs to the box that puts the brush into mode 4. Any other mode belongs to the
        // box that keeps mode 0 but takes the color picked in the adapter.
        switch (mode) {
            case 0:

                if (isChecked) {
                    // If the partner box was checked, clearing it fires its listener first, so the
                    // mode set on the next line is the one that stays.
                    checkBox.setChecked(false);
                    this.target.setMode(4);
                } else {
                    // Unchecking restores owner.penColor as the color and sets mode 0.
                    this.target.setColor(owner.penColor);
                    this.target.setMode(0);
                }


                break;

            default:

                if (isChecked) {
                    checkBox.setChecked(false);
                    this.target.setMode(0);
                    ColorPickerAdapter adapter = owner.adapter;
                    // With no adapter, the brush keeps whatever color it already had.
                    if (adapter != null) {
                        this.target.setColor(adapter.selectedColor);
                    }
                } else {
                    this.target.setColor(owner.penColor);
                    this.target.setMode(0);
                }

                break;
        }

    }
}
