/*
 * Answers a single fixed environment, content and course list from static fields, so every caller
 * shares one state for the whole run. The environment's createMap files each map under its
 * projection name, and a second map with the same name replaces the first in that table; each map
 * holds its own view control, view settings, selected layers and overlays. Every view change is
 * applied at once and then raises movement start, movement stop, projection changed and draw
 * complete, in that order. Course ids are read from installed map file paths ending in course_,
 * digits and _map_, and only a newly added file raises the courses changed event; removals raise
 * nothing. Snapshot hole images are blank ARGB frames of the destination size, rounded to whole
 * pixels; they project every position to their centre and throw on deproject.
 */
package standin.host;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.dorberel.djinni.Future;
import com.dorberel.djinni.Outcome;
import com.garmin.android.lib.base.event.Action;
import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.base.file.RelativePath;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;
import com.garmin.android.lib.base.location.Region;
import com.garmin.android.lib.graphics.OglView;
import com.garmin.camat.map.MapEnvironment;
import com.garmin.camat.map.config.DayNightMode;
import com.garmin.camat.map.config.MapContent;
import com.garmin.camat.map.config.MapSubscription;
import com.garmin.camat.map.config.PopularityMetric;
import com.garmin.camat.map.config.ScaleOrientation;
import com.garmin.camat.map.config.ViewConfig;
import com.garmin.camat.map.dem.ElevationError;
import com.garmin.camat.map.draw.Activity;
import com.garmin.camat.map.draw.Map;
import com.garmin.camat.map.draw.GeoreferenceData;
import com.garmin.camat.map.draw.MapFrame;
import com.garmin.camat.map.draw.MapSnapshot;
import com.garmin.camat.map.draw.MercatorRequestParams;
import com.garmin.camat.map.golf.CourseInfo;
import com.garmin.camat.map.golf.HoleOrientation;
import com.garmin.camat.map.golf.LieType;
import com.garmin.camat.map.interact.AnimationType;
import com.garmin.camat.map.interact.InteractionSource;
import com.garmin.camat.map.interact.ViewControl;
import com.garmin.camat.map.interact.ZoomLimits;
import com.garmin.camat.map.layers.LayerInfo;
import com.garmin.camat.map.layers.LayerSettings;
import com.garmin.camat.map.layers.Layers;
import com.garmin.camat.map.nearest.Scanning;
import com.garmin.camat.map.offline.FileAddResult;
import com.garmin.camat.map.offline.FileRemoveResult;
import com.garmin.camat.map.offline.ProductInstallPaths;
import com.garmin.camat.map.overlay.ArcShape;
import com.garmin.camat.map.overlay.MarkerAttributes;
import com.garmin.camat.map.overlay.OverlayId;
import com.garmin.camat.map.overlay.OverlayZOrder;
import com.garmin.camat.map.overlay.Overlays;
import com.garmin.camat.map.overlay.SolidLineAttributes;
import com.garmin.camat.map.overlay.TextureLineAttributes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * Stand-in for the native map environment (the map renderer behind {@link MapEnvironment}, a C++ library that is not
 * served and not rebuilt), for the app's host here, Robolectric. {@code get()} answers one environment whose maps are
 * ready at once (an action handed to onMapReady runs as it is registered) and keep
 * their view (centre, zoom, rotation, visible area, limits), the hole or green last shown, their overlays and their
 * selected layers, and tell their movement listeners that each view change started and stopped. Nothing is drawn and
 * no map data is read: views move at once, places have no name and elevations are not known. {@code getContent()}
 * keeps the map files installed, and {@code getCourseInfo()} has the courses whose map files are installed (the app
 * names them course_{id}_map_{type}.img) loaded, with no regions, lies or hole counts known. {@code createSnapshot()}
 * answers a snapshot whose hole images are blank frames of the asked size, complete at once, with no georeference
 * (every position projects to the frame's centre).
 */
@Implements(value = MapEnvironment.class, isInAndroidSdk = false)
public class MapEnvironmentStandIn {

    private static final Environment ENVIRONMENT = new Environment();

    private static final Content CONTENT = new Content();

    private static final Courses COURSES = new Courses();

    @Implementation
    public static MapEnvironment get() {
        return ENVIRONMENT;
    }

    @Implementation
    public static MapContent getContent() {
        return CONTENT;
    }

    @Implementation
    public static CourseInfo getCourseInfo() {
        return COURSES;
    }

    /** A future that is already complete. */
    static <T> Future<T> done(T value) {
        Future<T> future = new Future<>();
        future.a.setValue(value);
        return future;
    }

    /** The environment that get answers. */
    public static final class Environment extends MapEnvironment {
        /** The maps made, by name. */
        public final HashMap<String, StandInMap> maps = new HashMap<>();

        @Override
        public Map createMap(String projectionName) {
            StandInMap map = new StandInMap(projectionName);
            maps.put(projectionName, map);
            return map;
        }

        @Override
        public MapSnapshot createSnapshot() {
            return new StandInSnapshot();
        }

        @Override
        public Future<Outcome<Double, ElevationError>> elevationAt(Position location) {
            return new Future<>();
        }

        @Override
        public Future<Outcome<ArrayList<Double>, ElevationError>> elevationsAlong(Polyline poly) {
            return new Future<>();
        }

        @Override
        public Future<String> placeNameAt(Position location) {
            return done("");
        }

        @Override
        public Future<String> placeNameIn(Box location) {
            return done("");
        }

        @Override
        public void addTextureAtlasPage(String attribute, RelativePath textureFile, RelativePath indexFile,
                byte overrideTextures) {
        }

        @Override
        public void addTextureAtlasPage(String attribute, RelativePath textureFile, RelativePath indexFile) {
        }
    }

    /**
     * A snapshot: a hole's image is a blank frame of the asked size, complete at once (nothing drawn); its overlays
     * are kept as a map's are.
     */
    public static final class StandInSnapshot extends MapSnapshot {
        public final StandInOverlays overlays = new StandInOverlays();

        @Override
        public Future<MapFrame> getMercatorImage(MercatorRequestParams mercatorParams) {
            return new Future<>();
        }

        @Override
        public Future<MapFrame> getRenderedMapImage(RectF sourceRect, RectF destRect, Box surfaceExtent) {
            return new Future<>();
        }

        @Override
        public Future<MapFrame> getHoleImage(int holeId, byte holeType, RectF sourceRect, RectF destRect,
                HashSet<Integer> layers) {
            return done(new BlankFrame(Math.round(destRect.width()), Math.round(destRect.height())));
        }

        @Override
        public Future<MapFrame> getHoleImage(int holeId, byte holeColor, RectF sourceRect, RectF destRect,
                HashSet<Integer> layers, Integer index, float aspect) {
            return getHoleImage(holeId, holeColor, sourceRect, destRect, layers);
        }

        @Override
        public Overlays getOverlays() {
            return overlays;
        }
    }

    /**
     * A blank image of its size with no layers drawn. No map data is read, so the frame has no georeference: every
     * position projects to the image's centre, and no pixel can be turned back into a position.
     */
    public static final class BlankFrame extends MapFrame {
        private final Bitmap image;

        BlankFrame(int width, int height) {
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public HashSet<Integer> getCapturedLayers() {
            return new HashSet<>();
        }

        @Override
        public Bitmap getImage() {
            return image;
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public GeoreferenceData getGeoreference() {
            return null;
        }

        @Override
        public PointF project(Position pos) {
            return new PointF(image.getWidth() / 2f, image.getHeight() / 2f);
        }

        @Override
        public Position deproject(PointF vec) {
            throw new UnsupportedOperationException("the stand-in frame has no georeference");
        }
    }

    /** The map content: the map files installed (added and not removed); no copyrights, no subscription. */
    public static final class Content extends MapContent {
        private final InstallPaths paths = new InstallPaths();

        @Override
        public void forceContentUpdate() {
        }

        @Override
        public HashSet<String> getCopyrights() {
            return new HashSet<>();
        }

        @Override
        public MapSubscription getMapSubscriptionStatus() {
            return new MapSubscription("", new Date(0));
        }

        @Override
        public Event<MapSubscription> getMapSubscriptionStatusChangedEvent() {
            return new Event<>();
        }

        @Override
        public ProductInstallPaths getProductInstallPaths() {
            return paths;
        }
    }

    /** The courses loaded: those whose map files are installed; nothing else about them is known. */
    public static final class Courses extends CourseInfo {
        private static final Pattern COURSE_FILE = Pattern.compile("course_(\\d+)_map_[^/]*$");

        private final Event<Unit> changed = new Event<>();

        @Override
        public HashSet<Integer> getCourseIds() {
            HashSet<Integer> ids = new HashSet<>();
            for (RelativePath file : CONTENT.paths.getMapFiles()) {
                Matcher m = COURSE_FILE.matcher(file.relativePath());
                if (m.find()) {
                    ids.add(Integer.parseInt(m.group(1)));
                }
            }
            return ids;
        }

        @Override
        public Byte getHoleCount(int courseId) {
            return null;
        }

        @Override
        public Integer getDualGreenLayoutId(int holeNumber) {
            return null;
        }

        @Override
        public Future<Region> getHoleContainerRegion(int courseId, byte holeNumber) {
            return done(null);
        }

        @Override
        public Future<Region> getGreenRegion(int courseId, byte holeNumber) {
            return done(null);
        }

        @Override
        public Future<LieType> getLieType(Position pos) {
            return done(null);
        }

        @Override
        public Event<Unit> getCoursesChangedEvent() {
            return changed;
        }
    }

    /** The installed map files. */
    public static final class InstallPaths extends ProductInstallPaths {
        public final HashSet<RelativePath> files = new HashSet<>();

        @Override
        public synchronized HashSet<RelativePath> getMapFiles() {
            return new HashSet<>(files);
        }

        @Override
        public Future<FileAddResult> addedMapFile(RelativePath relativePath) {
            boolean added;
            synchronized (this) {
                added = files.add(relativePath);
            }
            if (added) {
                COURSES.changed.notify(Unit.INSTANCE);
            }
            return done(added ? FileAddResult.SUCCESS : FileAddResult.FILE_ALREADY_ADDED);
        }

        @Override
        public Future<HashMap<RelativePath, FileAddResult>> addedMapFiles(HashSet<RelativePath> relativePaths) {
            HashMap<RelativePath, FileAddResult> results = new HashMap<>();
            for (RelativePath path : relativePaths) {
                results.put(path, addedMapFile(path).await());
            }
            return done(results);
        }

        @Override
        public synchronized FileRemoveResult willRemoveMapFile(RelativePath relativePath) {
            return files.remove(relativePath) ? FileRemoveResult.SUCCESS : FileRemoveResult.UNKNOWN_FILE;
        }

        @Override
        public HashMap<RelativePath, FileRemoveResult> willRemoveMapFiles(HashSet<RelativePath> relativePaths) {
            HashMap<RelativePath, FileRemoveResult> results = new HashMap<>();
            for (RelativePath path : relativePaths) {
                results.put(path, willRemoveMapFile(path));
            }
            return results;
        }

        @Override
        public synchronized void addDevelopmentMaps(HashSet<RelativePath> relativePaths) {
            files.addAll(relativePaths);
        }

        @Override
        public boolean validateFiles() {
            return true;
        }
    }

    /** A map: its view control, configuration, layers and overlays. */
    public static final class StandInMap extends Map {
        private final String name;
        public final StandInViewControl viewControl = new StandInViewControl();
        public final StandInViewConfig viewConfig = new StandInViewConfig();
        public final StandInLayers layers = new StandInLayers();
        public final StandInOverlays overlays = new StandInOverlays();
        private final Event<Unit> tilesAdded = new Event<>();
        public boolean active;

        StandInMap(String name) {
            this.name = name;
        }

        @Override
        public ViewConfig getViewConfig() {
            return viewConfig;
        }

        @Override
        public ViewControl getViewControl() {
            return viewControl;
        }

        @Override
        public Layers getLayers() {
            return layers;
        }

        @Override
        public Overlays getOverlays() {
            return overlays;
        }

        @Override
        public Scanning getScanning() {
            return new Scanning() {
            };
        }

        @Override
        public Future<MapFrame> getSnapshot(RectF sourceRect, RectF destRect) {
            return new Future<>();
        }

        @Override
        public void activate() {
            active = true;
        }

        @Override
        public void deactivate() {
            active = false;
        }

        @Override
        public boolean onMapReady(Action<Unit> onClear) {
            onClear.execute(Unit.INSTANCE);
            return true;
        }

        @Override
        public void setMapView(OglView mapView) {
        }

        @Override
        public Event<Unit> getTilesAddedEvent() {
            return tilesAdded;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /**
     * The view: centre, zoom and rotation, changed at once; positions are projected onto the visible area with the
     * centre in its middle and 2^zoom pixels to a degree.
     */
    public static final class StandInViewControl extends ViewControl {
        public Position center = Position.fromDegrees(0.0, 0.0);
        public double zoom;
        public double rotation;
        public ZoomLimits zoomLimits = new ZoomLimits(0.0, 24.0);
        public Region panLimits;
        public RectF visibleArea = new RectF();
        /** The course and hole (its number on that course) last shown, and whether its green was. */
        public int courseId;
        public byte holeNumber;
        public boolean green;
        private final Event<InteractionSource> movementStart = new Event<>();
        private final Event<InteractionSource> movementStop = new Event<>();
        private final Event<Unit> projectionChanged = new Event<>();
        private final Event<Unit> drawComplete = new Event<>();

        private void moved() {
            movementStart.notify(InteractionSource.PROGRAMMATIC);
            movementStop.notify(InteractionSource.PROGRAMMATIC);
            projectionChanged.notify(Unit.INSTANCE);
            drawComplete.notify(Unit.INSTANCE);
        }

        private double scale() {
            return Math.pow(2, zoom);
        }

        @Override
        public void rotateBy(double delta, AnimationType animationType) {
            rotation += delta;
            moved();
        }

        @Override
        public void rotateTo(double position, AnimationType animationType) {
            rotation = position;
            moved();
        }

        @Override
        public void panBy(double x, double y, AnimationType animationType) {
            center = Position.fromDegrees(center.latitude() - y / scale(), center.longitude() + x / scale());
            moved();
        }

        @Override
        public void panTo(Position position, AnimationType animationType) {
            center = position;
            moved();
        }

        @Override
        public void zoomTo(double zoomLevel, AnimationType animationType) {
            zoom = Math.max(zoomLimits.getMinZoom(), Math.min(zoomLimits.getMaxZoom(), zoomLevel));
            moved();
        }

        @Override
        public void zoomIn(AnimationType animationType) {
            zoomTo(zoom + 1, animationType);
        }

        @Override
        public void zoomOut(AnimationType animationType) {
            zoomTo(zoom - 1, animationType);
        }

        @Override
        public void setZoomLimits(ZoomLimits zoomLimits) {
            this.zoomLimits = zoomLimits;
        }

        @Override
        public ZoomLimits getZoomLimits() {
            return zoomLimits;
        }

        @Override
        public double getZoom() {
            return zoom;
        }

        @Override
        public double getRotation() {
            return rotation;
        }

        @Override
        public Position getCenter() {
            return center;
        }

        @Override
        public void ensureVisible(Position position, AnimationType animationType) {
            panTo(position, animationType);
        }

        @Override
        public void ensureVisible(Box box, AnimationType animationType) {
            panTo(box.center(), animationType);
        }

        @Override
        public void ensureVisible(Polyline polyline, AnimationType animationType) {
            moved();
        }

        @Override
        public void fitTo(Box box, AnimationType animationType) {
            panTo(box.center(), animationType);
        }

        @Override
        public void fitTo(Polyline polyline, AnimationType animationType) {
            moved();
        }

        @Override
        public void setPanLimits(Region region) {
            panLimits = region;
        }

        @Override
        public Region getPanLimits() {
            return panLimits;
        }

        @Override
        public void setHighlightColor(Integer color) {
        }

        @Override
        public void setHighlightBlurRadius(float blurRadius) {
        }

        @Override
        public void setVisibleArea(RectF visibleArea) {
            this.visibleArea = visibleArea == null ? new RectF() : new RectF(visibleArea);
        }

        @Override
        public RectF getVisibleArea() {
            return new RectF(visibleArea);
        }

        @Override
        public boolean getIsMoving() {
            return false;
        }

        @Override
        public void setView(Position position, double rotation, double zoom) {
            this.center = position;
            this.rotation = rotation;
            this.zoom = zoom;
            moved();
        }

        @Override
        public Box getBounds() {
            return deproject(visibleArea);
        }

        @Override
        public PointF project(Position position) {
            return new PointF(
                    (float) (visibleArea.centerX()
                            + (position.longitude() - center.longitude()) * scale()),
                    (float) (visibleArea.centerY()
                            - (position.latitude() - center.latitude()) * scale()));
        }

        @Override
        public RectF project(Box bounds) {
            PointF northWest = project(bounds.northWest());
            PointF southEast = project(bounds.southEast());
            return new RectF(northWest.x, northWest.y, southEast.x, southEast.y);
        }

        @Override
        public Position deproject(PointF pixelPosition) {
            return Position.fromDegrees(center.latitude() - (pixelPosition.y - visibleArea.centerY()) / scale(),
                    center.longitude() + (pixelPosition.x - visibleArea.centerX()) / scale());
        }

        @Override
        public Box deproject(RectF pixelRectangle) {
            return new Box(deproject(new PointF(pixelRectangle.right, pixelRectangle.top)),
                    deproject(new PointF(pixelRectangle.left, pixelRectangle.bottom)));
        }

        @Override
        public Event<InteractionSource> getOnMovementStartEvent() {
            return movementStart;
        }

        @Override
        public Event<InteractionSource> getOnMovementStopEvent() {
            return movementStop;
        }

        @Override
        public void resetHole() {
            courseId = 0;
            holeNumber = 0;
        }

        private Future<Boolean> show(int courseId, byte holeNumber, boolean green) {
            this.courseId = courseId;
            this.holeNumber = holeNumber;
            this.green = green;
            moved();
            return done(true);
        }

        @Override
        public Future<Boolean> setViewToHole(int courseId, byte holeNumber, AnimationType animationType) {
            return show(courseId, holeNumber, false);
        }

        @Override
        public Future<Boolean> setViewToHole(int courseId, byte holeNumber, AnimationType animationType,
                HoleOrientation orientation) {
            return show(courseId, holeNumber, false);
        }

        @Override
        public Future<Boolean> setViewToGreen(int courseId, byte holeNumber, AnimationType animationType) {
            return show(courseId, holeNumber, true);
        }

        @Override
        public Future<Boolean> setViewToGreen(int courseId, byte holeNumber, AnimationType animationType,
                HoleOrientation orientation) {
            return show(courseId, holeNumber, true);
        }

        @Override
        public Event<Unit> getProjectionChangedEvent() {
            return projectionChanged;
        }

        @Override
        public Event<Unit> getOnDrawCompleteEvent() {
            return drawComplete;
        }
    }

    /** The view settings, kept as set. */
    public static final class StandInViewConfig extends ViewConfig {
        private Activity activity = Activity.DEFAULT;
        private PopularityMetric popularity = PopularityMetric.NONE;
        private DayNightMode dayNightMode = DayNightMode.DAY;
        private boolean pan = true;
        private boolean rotate = true;
        private boolean tilt = true;
        private boolean zoom = true;
        private boolean scaleVisible;

        @Override
        public Activity getActivityType() {
            return activity;
        }

        @Override
        public boolean getAllowPan() {
            return pan;
        }

        @Override
        public boolean getAllowRotate() {
            return rotate;
        }

        @Override
        public boolean getAllowTilt() {
            return tilt;
        }

        @Override
        public boolean getAllowZoom() {
            return zoom;
        }

        @Override
        public DayNightMode getDayNightMode() {
            return dayNightMode;
        }

        @Override
        public PopularityMetric getPopularityMetric() {
            return popularity;
        }

        @Override
        public boolean getScaleVisible() {
            return scaleVisible;
        }

        @Override
        public void hideScaleBar() {
            scaleVisible = false;
        }

        @Override
        public void setActivityPopularity(Activity activity, PopularityMetric popularityMetricType) {
            this.activity = activity;
            this.popularity = popularityMetricType;
        }

        @Override
        public void setActivityType(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void setAllowPan(boolean allow) {
            pan = allow;
        }

        @Override
        public void setAllowRotate(boolean allow) {
            rotate = allow;
        }

        @Override
        public void setAllowTilt(boolean allow) {
            tilt = allow;
        }

        @Override
        public void setAllowZoom(boolean allow) {
            zoom = allow;
        }

        @Override
        public void setDayNightMode(DayNightMode value) {
            dayNightMode = value;
        }

        @Override
        public void showScaleBar(RectF location, ScaleOrientation orientation) {
            scaleVisible = true;
        }
    }

    /** The layers: none is known to the stand-in, those selected are kept. */
    public static final class StandInLayers extends Layers {
        public final HashSet<Integer> selected = new HashSet<>();
        private final Event<Unit> selectedChanged = new Event<>();

        @Override
        public HashSet<Integer> allMapTypes() {
            return new HashSet<>();
        }

        @Override
        public HashSet<Integer> allMapDetails() {
            return new HashSet<>();
        }

        @Override
        public HashSet<Integer> availableMapTypes() {
            return new HashSet<>();
        }

        @Override
        public HashSet<Integer> availableMapDetails() {
            return new HashSet<>();
        }

        @Override
        public HashSet<Integer> selectedMapTypes() {
            return new HashSet<>(selected);
        }

        @Override
        public HashSet<Integer> selectedMapDetails() {
            return new HashSet<>();
        }

        @Override
        public void selectLayer(int layerId) {
            if (selected.add(layerId)) {
                selectedChanged.notify(Unit.INSTANCE);
            }
        }

        @Override
        public void unselectLayer(int layerId) {
            if (selected.remove(layerId)) {
                selectedChanged.notify(Unit.INSTANCE);
            }
        }

        @Override
        public LayerInfo layerInfo(int layerId) {
            return null;
        }

        @Override
        public LayerSettings layerSettings(int layerId) {
            return null;
        }

        @Override
        public Event<Unit> selectedLayersChangedEvent() {
            return selectedChanged;
        }

        @Override
        public Event<HashSet<Integer>> activeLayerWarningsChangedEvent() {
            return new Event<>();
        }

        @Override
        public Event<HashSet<Integer>> layerInfoChangedEvent() {
            return new Event<>();
        }

        @Override
        public Event<Unit> availableLayersChangedEvent() {
            return new Event<>();
        }
    }

    /** The overlays on the map, kept by id. */
    public static final class StandInOverlays extends Overlays {
        public final HashMap<OverlayId, Object> lines = new HashMap<>();
        public final HashMap<OverlayId, MarkerAttributes> markers = new HashMap<>();

        @Override
        public void addLine(OverlayId overlayId, Polyline polyline, SolidLineAttributes attributes,
                OverlayZOrder zOrder) {
            lines.put(overlayId, polyline);
        }

        @Override
        public void addLine(OverlayId overlayId, Polyline polyline, TextureLineAttributes attributes,
                OverlayZOrder zOrder) {
            lines.put(overlayId, polyline);
        }

        @Override
        public void addLine(OverlayId overlayId, ArcShape shape, SolidLineAttributes attributes,
                OverlayZOrder zOrder) {
            lines.put(overlayId, shape);
        }

        @Override
        public void addLine(OverlayId overlayId, ArcShape shape, TextureLineAttributes attributes,
                OverlayZOrder zOrder) {
            lines.put(overlayId, shape);
        }

        @Override
        public void updateLineAttributes(OverlayId overlayId, SolidLineAttributes attributes, OverlayZOrder zOrder) {
        }

        @Override
        public void updateLineAttributes(OverlayId overlayId, TextureLineAttributes attributes,
                OverlayZOrder zOrder) {
        }

        @Override
        public void updateLinePoints(OverlayId overlayId, Polyline points) {
            lines.put(overlayId, points);
        }

        @Override
        public void updateLinePoints(OverlayId overlayId, ArcShape shape) {
            lines.put(overlayId, shape);
        }

        @Override
        public void removeLine(OverlayId overlayId) {
            lines.remove(overlayId);
        }

        @Override
        public void addMarker(OverlayId overlayId, MarkerAttributes attributes, OverlayZOrder zOrder) {
            markers.put(overlayId, attributes);
        }

        @Override
        public void updateMarker(OverlayId overlayId, MarkerAttributes attributes, OverlayZOrder zOrder) {
            markers.put(overlayId, attributes);
        }

        @Override
        public void removeMarker(OverlayId overlayId) {
            markers.remove(overlayId);
        }
    }
}
