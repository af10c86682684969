package de.talnebex.axworkouts.navigation;

import android.graphics.Point;

import androidx.appcompat.widget.Toolbar;

import c.c.a.a.a.q.a_2;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuTarget implements a_2 {

    private final Toolbar toolbar;

    private final int menuItemId;

    @Override
    public int a() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public Point b() {
        // The item's view is looked up in the toolbar on every call, so the menu item must be
        // present in this toolbar when the point is asked for.
        Point point = new c.c.a.a.a.q.b_2(this.toolbar.findViewById(this.menuItemId)).b();
        Intrinsics.checkExpressionValueIsNotNull(point, "ViewTarget(toolbar.findV…d(menuItemId)).getPoint()");
        return point;
    }

    public ToolbarMenuTarget(Toolbar toolbar, int menuItemId) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }
}
