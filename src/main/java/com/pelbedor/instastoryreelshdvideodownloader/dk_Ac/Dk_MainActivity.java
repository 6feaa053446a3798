/*
 * Builds a vertical column of two buttons in code, Instagram first and Likee second. Each click
 * reads EXTRA_TEXT from the intent that started the launcher, so text shared into the app goes on
 * to the chosen screen.
 */
package com.pelbedor.instastoryreelshdvideodownloader.dk_Ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelbedor.instastoryreelshdvideodownloader.R;

/** Launcher: opens a screen with the shared text as "CopyIntent", "" (use the clipboard) when none. */
public class Dk_MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(screenButton(R.string.instagram, Dk_InstagramActivity.class));
        layout.addView(screenButton(R.string.likee_app_name, Dk_LikeeActivity.class));
        setContentView(layout);
    }

    private Button screenButton(int text, Class<?> screen) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(view -> {
            String shared = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            // A missing extra becomes "", so the target screen always gets a non-null CopyIntent.
            // The launcher test relies on the button order, with index 0 for Instagram and index 1
            // for Likee.
            startActivity(new Intent(this, screen).putExtra("CopyIntent", shared == null ? "" : shared));
        });
        return button;
    }
}
