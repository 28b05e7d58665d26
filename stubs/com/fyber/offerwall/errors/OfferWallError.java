// Stand-in for the offer wall's errors.
package com.fyber.offerwall.errors;

public enum OfferWallError {
    ERROR_LOADING_OFFERWALL, ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
}
