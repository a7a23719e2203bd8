/*
 * Holds the five inputs of a Mercator image request, namely x, y, z, an image size and a set of
 * layer ids, for MapSnapshot.getMercatorImage.
 */
package com.garmin.camat.map.draw;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.HashSet;

@Keep
public final class MercatorRequestParams {
    int mX;
    int mY;
    int mZ;
    int mImageSize;
    HashSet<Integer> mLayers;

    public MercatorRequestParams(int mX, int mY, int mZ, int mImageSize, @NonNull HashSet<Integer> mLayers) {
        this.mX = mX;
        this.mY = mY;
        this.mZ = mZ;
        this.mImageSize = mImageSize;
        this.mLayers = mLayers;
    }

    public int getImageSize() {
        return mImageSize;
    }

    /**
     * Returns the stored set itself, so changes made through it, or by the caller who built it,
     * show up in this request.
     */
    @NonNull
    public HashSet<Integer> getLayers() {
        return mLayers;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getZ() {
        return mZ;
    }

    @Override
    public String toString(){
        // Prints all five fields, e.g. 1, 2, 3, 256 and an empty set give
        // MercatorRequestParams{mX=1,mY=2,mZ=3,mImageSize=256,mLayers=[]}.
        return "MercatorRequestParams{" +
                "mX=" + mX + "," +
                "mY=" + mY + "," +
                "mZ=" + mZ + "," +
                "mImageSize=" + mImageSize + "," +
                "mLayers=" + mLayers + "}";
    }
}
