/** Stand-in for the GrowingIO marker annotation (no effect). */
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
