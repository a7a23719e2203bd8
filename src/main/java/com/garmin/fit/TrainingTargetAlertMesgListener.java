/*
 * Interface with one no-argument void method for implementers to define.
 */
package com.garmin.fit;

public interface TrainingTargetAlertMesgListener {
    void a();
}
