/*
 * Applies one of four parameter edits to an outgoing request's API payload, chosen by the type
 * given at construction. Type 0 enables defaults and type 2 enables extras. Type 1 copies the user
 * id, request id and any mediation custom parameters. Any other type adds transaction and currency
 * ids from the request metadata as custom parameters.
 */
package app.mediation;

import app.dispatch.AdTypeMapper;
import requests.RequestBuilder;
import utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PostbackParamsProcessor implements RequestParamsProcessor {

    public final int type;

    public PostbackParamsProcessor(int type) {
        this.type = type;
    }

    @Override
    public final void apply(RequestContext request, RequestBuilder params) {
        // Every branch casts the payload to ApiParams, so a builder with another payload type
        // fails with a ClassCastException.
        switch (type) {
            case 0:
                ((ApiParams) params.payload).defaultsEnabled = true;
                return;
            case 1: {
                String requestId = request.requestId;
                // A missing request id is generated once and written back to the request, so later
                // calls for the same request reuse it.
                if (StringUtils.nullOrEmpty(requestId)) {
                    requestId = UUID.randomUUID().toString();
                    request.requestId = requestId;
                }

                ApiParams apiParams = (ApiParams) params.payload;
                apiParams.userId = request.userId;
                apiParams.requestIdSet = true;
                apiParams.requestId = requestId;

                HashMap mediationParams = request.mediationParams;
                Map<String, String> customParams;
                // Custom parameters come from the mediation map under a fixed key; a null map
                // leaves them null, and nothing is merged.
                if (mediationParams != null) {
                    customParams = (Map<String, String>) mediationParams.get("CUSTOM_PARAMS_KEY");
                } else {
                    customParams = null;
                }
                if (AdTypeMapper.hasEntries(customParams)) {
                    // The custom map is created only when first needed, and putAll lets incoming
                    // keys replace same-named existing values.
                    if (apiParams.customParams == null) {
                        apiParams.customParams = new HashMap<>();
                    }
                    apiParams.customParams.putAll(customParams);
                }

                return;
            }
            case 2:
                ((ApiParams) params.payload).extrasEnabled = true;
                return;
            // Every type other than 0, 1 and 2 lands here, for example 3 or -1.
            default: {
                String ltid = (String) request.getMetadata("TRANSACTION_ID");
                String currencyId = (String) request.getMetadata("CURRENCY_ID");
                ApiParams apiParams = (ApiParams) params.payload;
                // Each id is added only when non-empty, creating the custom map on first use; with
                // both present, the map gains ltid and currency_id.
                if (StringUtils.notNullOrEmpty(ltid)) {
                    if (apiParams.customParams == null) {
                        apiParams.customParams = new HashMap<>();
                    }
                    apiParams.customParams.put("ltid", ltid);
                }
                if (StringUtils.notNullOrEmpty(currencyId)) {
                    ApiParams currencyParams = (ApiParams) params.payload;
                    if (StringUtils.notNullOrEmpty("currency_id")) {
                        if (currencyParams.customParams == null) {
                            currencyParams.customParams = new HashMap<>();
                        }
                        currencyParams.customParams.put("currency_id", currencyId);
                    }
                }
                return;
            }
        }
    }
}
