package i;

import androidx.appcompat.app.AppCompatActivity;

/** androidx AppCompatActivity under another name; it adds nothing. */
public class k_2 extends AppCompatActivity {
}
