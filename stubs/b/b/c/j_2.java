package b.b.c;

import android.app.Activity;

/** Stands for the app-compat activity base class; a plain Activity does the work here. */
public class j_2 extends Activity {
}
