package com.garmin.android.apps.golf.biz.operations;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.connectdatabase.GCMCacheManager;
import com.garmin.android.library.connectrestapi.ConnectAPIRequest;
import com.garmin.android.library.connectrestapi.ConnectAPIResponse;
import com.garmin.android.library.connectrestapi.ConnectAPIResponseListener;
import com.garmin.android.library.connectrestapi.ConnectEndpoint;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;
import com.garmin.device.pairing.devices.DeviceDTO;
import com.garmin.glogger.Glogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Resolves one DeviceDTO for a product number, with the sku used only to break ties. It tries the
 * cached all-devices list first and falls back to the server.
 */
public class GetDeviceDTOOperation extends BizOperation<DeviceDTO> {

    private static final String TAG = "GetDeviceInfoOperation";
    private static final String DEVICES_KEY = "devices";
    private final Logger mLogger;
    private ConnectHttpRequest mGetAllDevicesTask;
    private boolean mUseCache;
    private String mProductNumber;
    private String mProductSku;

    /**
     * Retrieve from server or cache (depending on useCache value) the DeviceDTO matching the
     * given product number and sku.
     *
     * @param listener whatever class is going to respond to the listener interface will receive a
     *                 call that the data requested is ready
     * @param useCache indicates whether background thread should attempt to read from database
     * @param productNumber must not be null. 4 digit product number taken from the part number
     * @param productSku optional sku that differentiates devices sharing a product number.
     *                   Pass in null if no sku required
     */
    public GetDeviceDTOOperation(@Nullable BizOperationListener listener, boolean useCache,
            @NonNull String productNumber, @Nullable String productSku) {
        super(Priority.UI_PRIORITY, listener);
        mUseCache = useCache;
        mProductNumber = productNumber;
        mProductSku = productSku;
        mLogger = Glogger.getLogger(TAG);

        addTask(new BizOperationTask(this) {
            @Override
            public void cancelTask() {
                // The request is only created inside executeTask and is skipped on a cache hit, so
                // it is null if cancelled before that point or when the cache answered.
                if (mGetAllDevicesTask != null) {
                    mGetAllDevicesTask.cancelCall();
                }
            }

            @Override
            public void executeTask() {
                if (mUseCache) {
                    // Use this if GCM db is available...
                    String[] arrayFromDb = GCMCacheManager.getInstance().getAllDevicesCache();
                    // Only the second element is read as the cached JSON. A null array or an empty
                    // payload goes straight to the server request.
                    if (arrayFromDb != null && !TextUtils.isEmpty(arrayFromDb[1])) {
                        try {
                            DeviceDTO deviceDTO = findDeviceDTO(
                                    arrayFromDb[1], mProductNumber, mProductSku);
                            // A cache miss on this product or a JSONException is not final. Both
                            // fall through to the server, so a device missing from a stale cache
                            // can still be found.
                            if (deviceDTO != null) {
                                setResultData(ResultSource.CACHED, deviceDTO);
                                taskComplete(OperationStatus.SUCCESS);
                                // Without this return, a cache hit would also start the network
                                // request and complete the task twice.
                                return;
                            }
                        } catch (JSONException e) {
                            // No need to crash the app if no data are available.
                            mLogger.error("retrieveDeviceInfo()", e);
                        }
                    }
                }
                // Get The Device DTO from the server
                mGetAllDevicesTask = createHttpRequest(new ConnectAPIResponseListener() {
                    @Override
                    public void onComplete(@Nullable ConnectAPIResponse connectAPIResponse) {
                        if (connectAPIResponse != null && connectAPIResponse.data != null) {
                            try {
                                // Parsing first means a body that is not a JSON object throws
                                // before it reaches cacheAllDevices, so only text that parsed gets
                                // cached.
                                JSONObject responseJson = new JSONObject(
                                        connectAPIResponse.data.toString());

                                // Caches and parses the results
                                GCMCacheManager.getInstance().cacheAllDevices(connectAPIResponse.data.toString());
                                // The full list is cached even when nothing matches this product,
                                // so later cache reads see the same list.
                                DeviceDTO deviceDTO = findDeviceDTO(responseJson.toString(),
                                        mProductNumber, mProductSku);
                                if (deviceDTO != null) {
                                    setResultData(
                                            ResultSource.CACHED,
                                            deviceDTO);
                                    taskComplete(OperationStatus.SUCCESS);
                                } else {
                                    // The server REST API returned some data but none are
                                    // usable for the app
                                    taskComplete(OperationStatus.NO_DATA);
                                }
                            } catch (JSONException e) {
                                mLogger.error("ERROR parsing ALL GARMIN DEVICES response", e);
                                // A body that fails to parse is UNRECOVERABLE, while a null
                                // response or null data is NO_DATA.
                                taskComplete(OperationStatus.UNRECOVERABLE);
                            }
                        } else {
                            // Unable to get the data from the REST API...
                            taskComplete(OperationStatus.NO_DATA);
                        }
                    }
                });
                // Completion is reported from onComplete, not from here.
                mGetAllDevicesTask.execute();
            }
        });
    }

