package com.renrato.gosell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PageKeyedDataSource;

import com.renrato.gosell.stub.ShopServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the stand-in shop server, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer shop;

    @BeforeClass
    public static void startShop() throws IOException {
        if (shop == null) {
            shop = ShopServer.start(0);
            System.setProperty("gosell.baseUrl", "http://127.0.0.1:" + shop.port() + "/");
        }
    }

    /** The next test's app starts against fresh data; ButterKnife's click debounce re-arms on the main looper. */
    @After
    public void resetShop() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        shop.reset();
    }

    /** Lets the main looper run, clock included, until the condition holds (the server's answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The size and the next key that the source hands back for page 1 of size 2. */
    public static <T> List<Object> secondPage(PageKeyedDataSource<Integer, T> source) {
        List<Object> result = new ArrayList<>();
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(1, 2), new PageKeyedDataSource.LoadCallback<Integer, T>() {
            @Override
            public void onResult(@NonNull List<T> data, @Nullable Integer adjacentPageKey) {
                result.add(data.size());
                result.add(adjacentPageKey);
            }
        });
        idleUntil(() -> result.size() == 2);
        return result;
    }

    /** The texts of the visible text views under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
