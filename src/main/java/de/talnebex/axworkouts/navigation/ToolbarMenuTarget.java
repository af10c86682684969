/*
 * Lets a MaterialShowcaseView highlight a toolbar menu item: it looks up the item's view in the
 * toolbar by its menu id and takes the showcase point from a ViewTarget built around that view.
 */
package de.talnebex.axworkouts.navigation;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.appcompat.widget.Toolbar;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public final class ToolbarMenuTarget implements Target {

    private final Toolbar toolbar;

    private final int menuItemId;

    @Override
    public Rect getBounds() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public Point getPoint() {
        // The lookup runs on each call, so the point follows the current layout, but the item's
        // view must already be in the toolbar by then.
        Point point = new ViewTarget(this.toolbar.findViewById(this.menuItemId)).getPoint();
        Intrinsics.checkExpressionValueIsNotNull(point, "ViewTarget(toolbar.findV…d(menuItemId)).getPoint()");
        return point;
    }

    public ToolbarMenuTarget(Toolbar toolbar, int menuItemId) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }
}
