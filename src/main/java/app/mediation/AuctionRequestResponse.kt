/*
 * Holds one auction HTTP reply as a status code, headers and an optional JSON body, and gives it
 * value semantics: equals, hashCode and toString all use the same three fields.
 */
package app.mediation

import org.json.JSONObject

class AuctionRequestResponse(
    val statusCode: Int,
    val headers: Map<String, String>,
    val response: JSONObject?
) {

    /**
     * Checks the fields in order (headers, then the response body, then the status code) and
     * returns false at the first mismatch; two replies with null bodies and equal other fields are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuctionRequestResponse) {
            return false
        }
        if (headers != other.headers) {
            return false
        }
        if (response != other.response) {
            return false
        }
        return statusCode == other.statusCode
    }

    /**
     * Combines the fields as (headers * 31 + response) * 31 + statusCode, matching the fields
     * compared in equals; a missing response counts as 0.
     */
    override fun hashCode(): Int {
        val headersHash = headers.hashCode() * 31
        val responseHash = ((response?.hashCode() ?: 0) + headersHash) * 31
        return statusCode + responseHash
    }

    override fun toString(): String =
        "AuctionRequestResponse(headers=$headers, response=$response, statusCode=$statusCode)"
}
