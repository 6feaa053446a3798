/*
 * On create, builds a plain ListView of the names in the download folder. The folder is read only
 * once, so files saved later appear only when the screen is created again.
 */
package com.pelbedor.instastoryreelshdvideodownloader.dk_Ac;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.common.core.util.AppUtils;

/** Lists the names of the files in the download folder. */
public class Dk_GalleryActivity extends Activity {
    public ListView fileList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = AppUtils.downloadDirectory.list();
        fileList = new ListView(this);
        // list() returns null when the folder is missing or unreadable, and the empty array keeps
        // the adapter valid.
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names == null ? new String[0] : names));
        setContentView(fileList);
    }
}
