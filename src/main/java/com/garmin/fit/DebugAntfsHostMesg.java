/*
 * Describes the debug_antfs_host message as one shared static Mesg, configured by the static block
 * when the class is first initialized. It holds 29 UINT16 fields numbered 0 to 28, named for
 * success and for link and transfer failure kinds, then checksum and pad.
 */
package com.garmin.fit;

public class DebugAntfsHostMesg extends Mesg {

    /**
     * Assigned before the static block runs because Java runs static initializers in source order;
     * placing the block above this line would make the block act on a null f.
     */
    public static final Mesg f = new Mesg("debug_antfs_host", 73);

    static {
        // Each numbered field below pairs code 132 with Profile.Type.UINT16, scale 1.0, offset 0.0
        // and no unit, so stored numbers read unchanged; new entries of this kind should keep that
        // pairing.
        f.e(new Field("success", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("link_failed", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("link_failed_rx_fail", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("link_failed_rx_search", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("link_failed_rx_timeout", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_beacon_timeout", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_bad_state", 6, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_link_rx_fail", 7, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_link_rx_search", 8, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_link_rx_timeout", 9, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_auth_rx_timeout", 10, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_auth_rx_search", 11, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_rx_search", 12, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_rx_sync", 13, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_upl_resp_error", 14, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_upl_read_error", 15, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_tx_sync_error", 16, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_tx_error", 17, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_rx_error", 18, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_upl_resp_timeout", 19, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_down_requ_error", 20, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_uplr_requ_error", 21, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_disconnect_error", 22, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_down_resp_error", 23, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_crc_error", 24, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_write_error", 25, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_uplr_resp_error", 26, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("transfer_error_transport_upl_error", 27, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // Numbers run without gaps from 0 up to 28 here, so 29 is the next free number in this
        // run.
        f.e(new Field("transfer_error_transport_upl_requ_error", 28, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // Checksum and pad use 252 and 251, outside the 0–28 run, with the same numbers and codes
        // as in the other debug layouts here.
        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    /**
     * Wraps an existing message by handing it to the superclass constructor; f is not touched.
     */
    public DebugAntfsHostMesg(Mesg other) {
        super(other);
    }

    public DebugAntfsHostMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
