package app.ui;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity under another name: the editor's activities, as its sheets see them. */
public class HostActivity extends AppCompatActivity {
}
