/*
 * Robolectric test that launches the main activity against the shop server. It checks that the
 * first screen lists the server's products and shows the partner entry.
 */
package com.renrato.gosell.ui;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.AppTest;
import com.renrato.gosell.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The start: the launcher shows the store's home with the products the server lists. Also the README's start command. */
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheStoreProducts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView products = activity.findViewById(R.id.rv_products);
        // Products come from the server off the main thread, so the test idles until the list has
        // five rows before reading any texts.
        idleUntil(() -> products.getChildCount() == 5);

        List<String> shown = texts(activity.getWindow().getDecorView());
        System.out.println("First screen shows: " + shown);
        assertTrue(shown.contains("Cotton T-Shirt"));
        assertTrue(shown.contains("Canvas Sneakers"));
        assertTrue(shown.contains("Partner"));
        // Moves the activity out of the resumed state once the checks are done.
        controller.pause().stop();
    }
}
