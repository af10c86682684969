/*
 * Stand-in for the showcase-hint library's view target (not served by any registry here).
 */
package c.c.a.a.a.q;

import android.graphics.Point;
import android.view.View;

/**
 * Targets the centre of a view.
 */
public class b_2 implements a_2 {
    private final View view;

    public b_2(View view) {
        this.view = view;
    }

    @Override
    public int a() {
        return view.getId();
    }

    @Override
    public Point b() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
