/*
 * Compile-time stand-in for the old support library's Fragment, which arouter-compiler's
 * RouteProcessor looks up by name and fails without. It is reachable only through javac's
 * -sourcepath (see pom.xml) and is never compiled into the app.
 */
package android.support.v4.app;

public class Fragment {
}
