/*
 * Describes, as abstract methods, a test helper that Java code implements and that
 * TestHelperStore.set passes to native code. It mirrors NativeTestHelper's factory and event
 * methods as instance methods, and adds changeLocale and localeUtils. No state or implementation
 * lives here. A subclass supplies all behavior, including whatever flag getWasNotified and
 * clearWasNotified expose.
 */
package com.garmin.android.lib.base.test;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.auth.AuthDomain;
import com.garmin.android.lib.base.auth.EnvironmentType;
import com.garmin.android.lib.base.auth.GarminEnvironment;
import com.garmin.android.lib.base.event.Action;
import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.base.file.RelativePath;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polygon;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;
import com.garmin.android.lib.base.location.Region;
import com.garmin.android.lib.base.system.LocaleUtilsIntf;

import java.util.ArrayList;

import kotlin.Unit;

@Keep
public abstract class PlatformTestHelper {
    /**
     * Takes the locale as a plain String; its format is left to the implementing subclass.
     */
    public abstract void changeLocale(@NonNull String locale);
    public abstract void clearWasNotified();
    @NonNull public abstract AuthDomain createAuthDomainChina();
    @NonNull public abstract AuthDomain createAuthDomainOther();
    @NonNull public abstract Integer createBlack();
    @NonNull public abstract Integer createBlue();
    @NonNull public abstract Box createBox(@NonNull Box box);
    @NonNull public abstract Integer createColor(@NonNull Integer color);
    @NonNull public abstract ArrayList<Integer> createColors(@NonNull ArrayList<Integer> colors);
    /**
     * Only the production, staging and test environment types appear here; NativeTestHelper also
     * declares createEnvironmentTypeEnd.
     */
    @NonNull public abstract EnvironmentType  createEnvironmentTypeProduction();
    @NonNull public abstract EnvironmentType  createEnvironmentTypeStaging();
    @NonNull public abstract EnvironmentType createEnvironmentTypeTest();
    @NonNull public abstract GarminEnvironment createGarminEnvironment(@NonNull AuthDomain domain, @NonNull EnvironmentType environmentType);
    @NonNull public abstract Integer createGreen();
    @NonNull public abstract PointF createPoint(@NonNull PointF point);
    @NonNull public abstract ArrayList<PointF> createPoints(@NonNull ArrayList<PointF> points);
    @NonNull public abstract Polygon createPolygon(@NonNull Polygon polygon);
    @NonNull public abstract Polyline createPolyline(@NonNull Polyline polyline);
    @NonNull public abstract Position createPosition(@NonNull Position position);
    @NonNull public abstract ArrayList<Position> createPositions(@NonNull ArrayList<Position> positions);
    @NonNull public abstract RectF createRect(@NonNull RectF rect);
    /**
     * Unlike the other list factories in this class, this one returns an array rather than an
     * ArrayList, so implementations must convert the list they receive.
     */
    @NonNull public abstract RectF[] createRects(@NonNull ArrayList<RectF> rects);
    @NonNull public abstract Integer createRed();
    @NonNull public abstract Region createRegion(@NonNull Region region);
    @NonNull public abstract RelativePath createRelativePath(@NonNull RelativePath relativePath);
    @NonNull public abstract Integer createWhite();
    /**
     * The Action and Event parameters use the same generic types as NativeTestHelper, so the same
     * callback and event objects can be passed to either helper.
     */
    public abstract void executeIntAction(@NonNull Action<Integer> action, int value);
    public abstract void executeVoidAction(@NonNull Action<Unit> action);
    public abstract boolean getWasNotified();
    /**
     * Must return a non-null LocaleUtilsIntf; changeLocale and localeUtils have no counterpart in
     * NativeTestHelper.
     */
    @NonNull public abstract LocaleUtilsIntf localeUtils();
    public abstract void registerForVoidEvent(@NonNull Event<Unit> event);
    public abstract void triggerEnumEvent(@NonNull Event<TestableEnum> event, @NonNull TestableEnum value);
    public abstract void triggerRecordEvent(@NonNull Event<TestableRecord> event, @NonNull TestableRecord value);
    public abstract void triggerStringEvent(@NonNull Event<String> event, @NonNull String value);
    public abstract void triggerVoidEvent(@NonNull Event<Unit> event);
    public abstract void unregisterForVoidEvent(@NonNull Event<Unit> e);
    @NonNull public abstract Event<TestableEnum> enumEvent();
    @NonNull public abstract Event<TestableRecord> recordEvent();
    @NonNull public abstract Event<String> stringEvent();
    @NonNull public abstract Event<Unit> voidEvent();
}
