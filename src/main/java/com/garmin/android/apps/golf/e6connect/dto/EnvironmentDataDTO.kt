package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcelable

import com.garmin.android.apps.golf.e6connect.enums.TerrainType
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Environment data.
 */
@Parcelize
data class EnvironmentDataDTO(
    /** Indicates if ball is on the tee. **/
    @SerializedName("BallOnTee")
    var ballOnTee: Boolean,

    /** Ball position. **/
    @SerializedName("BallPosition")
    var ballPosition: PositionVectorDTO,

    /** Distance to pin. **/
    @SerializedName("DistanceToPin")
    var distanceToPin: Float,

    /** Ball elevation. **/
    @SerializedName("Elevation")
    var elevation: Float,

    /** Pin position. **/
    @SerializedName("PinPosition")
    var pinPosition: PositionVectorDTO,

    /** Tee height. **/
    @SerializedName("TeeHeight")
    var teeHeight: Float,

    /** Terrain normal at ball position. **/
    @SerializedName("TerrainNormal")
    var terrainNormal: PositionVectorDTO,

    /** Ball terrain. **/
    @SerializedName("TerrainType")
    var terrainType: TerrainType,

    /** Wind. **/
    @SerializedName("Wind")
    var wind: PositionVectorDTO
) : Parcelable
