/*
 * Stand-in for the showcase-hint library's target type (not served by any registry here).
 */
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Something a hint points at: getPoint() is the point to mark, in window coordinates.
 */
public interface Target {
    Rect getBounds();

    Point getPoint();
}
