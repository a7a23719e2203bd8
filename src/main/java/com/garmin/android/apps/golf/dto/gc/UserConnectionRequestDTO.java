/*
 * Plain holder for one connection request: its status, start and end times, whether it was viewed,
 * the requestor and requestee ids, and the request's own id; toString prints every field for
 * logging.
 */
package com.garmin.android.apps.golf.dto.gc;

/**
 * Class that represents the details of a user connection request.
 */
public class UserConnectionRequestDTO {

    public String requestStatus;
    public Long requestStartTime;
    public Long requestEndTime;
    public Boolean requestViewed;
    public Long requestorId;
    public Long requesteeId;
    public Long id;

    @Override
    public String toString() {
        return "UserConnectionRequestDTO{" +
                "requestStatus=" + requestStatus +
                ", requestStartTime=" + requestStartTime +
                ", requestEndTime=" + requestEndTime +
                ", requestViewed=" + requestViewed +
                ", requestorId=" + requestorId +
                ", requesteeId=" + requesteeId +
                ", id=" + id +
                '}';
    }
}
