/*
 * Robolectric tests of how the launcher passes on shared text, the gallery's file list, the back
 * control, and two app.events helpers, a weak forwarding listener and a bundle applier.
 */
package com.pelbedor.instastoryreelshdvideodownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import app.common.core.util.AppUtils;
import app.events.BundleApplier;
import app.events.EventListener;
import app.events.WeakForwardingListener;

import com.pelbedor.instastoryreelshdvideodownloader.dk_Ac.*;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Starts the launcher with the given intent and clicks the button at the index inside the
     * content frame's first child, the launcher's LinearLayout. It returns the intent that the
     * click tried to start, which Robolectric records instead of opening the screen.
     */
    private Intent clickLauncherButton(Intent launch, int index) {
        Dk_MainActivity launcher = Robolectric.buildActivity(Dk_MainActivity.class, launch).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(index).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherOpensEachScreenWithTheSharedText() {
        Intent shared = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://likee.video/v/1");
        Intent likee = clickLauncherButton(shared, 1);
        assertEquals(Dk_LikeeActivity.class.getName(), likee.getComponent().getClassName());
        assertEquals("https://likee.video/v/1", likee.getStringExtra("CopyIntent"));
        // A launch without EXTRA_TEXT must still give an empty CopyIntent, not null.
        Intent instagram = clickLauncherButton(new Intent(Intent.ACTION_MAIN), 0);
        assertEquals(Dk_InstagramActivity.class.getName(), instagram.getComponent().getClassName());
        assertEquals("", instagram.getStringExtra("CopyIntent"));
    }

    @Test
    public void galleryListsTheDownloadedFiles() throws Exception {
        AppUtils.createFileFolder();
        // The folder is made first because createNewFile doesn't create parent directories.
        new File(AppUtils.downloadDirectory, "saved.mp4").createNewFile();
        // The gallery reads the folder in onCreate, so the file must exist before setup.
        Dk_GalleryActivity gallery = Robolectric.buildActivity(Dk_GalleryActivity.class).setup().get();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < gallery.fileList.getAdapter().getCount(); i++) {
            names.add(gallery.fileList.getAdapter().getItem(i));
        }
        assertTrue(names.contains("saved.mp4"));
    }

    @Test
    public void backClosesTheScreen() {
        Dk_InstagramActivity screen = Robolectric.buildActivity(Dk_InstagramActivity.class,
                new Intent().putExtra("CopyIntent", "")).setup().get();
        screen.findViewById(R.id.imBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weakListenerDeliversTheLiveTargetThenUnregisters() {
        List<Object> delivered = new ArrayList<>();
        List<EventListener<?>> unregistered = new ArrayList<>();
        // new String gives a separate object instead of the interned literal, which the constant
        // pool would keep reachable.
        WeakReference<String> reference = new WeakReference<>(new String("target"));
        WeakForwardingListener<String> listener = new WeakForwardingListener<>(
                (key, removed) -> unregistered.add(removed), reference, "k", (target, params) -> delivered.add(target));
        listener.onEvent("source", Collections.emptyMap());
        assertEquals(List.of("target"), delivered);
        // Clearing the reference makes the target look collected, so the next event isn't
        // delivered and the listener unregisters itself under key k.
        reference.clear();
        listener.onEvent("source", Collections.emptyMap());
        assertEquals(1, delivered.size());
        assertEquals(List.of(listener), unregistered);
    }

    @Test
    public void bundleApplierHandsOnTheLiveBundle() {
        Bundle bundle = new Bundle();
        List<Bundle> received = new ArrayList<>();
        new BundleApplier(bundle).applyTo(received::add);
        // Written after applyTo, yet seen in the received bundle, so the same Bundle object was
        // handed on rather than a copy.
        bundle.putString("later", "yes");
        assertEquals("yes", received.get(0).getString("later"));
    }
}
