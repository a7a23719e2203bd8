/*
 * Enumerates service categories with protobuf numbers running without gaps from 0 to 92 in
 * declaration order, so for every constant ordinal() equals getNumber().
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum Auth$Category implements Internal.EnumLite {
    /**
     * Each constant's number is its position in the list: WEATHER_CONDITIONS comes first at 0, and
     * GPS_FIX comes forty-fifth at 44.
     */
    WEATHER_CONDITIONS(0),
    TRAFFIC(1),
    FUEL_PRICES(2),
    CURRENCY_EXCHANGE(3),
    SAFETY_CAMERAS(4),
    FLIGHT_STATUS(5),
    LOCAL_SEARCH(6),
    PHOTO_NAVIGATION(7),
    FRIEND_FINDER(8),
    RESIDENTIAL_SEARCH(9),
    MOVIE_TIMES(10),
    LOCAL_EVENTS(11),
    TW_NEWS(12),
    TW_PARKING(13),
    TW_TRANSIT(14),
    REVERSE_LOOKUP(15),
    LOCATION_ASSIST(16),
    SEND_TO_GPS(17),
    TW_RESTAURANTS(18),
    TW_SHOPPING(19),
    TW_LOHAS_POIS(20),
    MAPS(21),
    TW_MUSEUM_GUIDE(22),
    TW_SPECIFIC_TRAFFIC_PROBE(23),
    TW_LOCAL_EVENTS(24),
    CELL_TOWER_PROBE(25),
    TRAFFIC_PROBE(26),
    WIFI_PROBE(27),
    ADS_TRAFFIC(28),
    WEATHER_ALERTS(29),
    MYGARMIN_MESSAGING(30),
    WEATHER_RADAR(31),
    GCS_ACCESS(32),
    RT_SAFETY_CAMERAS(33),
    DYNAMIC_PARKING(34),
    TW_EPAY_CARD(35),
    TW_GEO_NEWS_PUSH(36),
    TW_TRANSPORT_TIMETABLE(37),
    TW_MEMBER_DISCOUNTED_FUEL_PRICES(38),
    SPEED_LIMIT_ERROR_REPORTING(39),
    POI_DATA_SEARCH(40),
    USAGE_DATA(41),
    WEATHER_ROAD_CONDITIONS(42),
    BI_DIRECTIONAL_POI_REPORTING(43),
    GPS_FIX(44),
    OTA_ERROR_LOGGING(45),
    TRAFFIC_CAMERAS(46),
    TW_BOOKING(47),
    TRACKER(48),
    UNIFIED_QUERY(49),
    OBN_MAP_DATA_QUERIES(50),
    OBN_ROUTING(51),
    OBN_TURN_BY_TURN(52),
    MAP_REPORTER(53),
    FMI(54),
    TW_APAC(55),
    AMX_UPLOAD(56),
    ROAD_SAFETY_GET_ALERTS(57),
    ROAD_SAFETY_REPORT_ALERTS(58),
    BLUE_CHART_CATALOG(59),
    MARINE_POI(60),
    MOBILE_LOCAL_SEARCH(61),
    SPEECH_RECOGNITION(62),
    FOURSQUARE(63),
    GEAR_VEHICLE(64),
    GEAR_USER(65),
    ADDRESS(66),
    INTERSECTION(67),
    MAP_DOWNLOAD(68),
    POINTSOFINTEREST(69),
    CITYCENTER(70),
    POSITIONINFO(71),
    TRAFFIC_OFFBOARD(72),
    MARKETING_PERMISSION(73),
    TRAFFIC_FLOW(74),
    TRAFFIC_INCIDENT(75),
    MULTI_MODAL_ROUTING(76),
    PRODUCT_ACTIVATION(77),
    EXTERNAL_ADDRESS_SEARCH(78),
    MECHANICS(79),
    GEAR_USER_ONLY(80),
    BLUE_CHART_PREMIUM_WEATHER_AU(81),
    BLUE_CHART_PREMIUM_WEATHER_CA(82),
    BLUE_CHART_PREMIUM_WEATHER_EAP(83),
    BLUE_CHART_PREMIUM_WEATHER_EU(84),
    BLUE_CHART_PREMIUM_WEATHER_US(85),
    BLUE_CHART_PREMIUM_WEATHER_NACA(86),
    APPLICATION_LIFETIME(87),
    BLUE_CHART_LEGACY_WEATHER(88),
    DYNAMIC_ON_STREET_PARKING(89),
    ONE_CHART_CATALOG(90),
    /**
     * AUTH at 91 and FITNESS_LOOKUP at 92 close the range, giving 93 constants in all.
     */
    AUTH(91),
    FITNESS_LOOKUP(92);

    /**
     * Set once for each constant by the constructor; protobuf's binary encoding carries this int
     * rather than the name, so renaming a constant keeps binary data readable while changing a
     * number does not.
     */
    public final int value;

    private Auth$Category(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
