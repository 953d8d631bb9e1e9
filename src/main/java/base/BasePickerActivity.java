package base;

import app.ui.HostActivity;

/** AppCompatActivity (as app.ui.HostActivity) under another name: the base of ui.PickerContext. */
public class BasePickerActivity extends HostActivity {
}
