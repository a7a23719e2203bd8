/*
 * Bundles a point, rectangle, position, box, polyline, polygon, relative path and color, plus an
 * optional box, polyline and polygon, into one Parcelable value. Values enter through either
 * public constructor or through the Parcel constructor. The Parcel constructor reads fields back
 * in the exact order writeToParcel emits them, so those two methods must change together. equals
 * and hashCode cover every field, and optional fields match when both sides are null, so equal
 * records hash alike.
 */
package com.garmin.android.lib.base.test;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.file.RelativePath;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polygon;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;

@Keep
public final class DerivingTestable implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<DerivingTestable> CREATOR = new Creator<DerivingTestable>() {
        public DerivingTestable[] newArray(int size) {
            return new DerivingTestable[size];
        }

        public DerivingTestable createFromParcel(Parcel in) {
            return new DerivingTestable(in);
        }
    };

    /**
     * Fields are package-private and not final, and the constructors and getters store and return
     * the same objects. Mutating a returned PointF or RectF therefore changes this record's equals
     * and hashCode results.
     */
    @NonNull PointF mPoint;
    @NonNull RectF mRect;
    @NonNull Position mPosition;
    @NonNull Box mBox;
    @Nullable Box mOptionalBox;
    @NonNull Polyline mPolyline;
    @Nullable Polyline mOptionalPolyline;
    @NonNull Polygon mPolygon;
    @Nullable Polygon mOptionalPolygon;
    @NonNull RelativePath mRelativePath;
    /**
     * Boxed, but writeToParcel unboxes it through writeInt, so it must not be null when the record
     * is parcelled.
     */
    @NonNull Integer mColor;

    /**
     * Shorthand for records with no optional parts: it passes null for the optional box, polyline
     * and polygon.
     */
    public DerivingTestable(@NonNull PointF point, @NonNull RectF rect, @NonNull Position position, @NonNull Box box,
                            @NonNull Polyline polyline, @NonNull Polygon polygon, @NonNull RelativePath relativePath,
                            @NonNull Integer color) {
        this(point, rect, position, box, null, polyline, null, polygon, null, relativePath, color);
    }

    public DerivingTestable(@NonNull PointF point, @NonNull RectF rect, @NonNull Position position, @NonNull Box box,
                            @Nullable Box optionalBox, @NonNull Polyline polyline, @Nullable Polyline optionalPolyline,
                            @NonNull Polygon polygon, @Nullable Polygon optionalPolygon,
                            @NonNull RelativePath relativePath, @NonNull Integer color) {
        mPoint = point;
        mRect = rect;
        mPosition = position;
        mBox = box;
        mOptionalBox = optionalBox;
        mPolyline = polyline;
        mOptionalPolyline = optionalPolyline;
        mPolygon = polygon;
        mOptionalPolygon = optionalPolygon;
        mRelativePath = relativePath;
        mColor = color;
    }

    /**
     * Consumes the parcel in the order writeToParcel produced. For each optional field a byte is
     * read first: 0 means absent, and any other value means an encoded object follows. For
     * example, an absent optional box costs one 0 byte, and the next read goes straight to the
     * polyline.
     */
    public DerivingTestable(Parcel in) {
        mPoint = PointF.CREATOR.createFromParcel(in);
        mRect = RectF.CREATOR.createFromParcel(in);
        mPosition = Position.CREATOR.createFromParcel(in);
        mBox = Box.CREATOR.createFromParcel(in);
        mOptionalBox = in.readByte() == 0 ? null : Box.CREATOR.createFromParcel(in);
        mPolyline = Polyline.CREATOR.createFromParcel(in);
        mOptionalPolyline = in.readByte() == 0 ? null : Polyline.CREATOR.createFromParcel(in);
        mPolygon = Polygon.CREATOR.createFromParcel(in);
        mOptionalPolygon = in.readByte() == 0 ? null : Polygon.CREATOR.createFromParcel(in);
        mRelativePath = RelativePath.CREATOR.createFromParcel(in);
        mColor = in.readInt();
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for null or for any other type, through instanceof. An optional field matches
     * when both sides are null, or when this side's non-null value equals the other's; a null here
     * against a non-null value there gives false.
     */
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof DerivingTestable)) return false;
        DerivingTestable record = (DerivingTestable)other;
        return mPoint.equals(record.mPoint)
            && mRect.equals(record.mRect)
            && mPosition.equals(record.mPosition)
            && mBox.equals(record.mBox)
            && (mOptionalBox == null && record.mOptionalBox == null
                    || (mOptionalBox != null && mOptionalBox.equals(record.mOptionalBox)))
            && mPolyline.equals(record.mPolyline)
            && (mOptionalPolyline == null && record.mOptionalPolyline == null
                    || (mOptionalPolyline != null && mOptionalPolyline.equals(record.mOptionalPolyline)))
            && mPolygon.equals(record.mPolygon)
            && (mOptionalPolygon == null && record.mOptionalPolygon == null
                    || (mOptionalPolygon != null && mOptionalPolygon.equals(record.mOptionalPolygon)))
            && mRelativePath.equals(record.mRelativePath)
            && mColor.equals(record.mColor);
    }

    @NonNull public Box getBox() {
        return mBox;
    }

    @NonNull public Integer getColor() {
        return mColor;
    }

    @Nullable public Box getOptionalBox() {
        return mOptionalBox;
    }

    @Nullable public Polygon getOptionalPolygon() {
        return mOptionalPolygon;
    }

    @Nullable public Polyline getOptionalPolyline() {
        return mOptionalPolyline;
    }

    @NonNull public PointF getPoint() {
        return mPoint;
    }

    @NonNull public Polygon getPolygon() {
        return mPolygon;
    }

    @NonNull public Polyline getPolyline() {
        return mPolyline;
    }

    @NonNull public Position getPosition() {
        return mPosition;
    }

    @NonNull public RectF getRect() {
        return mRect;
    }

    @NonNull public RelativePath getRelativePath() {
        return mRelativePath;
    }

    /**
     * Starts at 17 and folds in each field with a factor of 31, in the same order equals compares
     * them. Absent optionals add 0, and overflow wraps as int arithmetic does.
     */
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mPoint.hashCode();
        __result = 31 * __result + mRect.hashCode();
        __result = 31 * __result + mPosition.hashCode();
        __result = 31 * __result + mBox.hashCode();
        __result = 31 * __result + (mOptionalBox == null ? 0 : mOptionalBox.hashCode());
        __result = 31 * __result + mPolyline.hashCode();
        __result = 31 * __result + (mOptionalPolyline == null ? 0 : mOptionalPolyline.hashCode());
        __result = 31 * __result + mPolygon.hashCode();
        __result = 31 * __result + (mOptionalPolygon == null ? 0 : mOptionalPolygon.hashCode());
        __result = 31 * __result + mRelativePath.hashCode();
        __result = 31 * __result + mColor.hashCode();
        return __result;
    }

    /**
     * Lists every field in declaration order; null optionals print as null.
     */
    public String toString() {
        return "DerivingTestable{" +
                "mPoint=" + mPoint +
                "," + "mRect=" + mRect +
                "," + "mPosition=" + mPosition +
                "," + "mBox=" + mBox +
                "," + "mOptionalBox=" + mOptionalBox +
                "," + "mPolyline=" + mPolyline +
                "," + "mOptionalPolyline=" + mOptionalPolyline +
                "," + "mPolygon=" + mPolygon +
                "," + "mOptionalPolygon=" + mOptionalPolygon +
                "," + "mRelativePath=" + mRelativePath +
                "," + "mColor=" + mColor +
                "}";
    }

    /**
     * Writes the required fields directly. Each optional field is preceded by a byte: 0 for null,
     * or 1 followed by the object's own encoding. This order is the contract the Parcel
     * constructor reads back.
     */
    public void writeToParcel(Parcel out, int flags) {
        mPoint.writeToParcel(out, flags);
        mRect.writeToParcel(out, flags);
        mPosition.writeToParcel(out, flags);
        mBox.writeToParcel(out, flags);

        if (mOptionalBox == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            mOptionalBox.writeToParcel(out, flags);
        }

        mPolyline.writeToParcel(out, flags);

        if (mOptionalPolyline == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            mOptionalPolyline.writeToParcel(out, flags);
        }

        mPolygon.writeToParcel(out, flags);

        if (mOptionalPolygon == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            mOptionalPolygon.writeToParcel(out, flags);
        }

        mRelativePath.writeToParcel(out, flags);
        out.writeInt(mColor);
    }
}
