// The start command: runs the app the way its host does, under Robolectric, against the backend
// stand-in (reached through the JVM proxy setting), and prints the screen it reached.
package com.rallanix.host;

import com.rallanix.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Backend backend = Backend.start();
        backend.useAsProxy();
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppHost host = new AppHost();
        host.launch();
        System.out.println("=== screen reached:\n" + AppHost.describe(host.top()));
    }
}