    /**
     * Setup Server Api Request
     */
    private ConnectHttpRequest createHttpRequest(ConnectAPIResponseListener listener) {
        // Create Request
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        // This endpoint returns every device, and the product is picked out on the client by
        // findDeviceDTO.
        apiRequestBuilder.endpoint = ConnectEndpoint.device_getAllGarminDevices;
        ConnectAPIRequest apiRequest = apiRequestBuilder.build();

        // Now assemble real http request
        ConnectHttpRequest.Builder httpRequestBuilder = new ConnectHttpRequest.Builder();
        httpRequestBuilder.request = apiRequest;
        httpRequestBuilder.listener = listener;
        return httpRequestBuilder.build();
    }

    /**
     * Parse the JSON object saved in the database and convert it to the objects required for
     * GCM App operation.
     *
     * @param jsonString Json data in String format. data is not necessarily coming from the server
     *                   directly. Some processing may have been already performed. For instance,
     *                   the data may come from a Database.
     * @param productNumber must not be null. 4 digit product number taken from the part number
     * @param productSku optional sku that differentiates devices sharing a product number.
     *                   Pass in null if no sku required
     * @return one device matching the criteria or null if none.
     */
    public static DeviceDTO findDeviceDTO(String jsonString, @NonNull String productNumber,
            @Nullable String productSku) throws JSONException {
        DeviceDTO result = null;
        JSONObject deviceDataJsonObject = new JSONObject(jsonString);
        // Throws JSONException if "devices" is missing or not an array. An empty array returns
        // null.
        JSONArray deviceListNode = deviceDataJsonObject.getJSONArray(DEVICES_KEY);
        int deviceListNodeSize = deviceListNode.length();

        if (deviceListNodeSize > 0) {
            ArrayList<DeviceDTO> dtoList = new ArrayList<>();

            // Loop through device entries
            for (int j = 0; j < deviceListNodeSize; j++) {
                JSONObject jsonObject = deviceListNode.getJSONObject(j);
                DeviceDTO deviceDTO = DeviceDTO.fromJson(jsonObject);

                String partNumber = null;
                if ((deviceDTO.partNumber != null) && (deviceDTO.partNumber.length() >= 9)) {
                    // The product number is characters 5 to 8 of the part number. For example,
                    // "ABCDE1234XY" gives "1234".
                    partNumber = deviceDTO.partNumber.substring(5, 9);
                }
                // Null or short part numbers become "", so they never match a non-empty product
                // number.
                if (partNumber == null) {
                    partNumber = "";
                }
                // Only the part number is trimmed, and case is ignored, so productNumber must
                // carry no padding.
                if (productNumber.equalsIgnoreCase(partNumber.trim())) {
                    dtoList.add(deviceDTO);
                }
            }
            if (dtoList.isEmpty()) {
                result = null;
            } else if (dtoList.size() == 1) {
                // A single match is returned even when its sku differs from productSku.
                result = dtoList.get(0);
            } else {
                // size > 1, find device with same Sku if exists
                for (int i = 0; i < dtoList.size(); i++) {
                    DeviceDTO deviceDTO = dtoList.get(i);
                    // With several matches, the first whose sku equals productSku, ignoring case,
                    // wins. A null productSku matches none, and if no sku matches the result is
                    // null.
                    if ((deviceDTO.productSku != null)
                            && deviceDTO.productSku.equalsIgnoreCase(productSku)) {
                        // Found one with same SKU
                        result = deviceDTO;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
