/*
 * Shared base for the Robolectric tests. It keeps the catalogue the server reads and the log the
 * server writes under target/standin, and lets tests rewrite the app's version in the catalogue,
 * search the log, and poll a condition while running the main looper.
 */
package run.photo.editor.greenleaf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Starts the service stand-in once per JVM and points the JVM's HTTP proxy at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * A working copy that tests rewrite; the server reads it again on every request, so a change
     * takes effect at the next call.
     */
    static final Path catalogue = Path.of("target/standin/catalogue.tsv");
    /**
     * Holds the server's standard output and error; recorded searches this file.
     */
    static final Path record = Path.of("target/standin/record.log");

    @BeforeClass
    public static void startStandIn() throws Exception {
        // A set proxy port shows the server is already running in this JVM, so later test classes
        // do not start a second one.
        if (System.getProperty("http.proxyPort") != null)
            return;
        Files.createDirectories(catalogue.getParent());
        writeCatalogue(1);
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed right away so the
        // server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/AppMasterServer.java", "" + port, catalogue.toString())
                .redirectErrorStream(true).redirectOutput(record.toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Waits until the server has printed its listening line before pointing the app's HTTP
        // traffic at it.
        await(() -> recorded("listening"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    static void writeCatalogue(int versionCode) throws Exception {
        // Only the version column after the name ending in Editor changes: writeCatalogue(2) turns
        // "Editor\t1\t" into "Editor\t2\t", the third column the server returns as version_code.
        Files.writeString(catalogue, Files.readString(Path.of("stubs/server/catalogue.tsv"))
                .replace("Editor\t1\t", "Editor\t" + versionCode + "\t"));
    }

    static boolean recorded(String text) {
        try {
            // A failed read, such as before the server has created the log, counts as not yet
            // recorded.
            return Files.readString(record).contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each 50 ms sleep, so one that already holds returns at
        // once; 200 rounds make the ten seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // A thread with no looper, as in startStandIn, only sleeps and polls.
            if (Looper.myLooper() != null)
                shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition still fails after the last round, the test fails here.
        assertTrue(condition.getAsBoolean());
    }
}
