package com.ixrolio.villagemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the stand-in data server, which it starts on ApiClient's address from the
 * server files that the build copies to target/test-classes/server, and opens StartActivity first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static Process server;
    protected StartActivity home;

    @Before
    public void openHome() throws Exception {
        startServer();
        StartActivity.responseData = null;
        home = open(new Intent(Intent.ACTION_MAIN), StartActivity.class);
        await(() -> StartActivity.responseData != null);
    }

    private static synchronized void startServer() throws Exception {
        URI address = URI.create(ApiClient.BASE_URL);
        if (server == null && !listening(address)) {
            server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(address.getPort()),
                    "--bind", address.getHost(), "--directory", new File("target/test-classes/server").getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File("target/data-server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 100 && !listening(address); i++) {
                Thread.sleep(50);
            }
        }
    }

    private static boolean listening(URI address) {
        try (Socket socket = new Socket(address.getHost(), address.getPort())) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The intent that the activity started last, checked to be for the given screen. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the list to fill and returns the row at position, laid out. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Spends ad turns until the next one is (or is not) a multiple of admobCount. */
    protected static void nextTurn(boolean gated) {
        int admobCount = Integer.parseInt(StartActivity.responseData.getAdmobCount());
        for (int i = 0; ((Constant.getInstance().getambCount() + 1) % admobCount == 0) != gated; i++) {
            assertTrue("no such turn", i < admobCount);
        }
    }
}
