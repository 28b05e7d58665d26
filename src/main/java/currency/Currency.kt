package currency

/** The virtual currency server's answer to a request. */
class CurrencyResponse

/** Why a virtual currency request failed. */
class CurrencyError
