// Stand-in for FairBid's ad-transparency metadata store: the metadata an ad network reported, per instance.
package com.fyber.fairbid.adtransparency.interceptors;

import com.fyber.fairbid.adtransparency.common.MissingMetadataException;
import com.fyber.fairbid.internal.Constants;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetadataStore {
    public interface MetadataCallback {
        void onError(MissingMetadataException error);
        void onSuccess(MetadataReport report);
    }

    public interface MetadataListener {
        void onMetadata(MetadataReport report);
    }

    private final Map<String, MetadataReport> reports = new ConcurrentHashMap<>();

    public void store(Constants.AdType adType, String instanceId, MetadataReport report) { reports.put(adType + instanceId, report); }

    public void getMetadataForInstance(Constants.AdType adType, String instanceId, MetadataListener listener) {
        MetadataReport r = reports.get(adType + instanceId);
        listener.onMetadata(r == null ? new MetadataReport(null) : r);
    }

    public void getMetadataForInstance(Constants.AdType adType, String instanceId, MetadataCallback callback) {
        MetadataReport r = reports.get(adType + instanceId);
        if (r == null) callback.onError(MissingMetadataException.unknownException); else callback.onSuccess(r);
    }
}
