package app.ui;

import i.k_2;

/** AppCompatActivity (as i.k_2) under another name: the editor's activities, as its sheets see them. */
public class HostActivity extends k_2 {
}
