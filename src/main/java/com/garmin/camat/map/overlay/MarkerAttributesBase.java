/*
 * Holds the full description of one map marker. The required parts are a position, rotation,
 * rotation behavior and collision control; the optional parts are a line start, a symbol, primary
 * and secondary text and a label background. Two constructors fill the fields, the shorter one
 * leaving every optional part null, and getters read them back. The fields are package-private and
 * not final, so other classes in this package can change them after construction without a setter.
 */
package com.garmin.camat.map.overlay;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.location.Position;
import com.garmin.camat.map.gfx.CollisionDetectionControl;
import com.garmin.camat.map.gfx.RotationBehavior;

/**
 * A marker may contain a symbol, text and line.
 */
@Keep
public class MarkerAttributesBase {
    /**
     * The position of the marker
     */
    Position mPosition;

    /**
     * The rotation of the marker.
     */
    float mRotation;

    RotationBehavior mRotationBehavior;

    /**
     * The optional position to draw a line from the marker position.
     */
    Position mLineStartPosition;

    /**
     * The optional symbol definition to draw at the marker position. Can be null.
     */
    SymbolAttributes mSymbol;

    /**
     * The optional text definition to draw at the marker position. Can be null.
     */
    TextAttributes mText;

    /**
     * The optional secondary text definition to draw at the marker position. Can be null.
     */
    TextAttributes mSecondaryText;

    /**
     * Optional background drawn behind the marker's label; the short constructor leaves it null.
     */
    LabelBackgroundAttributes mLabelBackground;

    /**
     * Required collision settings, taken as the last argument of both constructors.
     */
    CollisionDetectionControl mCollisionDetectionControl;

    /**
     * Builds a marker with no line, symbol, text, secondary text or label background by passing
     * null for all five to the full constructor.
     */
    public MarkerAttributesBase(@NonNull Position position, float rotation,
                                @NonNull RotationBehavior rotationBehavior,
                                @NonNull CollisionDetectionControl collisionDetectionControl) {
        this(position, rotation, rotationBehavior, null, null, null, null, null, collisionDetectionControl);
    }

    /**
     * Stores each argument reference as given, with no copying or null checks, so if a passed
     * object is mutable, later changes to it show through this marker.
     */
    public MarkerAttributesBase(@NonNull Position position, float rotation,
                                @NonNull RotationBehavior rotationBehavior,
                                @Nullable Position lineStartPosition, @Nullable SymbolAttributes symbol,
                                @Nullable TextAttributes text, @Nullable TextAttributes secondaryText,
                                @Nullable LabelBackgroundAttributes labelBackground,
                                @NonNull CollisionDetectionControl collisionDetectionControl) {
        mPosition = position;
        mRotation = rotation;
        mRotationBehavior = rotationBehavior;
        mLineStartPosition = lineStartPosition;
        mSymbol = symbol;
        mText = text;
        mSecondaryText = secondaryText;
        mLabelBackground = labelBackground;
        mCollisionDetectionControl = collisionDetectionControl;
    }

    @NonNull
    public CollisionDetectionControl getCollisionDetectionControl() {
        return mCollisionDetectionControl;
    }

    @Nullable
    public LabelBackgroundAttributes getLabelBackground() {
        return mLabelBackground;
    }

    /**
     * Null when the marker draws no line from another position to its own.
     */
    @Nullable
    public Position getLineStartPosition() {
        return mLineStartPosition;
    }

    @NonNull
    public Position getPosition() {
        return mPosition;
    }

    public float getRotation() {
        return mRotation;
    }

    @NonNull
    public RotationBehavior getRotationBehavior() {
        return mRotationBehavior;
    }

    @Nullable
    public TextAttributes getSecondaryText() {
        return mSecondaryText;
    }

    @Nullable
    public SymbolAttributes getSymbol() {
        return mSymbol;
    }

    @Nullable
    public TextAttributes getText() {
        return mText;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested attribute objects print through their own toString, and absent ones print as
        // null.
        return "MarkerAttributesBase{" +
                "mPosition=" + mPosition +
                ",mRotation=" + mRotation +
                ",mRotationBehavior=" + mRotationBehavior +
                ",mLineStartPosition=" + mLineStartPosition +
                ",mSymbol=" + mSymbol +
                ",mText=" + mText +
                ",mSecondaryText=" + mSecondaryText +
                ",mLabelBackground=" + mLabelBackground +
                ",mCollisionDetectionControl=" + mCollisionDetectionControl +
                "}";
    }
}
