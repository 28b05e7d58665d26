package requests

/** An offer wall request being built: the parameters it will carry. */
class RequestBuilder(@JvmField val payload: Any?)
