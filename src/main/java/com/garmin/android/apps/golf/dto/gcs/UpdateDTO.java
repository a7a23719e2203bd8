/*
 * Describes a list of update operations in the op/path/value shape of JSON Patch. The Path and
 * OperationType annotations only group string constants for those fields. Because they have SOURCE
 * retention, they are dropped at compile time.
 */
package com.garmin.android.apps.golf.dto.gcs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UpdateDTO {

    public List<OperationDTO> operations;

    public static class  OperationDTO {
        public String op;
        public String path;
        /**
         * Typed as Object so that a single operation can carry whatever kind of value its path
         * takes.
         */
        public Object value;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Path {
            String BACK_NINE_TEE_BOX = "/backNineTeeBox";
            String EXCLUDE_FROM_STATS = "/excludeFromStats";
            String PLAYER_HANDICAP = "/playerHandicap";
            String PUBLIC_ROUND = "/publicRound";
            String TEE_BOX = "/teeBox";
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface OperationType {
            String REPLACE = "replace";
        }
    }
}
