/*
 * Stand-in for the showcase-hint library's target type (not served by any registry here).
 */
package c.c.a.a.a.q;

import android.graphics.Point;

/**
 * Something a hint points at: b() is the point to mark, in window coordinates.
 */
public interface a_2 {
    int a();

    Point b();
}
