// Stand-in for android.test.InstrumentationTestCase, which android-all does not hold: a JUnit
// TestCase that keeps the Instrumentation handed to injectInstrumentation and returns it.
package android.test;

import android.app.Instrumentation;

import junit.framework.TestCase;

public class InstrumentationTestCase extends TestCase {
    private Instrumentation instrumentation;

    public void injectInstrumentation(Instrumentation instrumentation) {
        this.instrumentation = instrumentation;
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }
}
