package com.google.android.material.datepicker;

/** Stand-in for Material's date-picker fragment under its shrunk name (not public in the library); i0 is one of its calls. */
public abstract class n_2 {
    public abstract void i0();
}
